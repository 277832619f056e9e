/*
 * Gson body for the subscribe and unsubscribe calls. It carries the token and platform, and can
 * also carry event id and favourite team id lists.
 */
package sports.ru.rabona.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribePushRequest {
    private String token;
    private String platform;
    /**
     * A list that is never set stays null and is left out of the JSON by Gson's default settings,
     * so PushApi's requests send only token and platform.
     */
    private List<Long> events;
    @SerializedName("fav_teams") private List<Long> teams;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setEvents(List<Long> events) { this.events = events; }

    public void setTeams(List<Long> teams) { this.teams = teams; }
}
