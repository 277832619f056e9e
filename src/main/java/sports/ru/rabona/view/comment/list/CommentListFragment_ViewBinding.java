/*
 * Connects CommentListFragment's four view fields to views found by id in the given layout, and
 * clears them again on unbind.
 */
package sports.ru.rabona.view.comment.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mopub.mobileads.MoPubView;

import sports.ru.rabona.R;

public class CommentListFragment_ViewBinding implements Unbinder {

    private CommentListFragment target;

    @UiThread
    public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
        this.target = target;
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
        target.vMoPub = Utils.findRequiredViewAsType(source, R.id.vMoPub, "field 'vMoPub'", MoPubView.class);
        target.noComments = Utils.findRequiredViewAsType(source, R.id.noComments, "field 'noComments'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the fragment's view fields are null and must not be used until bound again.
        target.rvComment = null;
        target.container = null;
        target.vMoPub = null;
        target.noComments = null;
    }
}
