/*
 * Wraps the view given to setContentView(int) or setContentView(View) in a CoordinatorLayout
 * inflated from include_design_toolbar, so screens get a toolbar without declaring one. Both
 * overloads end in the View one. It adds the view at full size with
 * AppBarLayout.ScrollingViewBehavior so the view scrolls under the app bar, then installs
 * R.id.toolbar as the support action bar with a FinishOnClickListener on its navigation icon.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.privira.app.R;

public class BaseImmersiveActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) LayoutInflater.from(this).inflate(R.layout.include_design_toolbar, null);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT
        );
        coordinatorLayout.addView(view, layoutParams);

        AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
        layoutParams.setBehavior(behavior);

        super.setContentView(coordinatorLayout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // A subclass that returns -1 from getNavigationIconRes gets no navigation icon and no
            // click listener.
            if (getNavigationIconRes() != -1) {
                toolbar.setNavigationIcon(getNavigationIconRes());
                toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
            }
        }
    }

    public int getNavigationIconRes() {
        return R.drawable.ic_back_black;

    }

}
