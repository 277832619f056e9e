/*
 * Empty marker object that carries no data, only its type.
 */
package sports.ru.rabona.view.vote;

public class CommentListScrollEvent {
    public CommentListScrollEvent() {
    }
}
