/*
 * Callbacks for SharePresenter: one before the request starts, and one with the result on the main
 * thread.
 */
package sports.ru.rabona.view.share;

import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.view.holder.ShareHolder;

interface ShareView {

    void onBeforeShare(ShareHolder holder, ShareType type);

    void onShare(ShareModel model, ShareType type, ShareHolder holder);

}
