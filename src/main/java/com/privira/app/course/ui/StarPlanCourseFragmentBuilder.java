package com.privira.app.course.ui;

/**
 * Builder with no methods of its own; all behaviour comes from the superclass.
 */
public final class StarPlanCourseFragmentBuilder extends org.androidannotations.api.a.c_2<StarPlanCourseFragmentBuilder, StarPlanCourseFragment> {

}
