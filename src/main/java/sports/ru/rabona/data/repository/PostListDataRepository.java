/*
 * Retrieves a page of posts and converts the store's PostsEntity into the domain PostsData.
 * getPostList obtains a new blog-post store from the factory, forwards lastPost, count, order and
 * category by position, and maps each emission with PostListEntityDataMapper.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.PostsEntity;
import sports.ru.rabona.data.entity.mapper.PostListEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.PostsData;
import sports.ru.rabona.domain.repository.PostListRepository;

public class PostListDataRepository implements PostListRepository {

    private final BlogPostDataStoreFactory mFactory;
    private final PostListEntityDataMapper mPostListMapper;

    public PostListDataRepository(BlogPostDataStoreFactory factory,
                                  PostListEntityDataMapper postListMapper) {
        mFactory = factory;
        mPostListMapper = postListMapper;
    }

    @Override
    public Observable<PostsData> getPostList(long lastPost, int count,
                                             String order, String category) {
        // All four arguments reach the store by position. order and category are both Strings, so
        // swapping them would still compile and would send each value in the other's place.
        return mFactory.create()
                .getPostList(lastPost, count, order, category)
                .map(new Func1<PostsEntity, PostsData>() {
                    @Override
                    public PostsData call(PostsEntity entity) {
                        return mPostListMapper.transform(entity);
                    }
                });
    }

}
