/*
 * Checks that GetAppListPresenter, built over GetAppList, AppListDataRepository,
 * AppListDataStoreFactory and the two app-list mappers, delivers an AppListModel with the expected
 * sections and apps. The fake AppListView turns onConnectionError and onError into AssertionErrors
 * and stores the model from onAppList in the list field. The test waits on that field with
 * TestSupport.waitUntil before it asserts.
 */
package sports.ru.rabona.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.TestSupport;
import sports.ru.rabona.data.entity.mapper.AppListEntityDataMapper;
import sports.ru.rabona.data.repository.AppListDataRepository;
import sports.ru.rabona.data.repository.datasource.AppListDataStoreFactory;
import sports.ru.rabona.domain.interactor.GetAppList;
import sports.ru.rabona.presentation.AppListModel;
import sports.ru.rabona.presentation.mapper.AppListModelDataMapper;
import sports.ru.rabona.presentation.view.AppListView;

@RunWith(RobolectricTestRunner.class)
public class GetAppListPresenterTest {

    /**
     * Stays null until onAppList runs; the wait below ends on the first non-null model.
     */
    private AppListModel list;

    @Test
    public void sectionsComeBack() {
        TestSupport.server();
        GetAppListPresenter presenter = new GetAppListPresenter(new GetAppList(new AppListDataRepository(
                new AppListDataStoreFactory(), new AppListEntityDataMapper())), new AppListModelDataMapper());
        presenter.setView(new AppListView() {
            // Any callback other than onAppList counts as a failure of the test.
            @Override public void onConnectionError() { throw new AssertionError("connection error"); }
            @Override public void onAppList(AppListModel model) { list = model; }
            @Override public void onError() { throw new AssertionError("error"); }
        });

        presenter.getSportsAppList();
        TestSupport.waitUntil(() -> list != null);

        // The expected values depend on the data behind TestSupport.server(): one main entry, and
        // a first section titled Football whose second app, at index 1, is Transfers.
        assertEquals(1, list.getMain().size());
        assertEquals("Football", list.getSections().get(0).getTitle());
        assertEquals("Transfers", list.getSections().get(0).getApps().get(1).getName());
        // Only the prefix is checked, so the url must point at localhost on port 8089 while the
        // rest of its path may vary.
        assertTrue(list.getSections().get(0).getApps().get(1).getUrl().startsWith("http://localhost:8089/"));
    }
}
