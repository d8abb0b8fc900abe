/*
 * Placeholder row holder that draws nothing of its own. Its view is shown exactly as it was
 * created.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.privira.app.foundation.BaseViewHolder;

/*package*/
final class EmptyViewHolder extends BaseViewHolder {

    final HostFragment fragment;

    public EmptyViewHolder(HostFragment fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
    }

    /**
     * Binding is a no-op, so the item and position are ignored.
     */
    @Override
    public final void bind(Object object, int position) {

    }

}
