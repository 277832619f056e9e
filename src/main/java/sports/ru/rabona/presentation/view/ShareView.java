/*
 * Callbacks for a share result or a connection failure. Both carry a RecyclerView holder and a
 * type string, and success also carries an OnShareModel.
 */
package sports.ru.rabona.presentation.view;

import android.support.v7.widget.RecyclerView;

import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface ShareView extends BaseView {
    void onConnErrorShare(RecyclerView.ViewHolder holder, String type);

    void onShare(RecyclerView.ViewHolder holder, String type, OnShareModel onShareModel);
}
