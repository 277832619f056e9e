/*
 * Posts a comment or reply through a newly created blog-post data store and turns the ReplyEntity
 * it emits into the domain Reply. Each addComment call asks the factory for a new store and
 * forwards all five arguments unchanged and in the same order. It then maps every emitted entity
 * with the injected ReplyEntityDataMapper. Errors from the store reach subscribers untouched,
 * because map only transforms emitted values.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.ReplyEntity;
import sports.ru.rabona.data.entity.mapper.ReplyEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.Reply;
import sports.ru.rabona.domain.repository.AddCommentRepository;

public class AddCommentDataRepository implements AddCommentRepository {

    private final ReplyEntityDataMapper mReplyMapper;
    private final BlogPostDataStoreFactory mFactory;

    public AddCommentDataRepository(BlogPostDataStoreFactory factory, ReplyEntityDataMapper replyMapper) {
        mFactory = factory;
        mReplyMapper  = replyMapper;
    }

    @Override
    public Observable<Reply> addComment(int object_id, String object_class,
                                        int parent_comment_id, String message,
                                        int source) {
        return mFactory.create().addComment(object_id, object_class, parent_comment_id, message, source)
                .map(new Func1<ReplyEntity, Reply>() {
                    @Override
                    public Reply call(ReplyEntity replyEntity) {
                        // Runs once for each entity the store emits, and the mapper is the only
                        // conversion between the store and callers.
                        return mReplyMapper.transform(replyEntity);
                    }
                });
    }
}
