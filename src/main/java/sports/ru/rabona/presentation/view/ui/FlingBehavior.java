package sports.ru.rabona.presentation.view.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * App bar behaviour that follows a fling of the scrolling list: a fling up collapses the header,
 * a fling down that starts with the list at its top opens it again.
 */
public class FlingBehavior extends AppBarLayout.Behavior {

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                 float velocityX, float velocityY, boolean consumed) {
        if (velocityY > 0) {
            child.setExpanded(false, true);
        } else if (velocityY < 0 && !target.canScrollVertically(-1)) {
            child.setExpanded(true, true);
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
