/*
 * Binds the seven child views of an InfoHolder item layout into the holder's fields when
 * constructed, and clears them again on unbind. The constructor looks up each view by id in source
 * and casts it to the field's type. unbind can run only once, because it nulls target first and
 * throws on a second call.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mopub.mobileads.MoPubView;

import sports.ru.rabona.R;

public class InfoHolder_ViewBinding implements Unbinder {
  private InfoHolder target;

  @UiThread
  public InfoHolder_ViewBinding(InfoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and it names the field in its message, so the layout ids and field types must match.
    target.vMoPub = Utils.findRequiredViewAsType(source, R.id.vMoPub, "field 'vMoPub'", MoPubView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", CheckedTextView.class);
    target.imgComments = Utils.findRequiredViewAsType(source, R.id.imgComments, "field 'imgComments'", CheckedTextView.class);
    target.imgShareButton = Utils.findRequiredViewAsType(source, R.id.imgShareButton, "field 'imgShareButton'", AppCompatButton.class);
    target.ltComments = Utils.findRequiredViewAsType(source, R.id.ltComments, "field 'ltComments'", LinearLayout.class);
    target.txtWriteComment = Utils.findRequiredViewAsType(source, R.id.txtWriteComment, "field 'txtWriteComment'", TextView.class);
    target.ltCommentBlock = Utils.findRequiredViewAsType(source, R.id.ltCommentBlock, "field 'ltCommentBlock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoHolder target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMoPub = null;
    target.imgLike = null;
    target.imgComments = null;
    target.imgShareButton = null;
    target.ltComments = null;
    target.txtWriteComment = null;
    target.ltCommentBlock = null;
  }
}
