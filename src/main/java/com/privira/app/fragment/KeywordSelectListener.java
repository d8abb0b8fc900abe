/*
 * Callback through which a chosen search keyword string is passed on.
 */
package com.privira.app.fragment;

interface KeywordSelectListener {
    void onKeywordSelected(String keyword);
}
