/*
 * Hosts the comment screen for one article inside a single-fragment activity. Callers build the
 * launch intent with createIntent, which stores the article and the needComment flag as extras.
 * createFragment later reads them back and hands the article's id and the flag to the generated
 * comment fragment's builder.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.community.comment.GeneratedCommentFragment;

public class ArticleCommentActivity extends SingleFragmentActivity {

    private static final String TAG = ArticleCommentActivity.class.getName() + ".TAG";

    private static final String ARG_ARTICLE = TAG + ".arg_article";
    private static final String ARG_NEED_COMMENT = TAG + ".arg_need_comment";
    private static final String ARG_ARTICLE_ID = TAG + ".arg_article_id";

    /**
     * The intent is built from the application context, so no activity is needed to create it;
     * ARG_ARTICLE_ID is not set here.
     */
    public static Intent createIntent(ArticleEntity article, boolean needComment) {
        Intent intent = new Intent(FitTimeApplication.getContext(), ArticleCommentActivity.class);
        intent.putExtra(ARG_ARTICLE, article);
        intent.putExtra(ARG_NEED_COMMENT, needComment);
        return intent;
    }

    @Override
    protected final Fragment createFragment() {
        String articleId = getIntent().getStringExtra(ARG_ARTICLE_ID);
        ArticleEntity article = getIntent().getParcelableExtra(ARG_ARTICLE);
        boolean needComment = getIntent().getBooleanExtra(ARG_NEED_COMMENT, false);
        // A parcelled article takes priority; otherwise the bare id extra is used, which is null
        // when absent, and needComment defaults to false.
        if (article != null) {
            return GeneratedCommentFragment.createBuilder().setArticleId(article.id()).setNeedComment(needComment).build();
        } else {
            return GeneratedCommentFragment.createBuilder().setArticleId(articleId).setNeedComment(needComment).build();
        }
    }
}
