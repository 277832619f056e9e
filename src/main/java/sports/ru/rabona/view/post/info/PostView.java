/*
 * Callbacks for a loaded post, a general failure and a connection failure.
 */
package sports.ru.rabona.view.post.info;

import sports.ru.rabona.business.model.PostModel;

interface PostView {
  void onPost(PostModel model);

  void onPostError(Throwable e);

  void onPostConnectionError();
}
