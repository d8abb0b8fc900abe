/*
 * ActionTag that only holds a reference to the bind-account activity and declares no methods of
 * its own.
 */
package com.privira.app.activity;

import com.privira.app.binding.ActionTag;

final class BindAccountActionTag implements ActionTag {
    BindAccountActionTag(BindAccountActivity activity) {
        this.activity = activity;
    }

    final BindAccountActivity activity;

}
