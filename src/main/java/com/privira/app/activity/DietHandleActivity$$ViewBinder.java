/*
 * Wires the views of a DietHandleActivity layout into the activity's package-visible fields and
 * releases them again. bind looks up each id through the finder with findRequiredView, and
 * castView converts the result to the field's declared type. Fields declared as plain View
 * (banner_layout, view_click, action_back, mEatBckgroundLayout) are assigned directly, with no
 * cast. unbind clears exactly the fourteen fields that bind sets, so both methods must change
 * together when a bound field is added or removed.
 */
package com.privira.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privira.app.R;

public class DietHandleActivity$$ViewBinder<T extends DietHandleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches, which is the activity itself when it calls
     * ButterKnife.bind(this). The quoted "field '…'" text only labels the field in the finder's
     * error when a required view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'");
        target.tabContainer = finder.castView(view, R.id.tabContainer, "field 'tabContainer'");
        view = finder.findRequiredView(source, R.id.imageViewBg, "field 'imageViewBg'");
        target.imageViewBg = finder.castView(view, R.id.imageViewBg, "field 'imageViewBg'");
        view = finder.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
        target.banner_layout = view;
        view = finder.findRequiredView(source, R.id.tags_layout, "field 'tags_layout'");
        target.tags_layout = finder.castView(view, R.id.tags_layout, "field 'tags_layout'");
        view = finder.findRequiredView(source, R.id.view_decal, "field 'view_decal'");
        target.view_decal = finder.castView(view, R.id.view_decal, "field 'view_decal'");
        view = finder.findRequiredView(source, R.id.view_click, "field 'view_click'");
        target.view_click = view;
        view = finder.findRequiredView(source, R.id.action_back, "field 'action_back'");
        target.action_back = view;
        view = finder.findRequiredView(source, R.id.mDietTitle, "field 'mDietTitle'");
        target.mDietTitle = finder.castView(view, R.id.mDietTitle, "field 'mDietTitle'");
        view = finder.findRequiredView(source, R.id.mEatCarbohydrate, "field 'mEatCarbohydrate'");
        target.mEatCarbohydrate = finder.castView(view, R.id.mEatCarbohydrate, "field 'mEatCarbohydrate'");
        view = finder.findRequiredView(source, R.id.mEatMeat, "field 'mEatMeat'");
        target.mEatMeat = finder.castView(view, R.id.mEatMeat, "field 'mEatMeat'");
        view = finder.findRequiredView(source, R.id.mEatFat, "field 'mEatFat'");
        target.mEatFat = finder.castView(view, R.id.mEatFat, "field 'mEatFat'");
        view = finder.findRequiredView(source, R.id.mEatVegetables, "field 'mEatVegetables'");
        target.mEatVegetables = finder.castView(view, R.id.mEatVegetables, "field 'mEatVegetables'");
        view = finder.findRequiredView(source, R.id.mEatBckgroundLayout, "field 'mEatBckgroundLayout'");
        target.mEatBckgroundLayout = view;
    }

    /**
     * Nulling every reference lets the views be released; after this the fields must not be
     * dereferenced until bind runs again.
     */
    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tabContainer = null;
        target.imageViewBg = null;
        target.banner_layout = null;
        target.tags_layout = null;
        target.view_decal = null;
        target.view_click = null;
        target.action_back = null;
        target.mDietTitle = null;
        target.mEatCarbohydrate = null;
        target.mEatMeat = null;
        target.mEatFat = null;
        target.mEatVegetables = null;
        target.mEatBckgroundLayout = null;
    }
}
