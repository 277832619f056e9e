package sports.ru.rabona.presentation.view.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener that runs doClick once and ignores every further click (on any view using such
 * a listener) for a short delay, so a double tap does not vote or share twice.
 */
public abstract class DelayDebouncingOnClickListener implements View.OnClickListener {
    private static final long DELAY_MS = 500;

    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Not v.postDelayed: a view detached by the click would never run it.
            new Handler(Looper.getMainLooper()).postDelayed(ENABLE_AGAIN, DELAY_MS);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
