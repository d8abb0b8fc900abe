/*
 * Hosts a horizontal RecyclerView row of course cards inside the course market list. The public
 * constructor inflates the row layout, and the private one finds the list and gives it a
 * horizontal linear layout manager. bind then attaches a fresh CourseListAdapter that reads the
 * fragment's courses.
 */
package com.privira.app.fragment.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class CourseRecyclerHolder extends BaseViewHolder {

    final CourseMarketHomeFragment fragment;

    private RecyclerView recyclerView;

    public CourseRecyclerHolder(CourseMarketHomeFragment fragment, ViewGroup parent) {
        // Inflates with the fragment's activity and attachToRoot false, which leaves attaching the
        // row to the outer RecyclerView.
        this(fragment, LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.item_recycleview, parent, false));
    }

    private CourseRecyclerHolder(CourseMarketHomeFragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public final void bind(Object object, int position) {
        // Makes a new adapter on every bind; the bound object and position are ignored because the
        // data comes from the fragment.
        recyclerView.setAdapter(new CourseListAdapter(this));
    }
}
