/*
 * Stores the dietitian suggestion response on the timeline fragment. The suggestion appears in the
 * timeline only the next time bindCheckIns runs.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.ResponseCallback;
import com.privira.app.diet.entity.DietSuggestionEntity;

final class DietSuggestionCallback extends ResponseCallback {

    final DietTimelineFragment fragment;

    DietSuggestionCallback(DietTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onObject(Object response) {
        DietSuggestionEntity entity = (DietSuggestionEntity) response;
        fragment.suggestion = entity;
    }
}
