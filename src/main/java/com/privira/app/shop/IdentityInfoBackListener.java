/*
 * Back button handler for the identity form: it pops the activity's support fragment back stack.
 */
package com.privira.app.shop;

import android.view.View;

final class IdentityInfoBackListener implements View.OnClickListener {
    final IdentityInfoFragment fragment;

    IdentityInfoBackListener(IdentityInfoFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

}
