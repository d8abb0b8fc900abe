/*
 * Builds the list's title rows as plain TextViews made in code, without a layout file, and wraps
 * each one in a TextItemViewHolder.
 */
package com.privira.app.community.relation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class ChooseAtTitleFactory implements ViewHolderFactory<BaseViewHolder> {

    final ChooseAtAdapter adapter;

    ChooseAtTitleFactory(ChooseAtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        ChooseAtFragment fragment = adapter.fragment;
        Context context = fragment.getContext();
        TextView textView = new TextView(context);
        // Scaled pixels, since setTextSize(float) takes sp.
        textView.setTextSize(12.0F);
        textView.setTextColor(fragment.getResources().getColor(R.color.color_cccccc));
        // Left padding is the normal edge and top padding the small edge; right and bottom stay 0.
        // The pixel offset truncates the converted value, while the pixel size rounds it.
        textView.setPadding(fragment.getResources().getDimensionPixelOffset(R.dimen.edge_size_normal),
                fragment.getResources().getDimensionPixelSize(R.dimen.edge_size_small), 0, 0);
        return new TextItemViewHolder(fragment, textView);
    }
}
