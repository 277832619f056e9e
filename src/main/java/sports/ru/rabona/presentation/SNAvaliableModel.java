/*
 * Carries four independent boolean flags, one per social network field name, read through the isX
 * getters and written through the setX setters. Each flag is false on a new instance, so a network
 * stays off until its setter is called with true.
 */
package sports.ru.rabona.presentation;

public class SNAvaliableModel {

    private boolean whatsapp;
    private boolean facebook;
    private boolean twitter;
    private boolean instagram;

    public boolean isWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean isTwitter() {
        return twitter;
    }

    public void setTwitter(boolean twitter) {
        this.twitter = twitter;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }
}
