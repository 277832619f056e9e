/*
 * Immutable message with a comment id, whether the vote was a like, and the comment's total after
 * the vote.
 */
package sports.ru.rabona.view.vote.comment;

public class VoteCommentEvent {
    public final int id;
    public final boolean like;
    public final int total;

    public VoteCommentEvent(int id, boolean like, int total) {
        this.id = id;
        this.like = like;
        this.total = total;
    }
}
