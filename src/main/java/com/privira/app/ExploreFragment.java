/*
 * Shows the explore screen as a tab pager with one tab per FragmentEntry constant, in declaration
 * order: hot stickers, then hot users. Its options menu's search item opens
 * SearchContainerActivity.
 */
package com.privira.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.privira.app.foundation.TabPagerFragment;

public class ExploreFragment extends TabPagerFragment {

    /**
     * Each constant pairs a tab title string resource with the fragment class the pager creates;
     * adding a constant adds a tab.
     */
    private enum FragmentEntry {
        STICKER(R.string.explore_tab_hot_sticker, HotStickerFragment.class),
        USER(R.string.explore_tab_hot_user, HotUserFragment.class);

        final int titleResource;
        final Class<? extends Fragment> fragmentClass;

        FragmentEntry(int titleResource, Class<? extends Fragment> fragmentClass) {
            this.titleResource = titleResource;
            this.fragmentClass = fragmentClass;
        }

        /**
         * Adds the tabs in enum order, resolving titles through the given context and passing null
         * arguments to each fragment.
         */
        public static void buildTabPager(Builder builder, Context context) {
            for (FragmentEntry e : values()) {
                builder.addTab(context.getString(e.titleResource), e.fragmentClass, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for the fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.explore, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_bar_menu_search: {
                Intent i = new Intent(getActivity(), SearchContainerActivity.class);
                startActivity(i);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onBuildTabPager(@NonNull Builder builder) {
        // getActivity supplies the context for the titles, so the fragment must be attached here.
        FragmentEntry.buildTabPager(builder, getActivity());
    }
}
