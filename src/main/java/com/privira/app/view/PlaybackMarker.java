/*
 * Empty marker interface with no methods, used only to tag implementing types.
 */
package com.privira.app.view;

public interface PlaybackMarker {}
