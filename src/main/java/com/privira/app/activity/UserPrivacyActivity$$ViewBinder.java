/*
 * Binds the black_list row of UserPrivacyActivity and clears it on unbind. Bind fails if the
 * layout lacks R.id.black_list or that view isn't a RelativeLayout.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.privira.app.R;

public class UserPrivacyActivity$$ViewBinder<T extends UserPrivacyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.black_list = finder.<RelativeLayout>castView(
                (View) finder.findRequiredView(source, R.id.black_list, "field 'black_list'"),
                R.id.black_list,
                "field 'black_list'");
    }

    @Override
    public void unbind(T target) {
        target.black_list = null;
    }
}
