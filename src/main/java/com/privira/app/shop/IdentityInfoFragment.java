/*
 * Collects a name and an id-card number. initViews wires the submit button to
 * IdentityInfoSubmitListener, which checks the input and hands it to callback, and wires the back
 * button to IdentityInfoBackListener.
 */
package com.privira.app.shop;

import android.widget.EditText;
import android.widget.ImageView;

import com.privira.app.view.AutoBgButton;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class IdentityInfoFragment extends NativeMallFragment {

    @ViewById
    ImageView backButton;

    @ViewById
    EditText nameInput;

    @ViewById
    EditText idCardInput;

    @ViewById
    AutoBgButton submitButton;

    /**
     * Set from outside; while it is null, valid submissions are dropped without notice.
     */
    IdentitySubmitCallback callback;

    @Override
    protected final void initViews() {
        submitButton.setOnClickListener(new IdentityInfoSubmitListener(this));
        backButton.setOnClickListener(new IdentityInfoBackListener(this));
    }

}
