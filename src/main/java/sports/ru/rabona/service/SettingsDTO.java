/*
 * JSON body for the push settings upload, serialized by Gson straight from its private fields. It
 * holds the token, platform, language, time zone, locale, device id and a sandbox flag, plus a
 * nested Types object whose boolean flags select the wanted alert kinds. It has only setters, so
 * it works as a write-only holder that PushApi fills and then serializes.
 */
package sports.ru.rabona.service;

import com.google.gson.annotations.SerializedName;

public class SettingsDTO {
    private String token;
    private String platform;
    private Types types;
    private String language;
    private String timezone;
    private String locale;
    private String udid;
    /**
     * Defaults to false; PushApi also sets it to false explicitly.
     */
    private boolean sandbox;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTypes(Types types) {
        this.types = types;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLocale(String locale) { this.locale = locale; }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public static class Types {
        /**
         * The only flag that starts as true, so a fresh Types asks for breaking news and nothing
         * else.
         */
        @SerializedName("BREAKING_NEWS") private boolean breakingNews = true;
        @SerializedName("BEFORE_MATCH_START") private boolean beforeMatchStart;
        @SerializedName("MATCH_START") private boolean matchStart;
        @SerializedName("MATCH_END") private boolean matchEnd;
        @SerializedName("GOAL") private boolean goal;
        @SerializedName("YELLOW_CARD") private boolean yellowCard;
        @SerializedName("RED_CARD") private boolean redCard;
        /**
         * The leading underscore avoids the Java keyword break, while the JSON key stays "BREAK".
         */
        @SerializedName("BREAK") private boolean _break;
        @SerializedName("TEAM_PLAYER") private boolean teamPlayer;
        @SerializedName("VIDEO") private boolean video;

        public void setBeforeMatchStart(boolean beforeMatchStart) {
            this.beforeMatchStart = beforeMatchStart;
        }

        public void setMatchStart(boolean matchStart) {
            this.matchStart = matchStart;
        }

        public void setMatchEnd(boolean matchEnd) {
            this.matchEnd = matchEnd;
        }

        public void setGoal(boolean goal) {
            this.goal = goal;
        }

        public void setYellowCard(boolean yellowCard) {
            this.yellowCard = yellowCard;
        }

        public void setRedCard(boolean redCard) {
            this.redCard = redCard;
        }

        public void setBreak(boolean _break) {
            this._break = _break;
        }

        public void setBreakingNews(boolean breakingNews) { this.breakingNews = breakingNews; }

        public void setTeamPlayer(boolean teamPlayer) { this.teamPlayer = teamPlayer; }

        public void setVideo(boolean video) { this.video = video; }
    }
}
