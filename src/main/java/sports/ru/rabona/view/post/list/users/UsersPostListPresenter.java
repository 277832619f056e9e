/*
 * Loads one page of user posts through ApiClient and delivers it to a PostListView, showing
 * progress before the call and hiding it on completion or error. Every post's HTML content is
 * cleaned with HtmlCleaner and traversed until a tag with a src is found, filling contentUrl,
 * type, width and height from that tag. Unknown-host and socket-timeout failures are reported as
 * connection errors, anything else as a general error. The cleaner, client and view are fixed at
 * construction and reused for every request.
 */
package sports.ru.rabona.view.post.list.users;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.HtmlNode;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.TagNodeVisitor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.BlogPostsModel;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.list.PostListView;

import timber.log.Timber;

/**
 * Presenter class for User's post list fragment.
 */
class UsersPostListPresenter {

//region --- Implementation ---
    UsersPostListPresenter(ApiClient client, PostListView view) {
        this.client = client;
        this.view = view;
    }

//endregion /// Implementation ///


//region --- Network ---

    void getUsersPostList(int limit, long sinceKey) {
        // onCompleted and onError both hide this progress, so the view is never left with a
        // spinner after a terminal event.
        view.onShowProgress();

        // sinceKey 0 asks for the first page; later pages pass the last loaded post's timestamp.
        client.getUsersPostList(limit, sinceKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BlogPostsModel, List<PostModel>>() {
                    @Override
                    public List<PostModel> call(BlogPostsModel blogPostsModel) {
                        List<PostModel> posts = null;
                        // When blogPosts is null the mapped list is null, and onNext hands that
                        // null to the view.
                        if (blogPostsModel.blogPosts != null) {
                            int size = blogPostsModel.blogPosts.size();
                            posts = new ArrayList<>(size);

                            for (int i = 0; i < size; i++)
                                posts.add(parse(blogPostsModel.blogPosts.get(i)));
                        }
                        return posts;
                    }
                })
                .subscribe(new Subscriber<List<PostModel>>() {
                    @Override
                    public void onCompleted() {
                        view.onHideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag("AppError").e(Log.getStackTraceString(e));

                        view.onHideProgress();
                        // Only unknown-host and socket-timeout failures become connection errors;
                        // every other throwable is passed to onErrorPostList.
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException)
                            view.onConnectionErrorPostList();
                        else
                            view.onErrorPostList(e);
                    }

                    @Override
                    public void onNext(List<PostModel> posts) {
                        view.onPostList(posts);
                    }
                });
    }


    /// ---

    @Nullable
    private PostModel parse(@NonNull PostModel post) {
        PostModel parsedPost = null;

        // A post with null content skips parsing and its list entry becomes null.
        if (post.content != null) {
            TagNode node = cleaner.clean(post.content);

            final PostModel finalPost = post;
            // Each tag visited overwrites contentUrl, type, height and width; the walk stops at
            // the first tag with a source, so a later tag such as a line break keeps the media.
            node.traverse(new TagNodeVisitor() {
                @Override
                public boolean visit(TagNode tagNode, HtmlNode htmlNode) {
                    // Text and comment nodes are skipped, so they neither set nor clear the media
                    // fields.
                    if (htmlNode instanceof TagNode) {
                        TagNode tag = (TagNode) htmlNode;

                        finalPost.contentUrl = getContentUrl(tag);
                        finalPost.type = getType(tag.getName());
                        // Only img tags can become GIF; a non-img tag keeps WEB whatever its src.
                        if (isImage(finalPost))
                            changeIfNeedToGif(finalPost);

                        finalPost.height = getAttribute("height", tag);
                        finalPost.width = getAttribute("width", tag);
                    }

                    return finalPost.contentUrl == null;
                }
            });

            // The input object itself is returned after the visitor has filled its fields.
            parsedPost = post;
        }

        return parsedPost;
    }


    @NonNull
    private final HtmlCleaner cleaner = new HtmlCleaner();

    @NonNull
    private final ApiClient client;

    @NonNull
    private final PostListView view;

    private void changeIfNeedToGif(PostModel finalPost) {
        if (isGif(finalPost.contentUrl))
            finalPost.type = PostType.GIF;
    }

    private boolean isGif(String contentUrl) {
        // A plain substring check, so "pic.gif?x=1" and "movie.gifv" are both treated as GIF.
        return contentUrl != null && contentUrl.contains(".gif");
    }

    private boolean isImage(PostModel finalPost) {
        return finalPost.type == PostType.IMAGE;
    }

    private int getAttribute(String name, TagNode tag) {
        int size = 0;
        if (tag.getAttributeByName(name) != null) {
            try {
                // width="640" yields 640; "0" and negative values are not positive and leave the
                // size at 0.
                int value = Integer.valueOf(tag.getAttributeByName(name));
                if (value > 0) size = value;
            } catch (NumberFormatException ignored) {
                // non-numeric sizes such as "100%" fall back to 0
            }
        }
        return size;
    }

    private PostType getType(String name) {
        // "img" maps to IMAGE and any other tag name, for example iframe, to WEB.
        return "img".equals(name) ? PostType.IMAGE : PostType.WEB;
    }

    private String getContentUrl(TagNode tag) {
        String src = tag.getAttributeByName("src");
        // Html.fromHtml decodes entities, so "p?a=1&amp;b=2" becomes "p?a=1&b=2".
        return src != null ? Html.fromHtml(src).toString() : null;
    }

//endregion /// Network ///
}
