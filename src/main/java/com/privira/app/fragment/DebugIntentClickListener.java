/*
 * Debug-screen handler that turns the typed link type and value into intents through
 * DeepLinkRouter and starts them. Both fields are trimmed first; a null or empty result starts
 * nothing.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.view.View;

import com.privira.app.util.DeepLinkRouter;

final class DebugIntentClickListener implements View.OnClickListener {

    final DebugFragment fragment;

    DebugIntentClickListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent[] intents = DeepLinkRouter.createIntents(fragment.getContext(), fragment.textViewType.getText().toString().trim(), fragment.editTextValue.getText().toString().trim(), null);
        if (intents != null && intents.length > 0) {
            fragment.getActivity().startActivities(intents);
        }
    }
}
