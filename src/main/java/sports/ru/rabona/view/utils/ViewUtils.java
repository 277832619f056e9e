/*
 * Shows or hides a view, setting visibility only when it differs; hiding uses GONE, so the view
 * also stops taking up layout space.
 */
package sports.ru.rabona.view.utils;

import android.support.annotation.NonNull;
import android.view.View;

public class ViewUtils {
    public static void setVisibleView(@NonNull final View view) {
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    public static void setInvisibleView(@NonNull final View view) {
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }
}
