/*
 * Checks that the app list shows the server's sections and that tapping an app opens its page.
 * Once loading finishes, the outer list holds the main apps row and then the two server sections.
 * The nested list inside a section row holds that section's apps, and a click on one of them
 * starts a view intent.
 */
package sports.ru.rabona.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void showsTheServersSectionsAndOpensAnApp() {
        TestSupport.server();
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        RecyclerView sections = activity.findViewById(R.id.rvMain);
        // the main apps, then the server's two sections
        TestSupport.waitUntil(() -> sections.getAdapter().getItemCount() == 3 && sections.findViewHolderForAdapterPosition(1) != null);

        // Position 1 is the first server section, which shows its title and an app count of 2.
        RecyclerView.ViewHolder football = sections.findViewHolderForAdapterPosition(1);
        assertEquals("Football", ((TextView) football.itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("2", ((TextView) football.itemView.findViewById(R.id.txtCount)).getText().toString());

        RecyclerView apps = football.itemView.findViewById(R.id.rvSection);
        // Taps the card of the section's first app, which should start the link intent checked
        // below.
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvApp).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the end of the link is compared, so the server's base address does not matter.
        assertTrue(opened.getDataString().endsWith("web/app-scores.html"));
    }
}
