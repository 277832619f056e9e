/*
 * Extends the ShareHolder binding with the post image view and a debounced click listener that
 * calls onImage. The parent binds first, and unbind clears this class's field and listener before
 * calling the parent's.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;
import sports.ru.rabona.view.progress.glide.ImagePostView;

public class ImageHolder_ViewBinding extends ShareHolder_ViewBinding {
  private ImageHolder target;

  private View viewImgPost;

  @UiThread
  public ImageHolder_ViewBinding(final ImageHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgPost, "field 'imgPost' and method 'onImage'");
    target.imgPost = Utils.castView(view, R.id.imgPost, "field 'imgPost'", ImagePostView.class);
    // Kept so unbind can remove the listener even after the holder's field is cleared.
    viewImgPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage();
      }
    });
  }

  @Override
  public void unbind() {
    ImageHolder target = this.target;
    // Throws on a second unbind, as the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPost = null;

    viewImgPost.setOnClickListener(null);
    viewImgPost = null;

    super.unbind();
  }
}
