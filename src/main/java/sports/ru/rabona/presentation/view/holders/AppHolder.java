/*
 * Holder for one app row: an icon, a title and the card around them, all filled by
 * ButterKnife.bind in the constructor. It sets no listeners, so any click handling, for example on
 * cvApp, must be attached by whoever binds the data.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;

public class AppHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgApp)
    public ImageView imgApp;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    @BindView(R.id.cvApp)
    public CardView cvApp;

    public AppHolder(final View itemView){
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
