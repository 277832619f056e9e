/*
 * Wires a CommentHolder to its layout. The constructor looks up each required view by id, casts it
 * into the matching field and attaches debounced click listeners that call onLike and onDislike,
 * and unbind reverses all of this. The two clickable views are also kept in their own fields so
 * their listeners can be removed later.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class CommentHolder_ViewBinding implements Unbinder {
  private CommentHolder target;

  private View viewImgLike;
  private View viewImgDislike;

  @UiThread
  public CommentHolder_ViewBinding(final CommentHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgLike, "field 'imgLike' and method 'onLike'");
    target.imgLike = Utils.castView(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
    viewImgLike = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // fires one onLike call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDislike, "field 'imgDislike' and method 'onDislike'");
    target.imgDislike = Utils.castView(view, R.id.imgDislike, "field 'imgDislike'", ImageView.class);
    viewImgDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDislike();
      }
    });
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txtRate, "field 'txtRate'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    // The list holds the like, dislike and rate views in that order, the same instances as the
    // single fields.
    target.vRate = Utils.listOf(
        Utils.findRequiredView(source, R.id.imgLike, "field 'vRate'"), 
        Utils.findRequiredView(source, R.id.imgDislike, "field 'vRate'"), 
        Utils.findRequiredView(source, R.id.txtRate, "field 'vRate'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtDate = null;
    target.txtComment = null;
    target.imgLike = null;
    target.imgDislike = null;
    target.txtRate = null;
    target.vDivider = null;
    target.vRate = null;

    // Removing the listeners drops their references to the holder, so the views no longer keep it
    // reachable.
    viewImgLike.setOnClickListener(null);
    viewImgLike = null;
    viewImgDislike.setOnClickListener(null);
    viewImgDislike = null;
  }
}
