/*
 * Contract for post holders: bind a post and expose a resizable view.
 */
package sports.ru.rabona.view.base;

import android.view.View;

import sports.ru.rabona.business.model.PostModel;

interface BaseHolderListener {

    View getResizeView();

    void bind(PostModel post, boolean report);
}
