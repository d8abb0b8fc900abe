package com.privira.app.fragment.course.customized;

import org.androidannotations.api.a.c_2;

/**
 * Builder for gender fragments; it only supplies the argument bundle.
 */
public final class CustomizedGenderFragmentBuilder extends c_2<CustomizedGenderFragmentBuilder, CustomizedGenderFragment> {
}
