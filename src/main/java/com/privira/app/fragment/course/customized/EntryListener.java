/*
 * Callback through which the customization fragments report each changed key/value entry.
 */
package com.privira.app.fragment.course.customized;

public interface EntryListener {

	public abstract void onEntryChanged(KeyValueEntry entry);

}
