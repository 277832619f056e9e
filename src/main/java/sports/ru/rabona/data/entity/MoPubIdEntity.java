/*
 * Gson target for a set of ad unit id strings, one per JSON key, each null when its key is
 * missing.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class MoPubIdEntity {

    @SerializedName("fullscreen_id")
    private String fullscreenId;

    @SerializedName("native_ads_big_id")
    private String nativeAdsBigId;

    @SerializedName("native_ads_mini_id")
    private String nativeAdsMiniId;

    @SerializedName("fullscreen_tablet_id")
    private String fullscreenTabletId;

    /**
     * The JSON key format300x250_id is read into middleId, so a search for the key name will not
     * lead to the getter.
     */
    @SerializedName("format300x250_id")
    private String middleId;

    public String getFullscreenId() {
        return fullscreenId;
    }

    public String getNativeAdsBigId() {
        return nativeAdsBigId;
    }

    public String getNativeAdsMiniId() {
        return nativeAdsMiniId;
    }

    public String getFullscreenTabletId() {
        return fullscreenTabletId;
    }

    public String getMiddleId() {
        return middleId;
    }
}
