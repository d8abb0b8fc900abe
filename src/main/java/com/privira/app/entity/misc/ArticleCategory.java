/*
 * Enumerates article categories, each pairing a Chinese label with the drawable resource for it;
 * parse maps a constant name in any letter case back to its constant.
 */
package com.privira.app.entity.misc;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.privira.app.R;

import java.util.Locale;

public enum ArticleCategory {

    DIET("饮食", R.drawable.ic_article_detail_diet),

    TRAINING("训练", R.drawable.ic_article_detail_training),

    EXPERIENCE("经验", R.drawable.ic_article_detail_exp),
    ;

    private String mCategory;

    @DrawableRes
    private int mResDrawable;

    ArticleCategory(@NonNull String category, @DrawableRes int resDrawable) {
        mCategory = category;
        mResDrawable = resDrawable;
    }

    public String getCategory() {
        return mCategory;
    }

    @DrawableRes
    public int getResDrawable() {
        return mResDrawable;
    }

    /**
     * Upper-cases with Locale.ROOT and then calls valueOf, so "diet" gives DIET; an unknown name
     * throws IllegalArgumentException.
     */
    public static ArticleCategory parse(String category) {
        return valueOf(category.toUpperCase(Locale.ROOT));
    }

    /**
     * Returns the label rather than the name, so parse cannot read this output back.
     */
    @Override
    public String toString() {
        return mCategory;
    }

}
