/*
 * Vote reply model that adds the confirmation text and the rate_plus, rate_fuuu and rate_after
 * counts to the inherited ErrorModel fields.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

public class VoteModel extends ErrorModel {
    @SerializedName("message_ok")
    public String messageOk;
    @SerializedName("rate_plus")
    public int ratePlus;
    @SerializedName("rate_fuuu")
    public int rateFuuu;
    @SerializedName("rate_after")
    public int rateAfter;
}
