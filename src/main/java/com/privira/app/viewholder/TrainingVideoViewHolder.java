/*
 * Binds a training video into a list card. Tapping the card opens the training teaching detail
 * screen and reports a read statistic. The public constructor inflates the card, and the private
 * one sets the side margins, finds the views and registers the whole item view for clicks. bind
 * keeps the entity that onClick uses, so a click relies on a prior bind.
 */
package com.privira.app.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.TrainingTeachingDetailActivity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ScreenMetrics;

public final class TrainingVideoViewHolder extends BaseViewHolder implements View.OnClickListener {
    private ImageView coverView;
    private TextView subtitleView;
    private TextView titleView;
    private Context context;
    private TrainingVideoEntity entity;

    @Override
    public void bind(Object data, int position) {
        TrainingVideoEntity entity = (TrainingVideoEntity) data;
        this.entity = entity;
        ImageLoader.loadRoundedImage(context, coverView, entity.getCoverImage(), 0);
        titleView.setText(entity.getTitle());
        subtitleView.setText(entity.getSubTitle());
    }

    public TrainingVideoViewHolder(Context context,ViewGroup container) {
        this(LayoutInflater.from(context).inflate(R.layout.item_training_teaching_item, container,
                false));
        // Assigned only after the private constructor returns, so the context is unavailable
        // there; only bind and onClick use it.
        this.context = context;
    }

    private TrainingVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast relies on inflation against the container having produced margin-capable layout
        // params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Both side margins are set to 2dp converted to pixels.
        lp.rightMargin = lp.leftMargin = ScreenMetrics.INSTANCE.dpToPx(2.0F);
        coverView = (ImageView) itemView.findViewById(R.id.iconBg);
        subtitleView = (TextView) itemView.findViewById(R.id.description);
        titleView = (TextView) itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrainingTeachingDetailActivity.start(context, entity);
        // The read is reported with the entity id and fixed type and code strings.
        StatisticReporter.reportReadWithType(context, entity.getId(), "trainvideo","01-L-01", "");
    }
}
