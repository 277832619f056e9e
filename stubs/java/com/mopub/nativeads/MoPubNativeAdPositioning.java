// Stand-in for MoPub (ads service, not served): ad positions would come from the ad server, which fills none.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {

    public static class MoPubServerPositioning {
    }
}
