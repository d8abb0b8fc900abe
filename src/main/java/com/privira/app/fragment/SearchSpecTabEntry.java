/*
 * Plain holder for a label's type and keyword, with no reference to a fragment.
 */
package com.privira.app.fragment;

class SearchSpecTabEntry {
    int type;
    String keyword;
}
