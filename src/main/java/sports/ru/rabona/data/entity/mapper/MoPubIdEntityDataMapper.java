/*
 * Copies the five advertising placement ids (fullscreen, tablet fullscreen, middle, and the big
 * and mini native ids) from the entity into a new MoPubId, and returns null when the entity is
 * null.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.MoPubIdEntity;
import sports.ru.rabona.domain.MoPubId;

public class MoPubIdEntityDataMapper {

    public MoPubId transform(MoPubIdEntity me){
        MoPubId dto = null;
        if (me!=null) {
            dto = new MoPubId();
            dto.setFullscreenId(me.getFullscreenId());
            dto.setNativeAdsBigId(me.getNativeAdsBigId());
            dto.setNativeAdsMiniId(me.getNativeAdsMiniId());
            dto.setFullscreenTabletId(me.getFullscreenTabletId());
            dto.setMiddleId(me.getMiddleId());
        }
        return dto;
    }

}
