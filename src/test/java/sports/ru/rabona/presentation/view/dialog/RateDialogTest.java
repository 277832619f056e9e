/*
 * Checks when SPUtils.doVote shows the rate dialog, and what the dialog's later button stores. The
 * counters are written straight into the activity's "user.xml" preferences with commit. A new
 * SPUtils is then built for each doVote, so it reads the values just written.
 */
package sports.ru.rabona.presentation.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void showsAtTheCountedRunAndLaterResetsTheCounting() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("user.xml", Context.MODE_PRIVATE);
        // With runs_count at 5 and likes_count at 5, doVote must show no dialog.
        prefs.edit().putInt("runs_count", 5).putInt("likes_count", 5).commit();
        new SPUtils(activity).doVote();
        assertNull(ShadowDialog.getLatestDialog());

        // Changing only runs_count to 4 makes the next doVote show the dialog.
        prefs.edit().putInt("runs_count", 4).commit();
        new SPUtils(activity).doVote();
        shadowOf(Looper.getMainLooper()).idle(); // attaches the dialog's views before the click
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());

        dialog.findViewById(R.id.btnLater).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced click listeners fire again

        // The later button must dismiss the dialog, set ask_later to 1 and reset likes_count to 0.
        // The -1 default makes a missing key fail the test.
        assertFalse(dialog.isShowing());
        assertEquals(1, prefs.getInt("ask_later", 0));
        assertEquals(0, prefs.getInt("likes_count", -1));
    }
}
