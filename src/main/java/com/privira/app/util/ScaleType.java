package com.privira.app.util;

/**
 * How a picture meets a target shape: CROP cuts the source to the target's aspect ratio, FIT keeps
 * the whole picture inside the target.
 */
public enum ScaleType {
    CROP,
    FIT
}
