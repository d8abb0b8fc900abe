/*
 * Shows the fragment's keywords list, which mixes SearchHotKeyGroup headers with String keywords.
 * The class of each item selects which registered factory builds its view holder.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RecyclerListAdapter;

final class SearchHotKeyAdapter extends RecyclerListAdapter {
    final SearchHotKeyFragment fragment;

    SearchHotKeyAdapter(SearchHotKeyFragment fragment) {
        this.fragment = fragment;
        registerFactory(SearchHotKeyGroup.class, new SearchGroupViewHolderFactory(this));
        registerFactory(String.class, new SearchKeywordViewHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        // The list is read live and never copied, so anyone who changes keywords must notify the
        // adapter afterwards.
        return this.fragment.keywords.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragment.keywords.size();
    }
}
