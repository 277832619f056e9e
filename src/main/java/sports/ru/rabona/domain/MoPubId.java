/*
 * Holds five independent string identifiers, each read and written through its own getter and
 * setter pair, with no checks and no derived values. Every field starts as null and stays null
 * until its setter runs, so callers must handle a missing identifier for any slot.
 */
package sports.ru.rabona.domain;

public class MoPubId {

    private String fullscreenId;
    private String nativeAdsBigId;
    private String nativeAdsMiniId;
    /**
     * The tablet variant is a separate field, and nothing here falls back to fullscreenId when it
     * is unset.
     */
    private String fullscreenTabletId;
    private String middleId;


    public String getFullscreenId() {
        return fullscreenId;
    }

    public void setFullscreenId(String fullscreenId) {
        this.fullscreenId = fullscreenId;
    }

    public String getNativeAdsBigId() {
        return nativeAdsBigId;
    }

    public void setNativeAdsBigId(String nativeAdsBigId) {
        this.nativeAdsBigId = nativeAdsBigId;
    }

    public String getNativeAdsMiniId() {
        return nativeAdsMiniId;
    }

    public void setNativeAdsMiniId(String nativeAdsMiniId) {
        this.nativeAdsMiniId = nativeAdsMiniId;
    }

    public String getFullscreenTabletId() {
        return fullscreenTabletId;
    }

    public void setFullscreenTabletId(String fullscreenTabletId) {
        this.fullscreenTabletId = fullscreenTabletId;
    }

    public String getMiddleId() {
        return middleId;
    }

    public void setMiddleId(String middleId) {
        this.middleId = middleId;
    }
}
