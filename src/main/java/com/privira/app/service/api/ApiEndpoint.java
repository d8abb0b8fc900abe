package com.privira.app.service.api;

import android.app.AlertDialog;
import android.content.Context;

import com.privira.app.service.AppEnvironment;

/**
 * The server the app talks to, as the launch and profile screens see it: an id (the selected
 * environment's ordinal, 0 for production) and the dialog that switches it.
 */
public final class ApiEndpoint {

    private ApiEndpoint() {
    }

    public static int getServerHostId(Context context) {
        return AppEnvironment.getEnvironment().ordinal();
    }

    public static AlertDialog buildChooserDialog(Context context) {
        return AppEnvironment.createSwitchDialog(context);
    }
}
