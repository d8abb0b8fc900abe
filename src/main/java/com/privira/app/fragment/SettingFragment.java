package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.activity.AboutActivity;
import com.privira.app.activity.AccountManagerActivity;
import com.privira.app.FeedbackActivity;
import com.privira.app.activity.MessagePushManagerActivity;
import com.privira.app.activity.UserPrivacyActivity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.MarketIntents;
import com.privira.foundation.io.size.DirectoryDeleteRequest;
import com.privira.foundation.io.size.DirectorySizeRequest;

import java.io.File;

/**
 * Every row uses this fragment as its single click listener, and onClick tells them apart by view
 * id.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * Bundle key "SettingFragment.profile", built from the simple class name.
     */
    private final static String PROFILE_ARGUMENT = TAG + ".profile";
    @Bind(R.id.setting_account_safety)
    RelativeLayout setting_account_safety;
    @Bind(R.id.setting_news_notify)
    RelativeLayout setting_news_notify;
    @Bind(R.id.setting_clear_icon_cache)
    RelativeLayout setting_clear_icon_cache;
    @Bind(R.id.setting_clear_video_cache)
    RelativeLayout setting_clear_video_cache;
    @Bind(R.id.setting_about)
    RelativeLayout setting_about;
    @Bind(R.id.setting_share)
    RelativeLayout setting_share;
    @Bind(R.id.setting_feedback)
    RelativeLayout setting_feedback;
    @Bind(R.id.setting_privacy)
    RelativeLayout setting_privacy;
    @Bind(R.id.setting_icon_cache)
    TextView setting_icon_cache;
    @Bind(R.id.setting_video_cache)
    TextView setting_video_cache;
    @Bind(R.id.statisticSwitchLayout)
    View statisticSwitchLayout;
    @Bind(R.id.statisticSwitch)
    View statisticSwitch;
    @Bind(R.id.setting_evaluate)
    View setting_evaluate;

    /**
     * Puts the profile under PROFILE_ARGUMENT in the fragment's arguments.
     */
    public static Fragment newInstance(ProfileEntity entity) {
        Fragment fragment = new SettingFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PROFILE_ARGUMENT, entity);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Fields must be bound here, before onViewCreated sets listeners on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setting_account_safety.setOnClickListener(this);
        setting_news_notify.setOnClickListener(this);
        setting_clear_icon_cache.setOnClickListener(this);
        setting_clear_video_cache.setOnClickListener(this);
        setting_about.setOnClickListener(this);
        setting_share.setOnClickListener(this);
        setting_feedback.setOnClickListener(this);
        setting_privacy.setOnClickListener(this);
        statisticSwitchLayout.setOnClickListener(this);
        setting_evaluate.setOnClickListener(this);
        // Starts the two directory-size requests whose listeners report the icon and video cache
        // sizes.
        clearCaches();
        // 屏蔽运营统计开关
        statisticSwitchLayout.setVisibility(View.GONE);

        // The rating row appears only when a market intent can be built; onClick checks again
        // before acting.
        if (MarketIntents.getMarketIntent(getContext()) != null) {
            setting_evaluate.setVisibility(View.VISIBLE);
        } else {
            setting_evaluate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_account_safety:
                // Account, notification and privacy screens open only when ensureLoggedInFragment
                // returns true; otherwise the click does nothing more here.
                if (LoginHelper.ensureLoggedInFragment(this)) {
                    startActivity(AccountManagerActivity.createIntent(getActivity()));
                }
                break;

            case R.id.setting_news_notify:
                if (LoginHelper.ensureLoggedInFragment(this)) {
                    startActivity(MessagePushManagerActivity.createIntent(getActivity()));
                }
                break;

            case R.id.setting_privacy:
                if (LoginHelper.ensureLoggedInFragment(this)) {
                    UserPrivacyActivity.start(getActivity());
                }
                break;

            case R.id.setting_clear_icon_cache:
                // Deletes the app cache directory at once with no confirmation.
                // ClearCacheRequestListener handles the result.
                getSpiceManager().execute(new DirectoryDeleteRequest(getActivity().getCacheDir()),
                        new ClearCacheRequestListener(this));
                break;

            case R.id.setting_clear_video_cache:
                // Clearing the workout cache needs confirmation: cancel has no listener and just
                // closes the dialog, and ClearWorkoutCacheListener runs on OK.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.setting_clear_cache_course))
                        .setMessage(getString(R.string.clear_course_cache_confirm))
                        .setNegativeButton(R.string.action_cancel, null)
                        .setPositiveButton(R.string.action_ok,
                                new ClearWorkoutCacheListener(this))
                        .create().show();
                break;

            case R.id.setting_about:
                startActivity(AboutActivity.createIntent());
                break;
            case R.id.setting_share:
                // commitAllowingStateLoss lets the share dialog be added even after state is
                // saved, without throwing.
                getChildFragmentManager().beginTransaction()
                        .add(AppShareFragment.newInstance(), ShareDialogFragment.TAG).commitAllowingStateLoss();
                break;
            case R.id.setting_feedback:
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_evaluate:
                // A null market intent here makes the click do nothing. Otherwise the action is
                // reported first, then a three-button dialog offers dismiss, feedback or the
                // market rating.
                Intent marketIntent = MarketIntents.getMarketIntent(getContext());
                if (marketIntent != null) {
                    StatisticReporter.reportReadWithAction(getActivity(), "", "app_evaluate",
                            "send", "", "");
                    new AlertDialog.Builder(getActivity())
                            .setMessage("你是否通过Movara爱上健身?")
                            .setNeutralButton("取消", new DismissEvaluateListener(this))
                            .setNegativeButton("差评,去吐槽", new FeedbackDialogListener(this))
                            .setPositiveButton("好评,去鼓励", new SettingEvaluateClickListener(this, marketIntent))
                            .show();
                }
                break;
            case R.id.statisticSwitchLayout:
                // Flips the stored flag, absent counting as false: absent gives true, true gives
                // false. The switch's selected state follows, and commit writes the change
                // synchronously.
                SharedPreferences sp = AppPreferences.INSTANCE.getDefaultPrefs();
                SharedPreferences.Editor editor = sp.edit();
                if (sp.getBoolean("statistic_switch", false)) {
                    statisticSwitch.setSelected(false);
                    editor.putBoolean("statistic_switch", false);
                } else {
                    statisticSwitch.setSelected(true);
                    editor.putBoolean("statistic_switch", true);
                }
                editor.commit();
                break;
        }
    }


    /**
     * Measures getCacheDir and files/workout; this needs an attached activity, since getActivity()
     * supplies both paths.
     */
    final void clearCaches() {
        getSpiceManager().execute(new DirectorySizeRequest(getActivity().getCacheDir()),
                new IconCacheSizeListener(this));
        getSpiceManager().execute(new DirectorySizeRequest(new File(getActivity().getFilesDir(),
                        "workout/")),
                new VideoCacheSizeListener(this));
    }
}
