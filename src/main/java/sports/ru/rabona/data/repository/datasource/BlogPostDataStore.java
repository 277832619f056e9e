/*
 * Declares the blog-post data source that the repositories call and that ApiBlogPostDataStore
 * fulfils by delegating to an ApiClient. Every operation returns an Observable of a data-layer
 * entity and leaves conversion to domain types to the repositories. Nothing here prescribes
 * caching or threading.
 */
package sports.ru.rabona.data.repository.datasource;

import rx.Observable;

import sports.ru.rabona.data.entity.CommentListEntity;
import sports.ru.rabona.data.entity.FeedbackEntity;
import sports.ru.rabona.data.entity.MoPubIdEntity;
import sports.ru.rabona.data.entity.OnShareEntity;
import sports.ru.rabona.data.entity.PostEntity;
import sports.ru.rabona.data.entity.PostsEntity;
import sports.ru.rabona.data.entity.RandomUserEntity;
import sports.ru.rabona.data.entity.ReplyEntity;
import sports.ru.rabona.data.entity.VoteEntity;

public interface BlogPostDataStore {

    Observable<PostsEntity> getPostList(long lastPost, int count,
                                        String order, String category);

    Observable<PostEntity> getPost(long blogPostId);

    /**
     * Implementations receive arguments by position.
     */
    Observable<CommentListEntity> getCommentList(long id, int count, boolean fav_tag_id,
                                                 String order, long last_id);

    Observable<ReplyEntity> addComment(int object_id, String object_class,
                                       int parent_comment_id, String message,
                                       int source);

    Observable<RandomUserEntity> getRandomUser();

    /**
     * votePlus and voteFuuu take the same format, type and id arguments and both emit a
     * VoteEntity, so only the method chosen tells the two votes apart.
     */
    Observable<VoteEntity> votePlus(String format, String type, int id);

    Observable<VoteEntity> voteFuuu(String format, String type, int id);

    Observable<FeedbackEntity> sendFeedback(String subject, String text, String attach_filename);

    Observable<MoPubIdEntity> getMoPubId(String bundle_id, String platform);

    /**
     * Emits an OnShareEntity, which VoteDataRepository converts with its vote mapper.
     */
    Observable<OnShareEntity> onShare(String type, int id);

}
