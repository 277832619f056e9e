/*
 * Two abstract hooks for hiding and showing a custom view, with the view to show passed in.
 */
package sports.ru.rabona.view.post.callback;

import android.view.View;

public abstract class WebCallback {
  public abstract void onHideCustomView();

  public abstract void onShowCustomView(View view);
}
