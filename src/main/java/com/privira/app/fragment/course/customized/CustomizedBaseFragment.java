/*
 * Base for the course-customization fragments. Each fragment keeps one key/value entry, and
 * putEntry overwrites it and reports it to an optional listener.
 */
package com.privira.app.fragment.course.customized;

import com.privira.app.foundation.BaseFragment;

import java.io.Serializable;

public abstract class CustomizedBaseFragment extends BaseFragment {

	public KeyValueEntry entry;

	protected EntryListener listener;

	public final void setListener(EntryListener listener) {
		this.listener = listener;
	}

	public final void putEntry(String key, Serializable value) {
		// The first call creates the entry, and later calls rewrite the same object in place. A
		// listener that keeps the reference therefore sees later values too.
		if (entry == null) {
			entry = new KeyValueEntry(key, value);
		} else {
			entry.key = key;
			entry.value = value;
		}

		if (listener != null) {
			listener.onEntryChanged(entry);
		}
	}

}
