/*
 * Base holder for ruler items; each subclass sets its label text from the adapter position in
 * bindValue.
 */
package com.privira.app.diet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RulerViewHolder extends RecyclerView.ViewHolder {
    public RulerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindValue(int position);
}
