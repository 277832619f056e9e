package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.CommentList;

/**
 * Contract for fetching one page of comments for a blog post.
 */
public interface CommentListRepository {

  /**
   * Size and commentId are passed through as given; this interface sets no default for either.
   */
  Observable<CommentList> getCommentList(long blogId, int size, boolean newComment, String type, long commentId);

}
