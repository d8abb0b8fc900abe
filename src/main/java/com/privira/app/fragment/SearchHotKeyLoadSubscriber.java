/*
 * Rebuilds the hot-keyword list from the loaded preset keyword entities, then redraws the whole
 * list. Each entity becomes a group header followed by its keywords.
 */
package com.privira.app.fragment;

import com.privira.app.entity.search.PresetKeywordEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class SearchHotKeyLoadSubscriber extends RefreshCallback<PresetKeywordEntity[]> {
    final SearchHotKeyFragment fragment;

    SearchHotKeyLoadSubscriber(SearchHotKeyFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onNext(PresetKeywordEntity[] presetKeywordEntities) {
        // Clearing first makes each load replace the previous list instead of appending to it.
        this.fragment.keywords.clear();
        for (PresetKeywordEntity presetKeywordEntity : presetKeywordEntities) {
            // Example: entity A with keywords [x, y] and entity B with [z] give [group A, x, y,
            // group B, z].
            this.fragment.keywords.add(new SearchHotKeyGroup(this.fragment, presetKeywordEntity.getGroup()));
            Collections.addAll(this.fragment.keywords, presetKeywordEntity.getKeyword());
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
