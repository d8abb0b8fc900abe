/*
 * Opens a user search screen on top of the host fragment when a menu item is clicked. It builds
 * the search arguments, then adds the fragment over the activity's content view in a transaction
 * that is placed on the back stack.
 */
package com.privira.app.fragment;

import android.view.MenuItem;

import com.privira.app.R;
import com.privira.app.community.relation.ChooseAtFragment;
import com.privira.app.community.relation.UserSearchFragmentBuilder;
import com.privira.app.community.relation.UserSearchFragment;

final class HostMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final HostFragment host;

    HostMenuItemClickListener(HostFragment host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        UserSearchFragmentBuilder builder = UserSearchFragment.builder()
                .searchAll(true)
                .withoutAt();
        // The extra flag goes straight into the builder's argument bundle before build() is
        // called.
        builder.args().putBoolean("withHostory", true);
        ChooseAtFragment fragment = builder.build();
        // Adding to android.R.id.content overlays the whole activity, and addToBackStack(null)
        // lets Back remove it. The fragment slides in from the bottom and slides out to the bottom
        // when popped, and the host gets no animation either way.
        host.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0,
                        0, R.anim.slide_out_to_bottom)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
        // Returning true marks the click as handled.
        return true;
    }
}
