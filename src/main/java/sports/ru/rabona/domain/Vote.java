/*
 * Holds three int rates and three strings for a success message, error text and error code.
 * Nothing here decides whether a request succeeded, so callers must inspect error and errorCode
 * themselves; the int fields read 0 when never set.
 */
package sports.ru.rabona.domain;

public class Vote {
    /**
     * Kept as a String rather than a number, so any check against it must compare text.
     */
    private String errorCode;
    private int ratePlus;
    private int rateAfter;
    private int rateFuuu;
    private String messageOk;
    private String error;

    public int getRatePlus() {
        return ratePlus;
    }

    public void setRatePlus(int ratePlus) {
        this.ratePlus = ratePlus;
    }

    public int getRateAfter() {
        return rateAfter;
    }

    public void setRateAfter(int rateAfter) {
        this.rateAfter = rateAfter;
    }

    public int getRateFuuu() {
        return rateFuuu;
    }

    public void setRateFuuu(int rateFuuu) {
        this.rateFuuu = rateFuuu;
    }

    public String getMessageOk() {
        return messageOk;
    }

    public void setMessageOk(String messageOk) {
        this.messageOk = messageOk;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
