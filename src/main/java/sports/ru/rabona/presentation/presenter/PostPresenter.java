/*
 * Loads a single post by id through GetPost and passes the mapped PostModel to a PostView. getPost
 * sets the id on the interactor and executes it with a new PostSubscriber. The subscriber's
 * callbacks call the view directly, sending host-resolution failures to a post-specific callback.
 * setView must precede results, and destroy unsubscribes the interactor.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.Post;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.GetPost;
import sports.ru.rabona.presentation.PostModel;
import sports.ru.rabona.presentation.mapper.PostModelDataMapper;
import sports.ru.rabona.presentation.view.PostView;

import timber.log.Timber;

public class PostPresenter implements Presenter {

    /**
     * Set by setView; read without null checks in every callback.
     */
    private PostView mView;

    private GetPost mGetPost;
    private PostModelDataMapper mMapper;

    public PostPresenter(GetPost getPost, PostModelDataMapper mapper) {
        mGetPost = getPost;
        mMapper = mapper;
    }

    public void setView(@NonNull PostView view) {
        mView = view;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mGetPost.unsubscribe();
    }

    /**
     * The id replaces any previously set id on the shared interactor before execution.
     */
    public void getPost(int id) {
        mGetPost.setParams(id);
        mGetPost.execute(new PostSubscriber());
    }

    private final class PostSubscriber extends DefaultSubscriber<Post> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Unresolvable host means a connection error for the post screen; all other exceptions
            // go to onError.
            if (e instanceof UnknownHostException) {
                mView.onConnErrorPost();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(Post result) {
            // Each emitted Post is converted before the view sees it.
            final PostModel res = mMapper.transform(result);
            mView.onGetPost(res);
        }
    }

}
