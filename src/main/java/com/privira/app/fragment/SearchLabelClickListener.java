/*
 * Opens a fuller search for a tapped section label in a new FragmentContainerActivity, carrying
 * over the keyword the fragment currently holds. Type 4 goes to the user search screen, and every
 * other type reopens SearchFragment for that type. The activity is started for a result, so the
 * fragment hears back when it closes.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.community.relation.UserSearchFragmentBuilder;
import com.privira.app.community.relation.UserSearchFragment;

final class SearchLabelClickListener implements View.OnClickListener {
    final SearchFragment.LabelViewHolder holder;
    final SearchTabEntry tab;

    SearchLabelClickListener(SearchFragment.LabelViewHolder holder, SearchTabEntry tab) {
        this.holder = holder;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Context context = this.holder.fragment.getContext();
        int type = this.tab.type;
        // The keyword is read from the fragment at click time, not from the tab entry, so it
        // matches the current input.
        String keyword = this.holder.fragment.getKeyword();
        if (type == 4) {
            UserSearchFragmentBuilder builder = UserSearchFragment.builder().withoutAt();
            // needBack, searchAll and the initial keywords all end up in the same argument bundle,
            // which is then passed to the activity.
            builder.args().putBoolean("needBack", true);
            Bundle args = builder.searchAll(true).initKeywords(keyword).args();
            intent = FragmentContainerActivity.createIntent(context, UserSearchFragment.class, args);
        } else {
            Bundle extras = SearchFragment.newArguments(type, keyword);
            intent = FragmentContainerActivity.createIntent(context, SearchFragment.class, extras);
        }
        // Because SearchFragment.REQUEST_CODE_LOGIN is used, the fragment's onActivityResult
        // receives the return under that code.
        this.holder.fragment.startActivityForResult(intent, SearchFragment.REQUEST_CODE_LOGIN);
    }
}
