/*
 * Gson target for a result reply holding a success flag, which reads false when absent, and an
 * info string.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class FeedbackEntity {

    @SerializedName("result")
    private boolean result;

    @SerializedName("info")
    private String info;

    public boolean isResult() {
        return result;
    }

    public String getInfo() {
        return info;
    }

}
