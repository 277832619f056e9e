/*
 * Declares two abstract actions, close and add post, with no shared behaviour, so each subclass
 * must supply both.
 */
package sports.ru.rabona.view.post.callback;

public abstract class InfoCallback {
  public abstract void onClose();

  public abstract void onAddPost();
}
