/*
 * Click listener for the online-contact area that starts the Sobot chat through
 * SobotChatInitializer, using the fragment's current host activity.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.util.SobotChatInitializer;

final class ContactOnlineClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactOnlineClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        SobotChatInitializer.initSobotChat(this.fragment.getActivity());
    }
}
