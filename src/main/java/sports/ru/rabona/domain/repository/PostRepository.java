package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.Post;

public interface PostRepository {

  /**
   * The parameter is named blogId, but it is the only key for fetching a single Post.
   */
  Observable<Post> getPost(long blogId);

}
