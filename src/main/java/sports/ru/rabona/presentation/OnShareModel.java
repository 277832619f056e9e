/*
 * Holds eight per-network share counters that can cross Android Parcels and can be bumped from
 * another model via incrementType. The Parcel constructor and writeToParcel handle the fields in
 * one fixed order that differs from the declaration order, so the two must change together.
 * incrementType reads the argument's counters as flags: each nonzero one adds exactly one to the
 * matching counter here.
 */
package sports.ru.rabona.presentation;

import android.os.Parcel;
import android.os.Parcelable;

public class OnShareModel implements Parcelable {
    private int vk;
    private int facebook;
    private int twitter;
    private int google;
    private int telegram;
    private int whatsapp;
    private int instagram;
    private int other;

    public int getFacebook() {
        return facebook;
    }

    public void setFacebook(int facebook) {
        this.facebook = facebook;
    }

    public int getVk() {
        return vk;
    }

    public void setVk(int vk) {
        this.vk = vk;
    }

    public int getTwitter() {
        return twitter;
    }

    public void setTwitter(int twitter) {
        this.twitter = twitter;
    }

    public int getInstagram() {
        return instagram;
    }

    public void setInstagram(int instagram) {
        this.instagram = instagram;
    }

    public int getGoogle() {
        return google;
    }

    public void setGoogle(int google) {
        this.google = google;
    }

    public int getTelegram() {
        return telegram;
    }

    public void setTelegram(int telegram) {
        this.telegram = telegram;
    }

    public int getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(int whatsapp) {
        this.whatsapp = whatsapp;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public OnShareModel() {
    }

    /**
     * Reads facebook, vk, twitter, instagram, google, telegram, whatsapp, other, the exact order
     * writeToParcel writes them. A new field needs its read and write at the same position, or
     * every later value lands in the wrong counter.
     */
    protected OnShareModel(Parcel in) {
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
     * Parcelable needs this to rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<OnShareModel> CREATOR = new Creator<OnShareModel>() {
        @Override
        public OnShareModel createFromParcel(Parcel in) {
            return new OnShareModel(in);
        }

        @Override
        public OnShareModel[] newArray(int size) {
            return new OnShareModel[size];
        }
    };

    /**
     * Adds one, not the argument's value. If model has facebook 3, vk 0 and other 7, facebook and
     * other each rise by 1 and vk stays the same. A null model throws NullPointerException, and a
     * counter at Integer.MAX_VALUE wraps to a negative value on its next increment.
     */
    public void incrementType(OnShareModel model) {
        if (model.getFacebook() != 0) {
            facebook++;
        }

        if (model.getVk() != 0) {
            vk++;
        }

        if (model.getTwitter() != 0) {
            twitter++;
        }

        if (model.getInstagram() != 0) {
            instagram++;
        }

        if (model.getGoogle() != 0) {
            google++;
        }

        if (model.getTelegram() != 0) {
            telegram++;
        }

        if (model.getWhatsapp() != 0) {
            whatsapp++;
        }

        if (model.getOther() != 0) {
            other++;
        }
    }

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
}
