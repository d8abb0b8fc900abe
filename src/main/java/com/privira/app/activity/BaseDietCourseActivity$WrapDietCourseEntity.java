package com.privira.app.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.diet.entity.DietCourseEntitiy;

/**
 * Parcelable holder for one DietCourseEntitiy, so a course can sit in Parcelable lists such as
 * items.
 */
class BaseDietCourseActivity$WrapDietCourseEntity implements Parcelable {

    public static final Parcelable.Creator<BaseDietCourseActivity$WrapDietCourseEntity> CREATOR =
            new Parcelable.Creator<BaseDietCourseActivity$WrapDietCourseEntity>() {
        @Override
        public BaseDietCourseActivity$WrapDietCourseEntity createFromParcel(Parcel in) {
            return new BaseDietCourseActivity$WrapDietCourseEntity(in);
        }

        @Override
        public BaseDietCourseActivity$WrapDietCourseEntity[] newArray(int size) {
            return new BaseDietCourseActivity$WrapDietCourseEntity[size];
        }
    };

    DietCourseEntitiy entity;

    public BaseDietCourseActivity$WrapDietCourseEntity(DietCourseEntitiy entity) {
        this.entity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also handles a null entity, which reads back as null.
        dest.writeParcelable(entity, flags);
    }

    /**
     * Must read exactly what writeToParcel writes. The entity's class loader is needed to rebuild
     * it.
     */
    protected BaseDietCourseActivity$WrapDietCourseEntity(Parcel in) {
        entity = in.readParcelable(DietCourseEntitiy.class.getClassLoader());
    }

}
