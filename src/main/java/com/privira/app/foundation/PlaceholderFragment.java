/*
 * Empty page that LazyFragmentPagerAdapter shows for positions that are not current; it only
 * inflates fragment_place_holder.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

public final class PlaceholderFragment extends Fragment {

  public static PlaceholderFragment create() {
    return new PlaceholderFragment();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_place_holder, container, false);
  }
}
