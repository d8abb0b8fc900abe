/*
 * Long-press handler that toasts the loaded profile's user id.
 */
package com.privira.app.fragment;

import android.view.View;
import android.widget.Toast;

final class ShowUserIdLongClickListener implements View.OnLongClickListener {
    private final ProfileFragment fragment;

    ShowUserIdLongClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        Toast.makeText(fragment.getActivity(), fragment.profile.getUserId(), Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
