/*
 * Mutable key/value pair passed to listeners. putEntry rewrites its fields in place rather than
 * creating a new pair.
 */
package com.privira.app.fragment.course.customized;

import java.io.Serializable;

public final class KeyValueEntry {

	public String key;

	public Serializable value;

	public KeyValueEntry(String key, Serializable value) {
		this.key = key;
		this.value = value;
	}

	public final String toString() {
		return "Entry{" + "key='" + key + '\'' + ", value='" + value + '\''
				+ '}';
	}
}
