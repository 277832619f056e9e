// Stand-in for MoPub's Facebook native renderer (ads service, not served): keeps the view binder of a native ad row that never comes.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public FacebookAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
