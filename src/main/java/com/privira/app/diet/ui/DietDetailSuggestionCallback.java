/*
 * Saves the suggestion response on the fragment. buildTimeline reads it there to decide whether to
 * add the guide row at the end of the list.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.ResponseCallback;
import com.privira.app.diet.entity.DietSuggestionEntity;

final class DietDetailSuggestionCallback extends ResponseCallback {

    final DietDetailTimelineFragment fragment;

    DietDetailSuggestionCallback(DietDetailTimelineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onObject(Object response) {
        DietSuggestionEntity suggestion = (DietSuggestionEntity) response;
        fragment.suggestion = suggestion;
    }
}
