/*
 * Loads a page of comments from the blog-post data store and turns the resulting CommentListEntity
 * into a domain CommentList. Every getCommentList call builds a fresh store through the factory,
 * passes id, count, fav_tag_id, order and last_id straight through, and maps each emitted entity
 * with the injected CommentListEntityDataMapper. Failures from the store are not caught here and
 * reach the subscriber as they are.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.CommentListEntity;
import sports.ru.rabona.data.entity.mapper.CommentListEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.CommentList;
import sports.ru.rabona.domain.repository.CommentListRepository;

public class CommentListDataRepository implements CommentListRepository {

    private final BlogPostDataStoreFactory mFactory;
    private final CommentListEntityDataMapper mCommentListMapper;

    public CommentListDataRepository(BlogPostDataStoreFactory factory,
                                     CommentListEntityDataMapper commentListMapper) {
        mFactory = factory;
        mCommentListMapper = commentListMapper;
    }


    @Override
    public Observable<CommentList> getCommentList(long id, int count, boolean fav_tag_id,
                                                  String order, long last_id) {
        // Arguments reach the store by position. Keep the order in step with
        // BlogPostDataStore.getCommentList.
        return mFactory.create().getCommentList(id, count, fav_tag_id, order, last_id)
                .map(new Func1<CommentListEntity, CommentList>() {
                    @Override
                    public CommentList call(CommentListEntity commentListEntity) {
                        // Conversion is fully delegated to the mapper, and this class adds no
                        // filtering or paging logic of its own.
                        return mCommentListMapper.transform(commentListEntity);
                    }
                });
    }

}
