/*
 * Fluent builder for the selectable fragment. It writes key, title and initial position into the
 * arguments bundle under the names the generated subclass reads back in onCreate.
 */
package com.privira.app.fragment.course.customized;

import org.androidannotations.api.builder.FragmentBuilder;

public class SelectableFragmentBuilder extends
		FragmentBuilder<SelectableFragmentBuilder, SelectableFragment> {

	public SelectableFragment build() {
		SelectableFragmentImpl isf = new SelectableFragmentImpl();
		isf.setArguments(args);
		return isf;
	}

	public final SelectableFragmentBuilder setKey(String key) {
		args.putString("key", key);
		return this;
	}

	public final SelectableFragmentBuilder setTitle(String title) {
		args.putString("title", title);
		return this;
	}

	/**
	 * The position is a zero-based index into the item list. A value that matches no index leaves
	 * nothing preselected.
	 */
	public final SelectableFragmentBuilder setInitSelectedPos(int pos) {
		args.putInt("initSelectedPos", pos);
		return this;
	}

}
