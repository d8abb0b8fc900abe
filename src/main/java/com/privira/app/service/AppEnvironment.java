package com.privira.app.service;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Holds the selected server environment and builds the dialog to switch it.
 */
public final class AppEnvironment {

    private static ServerEnvironment currentEnvironment = null;

    private static String[] environmentNames;

    static {
        // Names are cached in enum order so dialog indices match ServerEnvironment ordinals.
        final ServerEnvironment[] environmentValues = ServerEnvironment.values();
        AppEnvironment.environmentNames = new String[environmentValues.length];
        for (int i = 0; i != environmentValues.length; ++i) {
            AppEnvironment.environmentNames[i] = environmentValues[i].name();
        }
    }

    /**
     * Defaults to PRODUCTION; the stored preference is never read here.
     */
    public static ServerEnvironment getEnvironment() {
        if (currentEnvironment == null) {
            currentEnvironment = ServerEnvironment.PRODUCTION;
        }
        return currentEnvironment;
    }

    public static void setEnvironment(Context context, ServerEnvironment environment) {
        // Stores the ordinal, so reordering ServerEnvironment changes what a stored value means; commit
        // writes synchronously.
        context.getSharedPreferences("_runtime_conf", Context.MODE_PRIVATE).edit()
                .putInt("remote_conf:40200997", environment.ordinal()).commit();
        AppEnvironment.currentEnvironment = environment;
    }

    /**
     * System property that, when set (for instance to the stub server's "http://127.0.0.1:8099"),
     * replaces every service base URL; unset, the hosts of the selected environment stay.
     */
    public static final String SERVER_PROPERTY = "privira.server";

    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? url : server;
    }

    public static AlertDialog createSwitchDialog(final Context context) {
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(AppEnvironment.environmentNames, AppEnvironment.getEnvironment().ordinal
                                (), new EnvironmentSwitchListener(context)
                ).create();
    }
}
