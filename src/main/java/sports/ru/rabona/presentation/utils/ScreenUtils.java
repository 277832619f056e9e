/*
 * Converts dp to rounded pixels by multiplying by display density, from system resources or from a
 * given context; 16 dp at density 1.5 gives 24.
 */
package sports.ru.rabona.presentation.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
