/*
 * Callbacks through which AddPostPresenter reports the dialog state, the created post and the two
 * kinds of failure.
 */
package sports.ru.rabona.view.post.add;

import sports.ru.rabona.business.model.AddPostModel;

interface AddPostView {
  void onShowAddPostDialog();

  void onHideAddPostDialog();

  void onAddPost(AddPostModel model);

  void onConnectionErrorAddPost();

  void onErrorAddPost(Throwable e);
}
