/*
 * Connects a BaseHolder to its item view when ButterKnife.bind runs in the holder's constructor.
 * It looks up each annotated view by id, assigns the holder's fields, and attaches debouncing
 * click listeners that call the holder's click methods. Required views throw if absent, while
 * optional ones may stay null. unbind undoes the binding, clearing the fields and detaching the
 * listeners so the holder no longer references the views.
 */
package sports.ru.rabona.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import sports.ru.rabona.R;

public class BaseHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private BaseHolder target;

  /**
   * Views that received listeners are kept so that unbind can detach them; optional ones stay null
   * when the layout lacks them.
   */
  private View viewBlockComment;

  private View viewTxtTitle;

  private View viewBtnShare;

  private View viewImgReport;

  private View viewLtComments;

  private View viewLtLike;

  private View viewLtComment;

  @UiThread
  public BaseHolder_ViewBinding(BaseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so every
    // post layout must contain these views.
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txtLikeCount, "field 'txtLikeCount'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", LottieAnimationView.class);
    View view;
    // blockComment is optional: it is looked up with plain findViewById, and a listener is
    // attached only when the view exists.
    view = source.findViewById(R.id.blockComment);
    target.blockComment = Utils.castView(view, R.id.blockComment, "field 'blockComment'", LinearLayout.class);
    if (view != null) {
      viewBlockComment = view;
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // first one, so a rapid double tap calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWriteComment();
        }
      });
    }
    // Optional view with no listener; the field may remain null.
    target.pbProgress = Utils.findOptionalViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    view = source.findViewById(R.id.txtTitle);
    target.txtTitle = Utils.castView(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    if (view != null) {
      viewTxtTitle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOpen();
        }
      });
    }
    target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.txtCommentCount, "field 'txtCommentCount'", TextView.class);
    // btnShare is required, so its listener is attached without a null check.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // imgReport is required here even though the holder's onReport is marked @Optional, so every
    // layout needs this view.
    view = Utils.findRequiredView(source, R.id.imgReport, "field 'imgReport'");
    target.imgReport = Utils.castView(view, R.id.imgReport, "field 'imgReport'", ImageView.class);
    viewImgReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.imgComment, "field 'imgComment'", ImageView.class);
    // ltComments and ltComment both route to onComment; each one is wired only if it is present.
    view = source.findViewById(R.id.ltComments);
    target.ltComments = Utils.castView(view, R.id.ltComments, "field 'ltComments'", LinearLayout.class);
    if (view != null) {
      viewLtComments = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onComment();
        }
      });
    }
    // The dividers are optional lookups with no listener.
    target.vDivider = source.findViewById(R.id.vDivider);
    target.vWriteDivider = source.findViewById(R.id.vWriteDivider);
    // ltLike has no field and only carries the onLike listener, but it is still required.
    view = Utils.findRequiredView(source, R.id.ltLike, "method 'onLike'");
    viewLtLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    view = source.findViewById(R.id.ltComment);
    if (view != null) {
      viewLtComment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onComment();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHolder target = this.target;
    // A second unbind throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder keeps no view references after unbinding.
    target.txtLikeCount = null;
    target.imgLike = null;
    target.blockComment = null;
    target.pbProgress = null;
    target.txtTitle = null;
    target.txtCommentCount = null;
    target.btnShare = null;
    target.imgReport = null;
    target.imgComment = null;
    target.ltComments = null;
    target.vDivider = null;
    target.vWriteDivider = null;

    if (viewBlockComment != null) {
      viewBlockComment.setOnClickListener(null);
      viewBlockComment = null;
    }
    if (viewTxtTitle != null) {
      viewTxtTitle.setOnClickListener(null);
      viewTxtTitle = null;
    }
    // Required views were always stored by the constructor, so they are cleared without null
    // checks; optional ones are checked first.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewImgReport.setOnClickListener(null);
    viewImgReport = null;
    if (viewLtComments != null) {
      viewLtComments.setOnClickListener(null);
      viewLtComments = null;
    }
    viewLtLike.setOnClickListener(null);
    viewLtLike = null;
    if (viewLtComment != null) {
      viewLtComment.setOnClickListener(null);
      viewLtComment = null;
    }
  }
}
