/*
 * Holds a boolean result and an info string, each set independently; nothing ties info to the
 * result.
 */
package sports.ru.rabona.domain;

public class Feedback {

    private boolean result;
    private String info;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
