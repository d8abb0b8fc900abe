/*
 * Serves FoodStorehouseActivity's view pager directly from the activity's fragments list, with
 * page titles taken from CATEGORY_NAMES at the same index.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class FoodStorehousePagerAdapter extends FragmentPagerAdapter {

    final FoodStorehouseActivity activity;

    public FoodStorehousePagerAdapter(FoodStorehouseActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        // The list is read on every call, so fragments added to the activity show up once the
        // pager is set up or refreshed.
        return this.activity.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // CATEGORY_NAMES must have an entry for every position in fragments, in the same order.
        return FoodStorehouseActivity.CATEGORY_NAMES.get(position);
    }
}
