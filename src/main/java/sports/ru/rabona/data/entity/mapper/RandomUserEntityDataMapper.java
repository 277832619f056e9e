/*
 * Copies the nick, avatar and result flag of a RandomUserEntity into a new RandomUser, and returns
 * null when the entity is null.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.RandomUserEntity;
import sports.ru.rabona.domain.RandomUser;

public class RandomUserEntityDataMapper {

    public RandomUser transform(RandomUserEntity rue){
        RandomUser dto = null;
        if (rue!=null) {
            dto = new RandomUser();
            dto.setNick(rue.getNick());
            dto.setResult(rue.isResult());
            dto.setAvatar(rue.getAvatar());
        }
        return dto;
    }
}
