/*
 * Creates the row holder for each ProfileEntity in the list.
 */
package com.privira.app.community.relation;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.ProfileViewHolder;

final class ChooseAtProfileFactory implements ViewHolderFactory<BaseViewHolder> {

    final ChooseAtAdapter adapter;

    ChooseAtProfileFactory(ChooseAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // needAt and the fragment's subscriptions go to the holder, and the fragment is set as its
        // click receiver, so the fragment learns which profile the row offers for selection.
        final ProfileViewHolder profileViewHolder = new ProfileViewHolder(adapter.fragment.getActivity(),
                viewGroup, adapter.fragment.needAt, adapter.fragment.subscriptions);
        profileViewHolder.profileClickListener = adapter.fragment;
        return profileViewHolder;
    }
}
