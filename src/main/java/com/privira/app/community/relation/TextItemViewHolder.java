/*
 * Row that shows a TextItem's text; the caller supplies the view, which must be a TextView, and
 * bind expects TextItem data.
 */
package com.privira.app.community.relation;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privira.app.foundation.BaseViewHolder;

final class TextItemViewHolder extends BaseViewHolder {

    final ChooseAtFragment fragment;

    public TextItemViewHolder(ChooseAtFragment fragment, @NonNull View view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public final void bind(Object data, int position) {
        TextItem item = (TextItem) data;
        ((TextView) itemView).setText(item.text);
    }
}
