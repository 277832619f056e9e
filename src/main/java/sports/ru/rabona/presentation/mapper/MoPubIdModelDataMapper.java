/*
 * Copies five ids from the domain MoPubId into a new MoPubIdModel, one setter per id: fullscreen,
 * fullscreen tablet, big and mini native ads, and middle. No id is checked or changed on the way.
 */
package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.MoPubId;
import sports.ru.rabona.presentation.MoPubIdModel;

public class MoPubIdModelDataMapper {

    /**
     * Null in, null out: the ids request reports a failure as a null result.
     */
    public MoPubIdModel transform(MoPubId moPubId) {
        MoPubIdModel model = null;
        if (moPubId != null) {
            model = new MoPubIdModel();
            model.setFullscreenId(moPubId.getFullscreenId());
            model.setFullscreenTabletId(moPubId.getFullscreenTabletId());
            model.setNativeAdsBigId(moPubId.getNativeAdsBigId());
            model.setNativeAdsMiniId(moPubId.getNativeAdsMiniId());
            model.setMiddleId(moPubId.getMiddleId());
        }
        return model;
    }
}
