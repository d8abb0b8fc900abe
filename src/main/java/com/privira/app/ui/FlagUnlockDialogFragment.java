/*
 * Shows a borderless dialog announcing an unlocked flag: the flag image and the number of check-in
 * days completed. newInstance packs the drawable resource id and the day count into the arguments,
 * and onCreate reads them back. onViewCreated fills the views and sets a RotatingFlagDrawable as
 * the container's background. That drawable is sized by a 20 dp radius and the popup_corner_size
 * dimension.
 */
package com.privira.app.ui;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.drawable.RotatingFlagDrawable;
import android.support.v4.view.ViewCompat;

public class FlagUnlockDialogFragment extends DialogFragment {
    public static final String TAG = FlagUnlockDialogFragment.class.getSimpleName();

    /**
     * Keys are prefixed with the class's simple name, which keeps them apart from other bundle
     * entries.
     */
    public static final String RESOURCE_ID_KEY = TAG + ".resource_id";
    public static final String CHECKIN_DAYS_KEY = TAG + ".checkin_days";

    private ImageView flagView;
    private TextView daysText;
    private int resourceId;
    private int checkinDays;
    private ViewGroup container;

    public static FlagUnlockDialogFragment newInstance(int flagId, int checkinDays) {
        FlagUnlockDialogFragment flagUnlockDialogFragment = new FlagUnlockDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RESOURCE_ID_KEY, flagId);
        bundle.putInt(CHECKIN_DAYS_KEY, checkinDays);
        flagUnlockDialogFragment.setArguments(bundle);
        return flagUnlockDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the arguments from newInstance; a missing key reads as 0 from Bundle.getInt.
        resourceId = bundle.getInt(RESOURCE_ID_KEY);
        checkinDays = bundle.getInt(CHECKIN_DAYS_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requesting no title has to happen before the dialog's content is set, so it is done
        // while creating the view; the transparent window background lets the custom drawable's
        // corners show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_flag_unlock, container, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = (ViewGroup) view.findViewById(R.id.container);
        flagView = (ImageView) view.findViewById(R.id.flag);
        daysText = (TextView) view.findViewById(R.id.checkin_complete_days);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 20 dp to pixels for the current density, e.g. 20 × 3.0 = 60 px; the int cast
        // drops any fraction.
        final int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        final int outerRadius = getResources()
                .getDimensionPixelOffset(R.dimen.popup_corner_size);
        RotatingFlagDrawable drawable = new RotatingFlagDrawable(getActivity(), radius, outerRadius);
        ViewCompat.setBackground(container, drawable);

        flagView.setImageResource(resourceId);
        // checkinDays fills the format argument of the checkin_complete_days string.
        daysText.setText(getString(R.string.checkin_complete_days, checkinDays));
    }
}
