/*
 * Click handler for the contact fragment's phone entry: builds a tel: URI from the
 * contact_phone_number string and starts an ACTION_DIAL activity.
 */
package com.privira.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.privira.app.R;

/**
 * Opens the dialer with the service phone number; nothing is called until the user confirms
 * there.
 */
final class ContactPhoneClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ContactPhoneClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(R.string.contact_phone_number)));
        try {
            fragment.startActivity(dial);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.contact_phone_number, Toast.LENGTH_LONG).show();
        }
    }
}
