/*
 * Request body whose two fields Gson writes under the JSON keys id and network.
 */
package sports.ru.rabona.view.share;

import com.google.gson.annotations.SerializedName;

public class ShareRequest {
    @SerializedName("id") private final int id;
    @SerializedName("network") private final String network;

    public ShareRequest(int id, String network) {
        this.id = id;
        this.network = network;
    }
}
