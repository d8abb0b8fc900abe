/*
 * Row holder that renders one group of tags as clickable chips. The bound TagInfo only picks the
 * group by its type; the chips come from the activity's topic, special or normal lists. Each chip
 * carries its TagInfo as the view tag, and this holder is the click listener that passes that tag
 * to the activity.
 */
package com.privira.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.AutoLinesView;

final class TagHolder extends BaseViewHolder implements View.OnClickListener {

    final AddMediaTagsActivity activity;

    private AutoLinesView tagContainer;

    @Override
    public final void bind(Object entity, int position) {
        final TagInfo info = (TagInfo) entity;
        // Holders are reused, so chips from the previous bind are removed before the new group is
        // added.
        tagContainer.removeAllViews();
        // A type other than topic, special or normal leaves the container empty.
        if ("topic".equals(info.type)) {
            for (int i = 0; i < activity.topicTags.size(); i++) {
                TagInfo tagInfo = activity.topicTags.get(i);
                View contentView = createTagView(tagInfo);
                tagContainer.addView(contentView);
            }
        } else if ("special".equals(info.type)) {
            for (int i = 0; i < activity.specialTags.size(); i++) {
                TagInfo tagInfo = activity.specialTags.get(i);
                View contentView = createTagView(tagInfo);
                tagContainer.addView(contentView);
            }
        } else if ("normal".equals(info.type)) {
            for (int i = 0; i < activity.normalTags.size(); i++) {
                TagInfo tagInfo = activity.normalTags.get(i);
                View contentView = createTagView(tagInfo);
                tagContainer.addView(contentView);
            }
        }

    }

    public TagHolder(AddMediaTagsActivity addMediaTagsActivity, ViewGroup parent) {
        this(addMediaTagsActivity, LayoutInflater.from(addMediaTagsActivity.activity).inflate(R.layout.item_motion_list, parent, false));
    }

    private TagHolder(AddMediaTagsActivity addMediaTagsActivity, View itemView) {
        super(itemView);
        activity = addMediaTagsActivity;
        tagContainer = (AutoLinesView) itemView.findViewById(R.id.item_container);
    }

    @Override
    public void onClick(View v) {
        TagInfo info = (TagInfo) v.getTag();
        // During a diet check-in only normal tags can be chosen; topic and special chips show a
        // toast instead.
        if (activity.isDietCheckIn() && (info.type.equals("topic") || info.type.equals("special"))) {
            ToastHelper.showToast(activity.activity, "饮食打卡只能添加自定义标签！");
        } else AddMediaTagsActivity.onTagChosen(activity, info);
    }

    /**
     * Stores the TagInfo on the chip so onClick can read it back with getTag.
     */
    private View createTagView(TagInfo info) {
        View contentView = View.inflate(activity.activity, R.layout.item_motion_history, null);
        ((TextView) contentView.findViewById(R.id.textView)).setText(info.content);
        contentView.setOnClickListener(this);
        contentView.setTag(info);
        return contentView;
    }
}
