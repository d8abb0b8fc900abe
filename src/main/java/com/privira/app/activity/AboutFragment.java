/*
 * Shows the about screen: a version label, a row that opens a bundled terms page in
 * BrowserActivity, and a row that asks AppInitializer to check for an upgrade. onViewCreated looks
 * up the views and registers this fragment as their click listener, and onClick dispatches by view
 * id. Repeated taps on the version label open a dialog with a code field, whose OK button is
 * handled by DebugPasswordClickListener with this fragment and the input. md5Hex is a standalone
 * static helper that turns a string into an uppercase hex digest.
 */
package com.privira.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.bootstrap.AppInitializer;
import com.privira.app.foundation.BaseFragment;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class AboutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Takes no arguments and puts nothing in a Bundle, so every instance starts with a click count
     * of zero.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versionText = (TextView) findViewById(R.id.current_version);
        serviceItemLayout = (FrameLayout) findViewById(R.id.service_item_layout);
        serviceItemLayout.setOnClickListener(this);
        findViewById(R.id.checkoutVersionLayout).setOnClickListener(this);

        // The version number is a literal passed as the format argument of current_version_number,
        // not read from the package info.
        versionText.setText(getString(R.string.current_version_number, "4.2.0"));
        versionText.setOnClickListener(this);
    }

    private FrameLayout serviceItemLayout;
    private TextView versionText;


    /**
     * Counts taps on the version label for the life of this instance and is never reset, so once
     * it passes 10 every further tap opens the dialog again.
     */
    private int clickCount = 0;


    @Override
    public final void onDestroy() {
        // The dialog is dismissed and cleared in both onDestroy and onDetach; whichever runs first
        // does the work, and the null check makes the second one a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDetach();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_item_layout:
                startActivity(
                        BrowserActivity.newIntent(getActivity(), "file:///android_asset/tos.html"));
                break;
            case R.id.current_version:
                // Example: taps 1 through 10 only increment the count; the 11th tap makes
                // clickCount 11 and shows the dialog.
                clickCount++;
                if (clickCount > 10) {
                    AppCompatEditText codeInput = new AppCompatEditText(getActivity());
                    codeInput.setHint("code");
                    FrameLayout frameLayout = new FrameLayout(getActivity());
                    // Padding is in raw pixels, not dp, so the field's side inset changes with
                    // screen density.
                    frameLayout.setPadding(100, 0, 100, 0);
                    frameLayout.addView(codeInput);
                    // The negative button has a null listener, so cancel only closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setView(frameLayout)
                            .setMessage("debug entrance")
                            .setPositiveButton("ok", new DebugPasswordClickListener(this, codeInput))
                            .setNegativeButton("cancel", null).show();

                }
                break;
            case R.id.checkoutVersionLayout:
                AppInitializer.getInstance().checkUpgrade(true, false);
                break;
            default:
                break;
        }
    }

    private ProgressDialog progressDialog;
    /**
     * Hashes code with MD5 over its bytes in the platform default charset and returns uppercase
     * hex. BigInteger with signum 1 treats the 16 bytes as non-negative, but toString(16) drops
     * leading zeros, so a digest whose first byte is below 0x10 gives fewer than 32 characters.
     * Any exception leaves the result as the empty string; this includes a null code, because the
     * NullPointerException is caught.
     */
    public static String md5Hex(String code) {
        String md5 = "";
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(code.getBytes());
            BigInteger bigInt = new BigInteger(1, digest.digest());
            md5 = bigInt.toString(16).toUpperCase();
        } catch (Exception e) {

        }
        return md5;
    }
}
