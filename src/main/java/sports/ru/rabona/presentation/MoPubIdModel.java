/*
 * Holds five ad unit id strings: fullscreen, fullscreen tablet, big native, mini native and
 * middle. Each stays null until its setter runs, and none of the values is checked.
 */
package sports.ru.rabona.presentation;

public class MoPubIdModel {

    private String fullscreenId;

    /**
     * Kept apart from fullscreenId; nothing here picks between the two, so the caller chooses
     * which one applies.
     */
    private String fullscreenTabletId;

    private String nativeAdsBigId;

    private String middleId;

    private String nativeAdsMiniId;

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
