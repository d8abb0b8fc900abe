/*
 * Builds the app's network read calls as static methods. Each method takes an Observable from the
 * shared FitTimeInterface, sometimes maps or combines it, and hands it to a CachedRequest subclass
 * with a cache key and an integer mode. The mode is either a constant, override ? 0 : 1, or
 * resolveState(...) fed with override and a first-page test such as offset == 0, page == 0 or an
 * empty anchor. The only shared state is the lazily created api field, and the profile post and
 * blacklist calls return the api Observable with no cache wrapper.
 */
package com.privira.app.service;

import android.text.TextUtils;

import com.privira.app.entity.AddBlackInfo;
import com.privira.app.entity.BlackUserEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HomeBannerEntity;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.entity.HotTagEntity;
import com.privira.app.entity.HotUserEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.TabCategoryResponse;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.TrainingVideoCommentEntity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.entity.article.ArticleCommentEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.entity.notification.PraiseNotificationEntity;
import com.privira.app.entity.notification.ReferNotificationEntity;
import com.privira.app.entity.notification.ReplyNotificationEntity;
import com.privira.app.entity.notification.SystemNotificationEntity;
import com.privira.app.entity.search.PresetKeywordEntity;
import com.privira.app.entity.search.SearchArticleEntity;
import com.privira.app.util.UserKeys;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.service.provider.FitTimeServiceProvider;

import java.util.List;

import rx.Observable;

/**
 * resolveState is called unqualified throughout but is not declared in this class, so it is
 * inherited through ServiceBase.
 */
public class FitTimeRequests extends ServiceBase {

    /**
     * Created on first use by getApi and then reused by every request method; volatile lets a
     * thread that skips the lock still see a fully assigned reference.
     */
    private static volatile FitTimeInterface api;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the api exists, and
     * the inner test under the class lock stops two threads that both saw null from each calling
     * FitTimeService.getService.
     */
    public static FitTimeInterface getApi() {
        if (api == null) {
            synchronized (FitTimeRequests.class) {
                if (api == null) {
                    api = FitTimeService.getService(FitTimeServiceProvider.class);
                }
            }
        }
        return api;
    }

    /**
     * Shared by the five story methods below, which fix variety (0, 1 or 3) and limit (6 or 30);
     * three of them pass an empty userId. The api takes its arguments in a different order
     * (variety, userId, cursor, limit, offset) from this method's parameters.
     */
    private static Observable<ArticleEntity[]> fetchPersonStory(int variety,
            String userId, int offset, int limit, long cursor, boolean override) {

        // The key holds variety, userId and limit but neither offset nor cursor, so all pages of
        // one list share a key: getPersonStoriesOf("u1", 30, c, false) gives
        // getPersonStory/0/u1/30, the same key as offset 0.
        String key = "getPersonStory/" + variety + "/" + userId + "/" + limit;
        Observable obs = getApi()
                .getArticleList(variety, userId, cursor, limit, offset);
        // The mode comes from override plus a first-page test; in the example above, offset 30
        // gives resolveState(false, false).
        return new PersonStoryRequest().withCacheMode(obs, key,
                resolveState(override, offset == 0));
    }

    public static Observable<ArticleEntity[]> getPersonStories(
            long cursor, boolean override) {

        // First page only: offset is fixed at 0 and the limit at 6.
        return fetchPersonStory(0, "", 0, 6, cursor, override);
    }

    public static Observable<ArticleEntity[]> getUserStories(
            int offset, long cursor, boolean override) {

        // Pages by offset with limit 30 and variety 3.
        return fetchPersonStory(3, "", offset, 30, cursor, override);
    }

    public static Observable<ArticleEntity[]> getFollowingStories(
            long cursor, boolean override) {

        // Same fixed offset 0 and limit 6 as getPersonStories, but with variety 1.
        return fetchPersonStory(1, "", 0, 6, cursor, override);
    }

    public static Observable<ArticleEntity[]> getPersonStoriesOf(
            String userId, int offset, long cursor, boolean override) {

        return fetchPersonStory(0, userId, offset, 30, cursor, override);
    }

    public static Observable<ArticleEntity[]> getFollowingStoriesOf(
            String userId, int offset, long cursor, boolean override) {

        return fetchPersonStory(1, userId, offset, 30, cursor, override);
    }


    public static Observable<TabCategoryResponse> getArticleListCategory() {
        Observable<TabCategoryResponse> obs = getApi()
                .getArticleListCategory();
        // Category lists take no override and always use mode 0 under a fixed key with no
        // arguments in it.
        return new ArticleCategoryRequest().withCacheMode(obs,
                "getArticleListCategory", 0);
    }

    public static Observable<TabCategoryResponse> getTrainingVideoCategory() {
        Observable<TabCategoryResponse> obs = getApi()
                .getTrainingVideoCategory();
        // Same fixed mode 0 and fixed-key pattern as getArticleListCategory, through a different
        // CachedRequest type.
        return new TabCategoryTypeToken().withCacheMode(obs,
                "getTrainingVideoCategory", 0);
    }

    public static Observable<HomeBannerEntity[]> getHomeBanners(
            boolean override) {

        Observable<HomeBannerEntity[]> obs = getApi()
                .getHomeBannerList();
        // Single-shot lists like the banners pick mode 0 when override is true and 1 otherwise,
        // with no first-page test.
        return new HomeBannerArrayTypeToken().withCacheMode(obs,
                "getHomeBannerList", override ? 0 : 1);
    }

    public static Observable<FeedEntity[]> getHomeHotFeeds(int page, boolean override) {
        // Requests 9 items with offset fixed at 0; only page varies, and page is not in the key,
        // so every page uses the key getHomeHot.
        Observable<FeedEntity[]> obs = getApi()
                .getHomeHot(page, 9, 0);
        return new HomeHotFeedsRequest().withCacheMode(obs, "getHomeHot",
                override ? 0 : 1);
    }

    public static Observable<FeedEntity[]> getHotFeeds(int page, int offset, boolean override) {
        Observable<FeedEntity[]> obs = getApi()
                .getHotFeeds(page, 15, offset);
        // Pages of 15 where the first-page test is offset == 0, so getHotFeeds(2, 15, true) yields
        // resolveState(true, false).
        return new HotFeedsRequest().withCacheMode(obs, "getHotFeeds",
                resolveState(override, offset == 0));
    }

    public static Observable<FeedEntity[]> getHotFeedsFromSticker(String sticker,
            int page, int offset, boolean override) {

        Observable<FeedEntity[]> obs = getApi()
                .getHotFeedFromSticker(sticker, page, 15, offset);
        // The sticker goes into both the request and the key, so each sticker gets its own key;
        // here a colon follows the prefix, while the next two sticker methods append the id
        // directly.
        return new HotStickerFeedsRequest()
                .withCacheMode(obs, "getHotFeedFromSticker:" + sticker,
                        resolveState(override, offset == 0));
    }

    public static Observable<FeedEntity[]> getSelectedFeedsFromSticker(String sticker,
            long anchor, int offset, boolean override) {

        Observable<FeedEntity[]> obs = getApi()
                .getSelectedFeedFromSticker(sticker, anchor, 15, offset);
        return new SelectedStickerFeedsRequest()
                .withCacheMode(obs, "getSelectedFeedFromSticker" + sticker,
                        resolveState(override, offset == 0));
    }

    public static Observable<FeedEntity[]> getFeedsFromSticker(String stickerId,
            long anchor, int offset, boolean override) {

        Observable<FeedEntity[]> obs = getApi()
                .getFeedFromSticker(stickerId, anchor, 15, offset);

        return new StickerFeedsRequest()
                .withCacheMode(obs, "getFeedFromSticker" + stickerId,
                        resolveState(override, offset == 0));
    }

    public static Observable<FeedEntity[]> getFeeds(long anchor, int offset, boolean override) {
        Observable<FeedEntity[]> obs = getApi()
                .getFeeds(anchor, 15, offset);
        // The key goes through UserKeys.buildUserKey instead of being a plain literal, as do the
        // notification, profile and collection-video keys below.
        return new FeedsRequest()
                .withCacheMode(obs, UserKeys.buildUserKey("getFeeds"),
                        resolveState(override, offset == 0));
    }

    public static Observable<HotBannerEntity[]> getHotBanners(
            boolean override) {

        Observable<HotBannerEntity[]> obs = getApi()
                .getHotBannerList();
        return new HotBannersRequest()
                .withCacheMode(obs, "getHotBannerList",
                        override ? 0 : 1);
    }

    public static Observable<FeedEntity[]> getAllFeeds(long anchor, int offset, boolean override) {

        // Same paging as getFeeds, but under the literal key getAllFeeds.
        Observable<FeedEntity[]> obs = getApi().getAllFeeds(anchor, 15, offset);
        return new AllFeedsRequest()
                .withCacheMode(obs, "getAllFeeds",
                        resolveState(override, offset == 0));
    }

    public static Observable<FeedEntity> getFeed(String id, boolean override) {
        Observable<FeedEntity> obs = getApi()
                .getFeed(id);
        // The key embeds the feed id, giving one key per feed; the mode is 0 for override and
        // otherwise 1.
        return new FeedRequest()
                .withCacheMode(obs, "getFeed:" + id,
                        override ? 0 : 1);
    }

    public static Observable<CourseCommentWrap> getCourseComments(String id,
            long anchor, boolean override) {

        // Always asks for the first 30 comments with offset 0; anchor is sent to the api but left
        // out of the key.
        Observable<CourseCommentWrap> obs = getApi()
                .getCourseComment(id, anchor, 30, 0);
        // The first-page argument is the constant true, so the mode varies only with override.
        return new CourseCommentRequest().withCacheMode(obs,
                "getCourseComment:" + id, resolveState(override, true));
    }

    public static Observable<CourseCommentWrap> getCourseCommentsPaged(String id,
            String offset, String anchor, boolean override) {

        // The limit is 30 only when offset is null or empty according to TextUtils.isEmpty, and 0
        // once an offset string is given: offset "" gives 30, offset "abc" gives 0.
        Observable<CourseCommentWrap> obs = getApi()
                .getCourseComment(id, anchor, offset, TextUtils.isEmpty(offset) ? 30 : 0);

        // Here the first-page test is an empty anchor, not an empty offset; the key includes
        // offset, and string concatenation turns a null offset into the text null, as in
        // getCourseComment:42/null.
        return new CourseCommentPagedRequest().withCacheMode(obs,
                "getCourseComment:" + id + "/" + offset,
                resolveState(override, TextUtils.isEmpty(anchor)));
    }

    public static Observable<List<ArticleCommentEntity>> getArticleComments(
            String id, String offset, String anchor, boolean override) {

        // Same limit rule as getCourseCommentsPaged: 30 items when offset is empty, otherwise 0.
        Observable<List<ArticleCommentEntity>> obs = getApi()
                .getArticleComments(id, anchor, offset,
                        TextUtils.isEmpty(offset) ? 30 : 0);

        // Key and mode follow getCourseCommentsPaged: offset is in the key and an empty anchor
        // marks the first page.
        return new ArticleCommentsRequest().withCacheMode(obs,
                "getArticleComments:" + id + "/" + offset,
                resolveState(override, TextUtils.isEmpty(anchor)));
    }

    public static Observable<List<TrainingVideoCommentEntity>> getTrainingVideoComments(
            String id, String offset, String anchor, boolean override) {

        // Follows the same offset, anchor, key and mode pattern as getArticleComments.
        Observable<List<TrainingVideoCommentEntity>> obs = getApi()
                .getTrainingVideoComments(id, anchor, offset,
                        TextUtils.isEmpty(offset) ? 30 : 0);

        return new TrainingVideoCommentsRequest().withCacheMode(obs,
                "getTrainingVideoComments:" + id + "/" + offset,
                resolveState(override, TextUtils.isEmpty(anchor)));
    }

    public static Observable<List<ReplyNotificationEntity>> getReplyNotifications(
            int page, int offset, boolean override) {

        Observable<List<ReplyNotificationEntity>> obs = getApi()
                .getReplyNotification(page, 15, offset);
        // Notification lists page by 15, treat offset == 0 as the first page and build their key
        // with UserKeys.buildUserKey.
        return new ReplyNotificationsRequest().withCacheMode(obs,
                UserKeys.buildUserKey("getReplyNotification"),
                resolveState(override, offset == 0));
    }

    public static Observable<List<PraiseNotificationEntity>> getPraiseNotifications(
            int page, int offset, boolean override) {

        Observable<List<PraiseNotificationEntity>> obs = getApi()
                .getPraiseNotification(page, 15, offset);
        return new PraiseNotificationsRequest()
                .withCacheMode(obs, UserKeys.buildUserKey("getPraiseNotification"),
                        resolveState(override, offset == 0));
    }

    public static Observable<List<ReferNotificationEntity>> getReferNotifications(
            int page, int offset, boolean override) {

        Observable<List<ReferNotificationEntity>> obs = getApi()
                .getReferNotification(page, 15, offset);
        return new ReferNotificationsRequest()
                .withCacheMode(obs, UserKeys.buildUserKey("getReferNotification"),
                        resolveState(override, offset == 0));
    }

    public static Observable<ProfileEntity[]> getFollowees(
            String userId, int page, int offset) {

        // Convenience form that passes override as false, so the mode is always
        // resolveState(offset == 0, offset == 0).
        return getFolloweesPage(userId, page, offset, false);
    }

    public static Observable<ProfileEntity[]> getFolloweesPage(
            String userId, int page, int offset, boolean override) {

        boolean newQuery = (offset == 0);
        // The list response is mapped through ApiListUnwrapper before it reaches the cache
        // wrapper, so the wrapper receives the mapped ProfileEntity[] stream.
        Observable<ProfileEntity[]> obs = getApi().getFolloweeList(userId,
                page, 30, offset).map(new ApiListUnwrapper());
        // Mode 2 is reserved for an overridden first page, and override is ignored otherwise:
        // offset 0 with override gives 2, offset 0 without it gives resolveState(true, true), and
        // offset 30 gives resolveState(false, false) either way.
        return new FolloweesRequest()
                .withCacheMode(obs, "getFolloweeList:" + userId,
                        newQuery && override ? 2 :
                                resolveState(newQuery, newQuery));
    }

    public static Observable<ProfileEntity[]> queryUsers(String keyword,
            int pointer, int offset, boolean override) {

        boolean newQuery = (offset == 0);
        Observable<ProfileEntity[]> obs = getApi()
                .queryUser(keyword, pointer, 30, offset);
        // Same mode rule as getFolloweesPage, with 7200 passed as the expiry argument; the key
        // holds only the keyword, so later pages reuse it.
        return new UserQueryRequest().withCacheModeAndExpiry(obs, "queryUser:" + keyword,
                newQuery && override ? 2 :
                        resolveState(newQuery, newQuery), 7200);
    }

    public static Observable<ProfileEntity[]> queryFollowees(String keyword,
            int pointer, int offset, boolean override) {

        boolean newQuery = (offset == 0);
        Observable<ProfileEntity[]> obs = getApi()
                .queryFollowee(keyword, pointer, 30, offset);
        // Mode and expiry handling match queryUsers, keyed by queryFollowee: plus the keyword.
        return new FolloweeQueryRequest()
                .withCacheModeAndExpiry(obs, "queryFollowee:" + keyword,
                        newQuery && override ? 2 :
                                resolveState(newQuery, newQuery), 7200);
    }

    public static Observable<SearchArticleEntity[]> queryArticles(
            String keyword, int pointer, int offset) {

        boolean newQuery = (offset == 0);
        // Pages of 10; with no override parameter, the mode is resolveState(newQuery, newQuery).
        Observable<SearchArticleEntity[]> obs = getApi()
                .queryArticle(keyword, pointer, 10, offset);
        return new ArticleQueryRequest()
                .withCacheModeAndExpiry(obs, "queryArticle:" + keyword,
                        resolveState(newQuery, newQuery), 7200);
    }

    public static Observable<ArticleEntity> getArticle(String articleId) {
        Observable<ArticleEntity> obs = getApi()
                .getArticle(articleId);
        // Uses withCache, which takes no mode argument, under the same getArticle: key that
        // getArticleById passes to withCacheMode.
        return new ArticleTypeToken()
                .withCache(obs, "getArticle:" + articleId);
    }

    public static Observable<ArticleEntity[]> getCollectionArticles(String userId,
            long anchor, int offset) {

        boolean newQuery = (offset == 0);
        Observable<ArticleEntity[]> obs = getApi()
                .getCollectionArticles(userId, anchor, 15, offset);
        // Both resolveState arguments are the same first-page flag, since newQuery already equals
        // offset == 0; getFollowers and getUserArticles build their mode the same way.
        return new ArticleArrayTypeToken()
                .withCacheMode(obs, "getCollectionArticle:" + userId,
                        resolveState(newQuery, offset == 0));
    }

    public static Observable<ProfileEntity[]> getFollowers(String userId,
            long anchor, int offset) {

        boolean newQuery = (offset == 0);
        // As in getFolloweesPage, the list is mapped through ApiListUnwrapper before caching, but
        // here with a page size of 15 and an anchor in place of a page number.
        Observable<ProfileEntity[]> obs = getApi().getFollowerList(
                userId, anchor, 15, offset)
                .map(new ApiListUnwrapper());
        return new ProfileArrayTypeToken()
                .withCacheMode(obs, "getFollowerList:" + userId,
                        resolveState(newQuery, offset == 0));
    }

    /**
     * Here override is passed through, unlike getCollectionArticles and getUserArticles.
     */
    public static Observable<FeedEntity[]> getFeedsBelongToUser(String userId,
            long anchor, int offset, boolean override) {

        boolean newQuery = (offset == 0);
        Observable<FeedEntity[]> obs = getApi()
                .getFeedsBelongToUser(userId, anchor, 15, offset);
        // Pages of 15 under one key per user; the mode is resolveState(override, offset == 0).
        return new FeedArrayTypeToken()
                .withCacheMode(obs, "getFeedsBelongToUser:" + userId,
                        resolveState(override, newQuery));
    }

    public static Observable<ArticleEntity[]> getUserArticles(String userId,
            long anchor, int offset) {

        boolean newQuery = (offset == 0);
        // Pages of 30 under one key per user, with offset left out of the key.
        Observable<ArticleEntity[]> obs = getApi()
                .getUserArticles(userId, anchor, 30, offset);
        return new UserArticlesRequest()
                .withCacheMode(obs, "getUserArticles:" + userId,
                        resolveState(newQuery, offset == 0));
    }

    public static Observable<ProfileEntity> getProfile(String userId,
            boolean override) {

        // Profile and statistics are fetched together and merged into one entity.
        Observable obs = Observable
                .combineLatest(getApi()
                        .getProfile(userId),
                        getApi().getStatistics(userId), new ProfileStatisticMerger());
        // combineLatest emits only after both the profile and the statistics calls have emitted,
        // and an error from either ends the combined stream; the key goes through
        // UserKeys.buildUserKey.
        return new ProfileTypeToken()
                .withCacheMode(obs, UserKeys.buildUserKey("getProfile:" + userId),
                        override ? 0 : 1);
    }

    public static Observable<ProfileEntity> postProfile(ProfileEntity profile) {
        // Writes go straight to the api with no cache wrapper, and so do the blacklist read and
        // add below.
        return getApi().postProfile(profile);
    }

    public static Observable<BlackUserEntity[]> getBlackList() {
        return getApi()
                .getBlackList();
    }

    public static Observable<BlackUserEntity[]> addBlackList(String memberId) {
        return getApi()
                .addBlackListByUserId(new AddBlackInfo(memberId));
    }

    /**
     * Only delete adds a BlackListReloader step after the api call.
     */
    public static Observable<BlackUserEntity[]> deleteBlackList(String memberId) {
        // Because of flatMap, the caller receives what the Observable from BlackListReloader emits
        // for the delete result, not the delete response itself.
        return getApi()
                .deleteBlackListByUserId(memberId)
                .flatMap(new BlackListReloader());
    }

    public static Observable<HotTagEntity[]> getHotTags(
            boolean override) {

        Observable<HotTagEntity[]> obs = getApi()
                .getHotTags();
        return new HotTagArrayTypeToken().withCacheMode(obs, "getHotTags",
                override ? 0 : 1);
    }

    public static Observable<HotUserEntity[]> getHotUsers(
            long anchor, int offset, boolean override) {

        // Pages of 30 under one fixed key, so offset changes only the mode.
        Observable<HotUserEntity[]> obs = getApi()
                .getHotUser(anchor, 30, offset);
        return new HotUserArrayTypeToken()
                .withCacheMode(obs, "getHotUser",
                        resolveState(override, offset == 0));
    }

    public static Observable<TrainingVideoEntity[]> getHomeTrainingVideos(
            int offset, boolean override) {

        // Home shelf request with placement empty, page 0 and limit 6; only offset varies, and
        // neither offset nor placement is in the key.
        Observable<TrainingVideoEntity[]> obs = getApi()
                .getTrainingVideo("", 0, 6, offset);
        return new TrainingVideoArrayTypeToken().withCacheMode(obs,
                "getHomeTrainingVideo", override ? 0 : 1);
    }

    public static Observable<TrainingVideoEntity[]> getTrainingVideos(String placement,
            int page, int offset, boolean override) {

        Observable<TrainingVideoEntity[]> obs = getApi()
                .getTrainingVideo(placement, page, 30, offset);
        // The first-page test here is page == 0, not offset, and the key appends placement after a
        // dash.
        return new TrainingVideosRequest()
                .withCacheMode(obs, "getTrainingVideo-" + placement,
                        resolveState(override, page == 0));
    }

    public static Observable<TrainingVideoEntity> getTrainingVideo(String id, boolean override) {

        Observable<TrainingVideoEntity> obs = getApi()
                .getTrainingVideo(id);
        return new TrainingVideoTypeToken().withCacheMode(obs,
                "getTrainingVideo-" + id, override ? 0 : 1);
    }

    public static Observable<TrainingVideoEntity[]> getCollectionTrainingVideos(
            int page, long anchor, boolean override) {

        // The api receives page, limit 30 and anchor in that order; the mode uses page == 0 and
        // the key goes through UserKeys.buildUserKey.
        Observable<TrainingVideoEntity[]> obs = getApi()
                .getCollectionTrainingVideo(page, 30, anchor);
        return new CollectionTrainingVideosRequest()
                .withCacheMode(obs, UserKeys.buildUserKey("getCollectionTrainingVideo"),
                        resolveState(override, page == 0));
    }

    public static Observable<PresetKeywordEntity[]> getPresetKeywords() {
        // There is no override parameter, so the mode is always resolveState(true, true) under the
        // fixed key presetKeyword.
        return new PresetKeywordArrayTypeToken()
                .withCacheMode(getApi().presetKeyword(), "presetKeyword", resolveState(true, true));
    }

    public static Observable<TopicEntity> getTopic(
            String topicId, boolean override) {

        Observable<TopicEntity> obs = getApi()
                .getTopic(topicId);
        return new TopicTypeToken().withCacheMode(obs, "getTopic:" + topicId,
                override ? 0 : 1);
    }

    public static Observable<ArticleEntity> getArticleById(String articleId,
            boolean override) {

        Observable<ArticleEntity> obs = getApi()
                .getArticle(articleId);
        // Unlike getArticle, this form takes override and picks mode 0 or 1 from it.
        return new ArticleByIdRequest()
                .withCacheMode(obs, "getArticle:" + articleId,
                        override ? 0 : 1);
    }

    public static Observable<ArticleEntity[]> getRecommendedArticles(String articleId,
            boolean override) {

        Observable<ArticleEntity[]> obs = getApi()
                .getRecommentArticle(articleId);
        return new RecommendedArticlesRequest()
                .withCacheMode(obs, "getRecommentArticle:" + articleId,
                        override ? 0 : 1);
    }

    public static Observable<SystemNotificationEntity[]> getSystemNotifications(
            int page, int offset, boolean override) {

        Observable<SystemNotificationEntity[]> obs = getApi()
                .getSystemNotification(page, 15, offset);
        // System notifications work like the other notification lists: 15 per page, offset == 0 as
        // the first page, and a key built by UserKeys.buildUserKey.
        return new SystemNotificationArrayTypeToken()
                .withCacheMode(obs, UserKeys.buildUserKey("getSystemNotification"),
                        resolveState(override, offset == 0));
    }

}
