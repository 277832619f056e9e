/*
 * Extends the ShareHolder binding with the GIF view and its overlay image. The parent constructor
 * binds the inherited fields first, and unbind clears these two fields before calling the parent's
 * unbind.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import sports.ru.rabona.R;
import sports.ru.rabona.view.progress.glide.GifPostView;

public class GifHolder_ViewBinding extends ShareHolder_ViewBinding {
  private GifHolder target;

  @UiThread
  public GifHolder_ViewBinding(GifHolder target, View source) {
    super(target, source);

    this.target = target;

    target.gifPost = Utils.findRequiredViewAsType(source, R.id.gifPost, "field 'gifPost'", GifPostView.class);
    target.imgGif = Utils.findRequiredViewAsType(source, R.id.imgGif, "field 'imgGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    GifHolder target = this.target;
    // Uses its own target reference, separate from the parent's, so a repeated unbind fails here
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifPost = null;
    target.imgGif = null;

    super.unbind();
  }
}
