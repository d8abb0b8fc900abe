/*
 * Handles a click on an item view of the selectable fragment. The view's tag holds its
 * SelectableItem: the item's description is shown, and its value is stored under the fragment's
 * key.
 */
package com.privira.app.fragment.course.customized;

import android.view.View;
import android.widget.TextView;

import com.privira.app.view.OnViewClickListener;

final class SelectableCheckListener implements OnViewClickListener {

    final SelectableFragment fragment;

    SelectableCheckListener(SelectableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view) {
        if (view != null) {
            // The item views get their SelectableItem tag during view injection, so this cast
            // matches the views added there.
            final SelectableFragment.SelectableItem item = (SelectableFragment.SelectableItem) view.getTag();
            final TextView textView = fragment.textViewDescription;
            textView.setText(item.description);
            fragment.putEntry(fragment.key, item.value);
        }
    }

}
