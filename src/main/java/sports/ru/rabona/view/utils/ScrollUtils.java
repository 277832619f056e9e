/*
 * Scrolls a RecyclerView that has a linear layout manager back to its top.
 */
package sports.ru.rabona.view.utils;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ScrollUtils {
    private static final int TOP_POSITION = 0;
    private static final int POSITION_WITHOUT_ANIMATION = 5;

    private static boolean isLongAwayPosition(int position) {
        return (position > POSITION_WITHOUT_ANIMATION);
    }

    private static int absBetweenPositions(int a, int b) {
        return Math.abs(a - b);
    }

    public static void smoothScrollToTop(@Nullable RecyclerView recyclerview) {
        // A null view, a missing layout manager or a manager that is not linear is ignored.
        if (recyclerview == null || recyclerview.getLayoutManager() == null) return;
        if (!(recyclerview.getLayoutManager() instanceof LinearLayoutManager)) return;

        // When the first visible item is more than five positions from the top, the view first
        // jumps to position 5 without animation, so the smooth scroll covers only a few items.
        // From position 40 it jumps to 5 and animates to 0; from 3 it animates straight to 0.
        if (isLongAwayPosition(absBetweenPositions(TOP_POSITION, ((LinearLayoutManager)
                recyclerview.getLayoutManager()).findFirstVisibleItemPosition()))) {
            recyclerview.scrollToPosition(POSITION_WITHOUT_ANIMATION);
        }
        recyclerview.smoothScrollToPosition(TOP_POSITION);
    }
}
