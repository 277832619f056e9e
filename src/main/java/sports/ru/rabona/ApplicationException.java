/*
 * Runtime exception built from a JSON error body; the constructor parses it into ErrorModel and
 * keeps its first message in error, or an empty string if there is none.
 */
package sports.ru.rabona;

import com.google.gson.Gson;

import sports.ru.rabona.business.model.ErrorModel;

public class ApplicationException extends RuntimeException {

    public String error;

    public ApplicationException(String message) {
        super(message);
        error = getErrorMessage(message);
    }

    private String getErrorMessage(String message) {
        ErrorModel errorModel = new Gson().fromJson(message, ErrorModel.class);
        return errorModel.message.size() > 0 ? errorModel.message.get(0) : "";
    }
}
