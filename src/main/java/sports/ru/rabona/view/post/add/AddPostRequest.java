/*
 * Request body holding an optional title and an image, which Gson writes under the keys title and
 * image; the fields are final and have no getters in this class.
 */
package sports.ru.rabona.view.post.add;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import sports.ru.rabona.business.model.ImageModel;

@SuppressWarnings("WeakerAccess")
public class AddPostRequest {

  @SuppressWarnings("unused")
  @SerializedName(value = "title")
  @Nullable
  private final String title;

  @SuppressWarnings("unused")
  @SerializedName(value = "image")
  private final ImageModel image;

  public AddPostRequest(@Nullable String title, ImageModel image) {
    this.title = title;
    this.image = image;
  }
}
