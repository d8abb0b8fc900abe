package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of views of which at most one is selected: a tap selects a child, and, when the group is
 * cancelable, a tap on the selected child clears the selection. The listener hears the newly
 * selected child, or null when none is.
 */
public class RadioGroup extends LinearLayout {

    boolean allowDeselect = true;
    int selectedId = View.NO_ID;
    final View.OnClickListener childClickListener = new RadioGroupClickListener(this);
    private final RadioGroupHierarchyListener hierarchyListener = new RadioGroupHierarchyListener(this);
    private OnViewClickListener checkedChangeListener;

    public RadioGroup(Context context) {
        super(context);
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.delegate = listener;
    }

    /**
     * Whether a tap on the selected child clears the selection.
     */
    public void setCancelable(boolean cancelable) {
        allowDeselect = cancelable;
    }

    public void setOnCheckedChangeListener(OnViewClickListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Selects the child with the id (View.NO_ID for none) and tells the listener.
     */
    public void setSelectedId(int id) {
        if (selectedId != View.NO_ID && selectedId != id) {
            deselect(this, selectedId);
        }
        selectedId = id;
        View child = id == View.NO_ID ? null : findViewById(id);
        if (child != null) {
            child.setSelected(true);
        }
        if (checkedChangeListener != null) {
            checkedChangeListener.onItemClick(child);
        }
    }

    static void deselect(RadioGroup group, int id) {
        View child = group.findViewById(id);
        if (child != null) {
            child.setSelected(false);
        }
    }
}
