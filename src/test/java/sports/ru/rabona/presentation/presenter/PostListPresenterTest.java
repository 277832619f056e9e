/*
 * Checks that the post list presenter reports the feed total minus the post's coub correction to
 * its view. A stubbed GetPostList emits one prepared PostsData whatever arguments it gets. The
 * presenter maps that data and reports the count through onCompleteLoaded, and the anonymous view
 * collects each reported total.
 */
package sports.ru.rabona.presentation.presenter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

import sports.ru.rabona.TestSupport;
import sports.ru.rabona.domain.PostsData;
import sports.ru.rabona.domain.interactor.GetPostList;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.mapper.PostListModelDataMapper;
import sports.ru.rabona.presentation.view.PostListView;

@RunWith(RobolectricTestRunner.class)
public class PostListPresenterTest {

    /**
     * Only onCompleteLoaded fills this list; the view's other callbacks record nothing.
     */
    private final List<Integer> totals = new ArrayList<>();

    @Test
    public void skippedPostsOfAPageComeOffTheTotal() {
        PostsData post = new PostsData();
        post.setTotal(20);
        post.setCoubCorrection(2);
        PostListPresenter presenter = new PostListPresenter(new GetPostList((timestamp, count, order, filter) -> Observable.just(post)),
                new PostListModelDataMapper());
        presenter.setView(new PostListView() {
            @Override public void onConnErrorContent() { }
            @Override public void onGetPostList(List<PostsModel> post, int category) { }
            @Override public void onGetPostList(PostsModel postsModel) { }
            @Override public void onCompleteLoaded(int total) { totals.add(total); }
            @Override public void onError() { }
        });

        presenter.getPostList(0, 20, "desc", "");
        // The assertion reads the list only after exactly one total has arrived.
        TestSupport.waitUntil(() -> totals.size() == 1);

        // With a total of 20 and a correction of 2, the expected count is 20 - 2 = 18.
        assertEquals(Integer.valueOf(18), totals.get(0));
    }
}
