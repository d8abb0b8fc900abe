package com.privira.app.util;

/**
 * Where a bundled file lives. Paths under {@link #ASSETS} are handed around as "assets://" strings,
 * which {@link MusicPlayer} opens from the APK's assets; other paths are files or URLs.
 */
public enum AssetLocation {

    ASSETS("assets://");

    private final String scheme;

    AssetLocation(String scheme) {
        this.scheme = scheme;
    }

    /**
     * "audio/rest_30.mp3" gives "assets://audio/rest_30.mp3".
     */
    public String resolve(String relativePath) {
        return scheme + relativePath;
    }

    public String toPath(String relativePath) {
        return resolve(relativePath);
    }

    public boolean owns(String path) {
        return path != null && path.startsWith(scheme);
    }

    /**
     * The path inside the assets folder, without the scheme.
     */
    public String strip(String path) {
        return owns(path) ? path.substring(scheme.length()) : path;
    }
}
