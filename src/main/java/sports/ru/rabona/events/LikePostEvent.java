package sports.ru.rabona.events;

/**
 * Same shape as LikeEvent; only the event type tells them apart.
 */
public class LikePostEvent {
    private final int id;
    private final int like;
    private final int dislike;

    public LikePostEvent(int id, int like, int dislike) {
        this.id = id;
        this.like = like;
        this.dislike = dislike;
    }

    public int getId() {
        return id;
    }

    public int getLike() {
        return like;
    }

    public int getDislike() {
        return dislike;
    }
}
