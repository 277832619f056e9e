/*
 * Connects FrescoGifHolder to its layout. imgGif and imgIcon are found, cast to their types and
 * stored on the holder, and each gets a debounced listener that calls the same onClick, so a tap
 * on either view toggles playback. ivPreview and pbImage are bound without listeners. unbind nulls
 * the four fields and then detaches both listeners through the saved view references.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sports.ru.rabona.R;

public class FrescoGifHolder_ViewBinding implements Unbinder {
  private FrescoGifHolder target;

  private View imgGifView;

  private View imgIconView;

  @UiThread
  public FrescoGifHolder_ViewBinding(final FrescoGifHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgGif, "field 'imgGif' and method 'onClick'");
    // castView throws with the given field name when the found view is not a SimpleDraweeView, for
    // example if the layout declares a plain ImageView with this id.
    target.imgGif = Utils.castView(view, R.id.imgGif, "field 'imgGif'", SimpleDraweeView.class);
    imgGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onClick'");
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    imgIconView = view;
    // Each view gets its own listener object, but both call target.onClick() without passing which
    // view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.pbImage = Utils.findRequiredViewAsType(source, R.id.pbImage, "field 'pbImage'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrescoGifHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGif = null;
    target.imgIcon = null;
    target.ivPreview = null;
    target.pbImage = null;

    // The saved references are needed here because the holder's fields were nulled just above.
    imgGifView.setOnClickListener(null);
    imgGifView = null;
    imgIconView.setOnClickListener(null);
    imgIconView = null;
  }
}
