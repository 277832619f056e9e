/*
 * Abstract base for post clicks, with empty default hooks for subclasses.
 */
package sports.ru.rabona.presentation.view.adapters.callback;

import sports.ru.rabona.presentation.view.holders.PostHolder;

public abstract class PostCallback {

    public void onClick(PostHolder holder) {

    }

    public void onContentClick(PostHolder holder) {

    }
}
