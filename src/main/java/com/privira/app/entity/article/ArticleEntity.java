/*
 * Holds one article with its counters, flags, dates, author, tags and category, and plays the
 * ISubject role with type "article", its id as target and its image as preview. Display helpers
 * derive values on demand: getCategoryText and categoryColor map the category key, and content()
 * parses the stored JSON string into ContentEntity blocks on every call. Equality and hashing use
 * only the id. Parcelling writes every field in a fixed order that the protected constructor reads
 * back, with -1 standing for a null date.
 */
package com.privira.app.entity.article;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.privira.app.R;
import com.privira.app.entity.ISubject;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.misc.ArticleCategory;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.misc.AutoGson;

import java.util.Date;
import java.util.List;

public class ArticleEntity implements Parcelable, ISubject {

    private boolean isPraised;

    private boolean isSelected;

    private boolean isCollectioned;

    private int viewCount;

    private int praiseCount;

    private int commentCount;

    private int collectionCount;

    private Date createTime;

    private Date updateTime;

    private String id;

    private String tips;

    private String title;

    private String userId;

    private String content;

    private String category;

    private String imageUrl;

    private String contentUrl;

    private String contentHtml;

    private String description;

    /**
     * Exposed only through isPlay().
     */
    private boolean isContainsVideo;

    private ProfileEntity user;

    private List<String> tags;

    public ArticleEntity() {
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public boolean isCollectioned() {
        return isCollectioned;
    }

    public boolean isPlay() {
        return isContainsVideo;
    }

    /**
     * The counters are plain ints boxed on return, so these getters never return null.
     */
    public Integer viewCount() {
        return viewCount;
    }

    public Integer praiseCount() {
        return praiseCount;
    }

    public Integer commentCount() {
        return commentCount;
    }

    public Integer collectionCount() {
        return collectionCount;
    }

    public String id() {
        return id;
    }

    public Date createTime() {
        return createTime;
    }

    public Date updateTime() {
        return updateTime;
    }

    public String userId() {
        return userId;
    }

    public String title() {
        return title;
    }

    public String description() {
        return description;
    }

    public String category() {
        return category;
    }

    public String getCategoryText() {
        // Exact, case-sensitive match on "training", "diet" or "experience" giving fixed Chinese
        // labels; any other value, null included, gives "". Unlike categoryColor, "Diet" here
        // yields "".
        return "training".equals(category) ? "训练" : "diet".equals(category) ? "营养" : "experience".equals(category) ? "经验" : "";
    }

    public String contentUrl() {
        return contentUrl;
    }

    public String contentHtml() {
        return contentHtml;
    }

    public int categoryColor() {
        // Compares the enum names ignoring case, checking DIET, then EXPERIENCE, then TRAINING,
        // and reads the colour through the application context; a null or unknown category gets
        // Color.BLACK, since equalsIgnoreCase(null) is false.
        return ArticleCategory.DIET.name().equalsIgnoreCase(category)
                ? FitTimeApplication.getContext().getResources().getColor(R.color.article_diet)
                : ArticleCategory.EXPERIENCE.name().equalsIgnoreCase(category)
                ? FitTimeApplication.getContext().getResources().getColor(R.color.article_experience)
                : ArticleCategory.TRAINING.name().equalsIgnoreCase(category)
                ? FitTimeApplication.getContext().getResources().getColor(R.color.article_training)
                : Color.BLACK;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String tips() {
        return tips;
    }

    public ProfileEntity user() {
        return user;
    }

    public List<String> tags() {
        return tags;
    }

    public List<ContentEntity> content() {
        // Parses the content JSON on every call into a new list; the anonymous TypeToken subclass
        // keeps the List<ContentEntity> element type for Gson, and a null content string gives
        // null.
        return AutoGson.INSTANCE.fromJson(content, new TypeToken<List<ContentEntity>>() {
        }.getType());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException; the
     * Integer setters below behave the same way.
     */
    public void setIsPraised(Boolean isPraised) {
        this.isPraised = isPraised;
    }

    public void setIsCollectioned(Boolean isCollectioned) {
        this.isCollectioned = isCollectioned;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ArticleEntity) {
            // Two articles are equal when their ids match; the other article's id must be
            // non-null, because equals is called on it.
            return ((ArticleEntity) o).id().equals(id());
        }
        // For a non-article argument this is Object identity, which is false here.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    //region Parcelable Codes
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as byte 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte(isPraised ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(isCollectioned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.collectionCount);
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeString(this.id);
        dest.writeString(this.tips);
        dest.writeString(this.title);
        dest.writeString(this.userId);
        dest.writeString(this.content);
        dest.writeString(this.category);
        dest.writeString(this.imageUrl);
        dest.writeString(this.contentUrl);
        dest.writeString(this.contentHtml);
        dest.writeString(this.description);
        // Written after the strings rather than with the other flags; the constructor reads it at
        // the same position, and both must move together.
        dest.writeByte(isContainsVideo ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user, flags);
        // Pairs with createStringArrayList; a null tag list comes back as null.
        dest.writeStringList(this.tags);
    }

    protected ArticleEntity(Parcel in) {
        this.isPraised = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.isCollectioned = in.readByte() != 0;
        this.viewCount = in.readInt();
        this.praiseCount = in.readInt();
        this.commentCount = in.readInt();
        this.collectionCount = in.readInt();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.id = in.readString();
        this.tips = in.readString();
        this.title = in.readString();
        this.userId = in.readString();
        this.content = in.readString();
        this.category = in.readString();
        this.imageUrl = in.readString();
        this.contentUrl = in.readString();
        this.contentHtml = in.readString();
        this.description = in.readString();
        this.isContainsVideo = in.readByte() != 0;
        this.user = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.tags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ArticleEntity> CREATOR = new Parcelable.Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };
    //endregion

    @Override
    public String getSubjectType() {
        return "article";
    }

    @Override
    public String getTarget() {
        return id;
    }

    @Override
    public String getPreviewImg() {
        return imageUrl;
    }
}
