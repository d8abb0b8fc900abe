/*
 * Activity that hosts one fragment in R.id.container under the tag "content". After recreation it
 * reuses the fragment the manager restored, otherwise it asks createFragment for one, and it
 * finishes itself when that returns null. Checkable fragments get a ready condition attached to
 * the toolbar.
 */
package com.privira.app.foundation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.privira.app.R;
import com.privira.app.listener.Checkable;
import com.privira.app.util.ToolbarHelper;

public abstract class SingleFragmentActivity extends BaseImmersiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);

        final Fragment restored = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentByTag("content") : null;
        final Fragment fragment = restored != null ? restored : createFragment();
        if (fragment == null) {
            finish();
        } else {

            // A restored fragment is already in the container, so it is not added a second time.
            if (restored == null) {
                final FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.container, fragment, "content");
                transaction.commit();
            }

            if (fragment instanceof Checkable && toolbar != null) {
                ToolbarHelper.attach(toolbar, new SingleFragmentReadyCondition(SingleFragmentActivity.this, fragment));
            }
        }
    }

    protected abstract Fragment createFragment();

}
