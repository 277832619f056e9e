/*
 * Gson model of an image: a nullable url plus width and height, all package-private.
 */
package sports.ru.rabona.business.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    @SerializedName("url")
    @Nullable
    String url;
    @SerializedName("width")
    int width;
    @SerializedName("height")
    int height;
}
