/*
 * Shows the course market as one recycler list that is rebuilt from two source lists, the selected
 * courses and the categories. A refresh subscribes to both loader calls at once, and their results
 * go to a single subscriber. notifyDataChanged then flattens the two lists into items, the row
 * list, and tells the adapter to redraw everything. The adapter and the refresh controller both
 * get this fragment when they are created. The nested view holders bind rows by casting each item
 * to the type that notifyDataChanged put at that row. Rows that open something do their work
 * through the fragment's subscribe.
 */
package com.privira.app.fragment.course;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.course.loader.CourseCategoryCall;
import com.privira.app.course.loader.SelectedCourseCall;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The course market: the star plan entry on top, the selected courses in a row, then the course
 * categories and a link to all courses. Both lists are loaded on each refresh.
 */
public class CourseMarketHomeFragment extends BaseSwipeListFragment {

    /**
     * items is derived from courses and categories and is rebuilt wholesale, never patched. Its
     * order is header, optional course row, optional label with categories, then footer.
     */
    List<Object> items = new ArrayList<>();
    List<CourseEntity> courses = new ArrayList<>();
    List<CourseHomeCategoryEntity> categories = new ArrayList<>();

    // Rebuilds the rows: star plan, the selected courses, the category label and categories, the
    // link to all courses.
    static void notifyDataChanged(CourseMarketHomeFragment fragment) {
        // Clearing first keeps repeated calls from duplicating rows. For example, 3 courses and 2
        // categories give HEADER, course row, label, two categories and FOOTER, which is 6 rows.
        // With both lists empty, only HEADER and FOOTER remain.
        fragment.items.clear();
        fragment.items.add(RecyclerListAdapter.HEADER);
        if (!fragment.courses.isEmpty()) {
            // All selected courses share this one marker row, whatever their count.
            fragment.items.add(new RecommendCourseType());
        }
        if (!fragment.categories.isEmpty()) {
            // The label is added only with at least one category, so an empty section never gets a
            // heading.
            fragment.items.add(new StringParcelable(fragment.getString(R.string.course_category_label)));
            fragment.items.addAll(fragment.categories);
        }
        fragment.items.add(RecyclerListAdapter.FOOTER);
        // The whole list is rebuilt, so the adapter is told that the full data set changed rather
        // than given item ranges.
        fragment.adapter.notifyDataSetChanged();
    }

    // A refresh loads the selected courses and the categories; each result updates the list.
    static void notifyRefreshFinished(CourseMarketHomeFragment fragment) {
        // defer builds each call only at subscription, so every refresh makes fresh requests.
        // merge sends both results to the same subscriber in whichever order they arrive.
        fragment.subscribe(Observable.merge(
                Observable.defer(new SelectedCourseCall(CourseManager.getInstance().courseCreate)),
                Observable.defer(new CourseCategoryCall(CourseManager.getInstance().courseCreate))),
                new CourseHomeDataSubscriber(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.course_market_title);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CourseMarketAdapter(this);
    }

    @Override
    public RefreshController createPagingListener() {
        return new HomeRefreshCallback(this);
    }

    /**
     * Marks the row of the selected courses.
     */
    public static class RecommendCourseType implements Parcelable {
        /**
         * The Parcelable contract needs CREATOR. The marker carries no fields, so writeToParcel
         * writes nothing.
         */
        public static final Creator CREATOR = new RecommendCourseTypeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * The star plan entry; it opens the star plan course.
     */
    static final class StarPlanViewHolder extends BaseViewHolder implements View.OnClickListener {
        final CourseMarketHomeFragment fragment;

        StarPlanViewHolder(CourseMarketHomeFragment fragment, @NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_market_star_plan, parent, false));
            this.fragment = fragment;
            // The listener is set once here because this row carries no per-item data, which is
            // also why bind is empty.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void bind(Object item, int position) {
        }

        @Override
        public final void onClick(View v) {
            // Fetches the star plan course, maps it through StarPlanIntentFunc, and hands the
            // result to StarPlanOpenSubscriber. The fragment's subscribe runs the whole chain.
            fragment.subscribe(CourseManager.getInstance().courseApi.getStarPlanCourse()
                    .flatMap(new StarPlanIntentFunc(fragment)), new StarPlanOpenSubscriber(fragment));
        }
    }

    /**
     * A section label.
     */
    static final class LabelViewHolder extends BaseViewHolder {
        final TextView labelText;

        LabelViewHolder(CourseMarketHomeFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_market_label, parent, false));
            labelText = (TextView) itemView.findViewById(R.id.textViewLabel);
        }

        @Override
        public final void bind(Object item, int position) {
            // The cast relies on label rows holding a StringParcelable, as notifyDataChanged adds
            // them.
            labelText.setText(((StringParcelable) item).getValue());
        }
    }

    /**
     * A category; it opens the category's course list.
     */
    static final class CategoryViewHolder extends BaseViewHolder {
        final CourseMarketHomeFragment fragment;
        final TextView nameText;

        CategoryViewHolder(CourseMarketHomeFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_market_category, parent, false));
            this.fragment = fragment;
            nameText = (TextView) itemView.findViewById(R.id.textViewTitle);
        }

        @Override
        public final void bind(Object item, int position) {
            CourseHomeCategoryEntity entity = (CourseHomeCategoryEntity) item;
            nameText.setText(entity.getName());
            // The listener is rebuilt on every bind because a recycled holder shows a different
            // category each time.
            itemView.setOnClickListener(new CategoryClickListener(this, entity));
        }
    }

    /**
     * A selected course; it opens the course.
     */
    static final class CourseViewHolder extends BaseViewHolder {
        final CourseMarketHomeFragment fragment;
        final ImageView coverImage;
        final TextView nameText;

        CourseViewHolder(CourseMarketHomeFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_market_course, parent, false));
            this.fragment = fragment;
            coverImage = (ImageView) itemView.findViewById(R.id.imageViewPre);
            nameText = (TextView) itemView.findViewById(R.id.textViewTitle);
        }

        @Override
        public final void bind(Object item, int position) {
            CourseEntity entity = (CourseEntity) item;
            nameText.setText(entity.name());
            // Clearing the image when there is no URL stops a recycled holder from keeping the
            // previous course's cover.
            if (entity.coverImageUrl() != null) {
                ImageLoader.loadImage(fragment.getContext(), coverImage, entity.coverImageUrl(), 1);
            } else {
                coverImage.setImageDrawable(null);
            }
            // The listener is replaced on each bind so a click opens the course now shown, not one
            // from an earlier binding.
            itemView.setOnClickListener(new CourseClickListener(this, entity));
        }
    }
}
