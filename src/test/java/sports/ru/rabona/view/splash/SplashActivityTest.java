/*
 * Runs the launch path under Robolectric: with the last opened tab stored as 0, SplashActivity
 * must start PostListActivity and leave App with a current user and an ACTIVE UGC configuration.
 * The feed built from that intent must then load more than six items into its
 * EditorsPostListFragment list, and once laid out, one of the bound rows must carry the title "The
 * keeper's selfie".
 */
package sports.ru.rabona.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.business.UGCStatusEnum;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.PostListActivity;
import sports.ru.rabona.view.post.list.editors.EditorsPostListFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReachesTheBestFeedWithTheServersPosts() {
        TestSupport.server();
        new SPUtils(RuntimeEnvironment.getApplication()).setLastOpenedTab(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // takes it.
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(App.getInstance().getCurrentUser());
        assertEquals(UGCStatusEnum.ACTIVE, App.getInstance().getUGCConfiguration().status);

        PostListActivity feed = Robolectric.buildActivity(PostListActivity.class, next).setup().get();
        RecyclerView best = null;
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditorsPostListFragment) best = ((EditorsPostListFragment) f).rvPostList;
        }
        // best is assigned in the loop, so it is not effectively final and the lambda needs this
        // copy.
        RecyclerView list = best;
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 6);
        // A RecyclerView makes child views only after measure and layout; without them
        // getChildCount stays 0. At 480 by 4000 pixels only the rows that fit are bound, so the
        // expected title must be among those.
        best.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        best.layout(0, 0, 480, 4000);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < best.getChildCount(); i++) {
            TextView title = best.getChildAt(i).findViewById(R.id.txtTitle);
            if (title != null) titles.add(title.getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("The keeper's selfie"));
    }
}
