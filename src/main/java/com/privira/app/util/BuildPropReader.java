/*
 * Loads the system partition's build.prop into Properties once, in the constructor, and answers
 * lookups by key, giving null for absent keys. A missing or unreadable file surfaces as
 * IOException from the constructor.
 */
package com.privira.app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class BuildPropReader {

    private final Properties buildProps;

    BuildPropReader() throws IOException {
        buildProps = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            buildProps.load(in);
        } finally {
            in.close();
        }
    }

    public final String getProperty(String propName) {
        return buildProps.getProperty(propName, null);
    }
}
