/*
 * Declares the service's HTTP endpoints as a Retrofit interface whose implementation ApiClient
 * creates and wraps. Each method's path is resolved against the base URL given to Retrofit. Its
 * arguments become query parameters for GET calls, form fields where @FormUrlEncoded is present, a
 * multipart part, or a JSON body written by the Gson converter. Every method returns an RxJava
 * Observable, and with the Rx call adapter no request is sent until something subscribes; the JSON
 * reply is parsed into the model type named in the return type.
 */
package sports.ru.rabona.data;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

import sports.ru.rabona.business.model.AddCommentModel;
import sports.ru.rabona.business.model.AddPostModel;
import sports.ru.rabona.business.model.BlogPostsModel;
import sports.ru.rabona.business.model.CommentListModel;
import sports.ru.rabona.business.model.ConfigModel;
import sports.ru.rabona.business.model.FileModel;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.ResultModel;
import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.view.post.add.AddPostRequest;
import sports.ru.rabona.view.share.ShareRequest;

/**
 * Package-private, so code outside sports.ru.rabona.data cannot name this interface and goes
 * through ApiClient's public methods instead.
 */
interface Api {

    /**
     * Sends one multipart part. Because the parameter is a MultipartBody.Part, the annotation
     * carries no name, and the caller must build the part with its own form name, filename and
     * media type.
     */
    @Multipart
    @POST("/stat/export/iphone/v1/funny_football/upload_image.json")
    Observable<FileModel> upload(
            @Part MultipartBody.Part file
    );

    /**
     * The request object is written as a JSON body by the Gson converter, not as form fields, so
     * its serialized field names decide the JSON keys the server receives.
     */
    @POST("/stat/export/iphone/v1/funny_football/create_post.json")
    Observable<AddPostModel> createPost(@Body AddPostRequest addPostRequest);

    // Json with Editors Posts list
    @GET("/stat/export/iphone/funny_football/blog_posts.json")
    Observable<BlogPostsModel> getEditorsPostList(
            @Query("count") int count,
            @Query("last_timestamp") long lastTimestamp
    );

    // Json with Users Posts list
    @GET("/stat/export/iphone/funny_football/ugc_blog_posts.json")
    Observable<BlogPostsModel> getUsersPostList(
            @Query("count") int count,
            @Query("last_timestamp") long lastTimestamp
    );

    // Json like rating
    @FormUrlEncoded
    @POST("/rate/plus")
    Observable<VoteModel> like(
            @Field("id") int id,
            @Field("type") String type,
            @Field("format") String format
    );

    // Json dislike rating
    @FormUrlEncoded
    @POST("/rate/fuuu")
    Observable<VoteModel> dislike(
            @Field("id") int id,
            @Field("type") String type,
            @Field("format") String format
    );

    // Json UGC Configuration
    @GET("/stat/export/iphone/v1/funny_football/config.json")
    Observable<ConfigModel> getUGCConfiguration();

    // Json Random User
    @GET("/stat/export/iphone/funny_football/get_random_anon_user.json")
    Observable<UserModel> getRandomUser();

    // Json Send feedback
    @FormUrlEncoded
    @POST("/stat/export/iphone/sendfeedback/")
    Observable<ResultModel> feedback(
            @Field("subject") String subject,
            @Field("message") String message
    );

    // Json share social
    @POST("/core/post/social/shares/")
    Observable<ShareModel> share(
            @Body ShareRequest sharePostRequest
    );

    /**
     * Loads one post. The id travels as the id query parameter, the same key getCommentList uses
     * for the post.
     */
    @GET("/stat/export/iphone/funny_football/blog_post.json")
    Observable<PostModel> getPost(
            @Query("id") int postId
    );

    // Json Comment list
    @GET("/stat/export/iphone/funny_football/blog_post_comments.json")
    Observable<CommentListModel> getCommentList(
            @Query("id") int postId,
            @Query("count") int count,
            @Query("last_id") long lastCommentId,
            @Query("order") String order
    );

    // Json Comment add
    @FormUrlEncoded
    @POST("/api/comment/funny_football/add.json")
    Observable<AddCommentModel> addComment(
            @Field("object_id") int postId,
            @Field("object_class") String objectClass,
            @Field("parent_comment_id") int parentId,
            @Field("content") String content,
            @Field("source_type") int sourceType
    );
}
