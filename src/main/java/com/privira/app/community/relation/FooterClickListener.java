/*
 * Footer click that opens a new picker fragment for the current keyword on top of the content
 * area. It slides the picker in from the bottom and adds it to the back stack, so back removes it
 * again.
 */
package com.privira.app.community.relation;

import android.view.View;

import com.privira.app.R;

final class FooterClickListener implements View.OnClickListener {

    final FooterViewHolder holder;
    final ChooseAtFragment fragment;

    FooterClickListener(FooterViewHolder holder, ChooseAtFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChooseAtFragment fragment = ChooseAtFragment.newInstanceWithKeyword(holder.fragment.getKeyword());
        // The new fragment reports to this listener's fragment.
        fragment.listener = this.fragment;
        holder.fragment.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_from_bottom, 0,
                        0, R.anim.slide_out_to_bottom)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
