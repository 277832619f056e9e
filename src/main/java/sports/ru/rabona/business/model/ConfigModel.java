/*
 * Gson model of a config reply whose ugc object fills UGCModel.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

public class ConfigModel {
    @SerializedName("ugc")
    public UGCModel ugc;
}
