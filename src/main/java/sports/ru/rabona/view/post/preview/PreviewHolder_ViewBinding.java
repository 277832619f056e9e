/*
 * Connects PreviewHolder's pvImage field to the view with that id once the parent ShareHolder
 * binding has run. unbind() clears the field and then hands off to the parent. The lookup is a
 * required one, so the holder's root view must contain pvImage.
 */
package sports.ru.rabona.view.post.preview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import sports.ru.rabona.R;
import sports.ru.rabona.view.holder.ShareHolder_ViewBinding;

public class PreviewHolder_ViewBinding extends ShareHolder_ViewBinding {
  private PreviewHolder target;

  @UiThread
  public PreviewHolder_ViewBinding(PreviewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.pvImage = Utils.findRequiredViewAsType(source, R.id.pvImage, "field 'pvImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PreviewHolder target = this.target;
    // The target is nulled before fields are cleared, so a second unbind() fails here instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvImage = null;

    // The parent binding is released after this class's own field.
    super.unbind();
  }
}
