/*
 * Checks an info row holder's like and share clicks when several holders share one parent view for
 * their share overlay. bound inflates the item layout and creates a holder whose position is the
 * number of holders made before it. It then binds a post with the given share data and keeps the
 * holder at that index. The callback logs each call, and for a share call it also notes whether
 * the holder passed in is the one made at that position.
 */
package sports.ru.rabona.presentation.view.holders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.SNAvaliableModel;
import sports.ru.rabona.presentation.view.adapters.callback.InfoCallback;

@RunWith(RobolectricTestRunner.class)
public class InfoHolderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every holder gets this same parent, so parent.findViewById sees the views any holder has
     * attached to it.
     */
    private final FrameLayout parent = new FrameLayout(context);
    private final List<String> calls = new ArrayList<>();

    private final InfoCallback callback = new InfoCallback() {
        @Override
        public void onLikeClick(RecyclerView.ViewHolder holder, int position) {
            calls.add("like " + position);
        }

        @Override
        public void onShareClick(RecyclerView.ViewHolder holder, int position) {
            calls.add("share " + position);
        }

        @Override
        public void onShare(RecyclerView.ViewHolder holder, String type, int position) {
            // holders is read only when a callback fires, after the holders were added, even
            // though the field is declared below.
            calls.add(type + " " + position + (holder == holders.get(position) ? "" : " of another holder"));
        }
    };
    private final List<InfoHolder> holders = new ArrayList<>();

    private InfoHolder bound(OnShareModel share) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_info_post, null);
        // holders.size() gives each holder its creation index as its position: 0 for the first, 1
        // for the next.
        InfoHolder holder = new InfoHolder(context, view, callback, parent, holders.size());
        PostsModel post = new PostsModel();
        post.setShare(share);
        holder.setCounts(post, new SNAvaliableModel());
        holders.add(holder);
        return holder;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the debounce lets the next click through
    }

    @Test
    public void likeIsNoShare() {
        // The list must hold only the like entry, so a like click must not call any share method.
        click(bound(new OnShareModel()).imgLike);
        assertEquals(Collections.singletonList("like 0"), calls);
    }

    @Test
    public void overlayOpenedByAnOlderHolderSharesItsPost() {
        InfoHolder older = bound(new OnShareModel());
        bound(new OnShareModel());
        // The older holder opens the overlay after a newer one was bound into the same parent. The
        // click must still report position 0 with the older holder.
        older.showSharelayout();
        click(parent.findViewById(R.id.imgFacebookShare));
        assertEquals(Arrays.asList("facebook 0"), calls);
    }

    @Test
    public void postWithoutShareDataOpensTheOverlay() {
        // Even without share data, the overlay must open and become visible in the parent.
        bound(null).showSharelayout();
        assertEquals(View.VISIBLE, parent.findViewById(R.id.llShareView).getVisibility());
    }
}
