/*
 * Holds the outcome of a vote: plus, minus and after-vote ratings, an ok message, error text and
 * an error code string. All are set through setters with no checks.
 */
package sports.ru.rabona.presentation;

public class VoteModel {

    private int rateMinus;
    private String messageOk;
    /**
     * No field here marks success, and nothing clears error or errorCode when messageOk is set, so
     * callers must check each one.
     */
    private String error;
    private String errorCode;
    private int ratePlus;
    private int rateAfter;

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

    public int getRateMinus() {
        return rateMinus;
    }

    public void setRateMinus(int rateMinus) {
        this.rateMinus = rateMinus;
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

    /**
     * Prints only the three counts and leaves out messageOk, error and errorCode, so the text
     * alone does not show whether an error was set.
     */
    @Override
    public String toString() {
        return "VoteModel{" +
                "rateMinus=" + rateMinus +
                ", ratePlus=" + ratePlus +
                ", rateAfter=" + rateAfter +
                '}';
    }
}
