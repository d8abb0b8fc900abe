/*
 * Renders the paid diet-service card in the diet detail list and sends its taps back to the owning
 * DietDetailFragment. The public constructor inflates the layout. The private one looks up the
 * views, puts the check-in TextView into the fragment's paidCheckinText field and registers this
 * holder as click listener on each action view. bind reads the fragment's flags and dietDetail to
 * switch between the waiting and started layouts and to fill in the service-period text. onClick
 * switches on the view id to call a fragment method or start another screen.
 */
package com.privira.app.diet.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.EatingOutDietCourseActivity;
import com.privira.app.activity.IngredientsDietCourseActivity;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.statistic.StatisticReporter;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AlreadyPayViewHolder extends BaseViewHolder <Object> implements View.OnClickListener {

    /**
     * Owning fragment; it supplies every value read in bind and the activity and fragment used by
     * each onClick action.
     */
    final DietDetailFragment fragment;
    private View feedBackLayout;
    private View waitLayout;
    private View renewDietLayout;
    private View checkinLayout;
    private TextView serviceTimeText;
    private TextView serviceText;
    private TextView historyServiceTimeText;
    private View historyLayout;

    public AlreadyPayViewHolder(final DietDetailFragment _fragment, ViewGroup parent) {
        this(_fragment, LayoutInflater.from(_fragment.getActivity()).inflate(R.layout.already_pay_diet_layout, parent, false));
    }

    private AlreadyPayViewHolder(final DietDetailFragment _fragment, @NonNull View view) {
        super(view);
        fragment = _fragment;
        feedBackLayout = view.findViewById(R.id.dietFeedBackLayout);
        waitLayout = view.findViewById(R.id.waitLayout);
        renewDietLayout = view.findViewById(R.id.renewDietLayout);
        checkinLayout = view.findViewById(R.id.to_diet_checkin_layout);
        serviceTimeText = (TextView) view.findViewById(R.id.serviceTime);
        serviceText = (TextView) view.findViewById(R.id.serviceTextView);
        // The check-in label is stored on the fragment rather than in this holder; bind passes
        // this same field to fragment.updateCheckinView.
        fragment.paidCheckinText = (TextView) view.findViewById(R.id.to_diet_checkin);
        historyServiceTimeText = (TextView) view.findViewById(R.id.historyServiceTime);
        historyLayout = view.findViewById(R.id.layoutHistory);
        // Must follow the assignment above, since it reads the field just set.
        fragment.paidCheckinText.setOnClickListener(this);
        view.findViewById(R.id.foodStorehouseLayout).setOnClickListener(this);
        view.findViewById(R.id.ingredientsLayout).setOnClickListener(this);
        view.findViewById(R.id.eatingOutLayout).setOnClickListener(this);
        view.findViewById(R.id.dietFeedBack).setOnClickListener(this);
        view.findViewById(R.id.renewDiet).setOnClickListener(this);
        view.findViewById(R.id.buttonViewHistory).setOnClickListener(this);
    }

    @Override
    public final void bind(Object extrasDataObject, int equivalentPosition) {
        // The service text is hidden whenever the fragment reports no feedback.
        if (fragment.isNoFeedback()) {
            serviceText.setVisibility(View.GONE);
        } else {
            serviceText.setVisibility(View.VISIBLE);
        }
        // When the service has started, the renew, check-in and history sections show and the
        // waiting panel hides; otherwise the reverse. The page view is reported only on the
        // started branch, once per bind.
        if (fragment.isServiceStarted()) {
            renewDietLayout.setVisibility(View.VISIBLE);
            checkinLayout.setVisibility(View.VISIBLE);
            waitLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            StatisticReporter.reportPage("");
        } else {
            renewDietLayout.setVisibility(View.GONE);
            waitLayout.setVisibility(View.VISIBLE);
            checkinLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
        // The feedback entry shows only when getIsEvaluated() returns exactly 0; any other value
        // hides it.
        if (fragment.dietDetail.getIsEvaluated() == 0) {
            feedBackLayout.setVisibility(View.VISIBLE);
        } else {
            feedBackLayout.setVisibility(View.GONE);
        }

        fragment.updateCheckinView(fragment.paidCheckinText);
        // Requires dietDetail and its ServiceTime to be non-null. Start and end are formatted with
        // one pattern, joined, and the same string is written to both the current and the history
        // service-time labels.
        DietDetailEntity.ServiceTime serviceTime = fragment.dietDetail.getServiceTime();
        Date serviceTimeStart = serviceTime.getStart();
        Date serviceTimeEnd = serviceTime.getEnd();
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String dateTimeStart = sdf.format(serviceTimeStart);
        String dateTimeEnd = sdf.format(serviceTimeEnd);
        serviceTimeText.setText(dateTimeStart + "" + dateTimeEnd);
        historyServiceTimeText.setText(dateTimeStart + "" + dateTimeEnd);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_diet_checkin:
                fragment.startCheckin(true);
                break;
            case R.id.foodStorehouseLayout:
                fragment.openFoodStorehouse();
                break;
            case R.id.ingredientsLayout:
                StatisticReporter.reportRead(fragment.getActivity(), "", "");
                StatisticReporter.reportPage("");
                IngredientsDietCourseActivity.start(fragment.getActivity());
                break;
            case R.id.eatingOutLayout:
                StatisticReporter.reportPage("");
                StatisticReporter.reportRead(fragment.getActivity(), "", "");
                EatingOutDietCourseActivity.start(fragment.getActivity());
                break;
            // Launching through the fragment with REQUEST_CODE_FEEDBACK makes the survey result
            // come back to the fragment's onActivityResult, not the activity's.
            case R.id.dietFeedBack:
                fragment.startActivityForResult(DietSurveyFragment.createIntent(
                        fragment.getActivity()), DietDetailFragment.REQUEST_CODE_FEEDBACK);
                break;
            case R.id.renewDiet:
                fragment.renewDiet();
                break;
            // The history screen hosts a DietTimelineFragment built from the same service start
            // and end dates that bind shows.
            case R.id.buttonViewHistory:
                final Intent intent = SimpleSingleFragmentActivity.newIntent(fragment.getActivity(),
                        DietTimelineFragment.class,
                        DietTimelineFragment.newInstance(
                                fragment.dietDetail.getServiceTime().getStart(),
                                fragment.dietDetail.getServiceTime().getEnd()
                        )
                );
                fragment.startActivity(intent);
                break;
        }
    }
}
