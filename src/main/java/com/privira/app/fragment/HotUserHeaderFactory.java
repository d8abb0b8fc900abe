/*
 * Makes the header holder for the hot user list. The holder only inflates the header layout, and
 * bind leaves it as inflated whatever item or position it is given.
 */
package com.privira.app.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

/**
 * The first row of the hot-user list: its title.
 */
final class HotUserHeaderFactory implements ViewHolderFactory<BaseViewHolder> {

    HotUserHeaderFactory(HotUserAdapter adapter) {
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new HeaderHolder(parent);
    }

    static final class HeaderHolder extends BaseViewHolder {
        HeaderHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_user_header, parent, false));
        }

        @Override
        public final void bind(Object item, int position) {
        }
    }
}
