/*
 * Declares a post-list lookup taking a timestamp, count, order and filter, returning an Observable
 * of PostsData.
 */
package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.PostsData;

public interface PostListRepository {

  Observable<PostsData> getPostList(long timestamp, int count, String order, String filter);

}
