/*
 * Footer row of the mention picker list whose click opens a picker for the current keyword through
 * FooterClickListener; the click is wired once in the constructor because the row has no data.
 */
package com.privira.app.community.relation;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class FooterViewHolder extends BaseViewHolder {
    final ChooseAtFragment fragment;

    public FooterViewHolder(ChooseAtFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_at_footer, parent, false));
        this.fragment = fragment;
        itemView.setOnClickListener(new FooterClickListener(this, fragment));
    }

    @Override
    public final void bind(Object data, int position) {
        // Nothing
    }
}
