// Stand-in for MoPub (ads service, not served): the error a load reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
