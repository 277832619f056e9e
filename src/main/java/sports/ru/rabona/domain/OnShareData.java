/*
 * Carries eight int counters, one for each share destination named by its field plus a catch-all,
 * each exposed through a plain getter and setter. The class keeps no total and does no arithmetic,
 * so any sum across destinations is left to the caller. A counter that was never set reads as 0,
 * which looks the same as a real zero.
 */
package sports.ru.rabona.domain;

public class OnShareData {

    private int facebook;
    private int vk;
    private int twitter;
    private int instagram;
    private int google;
    private int telegram;
    private int whatsapp;
    /**
     * Catch-all counter; nothing here adds to it when a value fits none of the named fields.
     */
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
}
