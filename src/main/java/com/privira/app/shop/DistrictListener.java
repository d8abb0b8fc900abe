/*
 * Collects the districts returned by a request into the edit fragment's district list.
 */
package com.privira.app.shop;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.entity.DistrictEntity;

import java.util.Collections;

final class DistrictListener implements RequestListener<DistrictEntity[]> {

    final AddressEditFragment fragment;

    DistrictListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(DistrictEntity[] districtEntities) {
        // Appends rather than replaces, so entries already in the list stay ahead of the new ones.
        Collections.addAll(fragment.districts, districtEntities);
    }

    @Override
    public void onRequestFailure(SpiceException e) {
        // Failure hides the progress indicator, while the success path leaves it as it is.
        fragment.hideProgress();
        StringBuilder sb = new StringBuilder();
        sb.append(" onRequestFailure ");
        sb.append(e.getMessage());
    }
}
