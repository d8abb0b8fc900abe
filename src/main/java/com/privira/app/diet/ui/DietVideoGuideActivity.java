/*
 * Full-screen overlay that guides the user to a button, fading in on open and out on finish; the
 * button's screen location arrives as an int array extra.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.privira.app.foundation.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class DietVideoGuideActivity extends BaseActivity {

    @ViewById
    View guideLayout;

    @Extra
    int[] buttonLocation;

    @ViewById
    View buttonLayout;

    @ViewById
    ImageView okButton;

    public static Intent createIntent(Context context, int[] buttonLocation) {
        return DietVideoGuideActivity_.createBuilder(context).setButtonLocation(buttonLocation).get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fade-in replaces the default opening animation.
        overridePendingTransition(android.R.anim.fade_in, 0);
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean on, the layout extends under the status bar; older versions keep the
            // normal layout.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to replace the closing transition with a fade-out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
