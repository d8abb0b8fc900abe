/*
 * Recreates RecommendCourseType values from a parcel without reading any fields, so each restored
 * value comes from the no-argument constructor.
 */
package com.privira.app.fragment.course;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendCourseTypeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new CourseMarketHomeFragment.RecommendCourseType();
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates a RecommendCourseType array of the requested size with every slot null.
        return new CourseMarketHomeFragment.RecommendCourseType[size];
    }

}
