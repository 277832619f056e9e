package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.RandomUser;
import sports.ru.rabona.presentation.RandomUserModel;

public class RandomUserModelDataMapper {

    /**
     * Null in, null out: a "false" reply from the server arrives as no user.
     */
    public RandomUserModel transform(RandomUser user) {
        RandomUserModel model = null;
        if (user != null) {
            model = new RandomUserModel();
            model.setNick(user.getNick());
            model.setAvatar(user.getAvatar());
            model.setResult(user.isResult());
        }
        return model;
    }
}
