/*
 * Copies the eight views that DebugFragment's layout needs into the fragment's fields, and clears
 * them again on unbind. bind looks up each id with findRequiredView and then casts it to the
 * field's declared type with castView. The quoted string names the field in the error ButterKnife
 * raises when a view is missing or has the wrong type. unbind undoes bind once the fragment's view
 * is torn down.
 */
package com.privira.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.privira.app.R;

public class DebugFragment$$ViewBinder<T extends DebugFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewType, "field 'textViewType'");
    target.textViewType = finder.castView(view, R.id.textViewType, "field 'textViewType'");
    view = finder.findRequiredView(source, R.id.editTextValue, "field 'editTextValue'");
    target.editTextValue = finder.castView(view, R.id.editTextValue, "field 'editTextValue'");
    view = finder.findRequiredView(source, R.id.buttonGo, "field 'buttonGo'");
    target.buttonGo = finder.castView(view, R.id.buttonGo, "field 'buttonGo'");
    view = finder.findRequiredView(source, R.id.textViewTinkerInfo, "field 'textViewTinkerInfo'");
    target.textViewTinkerInfo = finder.castView(view, R.id.textViewTinkerInfo, "field 'textViewTinkerInfo'");
    view = finder.findRequiredView(source, R.id.editTextPatchPath, "field 'editTextPatchPath'");
    target.editTextPatchPath = finder.castView(view, R.id.editTextPatchPath, "field 'editTextPatchPath'");
    view = finder.findRequiredView(source, R.id.buttonLoadPatch, "field 'buttonLoadPatch'");
    target.buttonLoadPatch = finder.castView(view, R.id.buttonLoadPatch, "field 'buttonLoadPatch'");
    view = finder.findRequiredView(source, R.id.buttonClearPatch, "field 'buttonClearPatch'");
    target.buttonClearPatch = finder.castView(view, R.id.buttonClearPatch, "field 'buttonClearPatch'");
    view = finder.findRequiredView(source, R.id.buttonKillSelf, "field 'buttonKillSelf'");
    target.buttonKillSelf = finder.castView(view, R.id.buttonKillSelf, "field 'buttonKillSelf'");
  }

  /**
   * Nulls the same eight fields that bind filled, so a fragment that outlives its view no longer
   * keeps the old view tree reachable.
   */
  @Override public void unbind(T target) {
    target.textViewType = null;
    target.editTextValue = null;
    target.buttonGo = null;
    target.textViewTinkerInfo = null;
    target.editTextPatchPath = null;
    target.buttonLoadPatch = null;
    target.buttonClearPatch = null;
    target.buttonKillSelf = null;
  }
}
