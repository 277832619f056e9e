/*
 * Callbacks a post list screen gets while loading: progress start and end, connection errors,
 * other errors, delivered pages.
 */
package sports.ru.rabona.view.post.list;

import java.util.List;

import sports.ru.rabona.business.model.PostModel;

public interface PostListView {

    void onShowProgress();

    void onHideProgress();

    void onConnectionErrorPostList();

    void onErrorPostList(Throwable t);

    void onPostList(List<PostModel> models);
}
