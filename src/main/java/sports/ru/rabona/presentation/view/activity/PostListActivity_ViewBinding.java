/*
 * Wires PostListActivity to its layout. The constructor looks up each required view in the source
 * tree and stores it in the activity's fields. It also attaches debounced click listeners that
 * call onAdd and onClose. unbind reverses all of this: it nulls the activity's fields and detaches
 * both listeners. It may run only after binding, and only once.
 */
package sports.ru.rabona.presentation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class PostListActivity_ViewBinding implements Unbinder {
  private PostListActivity target;

  /**
   * These raw views are kept only so unbind can detach their listeners; the close view has no
   * field in the activity.
   */
  private View viewFabAdd;
  private View viewClose;

  @UiThread
  public PostListActivity_ViewBinding(PostListActivity target) {
    // When only an activity is given, the window's decor view is the root that every id is
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostListActivity_ViewBinding(final PostListActivity target, View source) {
    this.target = target;

    View view;
    // The fab is looked up once as a plain View because it serves both the fabAdd field and the
    // onAdd click; a missing id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.fabAdd, "field 'fabAdd' and method 'onAdd'");
    target.fabAdd = Utils.castView(view, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    viewFabAdd = view;
    // Debounced, so a second tap arriving together with the first does not call onAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListActivity target = this.target;
    // The first unbind sets target to null, so a second call finds null and throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabAdd = null;
    target.tabs = null;
    target.toolbar = null;
    target.viewpager = null;
    target.videoContainer = null;
    target.popup = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the view
    // tree stops referencing it.
    viewFabAdd.setOnClickListener(null);
    viewFabAdd = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
