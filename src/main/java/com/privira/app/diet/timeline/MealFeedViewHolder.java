/*
 * Shows one meal check-in as a feed row. bind reads the entity's check-in and coach, then sets the
 * meal-type badge, the optional photo, the creation time, the optional text, and the optional
 * coach reply with its avatar. Rows are reused, so each optional part is explicitly shown or
 * hidden on every bind. DayMealFeedViewHolder runs this bind first and then overrides the date and
 * badge text.
 */
package com.privira.app.diet.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.RequestCreator;
import com.privira.app.R;
import com.privira.app.diet.entity.CheckInEntity;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MealFeedViewHolder extends BaseViewHolder<MealFeedEntity> {

    @Bind(R.id.imageViewPic)
    ImageView imageViewPic;
    @Bind(R.id.textViewContent)
    TextView textViewContent;
    @Bind(R.id.textViewCheckInDate)
    TextView textViewCheckInDate;
    @Bind(R.id.imageViewAvatar)
    ImageView imageViewAvatar;
    @Bind(R.id.textViewReply)
    TextView textViewReply;
    @Bind(R.id.layoutReply)
    View layoutReply;
    @Bind(R.id.textViewReplyDate)
    TextView textViewReplyDate;
    @Bind(R.id.textViewMealType)
    TextView textViewMealType;
    /**
     * The pattern gives month and day unpadded plus 24-hour time. A check-in at 9:05 on March 7
     * prints as 3-7 09:05. Locale.US keeps the digits ASCII.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("M-d HH:mm", Locale.US);

    public MealFeedViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.diet_timeline_status, parent, false));
    }

    @Override
    public void bind(MealFeedEntity data, int position) {
        CheckInEntity checkIn = data.getCheckIn();
        String mealType = "";
        // Any meal type other than the three cases keeps the gray circle and an empty label.
        int circleResId = R.drawable.diet_timeline_circle_gray;
        // A switch on a String throws NullPointerException if getMealType returns null.
        switch (checkIn.getMealType()) {
            case "breakfast":
                mealType = "早";
                circleResId = R.drawable.diet_timeline_circle_green;
                break;
            case "lunch":
                mealType = "午";
                circleResId = R.drawable.diet_timeline_circle_orange;
                break;
            case "dinner":
                mealType = "晚";
                circleResId = R.drawable.diet_timeline_circle_black;
                break;
        }
        // Background and text are both set on every bind, so a reused row never keeps the previous
        // meal's badge.
        textViewMealType.setBackgroundResource(circleResId);
        textViewMealType.setText(mealType);

        String checkInImage = checkIn.getImage();
        // A null or empty image reference hides the photo view altogether.
        if (!TextUtils.isEmpty(checkInImage)) {
            imageViewPic.setVisibility(View.VISIBLE);
            Context context = itemView.getContext();
            if (TextUtils.isEmpty(checkInImage)) {
                imageViewPic.setImageDrawable(null);
            } else {
                // The stored image reference is turned into a thumbnail URL before loading.
                String imageUrl = ImageLoader.buildThumbnailUrl(checkInImage, 3);
                // Picasso is asked to load only while the context is still alive.
                if (ImageLoader.isContextAlive(context)) {
                    RequestCreator request = com.squareup.picasso.Picasso.with(context).load(imageUrl);
                    // fit() decodes the image to imageViewPic's bounds. The rounded-corner
                    // transform is applied before the result goes into the view, with no callback.
                    request.fit();
                    request.transform(ImageLoader.roundedCornersTransform(4)).into(imageViewPic, null);
                }
            }
        } else {
            imageViewPic.setVisibility(View.GONE);
        }
        // The creation time always shows, even though DayMealFeedViewHolder hides this view.
        textViewCheckInDate.setText(dateFormat.format(checkIn.getCreateTime()));
        if (!TextUtils.isEmpty(checkIn.getContent())) {
            textViewContent.setVisibility(View.VISIBLE);
            textViewContent.setText(checkIn.getContent());
        } else {
            textViewContent.setVisibility(View.GONE);
        }
        // The coach is read outside the reply branch because the click listener at the end needs
        // it whether or not there is a reply.
        DietDetailEntity.Dietitian coach = data.getCoach();
        String reply = checkIn.getReply();
        if (!TextUtils.isEmpty(reply)) {
            layoutReply.setVisibility(View.VISIBLE);
            textViewReply.setText(reply);
            // The reply time uses the same month-day and 24-hour pattern as the check-in time.
            textViewReplyDate.setText(dateFormat.format(checkIn.getReplyTime()));
            // Without a coach the avatar is cleared so it never shows the previous image.
            if (coach != null) {
                ImageLoader.loadHeadImage(itemView.getContext(), imageViewAvatar, coach.getAvatarUrl(), 8);
            } else {
                imageViewAvatar.setImageDrawable(null);
            }
        } else {
            layoutReply.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so a tap follows this row's current coach. With a
        // null coach, the listener ignores the tap.
        imageViewAvatar.setOnClickListener(new AvatarClickListener(this, coach));
    }
}
