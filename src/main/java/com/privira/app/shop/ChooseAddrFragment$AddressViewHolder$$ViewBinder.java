/*
 * ButterKnife binder for ChooseAddrFragment.AddressViewHolder. bind finds the five row views in
 * the source and assigns them to the holder's fields, and unbind sets those fields back to null.
 */
package com.privira.app.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privira.app.R;

public class ChooseAddrFragment$AddressViewHolder$$ViewBinder<T extends ChooseAddrFragment.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given field description when an id is absent, and castView
    // checks the type. A row layout missing any of these views therefore fails at bind time
    // instead of later.
    target.viewEdit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.viewEdit, "field 'viewEdit'"), R.id.viewEdit, "field 'viewEdit'");
    target.textViewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'");
    target.textViewAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textViewAddr, "field 'textViewAddr'"), R.id.textViewAddr, "field 'textViewAddr'");
    target.textViewIdHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textViewIdHint, "field 'textViewIdHint'"), R.id.textViewIdHint, "field 'textViewIdHint'");
    target.viewChosen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.viewChosen, "field 'viewChosen'"), R.id.viewChosen, "field 'viewChosen'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row views be collected once the holder is unbound.
    target.viewEdit = null;
    target.textViewName = null;
    target.textViewAddr = null;
    target.textViewIdHint = null;
    target.viewChosen = null;
  }
}
