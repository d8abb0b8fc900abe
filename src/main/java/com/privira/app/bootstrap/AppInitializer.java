/*
 * Provides one process-wide Initializer, created lazily as a ThirdPartyInitializer.
 */
package com.privira.app.bootstrap;

public abstract class AppInitializer implements Initializer {

    private static volatile AppInitializer instance;

    public static AppInitializer getInstance() {
        // Double-checked locking; volatile makes the fully constructed instance visible to other
        // threads.
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new ThirdPartyInitializer();
                }
            }
        }
        return instance;
    }

}
