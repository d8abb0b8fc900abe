package com.privira.app.fragment.course.customized;

import org.androidannotations.api.a.c_2;

/**
 * Writes the arguments; build always returns a SelectableFragmentImpl.
 */
public class SelectableFragmentBuilder extends
		c_2<SelectableFragmentBuilder, SelectableFragment> {

	public SelectableFragment build() {
		SelectableFragmentImpl isf = new SelectableFragmentImpl();
		isf.setArguments(a);
		return isf;
	}

	/**
	 * Stored under "key"; the selection is reported under this name.
	 */
	public final SelectableFragmentBuilder setKey(String key) {
		a.putString("key", key);
		return this;
	}

	public final SelectableFragmentBuilder setTitle(String title) {
		a.putString("title", title);
		return this;
	}

	public final SelectableFragmentBuilder setInitSelectedPos(int pos) {
		a.putInt("initSelectedPos", pos);
		return this;
	}

}
