/*
 * Empty base for the diet customizing screen; layout and view binding live in its generated
 * subclass.
 */
package com.privira.app.diet.ui;

import org.androidannotations.annotations.EFragment;

import com.privira.app.foundation.BaseFragment;

@EFragment
public class DietCustomizingFragment extends BaseFragment {
}
