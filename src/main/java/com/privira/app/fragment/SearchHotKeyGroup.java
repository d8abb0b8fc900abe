/*
 * Holds a group name that starts a keyword group in the hot-keyword list.
 */
package com.privira.app.fragment;

class SearchHotKeyGroup {
    final SearchHotKeyFragment fragment;
    String name;

    public SearchHotKeyGroup(SearchHotKeyFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }
}
