/*
 * Creates a new AppointmentActivity.ViewHolder for each createViewHolder call, built from the
 * activity of the AppointmentAdapter given to the constructor.
 */
package com.privira.app.diet.ui;

import android.view.ViewGroup;

import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.ViewHolderFactory;

final class DietViewHolderFactory implements ViewHolderFactory <BaseViewHolder> {

    final AppointmentAdapter owner;

    DietViewHolderFactory(AppointmentAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final BaseViewHolder createViewHolder(ViewGroup parent) {
        return new AppointmentActivity.ViewHolder(owner.activity);
    }
}
