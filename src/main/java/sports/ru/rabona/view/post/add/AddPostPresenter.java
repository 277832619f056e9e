/*
 * Sends a new post through the API client and reports the outcome to an AddPostView on the main
 * thread. addPost shows the dialog first, runs createPost on a new thread, and hides the dialog on
 * either completion or error. A result goes to onAddPost, and host-lookup or timeout failures are
 * kept apart from other errors.
 */
package sports.ru.rabona.view.post.add;

import android.support.annotation.NonNull;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.AddPostModel;
import sports.ru.rabona.business.model.ImageModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

@SuppressWarnings("WeakerAccess")
class AddPostPresenter extends BasePresenter {

  private final AddPostView view;

  AddPostPresenter(ApiClient client, AddPostView view) {
    super(client);
    this.view = view;
  }

  void addPost(String title, ImageModel image) {
    view.onShowAddPostDialog();
    client.createPost(title, image)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<AddPostModel>() {
          @Override
          public void onCompleted() {
            view.onHideAddPostDialog();
          }

          @Override
          public void onError(@NonNull Throwable e) {
            view.onHideAddPostDialog();
            // UnknownHostException and SocketTimeoutException count as connection problems; any
            // other exception is passed on unchanged.
            if (e instanceof UnknownHostException || e instanceof SocketTimeoutException)
              view.onConnectionErrorAddPost();
            else
              view.onErrorAddPost(e);
          }

          @Override
          public void onNext(@NonNull AddPostModel addPostModel) {
            view.onAddPost(addPostModel);
          }
        });
  }
}
