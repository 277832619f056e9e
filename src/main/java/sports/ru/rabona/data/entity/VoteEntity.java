/*
 * Gson target for the reply to a rating call: three rate counters, an error text and an error code
 * (both strings), and a success message. setError is the only setter, so callers can place their
 * own error text into an already parsed reply.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class VoteEntity {

    @SerializedName("rate_plus")
    private int ratePlus;

    @SerializedName("rate_after")
    private int rateAfter;

    @SerializedName("rate_fuuu")
    private int rateFuuu;

    @SerializedName("error")
    private String error;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("message_ok")
    private String messageOk;

    public String getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getRatePlus() {
        return ratePlus;
    }

    public int getRateAfter() {
        return rateAfter;
    }

    public int getRateFuuu() {
        return rateFuuu;
    }

    public String getMessageOk() {
        return messageOk;
    }
}
