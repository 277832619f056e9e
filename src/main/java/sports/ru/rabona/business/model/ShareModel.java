/*
 * Share counts for each network, filled by Gson from JSON ints and parcelled inside PostModel. The
 * eight counts are written and read in one fixed field order.
 */
package sports.ru.rabona.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareModel implements Parcelable {
    @SerializedName("facebook")
    public int facebook;
    @SerializedName("vk")
    public int vk;
    @SerializedName("twitter")
    public int twitter;
    @SerializedName("instagram")
    public int instagram;
    @SerializedName("google")
    public int google;
    @SerializedName("telegram")
    public int telegram;
    @SerializedName("whatsapp")
    public int whatsapp;
    @SerializedName("other")
    public int other;

    /**
     * The only declared constructor; it reads the eight ints in the order writeToParcel writes
     * them, so both must change together.
     */
    protected ShareModel(Parcel in) {
        facebook = in.readInt();
        vk = in.readInt();
        twitter = in.readInt();
        instagram = in.readInt();
        google = in.readInt();
        telegram = in.readInt();
        whatsapp = in.readInt();
        other = in.readInt();
    }

    /**
     * Zero, as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(facebook);
        dest.writeInt(vk);
        dest.writeInt(twitter);
        dest.writeInt(instagram);
        dest.writeInt(google);
        dest.writeInt(telegram);
        dest.writeInt(whatsapp);
        dest.writeInt(other);
    }

    /**
     * Lets PostModel's readParcelable rebuild a ShareModel.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
