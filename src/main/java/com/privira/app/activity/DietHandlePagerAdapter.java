/*
 * Supplies DietHandleActivity's view pager with three fixed pages: photo filters, camera and decal
 * update, in that order. The three fragments are created once, when the adapter is built, and
 * getItem hands back those same instances. Overriding instantiateItem and destroyItem keeps
 * attachedFragments in step with the pages the pager actually holds. getItemPosition reports every
 * page as changed, so each notifyDataSetChanged makes the pager rebuild its pages.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.privira.app.fragment.CameraFragment;
import com.privira.app.fragment.PhotoFiltersFragment;
import com.privira.app.fragment.checkin.DecalUpdateFragment;

import java.util.ArrayList;
import java.util.List;

final class DietHandlePagerAdapter extends FragmentStatePagerAdapter {
    final DietHandleActivity activity;
    /**
     * The order of this list fixes the page order. Position 0 is filters, 1 is camera, 2 is decal
     * update.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private final PhotoFiltersFragment overviewFragment = PhotoFiltersFragment.newInstance();
    private final CameraFragment recordFragment = CameraFragment.newInstance();
    private final DecalUpdateFragment analysisFragment = DecalUpdateFragment.newInstance();
    /**
     * Maps each position to its attached fragment. Entries are added in instantiateItem and
     * removed in destroyItem, so a detached page has no entry.
     */
    private final SparseArray<Fragment> attachedFragments = new SparseArray<Fragment>();

    // Looks up the fragment the view pager has attached for the given page
    static Fragment findFragment(DietHandlePagerAdapter adapter, int position) {
        // Returns the fragment recorded when the pager instantiated that page, or null if that
        // page is not attached.
        return adapter.attachedFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state rather than one from
        // getItem, so the returned object is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.attachedFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass tears the fragment down, so findFragment
        // never returns a destroyed page.
        this.attachedFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public DietHandlePagerAdapter(DietHandleActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments.add(this.overviewFragment);
        this.fragments.add(this.recordFragment);
        this.fragments.add(this.analysisFragment);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // all pages are instantiated again.
        return POSITION_NONE;
    }
}
