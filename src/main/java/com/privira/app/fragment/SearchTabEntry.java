/*
 * Holds a section type and keyword for SearchFragment; SearchLabelClickListener routes taps by the
 * type.
 */
package com.privira.app.fragment;

class SearchTabEntry {
    final SearchFragment fragment;
    int type;
    String keyword;

    public SearchTabEntry(SearchFragment fragment, int type, String keyword) {
        this.fragment = fragment;
        this.type = type;
        this.keyword = keyword;
    }
}
