/*
 * Base for diet course list screens. Subclasses supply the course id, the title and how a loaded
 * course is bound. onCreate sets up the toolbar with a back icon that finishes the screen. It then
 * issues a DietCourseRequest for getCourseId, answered through DietCourseResultCallback, and the
 * list uses a DietCourseAdapter. WrapDietCourseEntity is a Parcelable holder for one course
 * entity, a type that fits the Parcelable items list.
 */
package com.privira.app.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.privira.app.R;
import com.privira.app.diet.entity.DietCourseEntitiy;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.request.DietCourseRequest;
import com.privira.app.view.ToolBar;

import java.util.ArrayList;

abstract class BaseDietCourseActivity extends RecyclerListActivity implements View.OnClickListener {

    ArrayList<Parcelable> items;
    View emptyLayout;
    private ToolBar toolBar;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_diet_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // items is created only after super.onCreate returns, so anything that runs inside
        // super.onCreate sees it as null.
        items = new ArrayList<>();

        toolBar = (ToolBar)findViewById(R.id.toolbar);
        toolBar.setTitle(getTitleText());
        toolBar.setNavigationIcon(R.drawable.ic_back_black);
        toolBar.setNavigationOnClickListener(new FinishClickListener(this));

        emptyLayout = findViewById(R.id.layoutEmpty);

        // The request is sent on every onCreate, so subclasses must be able to return their course
        // id by this point.
        executeRequest(new DietCourseRequest(getCourseId()), new DietCourseResultCallback(this));
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public RecyclerListAdapter createAdapter() {
        return new DietCourseAdapter(this);
    }

    protected abstract String getCourseId();

    protected abstract void bindCourse(DietCourseEntitiy course);

    protected abstract String getTitleText();


    /**
     * The parcel holds a single nested parcelable. writeToParcel writes the entity, and the Parcel
     * constructor reads it back with the entity class's loader, so the two must stay in step.
     */
    static class WrapDietCourseEntity implements Parcelable {

        public static final Parcelable.Creator<WrapDietCourseEntity> CREATOR =
                new Parcelable.Creator<WrapDietCourseEntity>() {
            @Override
            public WrapDietCourseEntity createFromParcel(Parcel in) {
                return new WrapDietCourseEntity(in);
            }

            @Override
            public WrapDietCourseEntity[] newArray(int size) {
                return new WrapDietCourseEntity[size];
            }
        };

        DietCourseEntitiy entity;

        public WrapDietCourseEntity(DietCourseEntitiy entity) {
            this.entity = entity;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, hence 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(entity, flags);
        }

        protected WrapDietCourseEntity(Parcel in) {
            entity = in.readParcelable(DietCourseEntitiy.class.getClassLoader());
        }

    }
}
