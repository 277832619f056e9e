/*
 * Gson wrapper for a file reply whose image entry may be null.
 */
package sports.ru.rabona.business.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FileModel {
    @SerializedName("image")
    @Nullable
    public ImageModel image;
}
