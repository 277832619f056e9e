/*
 * Builds one OkHttp client and one Retrofit instance, and exposes the Api endpoints through thin
 * methods that fill in fixed arguments or wrap values into request objects. Every request passes,
 * in order, through a User-Agent interceptor, a status check that turns any non-200 reply into an
 * exception, and a logger. Cookies are kept in the CookieManager held by App. The constructor
 * reads the base URL and cookie manager from App.getInstance(), so that instance must be available
 * before an ApiClient is created.
 */
package sports.ru.rabona.data;

import android.os.Build;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import sports.ru.rabona.App;
import sports.ru.rabona.ApplicationException;
import sports.ru.rabona.BuildConfig;
import sports.ru.rabona.business.model.AddCommentModel;
import sports.ru.rabona.business.model.AddPostModel;
import sports.ru.rabona.business.model.BlogPostsModel;
import sports.ru.rabona.business.model.CommentListModel;
import sports.ru.rabona.business.model.ConfigModel;
import sports.ru.rabona.business.model.FileModel;
import sports.ru.rabona.business.model.ImageModel;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.ResultModel;
import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.view.post.add.AddPostRequest;
import sports.ru.rabona.view.share.ShareRequest;

public class ApiClient {

    /**
     * Retrofit's generated implementation of Api, created once in the constructor and used by
     * every public method.
     */
    private final Api api;

    public ApiClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // Debug builds log the headers and full bodies of every request and response, including
        // feedback text and comment content; release builds log nothing.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added. The User-Agent is set before
        // the status check and the logger see the request. The logger sits closest to the network,
        // so a failing response is logged before the status check throws.
        OkHttpClient client = new OkHttpClient.Builder()

                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        // header() replaces any existing User-Agent with a fixed app name and
                        // version plus the platform release, default locale and device model. For
                        // example, release 9 with locale ru_RU gives "com.rabona/3.0.67
                        // Android/9/ru_RU " followed by the model.
                        Request request2 = request.newBuilder()

                                .header("User-Agent", "com.rabona/3.0.67" +
                                                " " +
                                                "Android" +
                                                "/" +
                                                Build.VERSION.RELEASE +
                                                "/" +
                                                Locale.getDefault().toString() +
                                                " " +
                                                Build.MODEL
                                )
                                .method(request.method(), request.body())
                                .build();
                        return chain.proceed(request2);
                    }
                })

                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // Any non-200 answer is turned into an error carrying the response body
                        if (response.code() != HttpURLConnection.HTTP_OK) {
                            // Any code other than exactly 200 fails, including other 2xx codes
                            // such as 201 or 204. The body is read in full here, which consumes
                            // it, and its text becomes the exception message.
                            throw new ApplicationException(response.body().string());
                        } else {
                            return response;
                        }
                    }
                })
                .addInterceptor(logging)
                .cookieJar(new JavaNetCookieJar(App.getInstance().getCookieManager()))
                .build();


        // Paths in Api start with "/", so Retrofit resolves them from the host root and drops any
        // path on the base URL: a base ending in /app/ combined with /rate/plus gives the host
        // followed by /rate/plus.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        api = retrofit.create(Api.class);
    }

    public Observable<FileModel> uploadFile(MultipartBody.Part file) {
        return api.upload(file);
    }

    /**
     * Wraps title and image into an AddPostRequest, which Api.createPost sends as a JSON body.
     */
    public Observable<AddPostModel> createPost(String title, ImageModel image) {
        return api.createPost(new AddPostRequest(title, image));
    }

    public Observable<BlogPostsModel> getUsersPostList(int count, long lastTimestamp) {
        return api.getUsersPostList(count, lastTimestamp);
    }

    public Observable<BlogPostsModel> getEditorsPostList(int count, long lastTimestamp) {
        return api.getEditorsPostList(count, lastTimestamp);
    }

    /**
     * The format field is always "json"; dislike below does the same against the other rating
     * path.
     */
    public Observable<VoteModel> like(int id, String type) {
        return api.like(id, type, "json");
    }

    public Observable<VoteModel> dislike(int id, String type) {
        return api.dislike(id, type, "json");
    }

    public Observable<ConfigModel> getUGCConfiguration() {
        return api.getUGCConfiguration();
    }

    public Observable<UserModel> getRandomUser() {
        return api.getRandomUser();
    }

    public Observable<ResultModel> feedback(String subject, String message) {
        return api.feedback(subject, message);
    }

    /**
     * id and type are wrapped into a ShareRequest and posted as a JSON body.
     */
    public Observable<ShareModel> share(int id, String type) {
        return api.share(new ShareRequest(id, type));
    }

    public Observable<PostModel> getPost(int id) {
        return api.getPost(id);
    }

    public Observable<CommentListModel> getCommentList(int postId, int count, long lastCommentId, String order) {
        return api.getCommentList(postId, count, lastCommentId, order);
    }

    /**
     * Only the post id and text come from the caller. object_class is fixed to the blog post class
     * string, and every call sends parent_comment_id 0 and source_type 2.
     */
    public Observable<AddCommentModel> addComment(int postId, String content) {
        return api.addComment(postId, "Sports::Blog::Post::Post", 0, content, 2);
    }
}
