/*
 * Adds nothing to ReplyComment; gives AddedComment's data its own type.
 */
package sports.ru.rabona.domain;

public class CommentData extends ReplyComment {
}
