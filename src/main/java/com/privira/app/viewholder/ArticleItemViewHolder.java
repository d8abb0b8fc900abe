/*
 * Binds an article entity into a home-list row and opens the article detail screen when the row's
 * content area is tapped. The public constructors inflate the row through the private view
 * constructor, then store the activity weakly, the same activity as a plain context, and whether
 * to hide the category label. bind fills the icon, description, title and category badge, stores
 * the entity as the item view's tag and registers the holder as the content area's click listener.
 * onClick reads that tag back, so a click only makes sense after bind. onArticleSelected is an
 * empty hook that subclasses can override.
 */
package com.privira.app.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import android.support.v4.view.ViewCompat;

import java.lang.ref.WeakReference;

public class ArticleItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private View contentView;

    private ImageView iconView;

    private TextView titleView;

    private TextView typeView;

    private TextView descView;

    /**
     * Held weakly; once the activity is gone, bind leaves the row untouched and onClick ignores
     * taps.
     */
    private WeakReference<Activity> activityRef;

    private boolean hideType;

    /**
     * Holds the same activity as activityRef; bind uses it to fetch the badge drawables.
     */
    private Context context;

    public ArticleItemViewHolder(Activity activity, ViewGroup container) {
        this(activity,container,false);
    }
    public ArticleItemViewHolder(Activity activity, ViewGroup container,boolean hide) {
        // Inflating with attachToRoot false gives the row layout params from the container without
        // adding it, leaving placement to the list.
        this(LayoutInflater.from(activity).inflate(R.layout.item_home_list, container, false));
        this.activityRef = new WeakReference<>(activity);
        this.context = activity;
        this.hideType = hide;
    }

    private ArticleItemViewHolder(View view) {
        super(view);
        contentView = view.findViewById(R.id.content_layout);
        iconView = (ImageView) view.findViewById(R.id.item_home_icon);
        titleView = (TextView) view.findViewById(R.id.item_home_title);
        typeView = (TextView) view.findViewById(R.id.item_home_type);
        descView = (TextView) view.findViewById(R.id.item_home_desc);
    }

    @Override
    public void bind(Object data, int position) {
        final ArticleEntity entity = (ArticleEntity) data;
        // If the activity has been collected, nothing is set, so a reused row keeps the content of
        // its previous binding.
        Activity activity = activityRef.get();
        if (activity != null) {
            ImageLoader.loadRoundedImage(activity, iconView, entity.imageUrl(), 0);
            descView.setText(entity.description());
            // The tag is the only link from a later click back to the bound entity.
            itemView.setTag(entity);
            contentView.setOnClickListener(this);
            titleView.setText(entity.title());
            if (hideType) {
                typeView.setVisibility(View.GONE);
            } else {
                typeView.setVisibility(View.VISIBLE);
                // Only the three known categories set text and background. Any other category
                // hides the label.
                if ("training".equals(entity.category())) {
                    typeView.setText("训练");
                    ViewCompat.setBackground(typeView, context.getResources().getDrawable(R.drawable
                            .bg_rectangle_solid_training));
                } else if ("diet".equals(entity.category())) {
                    typeView.setText("营养");
                    ViewCompat.setBackground(typeView, context.getResources().getDrawable(R.drawable
                            .bg_rectangle_solid_nutrition));
                } else if ("experience".equals(entity.category())) {
                    typeView.setText("经验");
                    ViewCompat.setBackground(typeView, context.getResources().getDrawable(R.drawable
                            .bg_rectangle_solid_experience));
                } else {
                    typeView.setVisibility(View.GONE);
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        if (activityRef.get() != null) {
            Activity activity = activityRef.get();
            // The entity is read from the tag, so it is always the one from the most recent bind.
            ArticleEntity article = (ArticleEntity) itemView.getTag();
            switch (v.getId()) {
                case R.id.content_layout:
                    ArticleDetailActivity.start(activity, article);
                    // Called only after the detail screen has been started, and only for the
                    // content layout id.
                    onArticleSelected(article);
                    break;
            }
        }
    }

    public void onArticleSelected(ArticleEntity articleEntity) {

    }

}
