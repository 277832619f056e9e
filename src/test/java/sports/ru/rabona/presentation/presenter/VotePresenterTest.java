/*
 * Checks that destroying the vote presenter stops a down-vote still in flight from reaching its
 * view. The presenter runs over the real chain: VoteMinus, then VoteDataRepository with its data
 * store factory and mapper. The view logs every callback into one list, so any late delivery would
 * raise its size.
 */
package sports.ru.rabona.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.TestSupport;
import sports.ru.rabona.data.entity.mapper.VoteEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.data.repository.datasource.VoteDataRepository;
import sports.ru.rabona.domain.interactor.VoteMinus;
import sports.ru.rabona.domain.interactor.VotePlus;
import sports.ru.rabona.domain.repository.VoteRepository;
import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.view.VoteView;

@RunWith(RobolectricTestRunner.class)
public class VotePresenterTest {

    /**
     * Holds the VoteModel from each onVote and a marker string for each error callback, in arrival
     * order.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void aDownVoteStillInFlightReachesNoViewAfterDestroy() throws Exception {
        TestSupport.server();
        VoteRepository repository = new VoteDataRepository(new BlogPostDataStoreFactory(), new VoteEntityDataMapper());
        VotePresenter presenter = new VotePresenter(new VotePlus(repository), new VoteMinus(repository), new VoteModelDataMapper());
        presenter.setView(new VoteView() {
            @Override public void onConnErrorLike(RecyclerView.ViewHolder holder, int pathId, boolean isUp) { calls.add("connection"); }
            @Override public void onVote(VoteModel voteModel, boolean isUp) { calls.add(voteModel); }
            @Override public void onError() { calls.add("error"); }
        });
        presenter.voteMinus(null, 0, "json", "post", 2);
        // The first vote runs to completion, so a count of 1 shows the chain delivers while the
        // presenter is live.
        TestSupport.waitUntil(() -> calls.size() == 1);

        presenter.voteMinus(null, 0, "json", "post", 2);
        // The second vote is issued and the presenter is destroyed at once, before that vote's
        // answer can come back.
        presenter.destroy();
        Thread.sleep(1000);
        // The pause and the main-looper drain give a late answer time to be posted and run, yet
        // the count must stay at 1.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
    }
}
