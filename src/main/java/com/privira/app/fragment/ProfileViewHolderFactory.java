/*
 * Creates profile rows for ProfileListAdapter, giving each holder the fragment's activity, the
 * parent and the fragment's subscriptions.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.ProfileViewHolder;

final class ProfileViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    final ProfileListAdapter adapter;

    ProfileViewHolderFactory(ProfileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Uses getActivity, so holders must be created while the fragment is attached; otherwise
        // the activity passed is null.
        return new ProfileViewHolder(adapter.fragment.getActivity(), parent, adapter.fragment.subscriptions);
    }
}
