/*
 * Adds addItem to the selectable builder. It collects title/value/description triples in a list
 * created on first use. build stores that list as the items argument and then delegates to the
 * parent build.
 */
package com.privira.app.fragment.course.customized;

import com.privira.app.fragment.course.customized.SelectableFragment.SelectableItem;

import java.util.ArrayList;

public final class SelectableFragmentItemsBuilder extends SelectableFragmentBuilder {

	private ArrayList<SelectableItem> items;

	public final SelectableFragmentItemsBuilder addItem(String title,
			String value, String description) {
		SelectableFragment.SelectableItem item = new SelectableItem();
		item.title = title;
		item.value = value;
		item.description = description;
		if (items == null) {
			items = new ArrayList<SelectableFragment.SelectableItem>();
		}
		items.add(item);
		return this;
	}

	@Override
	public final SelectableFragment build() {
		ArrayList<SelectableItem> list;
		if (items == null) {
			list = null;
		} else {
			list = items;
		}
		// With no addItem call the list is null, and the fragment later receives null under the
		// items key.
		args.putParcelableArrayList("mSelectableItems", list);
		return super.build();
	}

}
