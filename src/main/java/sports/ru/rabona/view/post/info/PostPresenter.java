/*
 * Loads one post by id, turns its HTML content into a media URL, type and size, and hands the
 * result to a PostView. getPost fetches and parses on a new thread and delivers the result or
 * error on the main thread. Connect, host-lookup and timeout failures go to onPostConnectionError,
 * and everything else goes to onPostError. parse walks the cleaned HTML tree with one HtmlCleaner
 * shared by all calls and writes its findings into the model it was given.
 */
package sports.ru.rabona.view.post.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.HtmlNode;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.TagNodeVisitor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;
import sports.ru.rabona.view.post.PostType;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
class PostPresenter extends BasePresenter {

  private final PostView view;
  private final HtmlCleaner cleaner = new HtmlCleaner();

  PostPresenter(ApiClient client, PostView view) {
    super(client);
    this.view = view;
  }

  public void getPost(int id) {
    client.getPost(id)
        .subscribeOn(Schedulers.newThread())
        .map(new Func1<PostModel, PostModel>() {
          @Override
          public PostModel call(PostModel postModel) {
            return parse(postModel);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<PostModel>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(@NonNull Throwable e) {
            // The full stack trace is logged as text before the error is sorted.
            Timber.e(Log.getStackTraceString(e));
            // Unlike AddPostPresenter, this also treats ConnectException as a connection error.
            if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException)
              view.onPostConnectionError();
            else
              view.onPostError(e);
          }

          @Override
          public void onNext(@NonNull PostModel model) {
            view.onPost(model);
          }
        });
  }

  @Nullable
  private PostModel parse(PostModel model) {
    if (model.content != null) {
      // A final reference is needed because model is reassigned below, so the anonymous visitor
      // cannot read it.
      final PostModel finalPost = model;
      TagNode node = cleaner.clean(model.content);
      // Every tag node overwrites the same fields until the first tag with a source, which
      // decides the URL, type and size.
      node.traverse(new TagNodeVisitor() {
        @Override
        public boolean visit(TagNode parentNode, HtmlNode htmlNode) {
          // Text and comment nodes are skipped and leave the fields as they are.
          if (htmlNode instanceof TagNode) {
            TagNode tag = (TagNode) htmlNode;
            finalPost.contentUrl = getContentUrl(tag);
            finalPost.type = getType(tag.getName());
            // Only an img tag can become GIF: for src "a/b.gif" the type goes from IMAGE to GIF,
            // while an iframe with the same src stays WEB.
            if (isImage(finalPost))
              changeIfNeedToGif(finalPost);
            finalPost.height = getAttribute("height", tag);
            finalPost.width = getAttribute("width", tag);
          }
          // Returning false stops the walk. For <p><img src="x.png" height="40"></p>, the p tag
          // sets a null URL, then the img sets URL x.png, type IMAGE and height 40, and the walk
          // ends. If no tag has a src, the last tag's type and sizes remain with a null URL.
          return finalPost.contentUrl == null;
        }
      });
    } else
      model = null;
    return model;
  }

  private void changeIfNeedToGif(PostModel model) {
    // This matches ".gif" anywhere in the URL, so "x?f=.gif" also counts.
    if (isGif(model.contentUrl))
      model.type = PostType.GIF;
  }

  private boolean isGif(String contentUrl) {
    return contentUrl != null && contentUrl.contains(".gif");
  }

  private boolean isImage(PostModel model) {
    return model.type == PostType.IMAGE;
  }

  private int getAttribute(String name, TagNode tag) {
    int value;
    // A missing attribute or a value of zero or below yields 0. A non-numeric value such as "100%"
    // makes Integer.valueOf throw NumberFormatException, which fails the map step and reaches
    // onPostError.
    if (tag.getAttributeByName(name) != null && (value = Integer.valueOf(tag.getAttributeByName(name))) > 0)
      return value;
    return 0;
  }

  private PostType getType(String name) {
    // Any tag other than img, such as iframe, is treated as WEB content.
    return "img".equals(name) ? PostType.IMAGE : PostType.WEB;
  }

  @Nullable
  private String getContentUrl(TagNode tag) {
    // A tag without a src returns null, which keeps the traversal going.
    String src = tag.getAttributeByName("src");
    // Decodes HTML entities, so "a?x=1&amp;y=2" becomes "a?x=1&y=2".
    return src != null ? Html.fromHtml(src).toString() : null;
  }
}
