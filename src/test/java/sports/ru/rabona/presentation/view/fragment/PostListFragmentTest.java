/*
 * Checks that the post list fragment refreshes on a pull and is no longer registered with EventBus
 * after its host is destroyed. The fragment is added to a plain AppCompatActivity and committed at
 * once. The test then fires the swipe layout's refresh listener and waits for the spinner to stop.
 */
package sports.ru.rabona.presentation.view.fragment;

import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sports.ru.rabona.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {

    @Test
    public void loadsWhenShownRefreshesOnAPullAndLetsGoOfItsView() throws Exception {
        TestSupport.server();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PostListFragment fragment = PostListFragment.newInstance(1);
        fragment.setMenuVisibility(true);
        // commitNow attaches the fragment synchronously, so its views exist for the lines below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // a pull down: the spinner runs until the feed's first page comes back
        fragment.rlSwipe.setRefreshing(true);
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and invoked as a user's pull would invoke it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.rlSwipe)).onRefresh();
        TestSupport.waitUntil(() -> !fragment.rlSwipe.isRefreshing());

        host.pause().stop().destroy();
        // Running the host through pause, stop and destroy must leave the fragment unregistered
        // from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
