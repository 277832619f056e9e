/*
 * Checks how GetMoPubIdPresenter reports a lookup whose host cannot be reached. The presenter is
 * built over GetMoPubId with MoPubIdDataRepository, a BlogPostDataStoreFactory and the two MoPubId
 * mappers. The fake view treats onConnectionError and onError as test failures, so the expected
 * outcome is a single onMoPubId call that carries a null model.
 */
package sports.ru.rabona.presentation.presenter;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.TestSupport;
import sports.ru.rabona.data.entity.mapper.MoPubIdEntityDataMapper;
import sports.ru.rabona.data.repository.MoPubIdDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.interactor.GetMoPubId;
import sports.ru.rabona.presentation.MoPubIdModel;
import sports.ru.rabona.presentation.mapper.MoPubIdModelDataMapper;
import sports.ru.rabona.presentation.view.MoPubIdView;

@RunWith(RobolectricTestRunner.class)
public class GetMoPubIdPresenterTest {

    /**
     * A separate flag is needed because the expected model is null, so waiting on ids != null
     * would never end.
     */
    private boolean answered;
    private MoPubIdModel ids;

    /** The ids host is fixed in the code and unreachable here: the failure arrives as no ids. */
    @Test
    public void unreachableHostGivesNoIds() {
        GetMoPubIdPresenter presenter = new GetMoPubIdPresenter(new GetMoPubId(new MoPubIdDataRepository(
                new BlogPostDataStoreFactory(), new MoPubIdEntityDataMapper())), new MoPubIdModelDataMapper());
        presenter.setView(new MoPubIdView() {
            @Override public void onConnectionError() { throw new AssertionError("connection error"); }
            // Both fields are set in the same callback, so once answered is true, ids holds
            // whatever value onMoPubId delivered.
            @Override public void onMoPubId(MoPubIdModel model) { answered = true; ids = model; }
            @Override public void onError() { throw new AssertionError("error"); }
        });

        presenter.getMoPubId("com.rabona", "android");
        TestSupport.waitUntil(() -> answered);

        // By this point answered is already true, so this checks the value that was delivered
        // rather than whether a call came at all.
        assertNull(ids);
    }
}
