package sports.ru.rabona.presentation.view.adapters;

import android.app.Activity;

import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;

/**
 * The post list wrapped for native ads placed by the ad server; destroy() releases the wrapped
 * list.
 */
public class CustomMopubAdapter extends MoPubRecyclerAdapter {

    public CustomMopubAdapter(Activity activity, PostListAdapter adapter) {
        super(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
    }
}
