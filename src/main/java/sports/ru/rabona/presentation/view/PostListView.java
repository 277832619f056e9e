/*
 * Callbacks for loading posts: a list tagged with its category, a single PostsModel, a connection
 * failure, and a completion signal for each category.
 */
package sports.ru.rabona.presentation.view;

import java.util.List;

import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface PostListView extends BaseView {
    void onConnErrorContent();

    void onGetPostList(List<PostsModel> post, int category);

    void onGetPostList(PostsModel postsModel);

    void onCompleteLoaded(int category);
}
