/*
 * Holds one home-screen booth record and passes it between Android components as a Parcelable. The
 * record has ids, a title, a position, an image, an update time, a type, a target and a nested
 * ArticleEntity. writeToParcel and the Parcel constructor must keep the same field order, because
 * a Parcel is read back in sequence with no field names. CREATOR sends unparcelling to that
 * constructor.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.article.ArticleEntity;

public class HomeBoothEntity implements Parcelable {

    private static final ClassLoader CL = HomeBoothEntity.class.getClassLoader();

    private String id;

    private String articleId;

    private String title;

    private int position;

    private String imageUrl;

    private String updateTime;

    private String type;

    private String target;

    private ArticleEntity article;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getPosition() {
        return position;
    }

    public String id() {
        return id;
    }

    public String type() { return type; }

    public String title() {
        return title;
    }

    public String target() { return target; }

    public String imageUrl() {
        return imageUrl;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public static final Creator<HomeBoothEntity> CREATOR = new Creator<HomeBoothEntity>() {
        public HomeBoothEntity createFromParcel(Parcel source) {
            return new HomeBoothEntity(source);
        }

        public HomeBoothEntity[] newArray(int size) {
            return new HomeBoothEntity[size];
        }
    };

    public HomeBoothEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: id, articleId, title, position, imageUrl,
        // updateTime, type, target, article. The Parcel constructor reads in exactly this
        // sequence.
        dest.writeString(this.id);
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeInt(this.position);
        dest.writeString(this.imageUrl);
        dest.writeString(this.updateTime);
        dest.writeString(this.type);
        dest.writeString(this.target);
        // writeParcelable records the article's class name and accepts null, so a booth without an
        // article comes back as null.
        dest.writeParcelable(this.article,flags);
    }

    protected HomeBoothEntity(Parcel in) {
        this.id = in.readString();
        this.articleId = in.readString();
        this.title = in.readString();
        this.position = in.readInt();
        this.imageUrl = in.readString();
        this.updateTime = in.readString();
        this.type = in.readString();
        this.target = in.readString();
        // The ArticleEntity class loader lets readParcelable resolve the class name that
        // writeToParcel recorded.
        this.article = in.readParcelable(ArticleEntity.class.getClassLoader());
    }
}
