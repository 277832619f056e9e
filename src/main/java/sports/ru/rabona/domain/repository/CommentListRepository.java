package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.CommentList;

/**
 * Contract for fetching one page of comments for a blog post.
 */
public interface CommentListRepository {

  /**
   * count and last_id are passed through as given; this interface sets no default for either.
   */
  Observable<CommentList> getCommentList(long id, int count, boolean fav_tag_id, String order, long last_id);

}
