/*
 * Holds the loading-indicator row and binds its single progress image through ButterKnife when the
 * holder is created; the row reacts to no input.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;

/**
 * Holder for the loading progress indicator
 */
public class ProgressHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgProgress)
    public ImageView imgProgress;

    public ProgressHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
