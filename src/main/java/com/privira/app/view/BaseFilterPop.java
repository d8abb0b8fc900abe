/*
 * Full-screen filter popup. The constructor wires clicks on the close, reset, confirm and
 * dim-layer views, and sets up a three-column grid whose adapter and data come from subclass
 * hooks. Tapping a tag calls applyFilter, which rebuilds items from categoryEntities as a category
 * label followed by its tags and remembers the chosen tag. Reset passes null, and confirm posts
 * the remembered tag through FilterTagsEvent. Showing slides the content in; the overridden
 * dismiss only slides it out, while super.dismiss, which closes the window, is reached through the
 * static dismissPopup.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.event.FilterTagsEvent;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.SlideAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout from getLayoutId must contain contentLayout, list, popAlpha, close, actionReset and
 * actionOk. getLayoutId, createAdapter and loadData all run inside this constructor, before any
 * subclass field initializers.
 */
public abstract class BaseFilterPop extends PopupWindow implements View.OnClickListener {

    RecyclerListAdapter adapter;
    /**
     * Source data for applyFilter; subclasses fill it, and it starts empty.
     */
    protected List<CourseCategoryEntity> categoryEntities;
    protected Context context;
    /**
     * Rows shown by the grid: category entries followed by their tags in display order, rebuilt
     * from scratch by each applyFilter.
     */
    protected List<Parcelable> items;
    /**
     * Dim layer behind the content; a click on it dismisses like close.
     */
    View alphaLayer;
    private View contentLayout;
    private RecyclerView recyclerView;

    /**
     * Tag reported on confirm. It changes only when applyFilter finds a matching category,
     * otherwise it keeps its old value.
     */
    private FilterTagEntity selectedTag;

    /**
     * Dismisses the popup right away, without the exit animation.
     */
    static void dismissPopup(BaseFilterPop pop) {
        pop.dismissWithoutAnimation();
    }

    public BaseFilterPop(Context context) {
        this.context = context;
        View view = View.inflate(this.context, getLayoutId(), null);

        setContentView(view);
        // A non-null background lets a PopupWindow react to outside touches and the back key on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The lists exist before createAdapter and loadData run, so those hooks see empty lists
        // rather than null.
        items = new ArrayList<Parcelable>();
        categoryEntities = new ArrayList<CourseCategoryEntity>();
        contentLayout = view.findViewById(R.id.contentLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Three spans per row; how many spans each item takes comes from CategorySpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        alphaLayer = view.findViewById(R.id.popAlpha);
        alphaLayer.setOnClickListener(this);

        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.actionReset).setOnClickListener(this);
        view.findViewById(R.id.actionOk).setOnClickListener(this);
        // Runs last, once all views, lists and the adapter exist.
        loadData();
    }

    protected RecyclerListAdapter createAdapter(){
        return new FilterAdapter(this);
    }

    protected void applyFilter(FilterTagEntity tag) {
        items.clear();
        // Only categories whose title equals the fixed label are shown; all others are left out of
        // items. Example: categories A, the labelled one with 4 tags, and B give 5 items.
        for(int i = 0; i < this.categoryEntities.size(); i++){
            CourseCategoryEntity category = categoryEntities.get(i);
            if(category.getTitle().equals("部位")) {
                items.add(category);
                // Receives null on reset; the returned list is what gets displayed under the
                // label.
                List<FilterTagEntity> tags = category.setChooseTag(tag);
                selectedTag = category.getChooseTag();
                items.addAll(tags);
            }
        }
        // Full refresh, since the list was replaced wholesale.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAtLocation(View parent, final int gravity, final int x,
                               final int y) {
        super.showAtLocation(parent, gravity, x, y);
        TranslateAnimation animation = SlideAnimations.createSlideDownIn();
        contentLayout.setAnimation(animation);
        animation.setAnimationListener(new ShowAnimationListener(this));
        // The dim layer is hidden at the start of every show while the content slides in.
        alphaLayer.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Does not call super.dismiss: the window stays open after this method, and only the
        // content view is hidden by the slide-up animation.
        TranslateAnimation animation = SlideAnimations.createSlideUpOut();
        contentLayout.setAnimation(animation);
        animation.setAnimationListener(new DismissAnimationListener(this));
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionOk:
                onConfirm();
                break;
            case R.id.popAlpha:
            case R.id.close:
                dismiss();
                break;

            case R.id.actionReset:
                reset();
                break;
        }
    }

    protected void reset() {
        applyFilter(null);
    }

    protected void onConfirm(){
        // Posts null if no tag was ever remembered.
        FilterTagsEvent.post(selectedTag);
        dismiss();
    }

    protected abstract int getLayoutId();

    protected abstract void loadData();

    public final void showFrom(final View parent) {
        // Calls while the popup is showing are ignored, so the show animation does not restart.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    private void dismissWithoutAnimation() {
        super.dismiss();
    }

    /**
     * Category row: bind casts its item to CourseCategoryEntity and shows the title, so any other
     * item type fails the cast.
     */
    public static class LabelViewHolder extends BaseViewHolder {

        @Bind(R.id.textView)
        TextView textView;
        final BaseFilterPop pop;


        public LabelViewHolder(BaseFilterPop pop, ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            this(pop, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_category_label, parent, false));
        }

        private LabelViewHolder(BaseFilterPop pop, @NonNull View itemView) {
            super(itemView);
            this.pop = pop;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public final void bind(Object any, int pos) {
            CourseCategoryEntity category = (CourseCategoryEntity) any;
            textView.setText(category.getTitle());
        }
    }

    /**
     * Tag chip: bind copies the tag's enabled and selected flags onto the TextView, and a click
     * hands the bound tag to applyFilter.
     */
    public static class TagViewHolder extends BaseViewHolder implements View.OnClickListener {


        @Bind(R.id.textView)
        TextView textView;
        FilterTagEntity tag;
        final BaseFilterPop pop;

        public TagViewHolder(BaseFilterPop pop, ViewGroup parent) {
            this(pop, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_market_filter, parent, false));
        }

        private TagViewHolder(BaseFilterPop pop, @NonNull View itemView) {
            super(itemView);
            this.pop = pop;
            ButterKnife.bind(this, itemView);
            textView.setOnClickListener(this);
        }

        @Override
        public final void bind(Object any, int pos) {
            FilterTagEntity tag = (FilterTagEntity) any;
            this.tag = tag;
            textView.setText(tag.getValue());
            // All three branches set both flags, because a recycled holder keeps the states left
            // by its previous tag.
            if(!tag.isEnable()){
                textView.setSelected(false);
                textView.setEnabled(false);
            }
            else if(tag.isSelected()){
                textView.setSelected(true);
                textView.setEnabled(true);
            }
            else {
                textView.setSelected(false);
                textView.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.textView:
                    // Disabled text views deliver no clicks, so only enabled tags get here; the
                    // popup then rebuilds every row.
                    pop.applyFilter(tag);
            }
        }
    }
}
