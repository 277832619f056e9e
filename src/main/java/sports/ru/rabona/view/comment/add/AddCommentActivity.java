/*
 * Base screen that posts a comment; the presenter is created in onCreate, so addComment must not
 * be called before then.
 */
package sports.ru.rabona.view.comment.add;

import android.os.Bundle;

import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.share.ShareActivity;

public abstract class AddCommentActivity extends ShareActivity implements AddCommentView {

    private AddCommentPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddCommentPresenter(new ApiClient(), this);
    }

    /**
     * Signed-in users post directly; others first get a random user from the presenter, then post.
     */
    protected void addComment(int id, String message) {
        if (isAuth()) {
            presenter.addComment(id, message);
        } else {
            presenter.authAddComment(id, message);
        }
    }
}
