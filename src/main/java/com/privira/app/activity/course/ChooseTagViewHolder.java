/*
 * Holds the course list's header row: it inflates the tag-choice layout and keeps its three text
 * views as fields for other code to read or fill.
 */
package com.privira.app.activity.course;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

final class ChooseTagViewHolder extends BaseViewHolder {

    final TextView bodyView;

    final TextView equipmentView;

    final TextView difficultView;

    public ChooseTagViewHolder(ViewGroup viewGroup) {
        // The parent is passed only so layout params resolve; attachToRoot is false because the
        // recycler view attaches the row itself.
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_course_choose_tag, viewGroup, false));
    }

    private ChooseTagViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each lookup is cast to TextView, so the layout must put these ids on TextView instances
        // or construction throws.
        bodyView = (TextView) itemView.findViewById(R.id.chooseBody);
        equipmentView = (TextView) itemView.findViewById(R.id.chooseEquipment);
        difficultView = (TextView) itemView.findViewById(R.id.chooseDifficult);
    }

    @Override
    public final void bind(Object value, int position) {

    }
}
