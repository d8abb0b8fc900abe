/*
 * A home-list row that holds a nested list of ArticleEntity items. It keeps the section factory so
 * that each inner item holder made in createViewHolder can reach the adapter and fragment through
 * it.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.NestedRecyclerHolder;

import java.util.List;

final class HotArticleSectionHolder extends NestedRecyclerHolder<ArticleEntity> {

    final ArticleSectionFactory factory;

    HotArticleSectionHolder(ArticleSectionFactory articleSectionFactory, ViewGroup parent, List<ArticleEntity> objects) {
        super(parent, objects);
        factory = articleSectionFactory;
    }

    @Override
    public Class getItemClass() {
        return ArticleEntity.class;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HotArticleSectionItemHolder(this, parent);
    }
}
