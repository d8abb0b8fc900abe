/*
 * Supplies MediaHandleActivity's pager with a page list rebuilt from the activity's current mode:
 * the album page unless in photo mode, the filters page when filters are shown, and then always
 * the camera and decal pages. Each fragment keeps a fixed id, which also forms the tag that
 * findFragment uses.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.privira.app.fragment.AlbumFragment;
import com.privira.app.fragment.CameraFragment;
import com.privira.app.fragment.PhotoFiltersFragment;
import com.privira.app.fragment.checkin.DecalUpdateFragment;

import java.util.ArrayList;
import java.util.List;

final class MediaPagerAdapter extends FragmentPagerAdapter {
	final MediaHandleActivity activity;

	private final AlbumFragment mediaFragment;
	private final PhotoFiltersFragment previewFragment;
	private final CameraFragment cameraFragment;
	private final DecalUpdateFragment photoFragment;
	private List<Fragment> fragments = new ArrayList<>();

	public MediaPagerAdapter(MediaHandleActivity activity,
			FragmentManager fm) {
		super(fm);
		this.activity = activity;		
		this.mediaFragment = AlbumFragment.newInstance(activity.transmission);
		this.previewFragment = PhotoFiltersFragment.newInstance();
		this.cameraFragment = CameraFragment.newInstance();
		this.photoFragment = DecalUpdateFragment.newInstance();
		// The first page list is built here too, or the pager starts without pages.
		notifyDataSetChanged();
	}

	@Override
	public final int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every page as changed whenever the list is
		// rebuilt, so added or removed pages take effect.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final void notifyDataSetChanged() {
		fragments.clear();
		if (!activity.isPhotoType()) {
            fragments.add(mediaFragment);
        }
		if (activity.shouldShowFilters()) {
            fragments.add(previewFragment);
        }
		fragments.add(cameraFragment);
		fragments.add(photoFragment);
		super.notifyDataSetChanged();
	}

	@Override
	public final Fragment getItem(int pos) {
		return fragments.get(pos);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	/**
	 * Ids follow the fragment, not the slot: with only the camera and decal pages present,
	 * position 0 returns 2. This keeps FragmentPagerAdapter's stored fragments matched after the
	 * list changes.
	 */
	@Override
	public long getItemId(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment == mediaFragment) {
			return 0;
		}
		if (fragment == previewFragment) {
			return 1;
		}
		if (fragment == cameraFragment) {
			return 2;
		}
		return 3;
	}

	Fragment findFragment(int position) {
		// Follows the tag format FragmentPagerAdapter gives the fragments it adds, built from the
		// pager id and getItemId.
		String name = "android:switcher:"
				+ activity.viewPager.getId()
				+ ":"
				+ getItemId(position);
		return activity.getSupportFragmentManager().findFragmentByTag(name);
	}
}
