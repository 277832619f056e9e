/*
 * Row holder for an advertisement slot in a RecyclerView. ButterKnife.bind fills moPubView from
 * the item layout in the constructor, so the field is usable right after construction.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mopub.mobileads.MoPubView;

import sports.ru.rabona.R;

public class AdvertisingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.mopub_sample_ad)
    public MoPubView moPubView;

    public AdvertisingHolder(final View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
