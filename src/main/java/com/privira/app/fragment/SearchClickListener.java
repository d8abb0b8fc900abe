/*
 * Click handler on the home page that opens the search screen by hosting SearchFragment in
 * FragmentContainerActivity. The intent is built with the application context and started from the
 * fragment.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.view.View;

import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.foundation.FitTimeApplication;

final class SearchClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    SearchClickListener(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = FragmentContainerActivity.createIntentWithoutArguments(FitTimeApplication.getContext(), SearchFragment.class);
        fragment.startActivity(intent);
    }
}
