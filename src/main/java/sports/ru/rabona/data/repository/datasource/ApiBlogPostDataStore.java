/*
 * Implements BlogPostDataStore by delegating every operation to one ApiClient, so posts, comments,
 * votes, feedback, MoPub ids and share events all go through that client. No method converts,
 * caches or checks anything: arguments pass by position and the client's Observable is returned as
 * is. The repositories that call this store wrap these Observables and map the entities to domain
 * objects.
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
import sports.ru.rabona.data.net.ApiClient;

public class ApiBlogPostDataStore implements BlogPostDataStore {

    /**
     * The client supplied at construction, and every method forwards to it.
     */
    ApiClient mClient;

    public ApiBlogPostDataStore(ApiClient client) {
        mClient = client;
    }

    @Override
    public Observable<PostsEntity> getPostList(long lastPost, int count,
                                               String order, String category) {
        return mClient.getPostList(lastPost, count, order, category);
    }

    @Override
    public Observable<PostEntity> getPost(long blogPostId) {
        return mClient.getPost(blogPostId);
    }

    @Override
    public Observable<CommentListEntity> getCommentList(long id, int count, boolean fav_tag_id,
                                                        String order, long last_id) {
        // id and last_id are both long, so reordering them here would still compile and would send
        // each value in the other's place.
        return mClient.getCommentList(id, count, fav_tag_id, order, last_id);
    }

    @Override
    public Observable<ReplyEntity> addComment(int object_id, String object_class,
                                              int parent_comment_id, String message,
                                              int source) {
        return mClient.addComment(object_id, object_class, parent_comment_id, message, source);
    }

    @Override
    public Observable<RandomUserEntity> getRandomUser() {
        return mClient.getRandomUser();
    }

    @Override
    public Observable<VoteEntity> votePlus(String format, String type, int id) {
        return mClient.votePlus(format, type, id);
    }

    @Override
    public Observable<VoteEntity> voteFuuu(String format, String type, int id) {
        // voteFuuu is served by the client's voteMinus method, with format, type and id in the
        // same order.
        return mClient.voteMinus(format, type, id);
    }

    @Override
    public Observable<FeedbackEntity> sendFeedback(String subject, String text, String attach_filename) {
        // sendFeedback maps onto the client's sendFeedbak and passes the attachment file name as
        // the third argument.
        return mClient.sendFeedbak(subject, text, attach_filename);
    }

    @Override
    public Observable<MoPubIdEntity> getMoPubId(String bundle_id, String platform) {
        return mClient.getMoPubId(bundle_id, platform);
    }

    @Override
    public Observable<OnShareEntity> onShare(String type, int id) {
        return mClient.onShare(type, id);
    }

}
