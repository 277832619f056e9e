/*
 * Sets VideoHolder.vvPost from the row view on construction and requires a VideoView with id
 * vvPost. unbind nulls the field and can run only once per instance.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class VideoHolder_ViewBinding implements Unbinder {
  private VideoHolder target;

  @UiThread
  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    target.vvPost = Utils.findRequiredViewAsType(source, R.id.vvPost, "field 'vvPost'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvPost = null;
  }
}
