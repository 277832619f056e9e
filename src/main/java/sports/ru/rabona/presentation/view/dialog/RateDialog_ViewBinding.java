/*
 * Connects the three buttons of a RateDialog to its goMarket, resetCounting and onProblems
 * methods, and detaches them again on unbind. The one-argument constructor searches the dialog
 * window's decor view for the buttons. unbind may run once, and it clears the listeners and every
 * stored reference.
 */
package sports.ru.rabona.presentation.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    private View btnNowView;
    private View btnLaterView;
    private View btnProblemsView;

    /**
     * Needs a dialog whose window already exists, because the decor view is read from it at once.
     */
    @UiThread
    public RateDialog_ViewBinding(RateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RateDialog_ViewBinding(final RateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if R.id.btnNow is not in the view tree, and the text names the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnNow, "method 'goMarket'");
        btnNowView = view;
        // The debouncing listener ignores a second click that comes in before the first has been
        // handled, so a quick double tap calls goMarket once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMarket();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLater, "method 'resetCounting'");
        btnLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetCounting();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnProblems, "method 'onProblems'");
        btnProblemsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProblems();
            }
        });
    }

    /**
     * The first call sets target to null, so a second call throws instead of clearing views that
     * are already null.
     */
    @Override
    @CallSuper public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnNowView.setOnClickListener(null);
        btnNowView = null;
        btnLaterView.setOnClickListener(null);
        btnLaterView = null;
        btnProblemsView.setOnClickListener(null);
        btnProblemsView = null;
    }
}
