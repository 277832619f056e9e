/*
 * Opens the feed activity on a chosen tab, finds the editors or users feed fragment, and checks
 * its rows and paging. The tests cover users' posts and the add button, a report that reaches
 * feedback, the next page loading on scroll, pull-to-refresh starting paging over, a retry after a
 * failed refresh, removal of the informer row, and a retry after the server could not be reached.
 * addUsersPosts uploads one PNG and creates posts with it through direct HTTP calls to BASE.
 * layout forces a 480×800 measure and layout so that rows are bound and scrolling has an effect.
 * Switch is a ProxySelector that makes the server unreachable until down is cleared.
 */
package sports.ru.rabona.view.post.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.business.UGCStatusEnum;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.PostListActivity;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.add.AddPostShowEvent;
import sports.ru.rabona.view.post.list.editors.EditorsPostListFragment;
import sports.ru.rabona.view.post.list.users.UsersPostListFragment;

@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {

    /**
     * A fixed port 8089; only the helpers' direct HTTP calls use it.
     */
    private static final String BASE = "http://localhost:8089/stat/export/iphone/v1/funny_football/";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void usersTabShowsUsersPostsAndFab() {
        // Tab 1 is the users' feed.
        PostListActivity activity = open(1);
        PostListFragment users = feed(activity, UsersPostListFragment.class);
        TestSupport.waitUntil(() -> rows(users) > 0);

        for (int i = 0; i < rows(users); i++) {
            // In the server's data, users' posts have ids above 6.
            assertTrue(users.adapter.getItem(i).id > 6);
            // every row keeps its media, post 7's image too, which a line break follows
            assertNotNull(users.adapter.getItem(i).contentUrl);
        }
        FloatingActionButton fab = activity.findViewById(R.id.fabAdd);
        // The add button shows on the users' tab.
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void reportOnAUsersPostReachesFeedback() {
        PostListFragment users = feed(open(1), UsersPostListFragment.class);
        TestSupport.waitUntil(() -> rows(users) > 0);
        // Lays the list out so that position 0 has a view holder to find.
        layout(users);
        int id = users.adapter.getItem(0).id;
        int before = TestSupport.server().feedback().size();

        users.rvPostList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgReport).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.waitUntil(() -> TestSupport.server().feedback().size() == before + 1);
        // The new feedback entry is the one at index before, and its subject ends with "post
        // <id>".
        assertTrue(TestSupport.server().feedback().get(before).get("subject").getAsString().endsWith("post " + id));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws IOException {
        // 21 new posts is more than the first page of 20 can hold.
        addUsersPosts(21, "Paged");
        PostListFragment users = feed(open(1), UsersPostListFragment.class);
        TestSupport.waitUntil(() -> rows(users) >= 20 && !users.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the first page shows from its first row, and the next waits for a scroll
        assertEquals(0, ((LinearLayoutManager) users.rvPostList.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(users.isLoading());
        // Exactly 20 rows means that only the first page has loaded.
        assertEquals(20, rows(users));

        // Scrolling to the last item and laying out again starts the next load.
        users.rvPostList.scrollToPosition(users.rvPostList.getAdapter().getItemCount() - 1);
        layout(users);
        TestSupport.waitUntil(() -> rows(users) > 20);

        // Set.add returns false for a repeat, so no id may appear on both pages.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < rows(users); i++) {
            assertTrue(ids.add(users.adapter.getItem(i).id));
        }
        // Posts run from newest to oldest across the page boundary: row 19 must be newer than row
        // 20.
        assertTrue(users.adapter.getItem(19).postedTime > users.adapter.getItem(20).postedTime);
    }

    @Test
    public void pullToRefreshReplacesTheListAndPagingStartsOver() throws Exception {
        addUsersPosts(21, "Long");
        PostListFragment users = feed(open(1), UsersPostListFragment.class);
        TestSupport.waitUntil(() -> rows(users) > 0 && !users.isLoading());
        // Pages until everything is loaded, and asserts that every scroll to the end does start a
        // load.
        while (!users.hasLoadedAllItems()) {
            users.rvPostList.scrollToPosition(users.rvPostList.getAdapter().getItemCount() - 1);
            layout(users);
            assertTrue(users.isLoading());
            TestSupport.waitUntil(() -> !users.isLoading());
        }
        String fresh = "Fresh " + System.nanoTime();
        // Added after the full load, so it can only show up after a refresh, and it must then be
        // first.
        addUsersPosts(1, fresh);

        SwipeRefreshLayout swipe = users.swipe;
        assertTrue(swipe.isEnabled());
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called as a pull would call it; this depends on that field's name in the
        // support library.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        // The spinner is turned on here so the test can check below that the refresh turns it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(swipe)).onRefresh();
        TestSupport.waitUntil(() -> rows(users) > 0 && fresh.equals(users.adapter.getItem(0).title));

        assertFalse(swipe.isRefreshing());
        // A refresh starts again from the first page of 20 rows and allows paging again.
        assertEquals(20, rows(users));
        assertFalse(users.hasLoadedAllItems());
    }

    @Test
    public void retryAfterAFailedRefreshPagesOnAndKeepsTheRows() {
        // Tab 0 is the editors' feed.
        PostListFragment editors = feed(open(0), EditorsPostListFragment.class);
        TestSupport.waitUntil(() -> rows(editors) > 0 && !editors.isLoading());
        int before = rows(editors);

        editors.swipe.setRefreshing(true);
        // Reports a connection error while refreshing; the spinner must already be off when this
        // call returns.
        editors.onConnectionErrorPostList();
        assertFalse(editors.swipe.isRefreshing());
        TestSupport.waitUntil(() -> editors.container.findViewById(android.support.design.R.id.snackbar_action) != null);
        // The snackbar's retry action loads again.
        editors.container.findViewById(android.support.design.R.id.snackbar_action).performClick();
        TestSupport.waitUntil(() -> !editors.isLoading());

        // The row count is unchanged after the retry.
        assertEquals(before, rows(editors));
    }

    @Test
    public void addPostShowEventRemovesTheInformerButNoPost() {
        UGCModel ugc = new UGCModel();
        // An ACTIVE UGC status makes the editors' feed show an INFO informer row at index 0.
        ugc.status = UGCStatusEnum.ACTIVE;
        App.getInstance().setUGCConfiguration(ugc);
        PostListFragment editors = feed(open(0), EditorsPostListFragment.class);
        TestSupport.waitUntil(() -> rows(editors) > 1);
        assertEquals(PostType.INFO, editors.adapter.getItem(0).type);
        // The number of posts, not counting the informer row.
        int posts = rows(editors) - 1;

        EventBus.getDefault().post(new AddPostShowEvent());
        // The second event must find no informer to remove and must leave the posts alone.
        EventBus.getDefault().post(new AddPostShowEvent());

        assertEquals(posts, rows(editors));
        // Once the informer is gone, the first row is post 1.
        assertEquals(1, editors.adapter.getItem(0).id);
    }

    @Test
    public void unreachableServerShowsRetrySnackbarAndRetryLoads() {
        // The default ProxySelector is global to the JVM, so it is saved here and restored in
        // finally.
        ProxySelector saved = ProxySelector.getDefault();
        Switch selector = new Switch();
        ProxySelector.setDefault(selector);
        try {
            PostListFragment editors = feed(open(0), EditorsPostListFragment.class);
            TestSupport.waitUntil(() -> editors.container.findViewById(android.support.design.R.id.snackbar_action) != null);
            assertEquals(0, rows(editors));
            TextView text = editors.container.findViewById(android.support.design.R.id.snackbar_text);
            // The snackbar shows the inner_error string.
            assertEquals(activityString(editors, R.string.inner_error), text.getText().toString());

            // The app's own connections now go direct to the server again.
            selector.down = false;
            editors.container.findViewById(android.support.design.R.id.snackbar_action).performClick();
            TestSupport.waitUntil(() -> rows(editors) > 0);
        } finally {
            ProxySelector.setDefault(saved);
        }
    }

    private static PostListActivity open(int tab) {
        // Stores the last opened tab before the activity is built, so the activity opens on that
        // tab.
        new SPUtils(RuntimeEnvironment.getApplication()).setLastOpenedTab(tab);
        return Robolectric.buildActivity(PostListActivity.class).setup().get();
    }

    private static PostListFragment feed(PostListActivity activity, Class<? extends PostListFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (PostListFragment) f;
        }
        // Throws if the activity holds no fragment of the requested type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int rows(PostListFragment feed) {
        // Until the adapter is set, the feed counts as 0 rows.
        return feed.adapter == null ? 0 : feed.adapter.getItemCount();
    }

    private static void layout(PostListFragment feed) {
        View rv = feed.rvPostList;
        // Measures the list exactly 480 wide and 800 high, then lays it out at that size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    private static String activityString(PostListFragment feed, int id) {
        return feed.getString(id);
    }

    /** Publishes posts in the users' feed through the server's own upload and create calls. */
    private static void addUsersPosts(int count, String title) throws IOException {
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // nanoTime makes each boundary unique; the body is a part header, the PNG bytes, and the
        // closing delimiter.
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png.toByteArray());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // A single upload is made, and its "image" JSON is copied into every create request.
        JsonObject upload = post("upload_image.json", "multipart/form-data; boundary=" + boundary, body.toByteArray());
        for (int i = 0; i < count; i++) {
            JsonObject request = new JsonObject();
            // When count is 1 the title is used as given (for example "Fresh 123"); otherwise it
            // is numbered, as in "Long 0" to "Long 20".
            request.addProperty("title", count == 1 ? title : title + " " + i);
            request.add("image", upload.get("image"));
            post("create_post.json", "application/json", request.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject post(String path, String type, byte[] body) throws IOException {
        // NO_PROXY keeps these helper calls clear of Switch, even while it is down.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // Any reply other than 200 fails the test; the body is then parsed as a JSON object.
        assertEquals(200, c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Sends every connection to a closed local port while down: the server cannot be reached. */
    private static class Switch extends ProxySelector {
        volatile boolean down = true;
        private final int closedPort;

        Switch() {
            // Port 0 asks for any free port; the socket is closed when the try block ends, so
            // connections to that port are expected to be refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            // While down, every URI goes through an HTTP proxy at the closed port, so connections
            // fail; otherwise connections go direct.
            return Collections.singletonList(down
                    ? new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("localhost", closedPort))
                    : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
