/*
 * Opens the article subject market in an immersive activity using activity_article_market, and
 * places ArticleSubjectMarketFragment in its container.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;

public class ArticleSubjectMarketActivity extends BaseImmersiveActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ArticleSubjectMarketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_market);
        // The fragment is replaced on every onCreate, so a recreated activity gets a fresh
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ArticleSubjectMarketFragment.newInstance()).commit();
    }
}
