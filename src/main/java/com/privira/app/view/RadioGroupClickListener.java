package com.privira.app.view;

import android.view.View;

/**
 * Selects the clicked child, or clears the selection when the selected child is clicked again.
 */
final class RadioGroupClickListener implements View.OnClickListener {

    final RadioGroup group;

    RadioGroupClickListener(RadioGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Without allowDeselect, clicking the selected child again does nothing.
        if (!group.allowDeselect && (v.isSelected())) {
            return;
        }
        if (group.selectedId != View.NO_ID) {
            RadioGroup.deselect(group, group.selectedId);
        }

        // Clicking the selected child clears the selection; any other click selects it.
        if (group.selectedId != v.getId()) {
            group.setSelectedId(v.getId());
        } else {
            group.setSelectedId(View.NO_ID);
        }
    }
}
