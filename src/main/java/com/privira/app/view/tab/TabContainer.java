package com.privira.app.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of tabs, one per child view. Tapping a tab selects it and tells the listener (tapping the
 * selected tab again reports a reselection); with a ViewPager bound, paging moves the selection.
 */
public class TabContainer extends LinearLayout {

    private TabListener tabListener;
    private int currentTab = -1;

    public TabContainer(Context context) {
        super(context);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(indexOfChild(v));
            }
        });
    }

    public void setOnTabChangeListener(TabListener listener) {
        this.tabListener = listener;
    }

    /**
     * Keeps the selection on the pager's page.
     */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        setSelectedTab(viewPager.getCurrentItem());
    }

    /**
     * Selects the tab and tells the listener.
     */
    public void setCurrentTab(int position) {
        setSelectedTab(position);
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    /**
     * Shows the tab as selected without telling the listener.
     */
    public void setSelectedTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    private void onTabClicked(int position) {
        if (tabListener != null && tabListener.onInterceptTab()) {
            return;
        }
        if (position == currentTab) {
            if (tabListener != null) {
                tabListener.onTabReselected(position);
            }
        } else {
            setCurrentTab(position);
        }
    }
}
