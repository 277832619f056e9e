/*
 * Wires the skip text in a OneTourFragment layout to its onSkip method, and unbind removes that
 * listener again. No view fields are set on the fragment.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class OneTourFragment_ViewBinding implements Unbinder {
    private OneTourFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View txtSkipView;

    @UiThread
    public OneTourFragment_ViewBinding(final OneTourFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.txtSkip, "method 'onSkip'");
        txtSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkip();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference only marks whether the binding is live; a second call to unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        txtSkipView.setOnClickListener(null);
        txtSkipView = null;
    }
}
