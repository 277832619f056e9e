/*
 * Wires a NewPostActivity to its views with ButterKnife. The constructor looks up each required
 * view by id in the source view, stores it in the activity's field, and hooks two listeners that
 * forward to the activity. The one-argument constructor uses the window's decor view as the
 * source, so it needs the activity's content view set first, or a required lookup fails. unbind
 * clears every field and both listeners and may run only once.
 */
package sports.ru.rabona.presentation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rockerhieu.emojicon.EmojiconEditText;

import sports.ru.rabona.R;

public class NewPostActivity_ViewBinding implements Unbinder {
  private NewPostActivity target;

  /**
   * Kept so unbind can still detach the listeners on these two views after the activity's fields
   * are nulled.
   */
  private View cbKeyboardTypeView;
  private View imgAvatarView;

  @UiThread
  public NewPostActivity_ViewBinding(NewPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPostActivity_ViewBinding(final NewPostActivity target, View source) {
    this.target = target;

    View view;
    target.rlSwipe = Utils.findRequiredViewAsType(source, R.id.rlSwipe, "field 'rlSwipe'", SwipeRefreshLayout.class);
    target.etWrite = Utils.findRequiredViewAsType(source, R.id.etWrite, "field 'etWrite'", EmojiconEditText.class);
    target.ltContent = Utils.findRequiredViewAsType(source, R.id.ltContent, "field 'ltContent'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'rootView'", BottomSheetLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The description names both the field and the method, so a missing-view error says what
    // needed it; castView then checks that the view is a CheckBox.
    view = Utils.findRequiredView(source, R.id.cbKeyboardType, "field 'cbKeyboardType' and method 'onCheckedChanged'");
    target.cbKeyboardType = Utils.castView(view, R.id.cbKeyboardType, "field 'cbKeyboardType'", CheckBox.class);
    cbKeyboardTypeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state reaches the activity; the button argument is dropped.
        target.onCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onSend'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so
    // rapid repeated taps on the avatar do not call onSend several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSwipe = null;
    target.etWrite = null;
    target.ltContent = null;
    target.rootView = null;
    target.appbar = null;
    target.cbKeyboardType = null;
    target.imgAvatar = null;
    target.tabs = null;
    target.viewpager = null;
    target.clContent = null;

    ((CompoundButton) cbKeyboardTypeView).setOnCheckedChangeListener(null);
    cbKeyboardTypeView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
  }
}
