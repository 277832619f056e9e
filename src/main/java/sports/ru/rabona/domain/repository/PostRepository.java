package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.Post;

public interface PostRepository {

  /**
   * blogPostId is the only key for fetching a single Post.
   */
  Observable<Post> getPost(long blogPostId);

}
