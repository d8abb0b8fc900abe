/*
 * Swipe list screen that shows DietFood items handed in through newInstance. The list is kept in
 * foods, which DietFoodAdapter reads directly, and it is restored from saved state when the
 * fragment is recreated.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.foundation.BaseSwipeListFragment;

import java.util.ArrayList;

public final class DietFoodListFragment extends BaseSwipeListFragment {

    /**
     * DietFoodAdapter reads this on every count and item lookup. It is only assigned in
     * onViewCreated, so the adapter must not be asked for data before then.
     */
    ArrayList<DietFood> foods;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new DietFoodAdapter(this);
    }


    public static Fragment newInstance(ArrayList<DietFood> list) {
        DietFoodListFragment fragment = new DietFoodListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("ARG_LIST", list);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_recycler_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A saved state takes priority over the arguments. On recreation the list saved under
        // "key_data" replaces the original "ARG_LIST".
        if (savedInstanceState != null) {
            foods = savedInstanceState.getParcelableArrayList("key_data");
        } else {
            foods = getArguments().getParcelableArrayList("ARG_LIST");
        }
        // adapter is inherited from BaseSwipeListFragment, and this refresh makes the list show
        // foods once the field is assigned.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("key_data", foods);
    }
}
