package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.course.star.WorkoutSetItem;
import com.privira.app.entity.course.WorkoutGroupEntity;
import com.privira.app.entity.course.WorkoutRepeatEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * Row for one set, located through the part, group and set indices carried by WorkoutSetItem.
 */
class StarPlanDayFragment$WorkoutViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.layoutPreview)
    LinearLayout layoutPreview;

    @Bind(R.id.viewVideo)
    TextView viewVideo;

    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.textViewTips)
    TextView textViewTips;

    @Bind(R.id.imageViewPre1)
    ImageView imageViewPre1;

    @Bind(R.id.imageViewPre2)
    ImageView imageViewPre2;

    public StarPlanDayFragment$WorkoutViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_workout, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        WorkoutSetItem item = (WorkoutSetItem) object;
        WorkoutGroupEntity group = item.workout.parts().get(item.partIndex).getGroups().get(item.groupIndex);
        WorkoutSetEntity workoutSet = group.getSets().get(item.setIndex);
        ImageLoader.loadImage(fragment.getContext(), imageViewPre1, workoutSet.rep().getRepBeginImageUrl(), 0);
        ImageLoader.loadImage(fragment.getContext(), imageViewPre2, workoutSet.rep().getRepEndImageUrl(), 0);

        final StringBuilder builder = new StringBuilder();
        List<WorkoutRepeatEntity> repeats = workoutSet.repeats();
        // Super group: one line per repeat. Quantity 8 with weight 20 and unit kg gives "第 1 组 •
        // 8 次 • 20kg", since %2d pads single digits to two characters. A description replaces both
        // count and weight.
        if (group.getSets().size() > 1) {
            for (int i = 0, count = repeats.size(); i < count; i++) {
                WorkoutRepeatEntity repeat = repeats.get(i);
                builder.append(formatGroupLabel(i + 1));
                builder.append(" • ");
                if (TextUtils.isEmpty(repeat.getDescription())) {
                    int quantity = repeat.getQuantity();
                    builder.append(String.format(Locale.US, "%2d 次", quantity));
                    if (repeat.getWeight() != null) {
                        builder.append(" • ");
                        builder.append(repeat.getWeight());
                        builder.append(repeat.getWeightUnit());
                    }
                } else {
                    builder.append(repeat.getDescription());
                }
                if (i < count -1) {
                    builder.append("\n");
                }
            }
        } else if (group.getRepeat() > 0) {
            WorkoutRepeatEntity repeat = repeats.get(0);
            int repeatCount = group.getRepeat();
            builder.append(String.format(Locale.US, "%d 组", repeatCount));

            builder.append(" • ");
            if (TextUtils.isEmpty(repeat.getDescription())) {
                int quantity = repeat.getQuantity();
                builder.append(String.format(Locale.US, "每组 %2d 次", quantity));
                if (repeat.getWeight() != null) {
                    builder.append(" • ");
                    builder.append(repeat.getWeight());
                    builder.append(repeat.getWeightUnit());
                }
                builder.append(" • ");
                builder.append(formatIntervalText(repeat.getRelax()));
            } else {
                builder.append(repeat.getDescription());
            }
        } else {
            // Otherwise there is one line per repeat with weight and rest but no count.
            for (int i = 0, count = repeats.size(); i < count; i++) {
                WorkoutRepeatEntity repeat = repeats.get(i);
                builder.append(formatGroupLabel(i + 1));
                builder.append(" • ");
                if (TextUtils.isEmpty(repeat.getDescription())) {
                    if (repeat.getWeight() != null) {
                        builder.append(repeat.getWeight());
                        builder.append(repeat.getWeightUnit());
                    }

                    builder.append(" • ");
                    builder.append(formatIntervalText(repeat.getRelax()));
                } else {
                    builder.append(repeat.getDescription());
                }
                if (i < count -1) {
                    builder.append("\n");
                }
            }
        }

        textView.setText(builder);
        List<String> tips = workoutSet.getTips();
        // Tips are bulleted one per line with no trailing newline. Null tips clear the tips text.
        if (tips != null) {
            StringBuilder tipsBuilder = new StringBuilder();
            for (int i = 0, count = tips.size(); i < count; i++) {
                tipsBuilder.append("• ");
                tipsBuilder.append(tips.get(i));
                if (i < count - 1) {
                    tipsBuilder.append("\n");
                }
            }
            textViewTips.setText(tipsBuilder.toString());
        } else {
            textViewTips.setText(null);
        }
        // A new listener is set on each bind, so it always refers to the current item.
        viewVideo.setOnClickListener(new WorkoutVideoClickListener(this, item));
    }

    @NonNull
    private static String formatGroupLabel(int number) {
        return String.format(Locale.US, "第 %d 组", number);
    }

    private static String formatIntervalText(int seconds) {
        return String.format(Locale.US, "间歇 %d 秒", seconds);
    }
}
