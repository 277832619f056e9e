package sports.ru.rabona.events;

/**
 * A post's like and dislike counts as the server last reported them.
 */
public class LikeEvent {
    private final int id;
    private final int like;
    private final int dislike;

    public LikeEvent(int id, int like, int dislike) {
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
