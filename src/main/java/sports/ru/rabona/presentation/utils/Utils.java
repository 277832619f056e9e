/*
 * Static helpers for the presentation layer. They check whether apps are installed, show a share
 * picker in a bottom sheet, format timestamps given in Unix seconds as absolute or relative text,
 * and hide the soft keyboard when a non-input view is touched. The helpers share no state.
 * showDate falls back on convertToDate for old timestamps. setupKeyboardBehavior walks a view tree
 * and attaches listeners that call hideKeyboard.
 */
package sports.ru.rabona.presentation.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sports.ru.rabona.App;
import sports.ru.rabona.R;

public class Utils {
    /**
     * Returns true only if getPackageInfo returns without throwing. Any exception, including the
     * package not being found, leaves the result false.
     */
    public static boolean isInstall(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception ignored) {
        }
        return installed;
    }

    public static boolean isShowDialog(Context c) {
        // True if either of the two package names held in string resources is installed. The
        // second lookup runs only when the first returns false.
        return isInstall(c, c.getString(R.string.com_twitter)) || isInstall(c, c.getString(R.string.com_facebook));
    }

    /**
     * Called after a share target has been picked and its activity started.
     */
    public interface OtherShareCallback {
        void onShareMore();
    }

    /**
     * context must be an Activity whose layout holds a BottomSheetLayout with id bottomsheet, or
     * the cast or the showWithSheetView call fails. Builds a plain-text SEND intent with url as
     * text and shareExplanation as subject, and passes opinion to the picker sheet as its title.
     */
    public static void flipboard(final Context context, final String url, final String shareExplanation, final String opinion, final OtherShareCallback callback) {
        final BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) ((Activity) context).findViewById(R.id.bottomsheet);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareExplanation);
        intent.setType("text/plain");
        IntentPickerSheetView intentPickerSheet = new IntentPickerSheetView(context, intent, opinion, new IntentPickerSheetView.OnIntentPickedListener() {
            @Override
            public void onIntentPicked(IntentPickerSheetView.ActivityInfo activityInfo) {
                // The sheet is dismissed before the chosen activity starts with request code 1.
                // Any exception is swallowed, so a failure while starting the activity skips
                // callback.onShareMore.
                try {
                    bottomSheetLayout.dismissSheet();
                    ((Activity) context).startActivityForResult(activityInfo.getConcreteIntent(intent), 1);
                    callback.onShareMore();
                } catch (Exception ignored) {
                }
            }
        });
        intentPickerSheet.setSortMethod(new Comparator<IntentPickerSheetView.ActivityInfo>() {
            @Override
            public int compare(IntentPickerSheetView.ActivityInfo lhs, IntentPickerSheetView.ActivityInfo rhs) {
                // Compares rhs with lhs, so targets are listed by label in descending order, e.g.
                // "Twitter" above "Mail".
                return rhs.label.compareTo(lhs.label);
            }
        });

        bottomSheetLayout.showWithSheetView(intentPickerSheet);
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertToDate(long time) {
        // time is in seconds since the epoch; Date expects milliseconds, so 1000 seconds becomes
        // 1,000,000 ms.
        Date date = new Date(time * 1000);
        // Gives a two-digit day, month and year plus 24-hour time in the default time zone.
        DateFormat formatter = new SimpleDateFormat("dd.MM.yy HH:mm", Locale.ENGLISH);
        return formatter.format(date);
    }

    /**
     * Measures the milliseconds from time, in seconds, to now, then picks a form. Over 30 days
     * gives an absolute date, 1 to 30 days gives a days-ago plural, and under a day gives hours if
     * at least one. Otherwise it gives minutes if more than one, else the "now" string. Example: a
     * difference of 90 minutes gives days 0 and hours 1, so hours_ago with 1. A difference of 90
     * seconds gives minutes 1, which is not above 1, so "now". A future time makes every unit zero
     * or negative and also yields "now".
     */
    public static String showDate(Context context, long time) {
        long dateend = new Date().getTime();
        long datestart = time * 1000;
        long dif = dateend - datestart;

        // toDays truncates, so 30 days and 23 hours counts as 30 and still gets relative text.
        int days = (int) TimeUnit.MILLISECONDS.toDays(dif);
        if (days > 30) {
            return convertToDate(time);
        } else if (days >= 1) {
            return context.getResources().getQuantityString(R.plurals.days_ago, days, days);
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(dif);
            if (hours > 0) {
                return context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, (int) hours);
            }

            long min = TimeUnit.MILLISECONDS.toMinutes(dif);
            if (min > 1) {
                return context.getResources().getQuantityString(R.plurals.minutes_ago, (int) min, (int) min);
            } else {
                return context.getString(R.string.now);
            }
        }
    }

    public static void hideKeyboard(View view) {
        // The service comes from the application instance rather than from the view's context.
        // Flag 0 requests no extra hide options.
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Recurses through view and all its descendants. Every view that is neither an EditText nor a
     * CheckBox gets a touch listener that hides the keyboard, replacing any touch listener it
     * already had.
     */
    public static void setupKeyboardBehavior(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && !(view instanceof CheckBox)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(v);
                    // Returning false leaves the touch unconsumed, so the view still handles
                    // clicks and scrolling.
                    return false;
                }
            });
        }

        // A ViewGroup gets the listener itself and also passes each child through the same checks.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupKeyboardBehavior(innerView);
            }
        }
    }
}
