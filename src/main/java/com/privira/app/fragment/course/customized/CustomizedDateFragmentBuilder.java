package com.privira.app.fragment.course.customized;

import org.androidannotations.api.a.c_2;

/**
 * Builder for date fragments; newInstance passes its argument bundle.
 */
public final class CustomizedDateFragmentBuilder extends c_2<CustomizedDateFragmentBuilder, CustomizedDateFragment> {
}
