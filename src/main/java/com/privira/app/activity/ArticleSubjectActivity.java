/*
 * Shows one article subject, opened with a shared-element transition from the view that displayed
 * its cover. start puts the subject into the intent and animates transitionView under the cover
 * transition name. onCreate reads the subject back and places ArticleSubjectFragment in the
 * container.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.privira.app.R;
import com.privira.app.entity.article.ArticleSubjectEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.ArticleSubjectFragment;

public class ArticleSubjectActivity extends BaseActivity {
    private static final String TAG = ArticleSubjectActivity.class.getSimpleName() + ".TAG";
    private static final String ARG_ARTICLE = TAG + ".arg_article";

    public static void start(Activity activity, ArticleSubjectEntity subject, View transitionView) {
        Intent target = new Intent(activity, ArticleSubjectActivity.class);
        target.putExtra(ARG_ARTICLE, subject);
        // The destination layout must give its cover view this same transition name, or the
        // shared-element animation has nothing to pair with.
        String name = activity.getString(R.string.transition_article_subject_cover);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, new Pair<View, String>(transitionView, name));
        ActivityCompat.startActivity(activity, target, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ArticleSubjectEntity subject = getIntent().getParcelableExtra(ARG_ARTICLE);
        // Each onCreate, including after recreation, replaces the container's fragment with a new
        // one built from the intent's subject.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ArticleSubjectFragment.newInstance(subject)).commit();
    }
}
