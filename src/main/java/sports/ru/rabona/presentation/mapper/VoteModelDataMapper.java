/*
 * Holds two independent conversions. An instance method turns a vote result into a VoteModel, and
 * a static method turns OnShareData into an OnShareModel that the post mappers call without an
 * instance. Both return null for null input and copy fields one to one, apart from the renamed
 * dislike count.
 */
package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.OnShareData;
import sports.ru.rabona.domain.Vote;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.VoteModel;

public class VoteModelDataMapper {

    /**
     * Null in, null out. The dislike count arrives as rateFuuu and is shown as rateMinus.
     */
    public VoteModel transform(Vote vote) {
        VoteModel model = null;
        if (vote != null) {
            model = new VoteModel();
            model.setRatePlus(vote.getRatePlus());
            model.setRateMinus(vote.getRateFuuu());
            model.setRateAfter(vote.getRateAfter());
            model.setMessageOk(vote.getMessageOk());
            model.setError(vote.getError());
            model.setErrorCode(vote.getErrorCode());
        }
        return model;
    }

    public static OnShareModel transform(OnShareData data) {
        OnShareModel model = null;
        if (data != null) {
            model = new OnShareModel();
            // Eight per-network values are copied one to one; a network added to either class
            // needs its own line here too.
            model.setFacebook(data.getFacebook());
            model.setVk(data.getVk());
            model.setTwitter(data.getTwitter());
            model.setInstagram(data.getInstagram());
            model.setGoogle(data.getGoogle());
            model.setTelegram(data.getTelegram());
            model.setWhatsapp(data.getWhatsapp());
            model.setOther(data.getOther());
        }
        return model;
    }
}
