/*
 * Models one feed entry, which may wrap an article, a course or a product link, and carries praise
 * and comment counts, images, a video URL and linked users. When article is non-null, id(),
 * createTime() and user() read from the article instead of the feed's own fields, and id() adds
 * the prefix "article:"; equals and hashCode build on that id(). contentHtml() formats the content
 * together with the linked users once and keeps the result. Two nested classes give request shapes
 * for posting a feed and for sending stickers. writeToParcel and the protected Parcel constructor
 * must keep the same order for all 20 fields.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.UserLinkFormatter;

import java.util.Date;
import java.util.List;

public class FeedEntity implements Parcelable, ISubject {

    /**
     * Request body for a new feed. Gson writes imageId under the key image and checkIn under
     * checkin. Fields that a constructor does not set stay null, or false for isPrivate.
     */
    public static class PostFeed {

        boolean isPrivate;
        @SerializedName("image")
        String imageId;
        @SerializedName("checkin")
        String checkIn;
        String content;
        String videoId;
        List<UserLink> userLink;

        public PostFeed(boolean isPrivate, String content, String imageId, List<UserLink> userLink) {
            this.isPrivate = isPrivate;
            this.imageId = imageId;
            this.content = content;
            this.userLink = userLink;
        }

        /**
         * Like the first constructor, but also sets videoId; checkIn stays null.
         */
        public PostFeed(boolean isPrivate, String content, String imageId, String videoId, List<UserLink> userLink) {
            this.isPrivate = isPrivate;
            this.imageId = imageId;
            this.videoId = videoId;
            this.content = content;
            this.userLink = userLink;
        }

        /**
         * Here checkIn is the second argument and content the third, unlike the other two
         * constructors, where content comes right after isPrivate.
         */
        public PostFeed(boolean isPrivate, String checkIn, String content, String imageId, String videoId, List<UserLink> userLink) {
            this.isPrivate = isPrivate;
            this.imageId = imageId;
            this.checkIn = checkIn;
            this.content = content;
            this.videoId = videoId;
            this.userLink = userLink;
        }

    }

    /**
     * Wraps a sticker list in an object whose only field is sticker.
     */
    public static class StickerParamSpec {

        List<ImageStickerEntity> sticker;

        public StickerParamSpec(List<ImageStickerEntity> sticker) {
            this.sticker = sticker;
        }
    }

    /**
     * Kept as a nullable Integer from the payload; only the value 1 means private.
     */
    private Integer isPrivate;
    private int totalPraise;
    private int totalComment;
    private Date createTime;
    private Date updateTime;
    private Date praiseTime;
    private List<ProfileEntity> recentPraiseUser;

    public List<ProfileEntity> getRecentPraiseUser() {
        return recentPraiseUser;
    }

    public void setRecentPraiseUser(List<ProfileEntity> recentPraiseUser) {
        this.recentPraiseUser = recentPraiseUser;
    }

    private String id;
    private String content;
    private String videoUrl;
    private ProfileEntity user;
    private List<CommentEntity> comment;
    private ImageResourceEntity image;
    private List<UserLink> userLink;
    private ArticleEntity article;
    private String goodId;
    private String goodName;
    private String goodImageUrl;
    private CourseEntity course;
    private String contentHtml;

    /**
     * Worked cases: null gives false, 0 gives false, 1 gives true, and 2 also gives false.
     */
    public boolean isPrivate() {
        return isPrivate != null && isPrivate == 1;
    }

    /**
     * Stores 1 or 0, so isPrivate() reads back exactly the boolean that was set.
     */
    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate ? 1 : 0;
    }

    /**
     * For an article with id "42" this returns "article:42", so article entries never share an id
     * with plain feeds; otherwise it returns the feed's own id.
     */
    public String id() {
        return isArticle() ? ("article:" + article.id()) : id;
    }

    public Date createTime() {
        return isArticle() ? article.createTime() : createTime;
    }

    /**
     * Unlike createTime(), this always reads the feed's own field, even for an article entry.
     */
    public Date updateTime() {
        return updateTime;
    }

    public ProfileEntity user() {
        return isArticle() ? article.user() : user;
    }

    public Date praiseTime() {
        return praiseTime;
    }

    public int totalPraise() {
        return totalPraise;
    }

    public int totalComment() {
        return totalComment;
    }

    public String content() {
        return content;
    }

    public ImageResourceEntity getImage() {
        return image;
    }

    public void setImage(ImageResourceEntity image) {
        this.image = image;
    }

    /**
     * The comments embedded in this entry, which may be a subset rather than the full thread;
     * totalComment holds the separate count.
     */
    public List<CommentEntity> comment() {
        return comment;
    }

    public List<UserLink> userLink() {
        return userLink;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPraiseTime(Date praiseTime) {
        this.praiseTime = praiseTime;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setTotalPraise(Integer totalPraise) {
        this.totalPraise = totalPraise;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    /**
     * Formatted on the first call and cached. The cache is never cleared in this class, and it is
     * also written to the parcel, so a rebuilt copy returns the stored HTML without formatting
     * again. If the formatter returns null, it runs again on the next call.
     */
    public String contentHtml() {
        if (contentHtml == null) {
            contentHtml = UserLinkFormatter.formatUserLinks(content(), userLink());
        }
        return contentHtml;
    }

    /**
     * Only checks for null, so an empty URL string still counts as having a video.
     */
    public boolean hasVideo() {
        return videoUrl != null;
    }

    public ImageResourceEntity primaryImage() {
        return image;
    }

    /**
     * Returns null when there is no image, rather than an empty list.
     */
    public List<ImageStickerEntity> primaryImageStickerList() {
        return primaryImage() == null ? null : primaryImage().sticker();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    @Override
    public String getSubjectType() {
        return "feed";
    }

    /**
     * Returns the raw id field, not id(), so for an article entry the target has no "article:"
     * prefix and may differ from the equality key.
     */
    @Override
    public String getTarget() {
        return id;
    }

    /**
     * Requires image to be non-null; there is no fallback when a feed has no picture.
     */
    @Override
    public String getPreviewImg() {
        return image.getUrl();
    }

    public boolean isArticle() {
        return article != null;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImageUrl() {
        return goodImageUrl;
    }

    public void setGoodImageUrl(String goodImageUrl) {
        this.goodImageUrl = goodImageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed isPrivate, so null stays distinct from 0 after the
        // round trip.
        dest.writeValue(this.isPrivate);
        dest.writeInt(this.totalPraise);
        dest.writeInt(this.totalComment);
        // Each missing date is written as -1, and the constructor maps -1 back to null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeLong(praiseTime != null ? praiseTime.getTime() : -1);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.videoUrl);
        dest.writeParcelable(this.user, flags);
        dest.writeTypedList(this.comment);
        dest.writeParcelable(this.image, flags);
        dest.writeTypedList(this.userLink);
        dest.writeTypedList(this.recentPraiseUser);
        // The cached HTML is parcelled too; if it was never computed, null is written and the
        // receiver formats it on demand.
        dest.writeString(this.contentHtml);
        dest.writeParcelable(this.article, flags);
        dest.writeString(this.goodId);
        dest.writeString(this.goodName);
        dest.writeString(this.goodImageUrl);
        dest.writeParcelable(this.course, flags);
    }

    public CourseEntity getCourse() {
        return course;
    }

    public void setCourse(CourseEntity course) {
        this.course = course;
    }

    public FeedEntity() {
    }

    protected FeedEntity(Parcel in) {
        // Reads the tagged Integer written by writeValue; a null value reads back as null.
        this.isPrivate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPraise = in.readInt();
        this.totalComment = in.readInt();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        long tmpPraiseTime = in.readLong();
        this.praiseTime = tmpPraiseTime == -1 ? null : new Date(tmpPraiseTime);
        this.id = in.readString();
        this.content = in.readString();
        this.videoUrl = in.readString();
        this.user = in.readParcelable(ProfileEntity.class.getClassLoader());
        // Each typed list is rebuilt with the element type's CREATOR; a null list written as
        // length -1 comes back as null.
        this.comment = in.createTypedArrayList(CommentEntity.CREATOR);
        this.image = in.readParcelable(ImageResourceEntity.class.getClassLoader());
        this.userLink = in.createTypedArrayList(UserLink.CREATOR);
        this.recentPraiseUser = in.createTypedArrayList(ProfileEntity.CREATOR);
        this.contentHtml = in.readString();
        this.article = in.readParcelable(ArticleEntity.class.getClassLoader());
        this.goodId = in.readString();
        this.goodName = in.readString();
        this.goodImageUrl = in.readString();
        this.course = in.readParcelable(CourseEntity.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        // Two feeds are equal when their id() strings match, so an article entry compares on
        // "article:" plus the article id. Objects of other types fall back to identity comparison.
        // this.id() must be non-null, or the call throws.
        if (o instanceof FeedEntity) {
            FeedEntity that = (FeedEntity) o;
            return this.id().equals(that.id());
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals(), which compares id().
        String feedId = id();
        // A null id falls back to the identity hash, so such entries hash like distinct objects.
        return feedId != null ? feedId.hashCode() : super.hashCode();
    }

    public static final Creator<FeedEntity> CREATOR = new Creator<FeedEntity>() {
        public FeedEntity createFromParcel(Parcel source) {
            return new FeedEntity(source);
        }

        public FeedEntity[] newArray(int size) {
            return new FeedEntity[size];
        }
    };
}
