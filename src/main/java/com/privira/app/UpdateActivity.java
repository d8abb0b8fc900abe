/*
 * Reuses the HockeyApp update screen unchanged under this app's package.
 */
package com.privira.app;

public class UpdateActivity extends net.hockeyapp.android.UpdateActivity {
}
