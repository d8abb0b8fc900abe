/*
 * Nested list row that shows the fragment's topArticles as ArticleEntity items. Each inner row is
 * an ArticleSectionItemHolder that receives this holder, so it can reach the fragment through
 * factory.adapter.fragment.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.NestedRecyclerHolder;

import java.util.List;

final class ArticleSectionHolder extends NestedRecyclerHolder<ArticleEntity> {

    final ArticleFactory factory;

    ArticleSectionHolder(ArticleFactory articleFactory, ViewGroup parent, List<ArticleEntity> objects) {
        super(parent, objects);
        factory = articleFactory;
    }

    @Override
    public Class getItemClass() {
        return ArticleEntity.class;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleSectionItemHolder(this, parent);
    }
}
