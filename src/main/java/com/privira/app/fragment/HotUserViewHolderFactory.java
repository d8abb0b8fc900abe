/*
 * Creates HotUserViewHolder rows for a HotUserAdapter, using the activity of the adapter's owner
 * fragment. That activity must be a BaseActivity, or the cast throws ClassCastException.
 */
package com.privira.app.fragment;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.viewholder.HotUserViewHolder;

final class HotUserViewHolderFactory implements ViewHolderFactory<BaseViewHolder> {

    HotUserViewHolderFactory(HotUserAdapter host) {
        this.host = host;
    }

    final HotUserAdapter host;

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HotUserViewHolder((BaseActivity) host.owner.getActivity(), parent);
    }
}
