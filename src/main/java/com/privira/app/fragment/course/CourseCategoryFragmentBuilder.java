package com.privira.app.fragment.course;

public final class CourseCategoryFragmentBuilder extends org.androidannotations.api.a.c_2<CourseCategoryFragmentBuilder, CourseCategoryFragment> {
}
