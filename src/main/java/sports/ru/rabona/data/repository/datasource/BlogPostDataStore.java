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

/**
 * Source of blog data for the post, comment, vote, feedback, MoPub id and random user
 * repositories. Each method returns an Observable of a raw entity.
 */
public interface BlogPostDataStore {

    Observable<PostsEntity> getPostList(long lastPost, int count,
                                        String order, String category);

    Observable<PostEntity> getPost(long blogPostId);

    /**
     * Implementations receive arguments by position. Repository callers use different names for
     * the first and last parameters.
     */
    Observable<CommentListEntity> getCommentList(long last_Id, int count, boolean full_comment,
                                                 String order, long parent_id);

    Observable<ReplyEntity> addComment(int object_id, String object_class,
                                       int parent_comment_id, String message,
                                       int source);

    Observable<RandomUserEntity> getRandomUser();

    Observable<VoteEntity> votePlus(String app_token, String device_id, int news_id);

    /**
     * Negative counterpart of votePlus, taking the same arguments.
     */
    Observable<VoteEntity> voteFuuu(String app_token, String device_id, int news_id);

    Observable<FeedbackEntity> sendFeedback(String subject, String text, String attach_filename);

    Observable<MoPubIdEntity> getMoPubId(String bundle_id, String bundle_version);

    Observable<OnShareEntity> onShare(String method, int news_id);

}
