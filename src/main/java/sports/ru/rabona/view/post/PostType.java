/*
 * Kinds of post content, made Parcelable by writing only the ordinal.
 */
package sports.ru.rabona.view.post;

import android.os.Parcel;
import android.os.Parcelable;

public enum PostType implements Parcelable {
    INFO,
    IMAGE,
    GIF,
    WEB;

    public static final Creator<PostType> CREATOR = new Creator<PostType>() {
        @Override
        public PostType createFromParcel(Parcel in) {
            // Reads back the ordinal, so both sides need the same constant order; a value out of
            // range throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public PostType[] newArray(int size) {
            return new PostType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
