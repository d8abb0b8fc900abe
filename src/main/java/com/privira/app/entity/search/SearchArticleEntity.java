/*
 * Article search hit. Title and content prefer the highlighted fragments, rendered as styled text,
 * and fall back to the article's plain title and description when a fragment is null or empty.
 * With no highlight at all, both return null. The image and the link come from the article.
 */
package com.privira.app.entity.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.HtmlTagHandler;

public class SearchArticleEntity implements SearchResult {

    private ArticleEntity article;
    private Highlight highlight;

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    @Override
    public CharSequence getTitle(Context context) {
        // A missing highlight yields null, not the article's own title.
        if (highlight == null) {
            return null;
        }
        String title = highlight.getTitle();
        // TextUtils.isEmpty covers both null and an empty fragment.
        if(TextUtils.isEmpty(title)) {
            return article.title();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(title);
        }
    }

    @Override
    public CharSequence getContent(Context context) {
        if (highlight == null) {
            return null;
        }
        String content = highlight.getContent();
        if(TextUtils.isEmpty(content)) {
            return article.description();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(content);
        }
    }

    @Override
    public String getImage() {
        // Returns null when no article is set.
        return article != null ? article.getPreviewImg() : null;
    }

    @Override
    public Intent[] createIntents(Context context) {
        // No extra info map is passed, so the link carries no anchor.
        return DeepLinkRouter.createIntents(context, article.getSubjectType(), article.getTarget(), null);
    }
}
