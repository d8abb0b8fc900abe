package com.privira.app.foundation;

/**
 * Adds nothing beyond BaseActivity, so there is no toolbar wrapping.
 */
public class BaseImmersiveOverlayActivity extends BaseActivity {

}
