/*
 * Immutable pair of a post id and a rate, set once in the constructor.
 */
package sports.ru.rabona.view.vote.post;

public class VotePostEvent {

    public final int id, rate;

    public VotePostEvent(int id, int rate) {
        this.id = id;
        this.rate = rate;
    }
}
