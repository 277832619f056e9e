/*
 * Row with close and add-post controls whose clicks go to the callback given at construction.
 */
package sports.ru.rabona.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import sports.ru.rabona.R;
import sports.ru.rabona.view.post.callback.InfoCallback;

public class InfoHolder extends RecyclerView.ViewHolder {

    private final InfoCallback callback;

    public InfoHolder(View view, InfoCallback callback) {
        super(view);
        // The callback is assigned before binding, so it is already set when any click can arrive;
        // it must be non-null.
        this.callback = callback;
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.imgClose)
    void onClose() {
        callback.onClose();
    }

    @OnClick(R.id.txtAddPost)
    void onAddPost() {
        callback.onAddPost();
    }
}
