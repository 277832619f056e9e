/*
 * Binds the AddPostActivity's views to its fields with ButterKnife helpers and sends clicks from
 * three views to onChooseImage, then undoes all of it in unbind. The constructor looks up each
 * required view under the source view and casts it to the field's type. The clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind may run only once
 * per binding: it clears the target's fields and then hands off to the parent binding's cleanup.
 */
package sports.ru.rabona.view.post.add;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;
import sports.ru.rabona.view.base.BaseActivity_ViewBinding;

public class AddPostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddPostActivity target;

  private View viewChooseImage;
  private View viewUploadOtherImage;
  private View viewUploadImage;

  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    // The parent binding handles the views it owns before the add-post views are bound.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.imgPost, "field 'imgPost'", ImageView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ConstraintLayout.class);

    // This view serves both a field and a click handler, so it is looked up once, cast, and kept
    // in viewChooseImage for unbind.
    View view = Utils.findRequiredView(source, R.id.ltChooseImage, "field 'ltChooseImage' and method 'onChooseImage'");
    target.ltChooseImage = Utils.castView(view, R.id.ltChooseImage, "field 'ltChooseImage'", ConstraintLayout.class);
    viewChooseImage = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onChooseImage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImage();
      }
    });

    // This label triggers the same action as ltChooseImage.
    view = Utils.findRequiredView(source, R.id.txtUploadOtherImage, "field 'txtUploadOtherImage' and method 'onChooseImage'");
    target.txtUploadOtherImage = Utils.castView(view, R.id.txtUploadOtherImage, "field 'txtUploadOtherImage'", TextView.class);
    viewUploadOtherImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImage();
      }
    });

    target.ltContainer = Utils.findRequiredViewAsType(source, R.id.ltContainer, "field 'ltContainer'", CoordinatorLayout.class);

    target.tilDescription = Utils.findRequiredViewAsType(source, R.id.tilDescription, "field 'tilDescription'", TextInputLayout.class);
    target.ltContent = Utils.findRequiredViewAsType(source, R.id.ltContent, "field 'ltContent'", ConstraintLayout.class);

    // The upload button has no field on the target, so only its listener is bound, and this
    // private reference is the only way to detach it later.
    view = Utils.findRequiredView(source, R.id.fabUploadImage, "method 'onChooseImage'");
    viewUploadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImage();
      }
    });
  }

  @Override
  public void unbind() {
    AddPostActivity target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    target.etDescription = null;
    target.imgPost = null;
    target.imgProgress = null;
    target.progress = null;
    target.ltChooseImage = null;
    target.txtUploadOtherImage = null;

    target.ltContainer = null;
    target.tilDescription = null;
    target.ltContent = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    viewChooseImage.setOnClickListener(null);
    viewChooseImage = null;
    viewUploadOtherImage.setOnClickListener(null);
    viewUploadOtherImage = null;
    viewUploadImage.setOnClickListener(null);
    viewUploadImage = null;

    super.unbind();
  }
}
