/*
 * Holds a named group of articles with a cover, a description, total and recent article counts,
 * and the article list itself. Only the constructors assign fields and the getters read them;
 * parcelling goes through writeValue and readValue, which tag each value with its type. The list's
 * ArticleEntity items are therefore rebuilt through the class loader held in CL, in the same field
 * order as they were written.
 */
package com.privira.app.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleSubjectEntity implements Parcelable {

    private int articleCount;

    private int recentArticleCount;

    private String id;

    private String name;

    private String coverUrl;

    private String description;

    private List<ArticleEntity> articles;

    public ArticleSubjectEntity() {
    }

    public ArticleSubjectEntity(int articleCount, int recentArticleCount, String id, String name, String coverUrl, String description, List<ArticleEntity> articles) {
        this.articleCount = articleCount;
        this.recentArticleCount = recentArticleCount;
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.description = description;
        this.articles = articles;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getRecentArticleCount() {
        return recentArticleCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<ArticleEntity> getArticles() {
        return articles;
    }

    //region Parcelable Codes
    @Override
    public int describeContents() {
        return 0;
    }

    public ArticleSubjectEntity(Parcel in) {
        // Each readValue returns an Object: the int casts unbox a boxed Integer, and the list cast
        // is unchecked, relying on the list having been written at the same position.
        this(
                (int) in.readValue(CL),
                (int) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (List<ArticleEntity>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(articleCount);
        dest.writeValue(recentArticleCount);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(coverUrl);
        dest.writeValue(description);
        // writeValue writes the list item by item, and each ArticleEntity is written as a
        // Parcelable with its class name; reading it back needs CL to load that class.
        dest.writeValue(articles);
    }

    public static final Creator<ArticleSubjectEntity> CREATOR = new Creator<ArticleSubjectEntity>() {
        @Override
        public ArticleSubjectEntity createFromParcel(Parcel in) {
            return new ArticleSubjectEntity(in);
        }

        @Override
        public ArticleSubjectEntity[] newArray(int size) {
            return new ArticleSubjectEntity[size];
        }
    };

    /**
     * Unlike the other article entities this loader is public, but here it is only used by the
     * parcel constructor.
     */
    public static final ClassLoader CL = ArticleSubjectEntity.class.getClassLoader();
    //endregion
}
