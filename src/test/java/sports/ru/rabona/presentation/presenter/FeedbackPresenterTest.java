/*
 * Tests FeedbackPresenter built from SendFeedback over FeedbackDataRepository,
 * FeedbackDataStoreFactory and the two feedback mappers, with a FeedbackView fake that records
 * every callback into results in arrival order. Each test sends one feedback, polls with
 * TestSupport.waitUntil until the first callback has arrived, and then checks which callback it
 * was. A successful send must also raise the size of TestSupport.server().feedback() by one.
 */
package sports.ru.rabona.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.TestSupport;
import sports.ru.rabona.data.entity.mapper.FeedbackEntityDataMapper;
import sports.ru.rabona.data.repository.FeedbackDataRepository;
import sports.ru.rabona.data.repository.datasource.FeedbackDataStoreFactory;
import sports.ru.rabona.domain.interactor.SendFeedback;
import sports.ru.rabona.presentation.FeedbackModel;
import sports.ru.rabona.presentation.mapper.FeedbackModelDataMapper;
import sports.ru.rabona.presentation.view.FeedbackView;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPresenterTest {

    /**
     * Shared by the view callbacks and the assertions. The connection and error callbacks add a
     * String marker, and a successful send adds the FeedbackModel itself. The tests read only the
     * first entry.
     */
    private final List<Object> results = new ArrayList<>();
    private FeedbackPresenter presenter;

    @Before
    public void setUp() {
        TestSupport.server();
        presenter = new FeedbackPresenter(new SendFeedback(new FeedbackDataRepository(
                new FeedbackDataStoreFactory(), new FeedbackEntityDataMapper())), new FeedbackModelDataMapper());
        // The anonymous view is the only sink for the presenter's results, so each test's outcome
        // can be read from results alone.
        presenter.setView(new FeedbackView() {
            @Override public void onConnErrorFeedback() { results.add("connection"); }
            @Override public void onSendReview(FeedbackModel model) { results.add(model); }
            @Override public void onError() { results.add("error"); }
        });
    }

    @Test
    public void feedbackIsSent() {
        // Taken before the send so that the check below is relative: feedback already recorded,
        // for example by an earlier test, does not change the outcome.
        int before = TestSupport.server().feedback().size();

        presenter.sendFeedback("App [Android] - feedback", "<p>Great app</p>", null);
        // Polls until some callback has added an entry, so the assertions never run before the
        // presenter has answered.
        TestSupport.waitUntil(() -> !results.isEmpty());

        // If the first callback was onError or onConnErrorFeedback, the entry is a String and this
        // cast throws ClassCastException instead of failing the assertion.
        assertTrue(((FeedbackModel) results.get(0)).isResult());
        assertEquals(before + 1, TestSupport.server().feedback().size());
    }

    @Test
    public void emptyMessageIsAnError() {
        // An empty message is expected to end in onError, not in onConnErrorFeedback or
        // onSendReview. This test does not check the server's feedback count.
        presenter.sendFeedback("App [Android] - feedback", "", null);
        TestSupport.waitUntil(() -> !results.isEmpty());

        assertEquals("error", results.get(0));
    }
}
