/*
 * Fetches a single blog post by id from a blog-post data store created for that call and converts
 * the PostEntity into the domain Post with the injected PostEntityDataMapper. The id is forwarded
 * unchanged, and errors from the store pass through to subscribers because map only transforms
 * emitted values.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.PostEntity;
import sports.ru.rabona.data.entity.mapper.PostEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.Post;
import sports.ru.rabona.domain.repository.PostRepository;

public class PostDataRepository implements PostRepository {

    private final BlogPostDataStoreFactory mFactory;
    private final PostEntityDataMapper mPostMapper;

    public PostDataRepository(BlogPostDataStoreFactory factory,
                              PostEntityDataMapper postMapper) {
        mFactory = factory;
        mPostMapper = postMapper;
    }

    @Override
    public Observable<Post> getPost(long blogPostId) {
        return mFactory.create()
                .getPost(blogPostId)
                .map(new Func1<PostEntity, Post>() {
                    @Override
                    public Post call(PostEntity postEntity) {
                        return mPostMapper.transform(postEntity);
                    }
                });
    }

}
