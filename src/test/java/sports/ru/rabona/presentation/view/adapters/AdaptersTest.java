/*
 * Checks the change notifications of the comment, post and section adapters, and the items they
 * hold next to their progress placeholders. observed registers a recorder on an adapter that adds
 * one short token to the shared events list for each insert, removal or full change. Each test can
 * then compare the exact sequence. The comment and post helpers build models that carry only an
 * id. postAdapter supplies a builder with an endless listener that does nothing.
 */
package sports.ru.rabona.presentation.view.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sports.ru.rabona.presentation.AppSectionModel;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.view.listeners.EndlessListener;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** Records each notification as RecyclerView receives it: "+n" inserted at n, "-n" removed at n, "*" all changed. */
    private <A extends RecyclerView.Adapter<?>> A observed(A adapter) {
        // Range-changed and moved callbacks are not overridden, so they keep the library's empty
        // default and are never recorded. Item counts are dropped too, so two rows inserted one at
        // a time read as "+0" and "+1".
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("*");
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("+" + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("-" + positionStart);
            }
        });
        return adapter;
    }

    private static CommentModel comment(int id) {
        CommentModel comment = new CommentModel();
        comment.setId(id);
        return comment;
    }

    private static PostsModel post(int id) {
        PostsModel post = new PostsModel();
        post.setId(id);
        return post;
    }

    private PostListAdapter.Builder postAdapter() {
        return new PostListAdapter.Builder(context, new RecyclerView(context)).setEndlessListener(new EndlessListener(new LinearLayoutManager(context)) {
            @Override
            public void onLoadMore(int page) {
            }
        });
    }

    @Test
    public void commentAdapterNotifiesTheRowsItInserts() {
        // With a progress placeholder, the two comments must still arrive as separate inserts at 0
        // and 1, and getItem(1) must return the second comment.
        NewCommentListAdapter withProgress = observed(new NewCommentListAdapter.Builder(context, new RecyclerView(context)).withProgress().build());
        withProgress.addItems(Arrays.asList(comment(1), comment(2)), 100);
        assertEquals(Arrays.asList("+0", "+1"), events);
        assertEquals(2, withProgress.getItem(1).getId());

        // events is shared by both adapters, so it is cleared before the second adapter is
        // observed.
        events.clear();
        NewCommentListAdapter plain = observed(new NewCommentListAdapter.Builder(context, new RecyclerView(context)).build());
        // hideNoComments is called before adding, and the plain adapter must then report the same
        // two inserts.
        plain.hideNoComments();
        plain.addItems(Arrays.asList(comment(1), comment(2)), 100);
        assertEquals(Arrays.asList("+0", "+1"), events);
    }

    @Test
    public void postAdapterNotifiesTheRowsItInserts() {
        PostListAdapter adapter = observed(postAdapter().withProgress(true).build());
        adapter.addItems(Arrays.asList(post(1), post(2)), 100);
        // A single addItem after the batch must insert at the next position, 2.
        adapter.addItem(post(3));
        assertEquals(Arrays.asList("+0", "+1", "+2"), events);
        assertEquals(3, adapter.getItem(2).getId());
    }

    @Test
    public void postAdapterWithoutProgressReloadsWithoutPlaceholder() {
        PostListAdapter adapter = observed(postAdapter().build());
        PostsModel last = post(1);
        // reload must report a full change. The one item then inserts at 0, and a count of 1 shows
        // that no placeholder row was added.
        adapter.reload();
        adapter.addItems(Arrays.asList(last), 1);
        assertEquals(Arrays.asList("*", "+0"), events);
        assertEquals(1, adapter.getItemCount());
        // assertSame checks that the adapter keeps the given instance, not an equal copy.
        assertSame(last, adapter.getItem(0));
    }

    @Test
    public void sectionAdapterHidesItsPlaceholderAfterSectionsWereAdded() {
        SectionAdapter adapter = new SectionAdapter(context);
        AppSectionModel section = new AppSectionModel();
        section.setTitle("Sports");
        section.setApps(new ArrayList<>());
        adapter.addItems(Arrays.asList(section));
        // hideProgress after addItems must leave only the section row, so the count is 1.
        adapter.hideProgress();

        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        // Creating and binding a holder for a section with an empty app list must not throw;
        // reaching the end is the check.
        adapter.onBindViewHolder(holder, 0);
    }
}
