/*
 * Fragment pager adapter that builds a page's real fragment only once that page is current,
 * showing a PlaceholderFragment elsewhere. getItemId gives non-current positions a different id,
 * so the base adapter files their placeholders apart from real pages. When the pager goes idle,
 * LazyPageChangeListener calls notifyDataSetChanged and getItemPosition drops the placeholder at
 * the current page. The base adapter then asks getItem again, which now returns createFragment's
 * result.
 */
package com.privira.app.foundation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ViewPager pager;
    /**
     * Bit mask of positions holding real fragments: position 3 is bit value 8, and each position
     * up to 31 has its own bit.
     */
    private int selectedPages = 0;
    /**
     * Null when the base class has no such field, in which case the fade-in is skipped.
     */
    private static Field curTransactionField;

    static {
        try {
            curTransactionField = FragmentPagerAdapter.class.getDeclaredField("mCurTransaction");
            curTransactionField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            curTransactionField = null;
        }
    }

    public LazyFragmentPagerAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        this.pager = pager;
        this.pager.addOnPageChangeListener(new LazyPageChangeListener(this, this.pager));
    }

    @Override
    public final Fragment getItem(int position) {
        if (pager.getCurrentItem() != position) {
            return PlaceholderFragment.create();
        } else {
            // Marks this position as real before it is created.
            selectedPages |= (1 << position);
            try {
                if (curTransactionField != null) {
                    // Reads the base adapter's pending transaction by reflection so the new page
                    // fades in.
                    FragmentTransaction ft = (FragmentTransaction) curTransactionField.get(this);
                    ft.setCustomAnimations(android.R.anim.fade_in, 0);
                }
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            }
            return createFragment(position);
        }
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        int currentItem = pager.getCurrentItem();
        // Position 0 gives Long.MAX_VALUE and position 1 wraps to Long.MIN_VALUE; either differs
        // from the plain id the base class returns once the page is current.
        if (position != currentItem)
            return position + Long.MAX_VALUE;
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int currentItem = pager.getCurrentItem();
        // Matches a placeholder whose string form contains the id getItemId gave the current
        // position while it was not current.
        if (object instanceof PlaceholderFragment && object.toString().contains(String.valueOf(currentItem + Long.MAX_VALUE))) {
            return PagerAdapter.POSITION_NONE;
        }
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (!(object instanceof PlaceholderFragment)) {
            selectedPages &= ~(1 << position);
        }
    }

    public final boolean isPageSelected(int position) {
        return (selectedPages & (1 << position)) != 0;
    }
}
