package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.Reply;

/**
 * Contract for posting a reply. The new reply, or any failure, reaches the caller only through the
 * returned Observable.
 */
public interface AddCommentRepository {

  /**
   * Unlike the comment and post list lookups, the object id here is an int, not a long.
   */
  Observable<Reply> addComment(int objectId, String objectClass, int parentCommentId, String content, int sourceType);

}
