/*
 * Error reply parsed by Gson: a message list, empty by default, plus error text and a code;
 * ApplicationException reads the first message.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ErrorModel {
    @SerializedName("message")
    public List<String> message = Collections.emptyList();

    @SerializedName("error")
    public String error;

    @SerializedName("error_code")
    public String errorCode;
}
