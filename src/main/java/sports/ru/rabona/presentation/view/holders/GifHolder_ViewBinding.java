/*
 * Wires a GifHolder's views to its fields and sends clicks on both the GIF image and the icon to
 * the holder's play method. The constructor looks up each view by id in the source view and throws
 * at once if one is missing or has the wrong type. unbind may run only once: it clears the fields
 * and both click listeners.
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

import pl.droidsonroids.gif.GifTextureView;

import sports.ru.rabona.R;

public class GifHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private GifHolder target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View imgGifClickView;

  private View imgIconClickView;

  @UiThread
  public GifHolder_ViewBinding(final GifHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgGif, "field 'imgGif' and method 'play'");
    target.imgGif = Utils.castView(view, R.id.imgGif, "field 'imgGif'", ImageView.class);
    imgGifClickView = view;
    // Both clickable views call the same play method, so a tap on either one starts playback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'play'");
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    imgIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.gvPost = Utils.findRequiredViewAsType(source, R.id.gvPost, "field 'gvPost'", GifTextureView.class);
    target.pbPost = Utils.findRequiredViewAsType(source, R.id.pbPost, "field 'pbPost'", ProgressBar.class);
    target.pbImage = Utils.findRequiredViewAsType(source, R.id.pbImage, "field 'pbImage'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifHolder target = this.target;
    // Because target was nulled by the first unbind, a repeated call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGif = null;
    target.imgIcon = null;
    target.gvPost = null;
    target.pbPost = null;
    target.pbImage = null;

    imgGifClickView.setOnClickListener(null);
    imgGifClickView = null;
    imgIconClickView.setOnClickListener(null);
    imgIconClickView = null;
  }
}
