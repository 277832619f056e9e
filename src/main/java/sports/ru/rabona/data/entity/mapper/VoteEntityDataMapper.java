/*
 * Holds two independent conversions. An instance method maps a vote result entity into a Vote with
 * its rating numbers and error fields. A static method maps per-network share data into
 * OnShareData, and the post mappers call it directly on the class without creating an instance.
 * Both return null for null input.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.OnShareEntity;
import sports.ru.rabona.data.entity.VoteEntity;
import sports.ru.rabona.domain.OnShareData;
import sports.ru.rabona.domain.Vote;

/**
 * Mapper for Vote object.
 */
public class VoteEntityDataMapper {

    /**
     * Rating values and error fields are copied side by side without checking one against the
     * other, so callers decide from the returned fields whether the vote took effect.
     */
    public Vote transform(VoteEntity voteEntity){
        Vote result = null;
        if (voteEntity!=null) {
            result = new Vote();
            result.setRatePlus(voteEntity.getRatePlus());
            result.setRateAfter(voteEntity.getRateAfter());
            result.setRateFuuu(voteEntity.getRateFuuu());
            result.setError(voteEntity.getError());
            result.setErrorCode(voteEntity.getErrorCode());
        }
        return result;
    }

    /**
     * Static, so mappers use it without creating an instance; each network's value is copied into
     * the field of the same name, and other is copied as given.
     */
    public static OnShareData transform(OnShareEntity ose){
        OnShareData dto = null;
        if (ose!=null) {
            dto = new OnShareData();
            dto.setFacebook(ose.getFacebook());
            dto.setVk(ose.getVk());
            dto.setTwitter(ose.getTwitter());
            dto.setInstagram(ose.getInstagram());
            dto.setGoogle(ose.getGoogle());
            dto.setTelegram(ose.getTelegram());
            dto.setWhatsapp(ose.getWhatsapp());
            dto.setInstagram(ose.getInstagram());
            dto.setOther(ose.getOther());
        }
        return dto;
    }
}
