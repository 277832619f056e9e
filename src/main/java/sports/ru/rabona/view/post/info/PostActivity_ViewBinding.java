/*
 * Binds PostActivity's views from its decor view or a given root. It assigns the required fields,
 * routes checkbox changes to onCheckedChanged and avatar clicks to onSend, and collects the
 * avatar, input and checkbox into the vSend list. The super constructor runs first, so the base
 * class binds the toolbar. unbind reverses the work: it clears the fields, detaches the two
 * listeners through the kept views, then calls super.unbind to clear the toolbar.
 */
package sports.ru.rabona.view.post.info;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rockerhieu.emojicon.EmojiconEditText;

import sports.ru.rabona.R;
import sports.ru.rabona.view.base.BaseActivity_ViewBinding;

public class PostActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's own target, so each class's unbind checks and clears its own
   * reference.
   */
  private PostActivity target;

  /**
   * These views are held only so unbind can remove the listeners set on them.
   */
  private View viewAvatar;
  private View viewKeyboardType;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(final PostActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.etWrite = Utils.findRequiredViewAsType(source, R.id.etWrite, "field 'etWrite'", EmojiconEditText.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.ltContent = Utils.findRequiredViewAsType(source, R.id.ltContent, "field 'ltContent'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
    // A single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.cbKeyboardType, "field 'cbKeyboardType' and method 'onCheckedChanged'");
    target.cbKeyboardType = Utils.castView(view, R.id.cbKeyboardType, "field 'cbKeyboardType'", CheckBox.class);
    viewKeyboardType = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onSend'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    viewAvatar = view;
    // The debouncing listener stops rapid repeated taps from all reaching onSend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    // The list is built in the order avatar, input, checkbox, from the same views already bound to
    // individual fields.
    target.vSend = Utils.listOf(
        Utils.findRequiredView(source, R.id.imgAvatar, "field 'vSend'"),
        Utils.findRequiredView(source, R.id.etWrite, "field 'vSend'"),
        Utils.findRequiredView(source, R.id.cbKeyboardType, "field 'vSend'"));
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWrite = null;
    target.pager = null;
    target.tabs = null;
    target.ltContent = null;
    target.appbar = null;
    target.swipe = null;
    target.bottomsheet = null;
    target.cbKeyboardType = null;
    target.imgAvatar = null;
    target.videoContainer = null;
    target.vSend = null;

    ((CompoundButton) viewKeyboardType).setOnCheckedChangeListener(null);
    viewKeyboardType = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;

    // The base class runs last and clears the toolbar and its own target.
    super.unbind();
  }
}
