/*
 * Declares the Retrofit service for the app's HTTP API. Each method binds one request to a type
 * that the configured converter parses from the response: its verb, a path starting with "/" that
 * resolves against the host root of the base URL, and any query, form or body parts. Methods
 * returning rx Observable make their request only on subscription; the others rely on whatever
 * call adapter the Retrofit instance registers for their plain return type. Lists page either by
 * timestamp, limit and offset (or skip) or by before/after cursors. Many paths are declared more
 * than once with different parameters, and Java's overload rules decide which method a call
 * reaches.
 */
package com.privira.app.service.api;

import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.entity.AddBlackInfo;
import com.privira.app.entity.BlackUserEntity;
import com.privira.app.entity.CheckinEntity;
import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.FeedStatusEntity;
import com.privira.app.entity.HomeBannerEntity;
import com.privira.app.entity.HomeBoothEntity;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.entity.HotTagEntity;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.PromoteUserEntity;
import com.privira.app.entity.ShareEntity;
import com.privira.app.entity.StatisticEntity;
import com.privira.app.entity.TabCategoryResponse;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.TrainingVideoCommentEntity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.entity.UploadTokenEntity;
import com.privira.app.entity.UserEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.entity.VersionEntity;
import com.privira.app.entity.article.ArticleBannerEntity;
import com.privira.app.entity.article.ArticleCommentEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.article.ArticleSubjectEntity;
import com.privira.app.entity.checkin.DecalEntity;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.entity.notification.PraiseNotificationEntity;
import com.privira.app.entity.notification.ReferNotificationEntity;
import com.privira.app.entity.notification.ReplyNotificationEntity;
import com.privira.app.entity.notification.SystemNotificationEntity;
import com.privira.app.entity.search.PresetKeywordEntity;
import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.entity.search.SearchCollectionEntity;
import com.privira.app.entity.search.SearchCourseEntity;
import com.privira.app.entity.search.SearchUserEntity;
import com.privira.app.entity.search.SearchVideoEntity;
import com.privira.app.entity.statistic.EvaluationPromptConfig;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;
import com.privira.app.model.ProfilePatch;
import com.privira.app.model.User;
import com.privira.app.model.notification.FollowshipNotification;
import com.privira.app.service.net.PostFeedRequest;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state; Retrofit.create supplies the implementation. Every method
 * therefore needs exactly one HTTP verb annotation and every parameter one Retrofit annotation, or
 * Retrofit rejects the method.
 */
public interface FitTimeInterface {

    // User

    // region login

    @FormUrlEncoded
    @POST("/signup")
    UserEntity signUp(@Field("username") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("/login")
    UserEntity login(@Field("username") String mobile, @Field("password") String password);

    /**
     * There are no parameters, so Retrofit posts an empty request body. The Void result discards
     * the response body, so only success or failure counts.
     */
    @POST("/logout")
    Void logout();

    // endregion

    // region profile
    @GET("/profile/{id}")
    Observable<ProfileEntity> getProfile(@Path("id") String userId);

    /**
     * Same resource as getProfile(String) but without the id segment, and it returns the parsed
     * entity directly instead of an Observable.
     */
    @GET("/profile")
    ProfileEntity getProfile();

    @POST("/profile")
    Observable<ProfileEntity> postProfile(@Body ProfileEntity profileEntity);
    // endregion

    // region feed
    @GET("/v3/activity/sticker/{keyword}")
    Observable<FeedEntity[]> getFeedFromSticker(@Path("keyword") String keyWord,
                                       @Query("timestamp") long timestamp,
                                       @Query("limit") int limit,
                                       @Query("offset") int offset);

    /**
     * Differs from getFeedFromSticker only in its path. keyWord is URL-encoded before it fills
     * {keyword}, so a "/" inside it stays in one segment, and a null keyword makes Retrofit throw,
     * because path values cannot be null.
     */
    @GET("/v3/activity/sticker-hot/{keyword}")
    Observable<FeedEntity[]> getHotFeedFromSticker(@Path("keyword") String keyWord,
                                       @Query("timestamp") long timestamp,
                                       @Query("limit") int limit,
                                       @Query("offset") int offset);

    /**
     * Third sticker feed variant. All three send timestamp, limit and offset on every call,
     * because primitive query values are never null, so a first page still goes out with offset=0.
     */
    @GET("/v3/activity/sticker-selected/{keyword}")
    Observable<FeedEntity[]> getSelectedFeedFromSticker(@Path("keyword") String keyWord,
                                          @Query("timestamp") long timestamp,
                                          @Query("limit") int limit,
                                          @Query("offset") int offset);

    /**
     * Query parameters follow declaration order: getAllFeeds(t, 20, 40) requests
     * /v3/activity/all?timestamp=t&limit=20&offset=40.
     */
    @GET("/v3/activity/all")
    Observable<FeedEntity[]> getAllFeeds(
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );
    /**
     * timestamp is an int here but a long in the getHotFeeds overload below. A call with int
     * arguments, such as getHotFeeds(0, 20, 0), fits both, and Java picks this more specific one,
     * which returns an Observable. A long first argument selects the ApiListWrapper version
     * instead.
     */
    @GET("/v3/activity/hot")
    Observable<FeedEntity[]> getHotFeeds(
            @Query("timestamp") int timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );
    /**
     * Shares /v3/feed with the two ApiListWrapper overloads of getFeeds below, which page by a
     * before cursor instead of timestamp and offset.
     */
    @GET("/v3/feed")
    Observable<FeedEntity[]> getFeeds(
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * userId fills {id} and must not be null; the three paging values always follow as query
     * parameters.
     */
    @GET("/v3/activity/user/{id}")
    Observable<FeedEntity[]> getFeedsBelongToUser(
            @Path("id") String userId,
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset);

    @GET("/v3/activity/{id}")
    Observable<FeedEntity> getFeed(@Path("id") String feedId);

    /**
     * Each element of userLinks becomes its own "user_link" field, turned into text by Retrofit's
     * string converter (toString unless another converter is registered). An empty list adds no
     * field at all, and a null imageId leaves "image" out.
     */
    @FormUrlEncoded
    @POST("/v3/activity")
    FeedEntity postFeed(@Field("content") String content, @Field("image") String imageId, @Field("user_link") List<UserLink> userLinks);

    @POST("/v3/activity")
    FeedEntity postFeed(@Body FeedEntity.PostFeed postFeed);

    /**
     * Pages with the query name "skip" rather than "offset". A null course or workout is dropped
     * from the query.
     */
    @GET("/social/checkin/activity")
    ApiListWrapper<FeedEntity> getWorkoutComment(@Query("course")String course,
                                                       @Query("workout") String workout,
                                                 @Query("timestamp") long timestamp ,
                                                 @Query("limit") int limit,
                                                 @Query("skip") int skip);

    @DELETE("/v3/activity/{id}")
    Observable<Void> deleteFeed(@Path("id") String feedId);

    /**
     * Praise and cancel share one path and differ only in verb: POST adds and DELETE removes. The
     * feed id travels as the "id" query parameter, not in the path, and the Observable<Void> only
     * signals completion or error.
     */
    @POST("/social/praise/activity")
    Observable<Void> praiseFeed(@Query("id") String feedId);

    @DELETE("/social/praise/activity")
    Observable<Void> cancelPraiseFeed(@Query("id") String feedId);

    /**
     * Returns the array directly, paged by timestamp, limit and offset like the Observable feed
     * calls.
     */
    @GET("/v3/activity/{feedId}/praise-user")
    ProfileEntity[] getPraiseUser(@Path("feedId") String feedId,
                                  @Query("timestamp") long timestamp,
                                  @Query("limit") int limit,
                                  @Query("offset") int offset);

    @GET("/v3/promote-user/all")
    PromoteUserEntity[] getPromoteUsers();


    /**
     * Same POST/DELETE pairing as praise, on the private path, again with the id as a query value.
     */
    @POST("/social/private/activity")
    Observable<Void> privateFeed(@Query("id") String feedId);

    @DELETE("/social/private/activity")
    Observable<Void> cancelPrivateFeed(@Query("id") String feedId);

    // endregion

    //region topics
    @GET("/v3/topic/{id}")
    Observable<TopicEntity> getTopic(@Path("id") String topicId);

    @GET("/api/v2/topics")
    TopicEntity[] getTopics();

    /**
     * A null type drops the query, which makes the request identical to getTopics().
     */
    @GET("/api/v2/topics")
    TopicEntity[] getTopics(@Query("type") String type);
    //endregion

    //region checkin

    @FormUrlEncoded
    @POST("/v3/activity")
    FeedEntity postCheckinFeed(@Field("checkin") String checkinId, @Field("content") String content, @Field("image") String imageId, @Field("user_link") List<UserLink> userLinks);

    /**
     * The path carries two valueless query names, activity and article, which Retrofit keeps as
     * written. With no parameters, nothing is appended to them.
     */
    @GET("/v3/feed/status?activity&article")
    Observable<FeedStatusEntity> feedStatus();

    /**
     * Form overload sending course and workout. The no-argument postForCheckin below posts an
     * empty body to the same path.
     */
    @FormUrlEncoded
    @POST("/checkin")
    CheckinEntity postForCheckin(@Field("course") String course, @Field("workout") String workout);

    @POST("/checkin")
    CheckinEntity postForCheckin();

    /**
     * Praise notifications page by timestamp, limit and offset; the reply and mention calls below
     * share this shape.
     */
    @GET("/v3/notification/praise")
    Observable<List<PraiseNotificationEntity>> getPraiseNotification(
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET("/v3/notification/all-reply?type[]=activity&type[]=article&type[]=course&type[]=training_video")
    Observable<List<ReplyNotificationEntity>> getReplyNotification(
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );
    @GET("/v3/notification/mention?type[]=activity&type[]=article&type[]=course&type[]=training_video")
    Observable<List<ReferNotificationEntity>> getReferNotification(
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );
    /**
     * The parameter order here is offset, limit, timestamp, unlike most methods in this interface.
     * Positional arguments must follow it, and the query string is built in this same order.
     */
    @GET("/v3/training-video/collection")
    Observable<TrainingVideoEntity[]> getCollectionTrainingVideo(@Query("offset") int offset,
                                        @Query("limit") int limit,
                                        @Query("timestamp") long timestamp);
    /**
     * upload/begin has three overloads: no body, a FeedEntity.StickerParamSpec body, and a
     * PostFeedRequest.StickerParamSpec body. A literal null argument is ambiguous between the two
     * one-argument forms and does not compile, so callers must pass a typed value.
     */
    @POST("/upload/begin")
    UploadTokenEntity postForUploadToken();

    @POST("/upload/begin")
    UploadTokenEntity postForUploadToken(@Body FeedEntity.StickerParamSpec sticker);

    //endregion

    //region black list

    @DELETE("/api/v2/black-list")
    Observable<BlackUserEntity[]> deleteBlackListByUserId(@Query("banned_user_id")String banned_user_id);

    /**
     * Adding posts an AddBlackInfo body, while deleting sends the user id as the "banned_user_id"
     * query. All three black-list calls parse the same BlackUserEntity array.
     */
    @POST("/api/v2/black-list")
    Observable<BlackUserEntity[]> addBlackListByUserId(@Body AddBlackInfo blackInfo);

    @GET("/api/v2/black-list")
    Observable<BlackUserEntity[]> getBlackList();

    //endregion


    //region course
    @GET("/v3/course-comment")
    Observable<CourseCommentWrap> getCourseComment(@Query("course")String course,
                                          @Query("timestamp") long timestamp ,
                                          @Query("limit") int limit,
                                          @Query("offset") int offset);
    /**
     * Cursor form of getCourseComment. A null before or after is dropped, so before "c1" with
     * after null requests course=X&before=c1&limit=n.
     */
    @GET("/v3/course-comment")
    Observable<CourseCommentWrap> getCourseComment(@Query("course")String course,
                                          @Query("before") String before ,
                                          @Query("after") String after,
                                          @Query("limit") int limit);
    @DELETE("/v3/course-comment/{commentId}")
    Observable<Void> deleteCourseComment(@Path("commentId") String commentId);
    /**
     * The converter serialises PostBody as the request body, and the created comment is parsed
     * from the response.
     */
    @POST("/v3/course-comment")
    Observable<CourseCommentEntity> postCourseComment(@Body CourseCommentEntity.PostBody comment);

    // endregion

    @POST("/workout/subscribe")
    Void subscribeCourse(@Query("codename") String codename,
                         @Query("revision") Integer revision);

    /**
     * Wraps the list in an Observable and pages with "skip". The one-argument overload further
     * down hits the same path with no paging parameters.
     */
    @GET("/social/followee/{user_id}")
    Observable<ApiListWrapper<ProfileEntity>> getFolloweeList(@Path("user_id") String userId,
                                                     @Query("timestamp") long timestamp ,
                                                     @Query("limit") int limit,
                                                     @Query("skip") int skip);

    @GET("/social/follower/{user_id}")
    Observable<ApiListWrapper<ProfileEntity>> getFollowerList(@Path("user_id") String userId,
                                                     @Query("timestamp") long timestamp ,
                                                     @Query("limit") int limit,
                                                     @Query("skip") int skip);

    /**
     * Varargs become repeated query values: followUsers("a", "b") posts /social/follow?id=a&id=b,
     * and a call with no arguments sends no id at all. followUser below posts a single id to the
     * same path.
     */
    @POST("/social/follow")
    Void followUsers(@Query("id") String... userId);

    @POST("/social/follow")
    Observable<Void> followUser(@Query("id") String userId);

    @DELETE("/social/follow")
    Observable<Void> cancelFollowUser(@Query("id") String userId);

    /**
     * Article praise and collection put the id in the path and toggle with DELETE versus POST.
     * They return Void directly rather than an Observable.
     */
    @DELETE("/api/v2/articles/{id}/praises")
    Void cancelPraiseArticle(@Path("id") String articleId);

    @POST("/api/v2/articles/{id}/praises")
    Void praiseArticle(@Path("id") String articleId);

    @DELETE("/api/v2/articles/{id}/collections")
    Void cancelCollectionArticle(@Path("id") String articleId);

    @POST("/api/v2/articles/{id}/collections")
    Void collectionArticle(@Path("id") String articleId);

    // region article

    @GET("/api/v2/articles/{id}")
    Observable<ArticleEntity> getArticle(@Path("id") String articleId);

    /**
     * The fixed "v2" flag comes first. Each element of category becomes its own "tags[]" value,
     * and hot is sent as "true" or "false": tags {"a","b"} with hot false ends in
     * &tags[]=a&tags[]=b&hot=false.
     */
    @GET("/api/v2/articles?v2")
    Observable<ArticleEntity[]> getArticleByCategory(@Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp, @Query("tags[]") String[] category, @Query("hot") boolean hot);

    @GET("/api/v2/articles")
    Observable<ArticleEntity[]> getRecommentArticle(@Query("related") String articleId);

    @GET("/v3/training-video/{id}")
    Observable<TrainingVideoEntity> getTrainingVideo(@Path("id") String videoId);

    /**
     * The "tag" value comes from the parameter named poi and, like other query values, is omitted
     * when null.
     */
    @GET("/v3/training-video")
    Observable<TrainingVideoEntity[]> getTrainingVideo(@Query("tag") String poi, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp);

    @GET("/api/v2/configs/training_video_category")
    Observable<TabCategoryResponse> getTrainingVideoCategory();

    @GET("/api/v2/configs/diet_front_page_category")
    Observable<TabCategoryResponse> getArticleListCategory();

    /**
     * The int position fills the {type} segment, so position 3 requests
     * /api/v2/front-pages/position/3/article. articleType is sent under the query name "tag".
     */
    @GET("/api/v2/front-pages/position/{type}/article")
    Observable<ArticleEntity[]> getArticleList(@Path("type") int position, @Query("tag") String articleType, @Query("timestamp") long timestamp, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Same path template with count filling {index}. No query parameters are sent, and the array
     * comes back directly.
     */
    @GET("/api/v2/front-pages/position/{index}/article")
    ArticleEntity[] getHistoryArticles(@Path("index") int count);

    /**
     * The two getUserArticles overloads reach different paths. This one filters
     * /api/v2/articles?v2 by a user_id query; the paged one puts the id in the path.
     */
    @GET("/api/v2/articles?v2")
    Observable<ArticleEntity[]> getUserArticles(@Query("user_id") String userId);

    @GET("/api/v2/users/{user_id}/articles?v2")
    Observable<ArticleEntity[]> getUserArticles(@Path("user_id") String userId,
                                       @Query("timestamp") long timestamp,
                                       @Query("limit") int limit,
                                       @Query("offset") int offset);

    /**
     * Collecting and uncollecting a training video use DELETE and POST on the same collection
     * path.
     */
    @DELETE("/v3/training-video/collection/{videoId}")
    Observable<Void> deleteTrainingVideo(@Path("videoId") String videoId);

    @POST("/v3/training-video/collection/{videoId}")
    Observable<Void> collectionTrainingVideo(@Path("videoId") String videoId);

    /**
     * Cursor paging: a null before or after is omitted, and limit is always sent.
     */
    @GET("/v3/training-video-comment")
    Observable<List<TrainingVideoCommentEntity>> getTrainingVideoComments(@Query("video") String videoId,
                                                        @Query("before") String before,
                                                        @Query("after") String after,
                                                        @Query("limit") int limit);

    @GET("/api/v2/articles/{id}/comments")
    Observable<List<ArticleCommentEntity>> getArticleComments(@Path("id") String articleId,
                                                     @Query("before") String before,
                                                     @Query("after") String after,
                                                     @Query("limit") int limit);

    /**
     * Offset form of the article comments call, taking an int timestamp. Its parameter types keep
     * it apart from the four-argument cursor overload.
     */
    @GET("/api/v2/articles/{id}/comments")
    Observable<List<ArticleCommentEntity>> getArticleComments(@Path("id") String articleId, @Query("timestamp") int timestamp, @Query("limit") int limit, @Query("offset") int offset);


    /**
     * Deleting an article comment uses /v3/article-comment, while listing reads from
     * /api/v2/articles/{id}/comments.
     */
    @DELETE("/v3/article-comment/{id}")
    Observable<Void> deleteArticleComment(@Path("id") String commentId);

    @GET("/api/v2/users/{user_id}/collections?v2")
    Observable<ArticleEntity[]> getCollectionArticles(@Path("user_id") String userId,
                                                           @Query("timestamp") long timestamp,
                                                           @Query("limit") int limit,
                                                           @Query("offset") int offset);

    /**
     * The fixed "list" flag stays in the query, and id must not be null.
     */
    @GET("/api/v2/subjects/{id}?list")
    ArticleSubjectEntity getArticleSubject(@Path("id") String id);

    @GET("/api/v2/subjects")
    ArticleSubjectEntity[] getArticleSubjects(@Query("timestamp") long timestamp,
                                              @Query("limit") int limit,
                                              @Query("offset") int offset);

    /**
     * Same paging as getArticleSubjects, plus the fixed "promote" flag.
     */
    @GET("/api/v2/subjects?promote")
    ArticleSubjectEntity[] getHotArticleSubjects(@Query("timestamp") long timestamp,
                                                 @Query("limit") int limit,
                                                 @Query("offset") int offset);

    /**
     * Shares /api/v2/articleBanners with getHomeBannerList, which sends no paging and parses
     * HomeBannerEntity. This one pages with "skip".
     */
    @GET("/api/v2/articleBanners")
    ArticleBannerEntity[] getArticleBannerList(@Query("timestamp") long timestamp,
                                               @Query("limit") int limit,
                                               @Query("skip") int skip);

    @GET("/notification")
    Observable<NotificationBadgeEntity> getNotificationBadgeStatus();

    /**
     * Each element of cardType becomes a separate "type[]" value, so an empty array sends a DELETE
     * with no query at all.
     */
    @DELETE("/v3/notification/badge")
    Observable<Void> cancelNotificationBadge(@Query("type[]") String[] cardType);

    @GET("/api/v2/configs/share_config")
    ShareEntity getShareTemplate();

    /**
     * The response is parsed into a generic map, so callers read keys and cast values themselves.
     * The banner call below yields one map per array element.
     */
    @GET("/api/v2/users/seniorCount")
    Map<String, Object> getSeniorCount();

    @GET("/api/v2/seniorBanners")
    Map<String, Object>[] getSeniorBannerList();

    @GET("/api/v2/banners")
    Observable<HotBannerEntity[]> getHotBannerList();

    @GET("/api/v2/articleBanners")
    Observable<HomeBannerEntity[]> getHomeBannerList();

    @GET("/api/v2/front-pages/current")
    Observable<HomeBoothEntity[]> getHomeBoothList();

    @GET("/v3/activity/selected")
    Observable<FeedEntity[]>getHomeHot(@Query("timestamp") long timestamp,
                              @Query("limit") int limit,
                              @Query("offset")int offset);

    @GET("/v3/hot-user")
    Observable<HotUserEntity[]>getHotUser(@Query("timestamp") long timestamp,
                                             @Query("limit") int limit,
                                             @Query("offset") int offset);

    @GET("/api/v2/notification/system")
    Observable<SystemNotificationEntity[]> getSystemNotification(
            @Query("timestamp") long timestamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    // endregion

    @FormUrlEncoded
    @POST(value = "/accuse/activity")
    Observable<Void> accuseFeed(@Field("activity") String id);

    @GET("/api/v2/configs/android_current_version")
    VersionEntity getCurrentVersion();

    @GET("/statistics/user/{id}")
    Observable<StatisticEntity> getStatistics(@Path("id") String userId);

    /**
     * Same user search path as queryUser, but this one adds the fixed highlight=hl flag and parses
     * SearchUserEntity instead of ProfileEntity.
     */
    @GET(value = "/v3/search/user?highlight=hl")
    Observable<SearchUserEntity[]> highLightUser(@Query("query") String query ,
                                                  @Query("timestamp") long timestamp ,
                                                  @Query("limit") int limit,
                                                  @Query("offset") int offset);

    @GET(value = "/v3/search/course?highlight=hl")
    Observable<SearchCourseEntity[]> queryCourse(@Query("query") String query ,
                                                 @Query("timestamp") long timestamp ,
                                                 @Query("limit") int limit,
                                                 @Query("offset") int offset);
    @GET(value = "/v3/search/user")
    Observable<ProfileEntity[]> queryUser(@Query("query") String query ,
                                           @Query("timestamp") long timestamp ,
                                           @Query("limit") int limit,
                                           @Query("offset") int offset);

    @GET(value = "/v3/search/followee")
    Observable<ProfileEntity[]> queryFollowee(@Query("query") String query ,
                                                  @Query("timestamp") long timestamp ,
                                                  @Query("limit") int limit,
                                                  @Query("offset") int offset);
    /**
     * The course, article, collection and video searches all keep highlight=hl ahead of the
     * appended query, timestamp, limit and offset.
     */
    @GET(value = "/v3/search/article?highlight=hl")
    Observable<SearchArticleEntity[]> queryArticle(@Query("query") String query ,
                                                   @Query("timestamp") long timestamp ,
                                                   @Query("limit") int limit,
                                                   @Query("offset") int offset);
    @GET(value = "/v3/search/article-collection?highlight=hl")
    Observable<SearchCollectionEntity[]> queryCollection (@Query("query") String query ,
                                                           @Query("timestamp") long timestamp ,
                                                           @Query("limit") int limit,
                                                           @Query("offset") int offset);

    @GET(value = "/v3/search/training-video?highlight=hl")
    Observable<SearchVideoEntity[]> queryVideo (@Query("query") String query ,
                                                 @Query("timestamp") long timestamp ,
                                                 @Query("limit") int limit,
                                                 @Query("offset") int offset);


    @GET(value = "/api/v2/configs/sticker_collection")
    DecalEntity getDecal();

    @GET(value = "/v3/sticker/hot")
    Observable<HotTagEntity[]> getHotTags();

    /**
     * Posts a body and returns the created comment. The form-encoded replyFeed near the end
     * reaches the same path but returns nothing.
     */
    @POST("/v3/comment")
    Observable<CommentEntity> replyFeed(@Body CommentEntity.PostBody commentPost);

    @POST("/v3/article-comment")
    Observable<ArticleCommentEntity> sendArticleComment(@Body ArticleCommentEntity.PostBody comment);

    @POST("/v3/training-video-comment")
    Observable<TrainingVideoCommentEntity> postTrainingVideoComment(@Body TrainingVideoCommentEntity.PostBody comment);

    @DELETE("/v3/training-video-comment/{commentId}")
    Observable<Void> deleteTrainingVideoComment(@Path("commentId") String commentId);

    /**
     * Same form as postFeed with user links, plus a "video_id" field; a null videoId leaves that
     * field out.
     */
    @FormUrlEncoded
    @POST("/v3/activity")
    FeedEntity postVideoFeed(@Field("content") String content, @Field("image") String imageId, @Field("video_id") String videoId, @Field("user_link") List<UserLink> userLinks);

    @GET("/v3/search/preset-keyword")
    Observable<PresetKeywordEntity[]> presetKeyword();

    /**
     * Posts to the same /v3/activity path as feeds and check-ins and differs from them only in the
     * body it serialises.
     */
    @POST("/v3/activity")
    FeedEntity postDiet(@Body DietCheckIn.PostDiet postDiet);

    @GET("/api/v2/configs/evaluationPromptConfig")
    Observable<EvaluationPromptConfig> evaluationPromptConfig();

    /**
     * Deletes a feed comment; article and training-video comments each have their own delete path.
     */
    @DELETE("/v3/comment/{id}")
    Observable<Void> deleteComment(@Path("id") String commentId);

    // region older calls (the service/net requests): they read the Jackson models of model/ and
    // share the paths above where there is one. A "before" cursor asks for the page after it.

    @GET("/v3/activity/all")
    ApiListWrapper<Feed> getAllFeeds(@Query("limit") int limit);

    /**
     * A null before is dropped, so this sends the same request as getAllFeeds(int).
     */
    @GET("/v3/activity/all")
    ApiListWrapper<Feed> getAllFeeds(@Query("before") String before, @Query("limit") int limit);

    /**
     * The parameter named skip is sent under the query name "offset", so the request has the same
     * shape as the Observable getHotFeeds.
     */
    @GET("/v3/activity/hot")
    ApiListWrapper<Feed> getHotFeeds(@Query("timestamp") long timestamp,
                                     @Query("limit") int limit,
                                     @Query("offset") int skip);

    @GET("/v3/feed")
    ApiListWrapper<Feed> getFeeds(@Query("limit") int limit);

    @GET("/v3/feed")
    ApiListWrapper<Feed> getFeeds(@Query("before") String before, @Query("limit") int limit);

    @GET("/v3/activity/user/{id}")
    ApiListWrapper<Feed> getFeedsBelongToUser(@Path("id") String userId, @Query("limit") int limit);

    /**
     * Retrofit binds parameters by annotation, not by position, so before comes first in the
     * signature but the path is still built from userId. A null before produces the same request
     * as the two-argument overload.
     */
    @GET("/v3/activity/user/{id}")
    ApiListWrapper<Feed> getFeedsBelongToUser(@Query("before") String before,
                                              @Path("id") String userId,
                                              @Query("limit") int limit);

    /**
     * skip again goes out as "offset", after the search query and timestamp.
     */
    @GET("/v3/search/activity")
    ApiListWrapper<Feed> queryFeed(@Query("query") String query,
                                   @Query("timestamp") long timestamp,
                                   @Query("limit") int limit,
                                   @Query("offset") int skip);

    /**
     * Sends no paging parameters, unlike the Observable overloads on the same path.
     */
    @GET("/social/followee/{user_id}")
    ApiListWrapper<Profile> getFolloweeList(@Path("user_id") String userId);

    @GET("/social/follower/{user_id}")
    ApiListWrapper<Profile> getFollowerList(@Path("user_id") String userId);

    /**
     * The wrapper holds plain strings rather than parsed entities.
     */
    @GET("/social/sticker/hot")
    ApiListWrapper<String> getHotSticker();

    /**
     * Paged by timestamp and limit, with the parameter named skip sent as "offset".
     */
    @GET("/v3/notification/follow")
    ApiListWrapper<FollowshipNotification> getFollowshipNotification(@Query("timestamp") long timestamp,
                                                                     @Query("limit") int limit,
                                                                     @Query("offset") int skip);

    /**
     * Both values are form fields, and a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("/api/v2/loginFromWechat")
    User loginFromWechat(@Field("openid") String openId, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("/api/v2/loginFromWeibo")
    User loginFromWeibo(@Field("access_token") String accessToken);

    /**
     * Shares /profile with postProfile(ProfileEntity) but sends a ProfilePatch body and parses the
     * Profile model; the two overloads differ only in body type.
     */
    @POST("/profile")
    Profile postProfile(@Body ProfilePatch profilePatch);

    @POST("/upload/begin")
    UploadTokenEntity postForUploadToken(@Body PostFeedRequest.StickerParamSpec sticker);

    /**
     * Sends only content and image. The three-string overload below adds "checkin" and carries the
     * same fields as postCheckinFeed, without user_link.
     */
    @FormUrlEncoded
    @POST("/v3/activity")
    FeedEntity postFeed(@Field("content") String content, @Field("image") String imageId);

    @FormUrlEncoded
    @POST("/v3/activity")
    FeedEntity postFeed(@Field("checkin") String checkinId, @Field("content") String content,
                        @Field("image") String imageId);

    /**
     * Feed replies (activityId) and comment replies (replyId) both post content to /v3/comment,
     * the path the body-based replyFeed also uses. Neither returns a value.
     */
    @FormUrlEncoded
    @POST("/v3/comment")
    Void replyFeed(@Field("activityId") String feedId, @Field("content") String content);

    @FormUrlEncoded
    @POST("/v3/comment")
    Void replyComment(@Field("replyId") String commentId, @Field("content") String content);

    // endregion

}
