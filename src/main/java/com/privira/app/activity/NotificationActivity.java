/*
 * Shows notifications in an immersive activity. createIntent bundles the starting pager index and
 * an array of news counts. onCreate hands the intent's whole extras bundle to NotificationFragment
 * as its arguments, so the fragment reads them under these same keys.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.fragment.NotificationFragment;

public class NotificationActivity extends BaseImmersiveActivity{

    /**
     * The key prefix comes from NotificationFragment's class name, not this activity's.
     */
    private static final String TAG = NotificationFragment.class.getName() + ".TAG";

    private static final String ARG_NEWS_COUNT = TAG + ".arg_news_count";
    /**
     * Unlike ARG_NEWS_COUNT, this key is public and joined to TAG without the dot separator, so
     * readers must use this constant rather than rebuild the string.
     */
    public static final String ARG_PAGER_INDEX = TAG + "pager_index";

    public static Intent createIntent(Context context, int pagerIndex, int[] newsCount) {
        Intent intent = new Intent(context, NotificationActivity.class);
        Bundle args = new Bundle();
        args.putInt(ARG_PAGER_INDEX, pagerIndex);
        args.putIntArray(ARG_NEWS_COUNT, newsCount);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle extras = getIntent().getExtras();
        // instantiate creates the fragment by class name and attaches the extras as its arguments;
        // they are null when the intent carried none.
        ft.replace(R.id.container, android.support.v4.app.Fragment.instantiate(this, NotificationFragment.class.getName(), extras)).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
