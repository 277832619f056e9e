/*
 * Gson target holding one integer per sharing network plus an "other" count, read-only once
 * parsed. A network absent from the JSON reads 0, so a missing key and a real zero look the same.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Embedded in both PostEntity and PostsEntity under their share key.
 */
public class OnShareEntity {

    @SerializedName("facebook")
    private int facebook;

    @SerializedName("vk")
    private int vk;

    @SerializedName("twitter")
    private int twitter;

    @SerializedName("instagram")
    private int instagram;

    @SerializedName("google")
    private int google;

    @SerializedName("telegram")
    private int telegram;

    @SerializedName("whatsapp")
    private int whatsapp;

    @SerializedName("other")
    private int other;

    public int getFacebook() {
        return facebook;
    }

    public int getVk() {
        return vk;
    }

    public int getTwitter() {
        return twitter;
    }

    public int getInstagram() {
        return instagram;
    }

    public int getGoogle() {
        return google;
    }

    public int getTelegram() {
        return telegram;
    }

    public int getWhatsapp() {
        return whatsapp;
    }

    public int getOther() {
        return other;
    }
}
