/*
 * Wraps one OkHttp client and Gson to read and post the app's blog feed, single posts, comments,
 * votes, shares, feedback, the app list and ad ids. Each call is exposed as a cold RxJava
 * Observable whose blocking request runs on the subscribing thread at subscription time. The
 * Observable parses the body with Gson, emits the result, then completes, or reports an error
 * through onError. Post lists and single posts are then scanned with HtmlCleaner for their last
 * media URL, frame or image flag and pixel size. Each media URL is then requested through a
 * cache-preferring call, and only the content-type header is kept. Every instance shares one disk
 * cache, and the two download methods build their own clients that report percent progress to a
 * listener.
 */
package sports.ru.rabona.data.net;

import android.os.Build;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.HtmlNode;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.TagNodeVisitor;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

import sports.ru.rabona.App;
import sports.ru.rabona.data.entity.CommentListEntity;
import sports.ru.rabona.data.entity.FeedbackEntity;
import sports.ru.rabona.data.entity.MoPubIdEntity;
import sports.ru.rabona.data.entity.OnShareEntity;
import sports.ru.rabona.data.entity.PostEntity;
import sports.ru.rabona.data.entity.PostListEntity;
import sports.ru.rabona.data.entity.PostsEntity;
import sports.ru.rabona.data.entity.RandomUserEntity;
import sports.ru.rabona.data.entity.ReplyEntity;
import sports.ru.rabona.data.entity.SportsAppListEntity;
import sports.ru.rabona.data.entity.VoteEntity;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;
import sports.ru.rabona.presentation.view.progress.ProgressListener;
import sports.ru.rabona.presentation.view.progress.ProgressResponseBody;

import timber.log.Timber;

/**
 * Each instance holds one OkHttpClient with 30-second connect and read timeouts, the shared disk
 * cache, the app-wide cookie manager and a custom User-Agent. Every request except download and
 * downloadTo goes through that client.
 */
public class ApiClient {

    /**
     * Field initialisers run once, when the instance is built, so every endpoint below is fixed to
     * the base URL that App returns at that moment. A later change of base URL only takes effect
     * in a new ApiClient.
     */
    String SERVER_HOST = App.getInstance().getBaseUrl();

    /**
     * Ends in '?', unlike the other endpoints. addComment sends its parameters in a form body, so
     * this URL is posted with an empty query.
     */
    String COMMENTS = SERVER_HOST + "api/comment/funny_football/add.json?";
    String BLOG_POSTS = SERVER_HOST + "stat/export/iphone/funny_football/blog_posts.json";
    String BLOG_POST = SERVER_HOST + "stat/export/iphone/funny_football/blog_post.json";
    String BLOG_POST_COMMENTS = SERVER_HOST + "stat/export/iphone/funny_football/blog_post_comments.json";
    String BLOG_POST_RANDOM_USER = SERVER_HOST + "stat/export/iphone/funny_football/get_random_anon_user.json";
    String VOTE_PLUS = SERVER_HOST + "rate/plus";
    String VOTE_MINUS = SERVER_HOST + "rate/fuuu";
    String SEND_FEEDBACK = SERVER_HOST + "stat/export/iphone/sendfeedback/";
    /**
     * The only absolute endpoint here; it does not depend on SERVER_HOST.
     */
    String MO_PUB_ID = "https://ads.example/stat/export/iphone/ads_ids.json";
    String SHARE_COUNTING = SERVER_HOST + "core/post/social/shares/";

    /**
     * One cleaner is reused by the map steps of both getContentList and getContent.
     */
    HtmlCleaner cleaner = new HtmlCleaner();

    OkHttpClient mClient;
    Gson mGson;
    /**
     * Used by the JSON post overload and onShare.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Used by addComment, votePlus and voteMinus, whose bodies are built as key=value pairs joined
     * by '&'.
     */
    private static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Content type of the optional feedback attachment part.
     */
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    public ApiClient() {
        // Concatenation yields two spaces before "Android /", then the release, '/', the default
        // locale and a space before the model. For release 13 and locale en_US, the tail reads
        // "Android /13/en_US" followed by the model name.
        String userAgent = "com.rabona/3.0.67" + " " + " Android " + "/" + Build.VERSION.RELEASE + "/" + Locale.getDefault().toString() + " " + Build.MODEL;
        // Cookies are stored in and sent from the App's CookieManager through JavaNetCookieJar, so
        // session cookies set there apply to these requests.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(cache())
                .cookieJar(new JavaNetCookieJar(App.getInstance().getCookieManager()))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .build();
        mGson = new Gson();
    }

    /**
     * Every instance shares one disk cache on the directory: a second cache on it would write the
     * same journal.
     */
    private static Cache sCache;

    /**
     * Creates a Cache only when none exists yet or the app cache directory has changed; otherwise
     * it returns the existing one. The method is synchronized, so two instances built on different
     * threads cannot both create one.
     */
    private static synchronized Cache cache() {
        // Despite the ".tmp" suffix, this path is the cache directory that OkHttp fills with its
        // journal and entry files.
        File dir = new File(App.getInstance().getCacheDir(), "CacheResponse.tmp");
        if (sCache == null || !sCache.directory().equals(dir)) {
            // The maximum size is 30 MiB, which is 31,457,280 bytes.
            sCache = new Cache(dir, 30 * 1024 * 1024);
        }
        return sCache;
    }

    /**
     * Blocking, so it must run off the Android main thread. The body is returned as text whatever
     * the HTTP status, so an error page reaches the caller's Gson parse. string() reads the whole
     * body and closes it.
     */
    public String get(String url) throws IOException {

        // Logs the full URL, query included, at debug level.
        Timber.tag("ApiClient").d("URL " + url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = mClient.newCall(request).execute();

        String result = response.body().string();

        Timber.tag("ApiClient").d("RESULT " + result);

        return result;
    }

    /**
     * Builds the call but does not run it; the caller executes it. With max-stale of 14 days,
     * OkHttp may answer from a cached response up to 14 days past its freshness lifetime without
     * contacting the server. Without such an entry, the call goes to the network and the reply can
     * be stored in the shared cache.
     */
    public Call cachedCall(String url) {

        Timber.tag("ApiClient").d("URL for Response " + url);

        Request.Builder builder = new Request.Builder()
                .url(url);

        CacheControl cacheControl = new CacheControl.Builder()
                .maxStale(14, TimeUnit.DAYS)
                .build();

        builder.cacheControl(cacheControl);

        return mClient.newCall(builder.build());
    }

    public String post(String url, String json) throws IOException {

        // Delegates with the JSON media type.
        return post(url, json, MEDIA_TYPE_JSON);

    }

    /**
     * Blocking like get, and it also returns the body regardless of status. The logged content
     * includes form fields and comment text.
     */
    public String post(String url, String content, MediaType type) throws IOException {

        Timber.tag("ApiClient").d("POST " + content);

        RequestBody body = RequestBody.create(type, content);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        String result = mClient.newCall(request).execute().body().string();

        Timber.tag("ApiClient").d("RESULT " + result);

        return result;
    }

    /**
     * Nothing is sent until subscription, and each subscription makes a new request. The query is
     * built by plain concatenation, so order and filter must already be URL-safe. For example,
     * timestamp 0, count 20, order "date" and filter "all" give
     * blog_posts.json?last_timestamp=0&count=20&order_by=date&filter=all.
     */
    public Observable<PostListEntity> getContentList(final long timestamp, final int count, final String order, final String filter) {

        return Observable.create(new Observable.OnSubscribe<PostListEntity>() {
            @Override
            public void call(Subscriber<? super PostListEntity> subscriber) {

                // Catching Exception routes Gson's unchecked JsonSyntaxException, as well as
                // IOException, into onError.
                try {
                    String response = get(BLOG_POSTS + "?last_timestamp=" + timestamp + "&count=" + count + "&order_by=" + order + "&filter=" + filter);
                    PostListEntity res = mGson.fromJson(response, PostListEntity.class);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).map(new Func1<PostListEntity, PostListEntity>() {
            @Override
            public PostListEntity call(PostListEntity postListEntity) {
                // Copies the list-wide total into every post, then scans that post's HTML. A post
                // whose content has no img or iframe keeps whatever image, frame and url values
                // Gson gave it.
                for (PostsEntity entity : postListEntity.getPostList()) {

                    entity.setTotal(postListEntity.getTotalCount());

                    TagNode node = cleaner.clean(entity.getContent());

                    // Returning true from visit lets the traversal reach every node, so later tags
                    // override values set by earlier ones.
                    node.traverse(new TagNodeVisitor() {
                        @Override
                        public boolean visit(TagNode parentNode, HtmlNode htmlNode) {
                            if (htmlNode instanceof TagNode) {
                                TagNode node = (TagNode) htmlNode;
                                String tagName = node.getName();
                                if ("img".equals(tagName)) {

                                    entity.setImage(true);

                                    String src = node.getAttributeByName("src");
                                    if (src != null) {
                                        // Html.fromHtml turns entities such as &amp; back into
                                        // characters. Each later img or iframe overwrites the URL,
                                        // so the last one in the content wins.
                                        entity.setUrl(Html.fromHtml(src).toString());
                                    }

                                } else if ("iframe".equals(tagName)) {

                                    entity.setFrame(true);

                                    String src = node.getAttributeByName("src");
                                    if (src != null) {
                                        entity.setUrl(Html.fromHtml(src).toString());
                                    }

                                }

                                // Every tag that has these attributes is read here, not only img
                                // and iframe, and the last positive value wins. A non-numeric
                                // value such as "100%" is skipped.
                                if (node.getAttributeByName("height") != null && node.getAttributeByName("height").matches("\\d+")) {
                                    // The \d+ pattern keeps valueOf away from values such as
                                    // "100px". A digit string too large for int, such as
                                    // "3000000000", still passes the pattern, and valueOf then
                                    // throws, which map delivers as onError. "0" passes as well
                                    // but is ignored by the > 0 check.
                                    int height = Integer.valueOf(node.getAttributeByName("height"));
                                    if (height > 0) {
                                        entity.setHeight(height);
                                    }
                                }

                                if (node.getAttributeByName("width") != null && node.getAttributeByName("width").matches("\\d+")) {
                                    int width = Integer.valueOf(node.getAttributeByName("width"));
                                    if (width > 0) {
                                        entity.setWidth(width);
                                    }
                                }

                            }
                            return true;
                        }
                    });

                }
                return postListEntity;
            }
        });
    }

    /**
     * Fetches the post and then resolves its media content type. If the post has no usable URL,
     * the filter in getContentType drops it, and this Observable completes without emitting.
     */
    public Observable<PostEntity> getPost(final long id) {

        return getContent(id).flatMap(new Func1<PostEntity, Observable<PostEntity>>() {
            @Override
            public Observable<PostEntity> call(PostEntity postEntity) {
                return getContentType(postEntity);
            }
        });
    }

    /**
     * Fetches one post by id; for example, id 42 requests blog_post.json?id=42. The map step then
     * sets the media flags, URL and size from the post's HTML.
     */
    public Observable<PostEntity> getContent(final long id) {

        return Observable.create(new Observable.OnSubscribe<PostEntity>() {
            @Override
            public void call(Subscriber<? super PostEntity> subscriber) {
                try {
                    String response = get(BLOG_POST + "?id=" + id);
                    PostEntity res = mGson.fromJson(response, PostEntity.class);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }

            }
        }).map(new Func1<PostEntity, PostEntity>() {
            @Override
            public PostEntity call(final PostEntity entity) {

                // Runs the same img, iframe and size scan as getContentList, without a total
                // count.
                TagNode node = cleaner.clean(entity.getContent());

                node.traverse(new TagNodeVisitor() {
                    @Override
                    public boolean visit(TagNode parentNode, HtmlNode htmlNode) {
                        if (htmlNode instanceof TagNode) {
                            TagNode node = (TagNode) htmlNode;
                            String tagName = node.getName();
                            if ("img".equals(tagName)) {

                                entity.setImage(true);

                                String src = node.getAttributeByName("src");
                                if (src != null) {
                                    entity.setUrl(Html.fromHtml(src).toString());
                                }

                            } else if ("iframe".equals(tagName)) {

                                entity.setFrame(true);

                                String src = node.getAttributeByName("src");
                                if (src != null) {
                                    entity.setUrl(Html.fromHtml(src).toString());
                                }

                            }

                            // Same rules as in getContentList: any tag counts, the last positive
                            // value wins, and a non-numeric value is skipped.
                            if (node.getAttributeByName("height") != null && node.getAttributeByName("height").matches("\\d+")) {
                                int height = Integer.valueOf(node.getAttributeByName("height"));
                                if (height > 0) {
                                    entity.setHeight(height);
                                }
                            }

                            if (node.getAttributeByName("width") != null && node.getAttributeByName("width").matches("\\d+")) {
                                int width = Integer.valueOf(node.getAttributeByName("width"));
                                if (width > 0) {
                                    entity.setWidth(width);
                                }
                            }

                        }
                        return true;
                    }
                });

                return entity;
            }
        });
    }

    /**
     * The one-element counter array is shared by this Observable's filter and flatMap. from emits
     * posts one at a time and each inner request runs synchronously, so every post that passes
     * gets the number of posts dropped before it in list order. For example, with [A with URL, B
     * with null URL, C with URL], A gets 0, B is dropped and C gets 1.
     */
    public Observable<PostsEntity> getContentType(List<PostsEntity> list) {

        final int[] coubCounter = {0};

        return Observable.from(list).filter(new Func1<PostsEntity, Boolean>() {
            @Override
            public Boolean call(PostsEntity entity) {

                // Posts without a URL, and Coub posts on API 23+, are skipped and counted
                boolean result = entity.getUrl() != null && !(entity.getUrl().contains("coub.com") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

                if (!result) {
                    coubCounter[0]++;
                }

                return result;
            }
        }).flatMap(new Func1<PostsEntity, Observable<PostsEntity>>() {
            @Override
            public Observable<PostsEntity> call(PostsEntity entity) {

                entity.setCoubCorrection(coubCounter[0]);

                // Each post that passes makes its own blocking header request before the next post
                // is filtered.
                return getContentType(entity);
            }
        });
    }

    /**
     * Single-post form of the list overload. The counter only grows when the post is dropped, and
     * a dropped post never reaches flatMap, so a post that passes always gets a coubCorrection of
     * 0. A dropped post yields an empty Observable.
     */
    public Observable<PostEntity> getContentType(PostEntity post) {

        final int[] coubCounter = {0};

        return Observable.just(post).filter(new Func1<PostEntity, Boolean>() {
            @Override
            public Boolean call(PostEntity entity) {

                boolean result = entity.getUrl() != null && !(entity.getUrl().contains("coub.com") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

                if (!result) {
                    coubCounter[0]++;
                }

                return result;
            }
        }).flatMap(new Func1<PostEntity, Observable<PostEntity>>() {
            @Override
            public Observable<PostEntity> call(final PostEntity entity) {

                entity.setCoubCorrection(coubCounter[0]);

                return Observable.create(new Observable.OnSubscribe<PostEntity>() {

                    // Kept as a field so that the finally block can reach it.
                    public Response response;

                    @Override
                    public void call(Subscriber<? super PostEntity> subscriber) {
                        try {
                            // Only the headers are used: the body is closed unread, and the
                            // headers stay readable afterwards because they are already in memory.
                            Call call = cachedCall(entity.getUrl());

                            response = call.execute();

                            call.cancel();
                            response.body().close();

                            // Header lookup ignores case. The value is null when the header is
                            // absent, and a response served from the cache carries its stored
                            // headers.
                            String type = response.header("content-type");
                            entity.setContentType(type);

                            subscriber.onNext(entity);
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            subscriber.onError(e);
                        } finally {
                            if (response != null) {
                                response.body().close();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits the feed's posts one by one, in list order, with their content type set, and skips
     * posts that the filter drops. An IOException on any single post's header request ends the
     * whole stream with onError.
     */
    public Observable<PostsEntity> getPostList(final long timestamp, final int count, final String order, final String filter) {

        return getContentList(timestamp, count, order, filter).flatMap(new Func1<PostListEntity, Observable<PostsEntity>>() {
            @Override
            public Observable<PostsEntity> call(final PostListEntity postListEntity) {
                return getContentType(postListEntity.getPostList());
            }
        });

    }

    /**
     * Runs one header request for the post's URL and stores the returned content type on the post.
     * When called through the list overload, the filter has already ruled out a null URL.
     */
    public Observable<PostsEntity> getContentType(final PostsEntity entity) {

        return Observable.create(new Observable.OnSubscribe<PostsEntity>() {

            public Response response;

            @Override
            public void call(Subscriber<? super PostsEntity> subscriber) {
                try {
                    Call call = cachedCall(entity.getUrl());

                    response = call.execute();

                    call.cancel();
                    response.body().close();

                    String type = response.header("content-type");
                    entity.setContentType(type);

                    subscriber.onNext(entity);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                } finally {
                    if (response != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * A boolean is concatenated as "true" or "false". For example, id 42, count 20, false, order
     * "desc" and last_id 0 give ?id=42&count=20&fav_tag_id=false&order=desc&last_id=0.
     */
    public Observable<CommentListEntity> getCommentList(final long id, final int count, final boolean fav_tag_id, final String order, final long last_id) {

        return Observable.create(new Observable.OnSubscribe<CommentListEntity>() {
            @Override
            public void call(Subscriber<? super CommentListEntity> subscriber) {
                try {
                    String response = get(BLOG_POST_COMMENTS + "?id=" + id + "&count=" + count + "&fav_tag_id=" + fav_tag_id + "&order=" + order + "&last_id=" + last_id);
                    CommentListEntity res = mGson.fromJson(response, CommentListEntity.class);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }

            }
        });
    }

    public Observable<ReplyEntity> addComment(final int objectId, final String objectClass, final int parentCommentId, final String content, final int sourceType) {

        return Observable.create(new Observable.OnSubscribe<ReplyEntity>() {
            @Override
            public void call(Subscriber<? super ReplyEntity> subscriber) {
                try {
                    // The content is URL-encoded, so an '&' or '=' in it stays part of the value.
                    final String form = "object_id=" + objectId + "&object_class=" + objectClass + "&content=" + URLEncoder.encode(content, "UTF-8") + "&source_type=" + sourceType;
                    // objectClass is added to the form unencoded, so it must already be form-safe.
                    // The reply is parsed straight into ReplyEntity.
                    String response = post(COMMENTS, form, MEDIA_TYPE_FORM);
                    ReplyEntity res = mGson.fromJson(response, ReplyEntity.class);
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits null rather than failing when the server has no user to return.
     */
    public Observable<RandomUserEntity> getRandomUser() {

        return Observable.create(new Observable.OnSubscribe<RandomUserEntity>() {
            @Override
            public void call(Subscriber<? super RandomUserEntity> subscriber) {
                try {
                    // The request ends in a bare '?' with no parameters.
                    String response = get(BLOG_POST_RANDOM_USER + "?");
                    RandomUserEntity res = null;
                    // An empty body or the literal text false both mean there is no user, and they
                    // skip parsing so that null is emitted.
                    if (response != null && !response.isEmpty() && !response.equals("false")) {
                        res = mGson.fromJson(response, RandomUserEntity.class);
                    }
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public Observable<VoteEntity> votePlus(final String format, final String type, final int id) {

        return Observable.create(new Observable.OnSubscribe<VoteEntity>() {
            @Override
            public void call(Subscriber<? super VoteEntity> subscriber) {
                try {
                    // For example, id 7, format "json" and type "post" give
                    // id=7&format=json&type=post. None of the values is encoded.
                    final String form = "id=" + id + "&format=" + format + "&type=" + type;
                    String response = post(VOTE_PLUS, form, MEDIA_TYPE_FORM);
                    VoteEntity res = new VoteEntity();
                    // A body that is not valid JSON is kept as the error text on a fresh
                    // VoteEntity, so the caller gets a value instead of onError. An empty body
                    // makes Gson return null, and null is then emitted.
                    try {
                        res = mGson.fromJson(response, VoteEntity.class);
                    } catch (JsonSyntaxException e) {
                        res.setError(response);
                    }
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Same flow as votePlus, including the error-text fallback, but it posts to VOTE_MINUS.
     */
    public Observable<VoteEntity> voteMinus(final String format, final String type, final int id) {

        return Observable.create(new Observable.OnSubscribe<VoteEntity>() {
            @Override
            public void call(Subscriber<? super VoteEntity> subscriber) {
                try {
                    final String form = "id=" + id + "&format=" + format + "&type=" + type;
                    String response = post(VOTE_MINUS, form, MEDIA_TYPE_FORM);
                    VoteEntity res = new VoteEntity();
                    try {
                        res = mGson.fromJson(response, VoteEntity.class);
                    } catch (JsonSyntaxException e) {
                        res.setError(response);
                    }
                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public Observable<byte[]> download(final String url, final DownloadListener listener) {

        // Each download holds its own Call, so an unsubscribe cancels only that download.
        final Call[] call = new Call[1];

        return Observable.create(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(Subscriber<? super byte[]> subscriber) {
                try {

                    // This client is separate from mClient. It has no cookie jar, no
                    // UserAgentInterceptor and OkHttp's default timeouts. It shares mClient's
                    // cache. Progress is hooked in as a network interceptor, so a
                    // response served from the cache reports no progress.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addNetworkInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Interceptor.Chain chain) throws IOException {
                                    Response originalResponse = chain.proceed(chain.request());
                                    return originalResponse.newBuilder()
                                            .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                                @Override
                                                public void update(long bytesRead, long contentLength, boolean done) {
                                                    // Multiplying before dividing keeps the percent
                                                    // exact in integer math. For example, 512000 of
                                                    // 2048000 bytes gives 100 * 512000 / 2048000 = 25.
                                                    listener.onUpdateProgress(100L * bytesRead / contentLength);
                                                }
                                            }))
                                            .build();
                                }
                            })
                            .cache(mClient.cache())
                            .build();

                    Request.Builder builder = new Request.Builder()
                            .url(url);

                    CacheControl cacheControl = new CacheControl.Builder()
                            .maxStale(14, TimeUnit.DAYS)
                            .build();

                    builder.cacheControl(cacheControl);

                    // The Call is stored before it runs so that the unsubscribe hook can cancel it
                    // while execute or the body read is blocked.
                    call[0] = client.newCall(builder.build());

                    Response response = call[0].execute();

                    // bytes() reads the whole body into memory, then closes it.
                    subscriber.onNext(response.body().bytes());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // Cancelling makes a blocked execute or read fail with an IOException. If the
                // request has not started, call[0] is still null and nothing is cancelled.
                new Thread(new Runnable() {
                    public void run() {
                        if (call[0] != null && !call[0].isCanceled()) {
                            call[0].cancel();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Streams the body of url into file and emits true when done. This client has no cache, no
     * cookie jar and no custom User-Agent, and the HTTP status is not checked before writing.
     */
    public Observable<Boolean> downloadTo(final File file, final String url, final DownloadListener listener) {

        final Call[] call = new Call[1];

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                OkHttpClient client = new OkHttpClient.Builder()
                        .addNetworkInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain) throws IOException {
                                Response originalResponse = chain.proceed(chain.request());
                                return originalResponse.newBuilder()
                                        .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                            @Override
                                            public void update(long bytesRead, long contentLength, boolean done) {
                                                listener.onUpdateProgress(100L * bytesRead / contentLength);
                                            }
                                        }))
                                        .build();
                            }
                        })
                        .build();

                Request request = new Request.Builder()
                        .url(url)
                        .build();

                try {
                    call[0] = client.newCall(request);
                    Response response = call[0].execute();
                    // Okio.sink opens the file for writing and replaces its previous contents. If
                    // the transfer fails midway, the file keeps the part written so far, and the
                    // error reaches onError.
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    try {
                        // writeAll copies the body in segments, so large files are not held in
                        // memory the way download holds them.
                        sink.writeAll(response.body().source());
                    } finally {
                        // Closing the sink and the response in finally releases the file handle
                        // and the connection even when writing throws.
                        sink.close();
                        response.close();
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                new Thread(new Runnable() {
                    public void run() {
                        if (call[0] != null && !call[0].isCanceled()) {
                            call[0].cancel();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Posts a multipart form with the subject and message fields, plus an optional JPEG part. The
     * server's result flag decides the outcome: true emits the entity, and false signals an error
     * carrying the server's info text.
     */
    public Observable<FeedbackEntity> sendFeedbak(final String subject, final String body, final String attachement) {

        return Observable.create(new Observable.OnSubscribe<FeedbackEntity>() {
            @Override
            public void call(Subscriber<? super FeedbackEntity> subscriber) {
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("subject", subject)
                            .addFormDataPart("message", body);

                    if (attachement != null) {
                        File file = new File(attachement);
                        // The part is named "image" and carries only the file's base name. The
                        // file is read only when the body is written during execute, so a missing
                        // file surfaces there as an IOException.
                        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"image\"; filename=\"" + file.getName() + "\""),
                                RequestBody.create(MEDIA_TYPE_JPEG, file));
                    }

                    RequestBody requestBody = builder.build();

                    Request request = new Request.Builder()
                            .url(SEND_FEEDBACK)
                            .post(requestBody)
                            .build();

                    String response = mClient.newCall(request).execute().body().string();

                    // Parsed without a null check, so an empty body makes Gson return null, and
                    // the isResult call then fails.
                    FeedbackEntity res = mGson.fromJson(response, FeedbackEntity.class);
                    if (res.isResult()) {
                        subscriber.onNext(res);
                    } else {
                        subscriber.onError(new Throwable(res.getInfo()));
                    }
                    subscriber.onCompleted();
                } catch (SocketTimeoutException e) {
                    subscriber.onError(e);
                } catch (IOException e) {
                    subscriber.onError(e);
                }

            }
        });
    }


    /**
     * The URL comes from the apps_url string resource rather than SERVER_HOST.
     */
    public Observable<SportsAppListEntity> getSportsAppList() {

        return Observable.create(new Observable.OnSubscribe<SportsAppListEntity>() {
            @Override
            public void call(Subscriber<? super SportsAppListEntity> subscriber) {
                try {

                    String response = get(App.getInstance().getString(sports.ru.rabona.R.string.apps_url));

                    SportsAppListEntity res = mGson.fromJson(response, SportsAppListEntity.class);

                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     * Looks up ad ids for the given bundle id and platform, both concatenated unencoded. An empty
     * body, the literal text false, or an IOException all lead to a single null emission followed
     * by completion, so I/O failures never reach onError here.
     */
    public Observable<MoPubIdEntity> getMoPubId(final String bundleId, final String platform) {

        return Observable.create(new Observable.OnSubscribe<MoPubIdEntity>() {
            @Override
            public void call(Subscriber<? super MoPubIdEntity> subscriber) {
                try {
                    String response = get(MO_PUB_ID + "?bundle_id=" + bundleId + "&platform=" + platform);

                    MoPubIdEntity res = null;
                    if (response != null && !response.isEmpty() && !response.equals("false")) {
                        res = mGson.fromJson(response, MoPubIdEntity.class);
                    }

                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }

            }
        });
    }

    public Observable<OnShareEntity> onShare(final String type, final int id) {

        return Observable.create(new Observable.OnSubscribe<OnShareEntity>() {
            @Override
            public void call(Subscriber<? super OnShareEntity> subscriber) {
                try {

                    // JSON is built by hand: id 5 and type "sms" give {"id":5,"network":"sms"}.
                    // type is not escaped, so a quote in it would break the body.
                    final String json = "{\"id\":" + id + ",\"network\":\"" + type + "\"}";
                    String response = post(SHARE_COUNTING, json, MEDIA_TYPE_JSON);

                    OnShareEntity res = new OnShareEntity();
                    // Unlike the vote calls, a body that cannot be parsed is reported through
                    // onError, and the early return skips the onNext and onCompleted calls.
                    try {
                        res = mGson.fromJson(response, OnShareEntity.class);
                    } catch (JsonSyntaxException e) {
                        subscriber.onError(e);
                        return;
                    }

                    subscriber.onNext(res);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

}
