// Stand-in for MoPub (ads service, not served): the renderer type MoPubRecyclerAdapter takes; no ad is ever rendered.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
