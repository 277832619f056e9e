/*
 * Reuses every ReplyCommentEntity field under its own type for the "data" object.
 */
package sports.ru.rabona.data.entity;

public class AddedDataCommentEntity extends ReplyCommentEntity {
}
