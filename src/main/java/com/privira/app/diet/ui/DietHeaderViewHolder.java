/*
 * Binds and drives the diet detail header: dietitian avatar and name, daily energy figures, the
 * daily audio broadcast and the options menu. bind reads the fragment's dietDetail and registers
 * an AudioPlaybackListener on the fragment's shared player. onClick toggles playback, resumes or
 * downloads the audio through AudioDownloadCallback, opens the dietitian profile or shows the
 * popup menu. Played broadcasts are remembered in preferences keyed by the content string's
 * hashCode, which also names the cached audio file.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.service.request.FileCacheRequest;
import com.privira.app.ui.AnchoredPopupWindow;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.TypefaceCache;
import com.privira.app.util.UserPreferences;
import com.privira.app.view.GifView;

import java.io.File;

final class DietHeaderViewHolder extends BaseViewHolder<Object> implements View.OnClickListener {

    final DietDetailFragment fragment;

    /**
     * Set on each bind. It is null when the detail has no broadcast, and then audio clicks do
     * nothing.
     */
    private DietDetailEntity.DailyBroadcast dailyBroadcast;

    private SharedPreferences preferences;

    private ImageView userIconView;
    private TextView totalHeatView, carbohydrateView, proteinView, fatView, userNameView;
    private TextView audioTimeView;
    private View menuView;
    private View unreadIndicator;

    @Override
    public final void bind(Object item, int position) {
        Typeface typeface = TypefaceCache.getInstance().getFuturaTypeface(fragment.getContext());
        totalHeatView.setTypeface(typeface);
        carbohydrateView.setTypeface(typeface);
        proteinView.setTypeface(typeface);
        fatView.setTypeface(typeface);

        // Nothing else is filled until dietDetail is loaded. The dietitian and daily energy are
        // then read without null checks.
        if (fragment.dietDetail != null) {

            DietDetailEntity.Dietitian dietitian = fragment.dietDetail.getDietician();
            ImageLoader.loadHeadImage(fragment.getActivity(), userIconView, dietitian.getAvatarUrl(), 8);
            userNameView.setText(dietitian.getName());

            DietDetailEntity.DailyEnergy dailyEnergy = fragment.dietDetail.getDailyEnergy();
            totalHeatView.setText(String.valueOf(dailyEnergy.getTotal()));
            carbohydrateView.setText(String.valueOf(dailyEnergy.getCarbohydrate()));
            proteinView.setText(String.valueOf(dailyEnergy.getProtein()));
            fatView.setText(String.valueOf(dailyEnergy.getFat()));

            dailyBroadcast = fragment.dietDetail.getDailyBroadcast();
            if (dailyBroadcast != null) {
                // Shows the seconds followed by a double quote; for example, 42 seconds becomes
                // 42".
                audioTimeView.setText(dailyBroadcast.getAudioSeconds() + "\"");
                // A missing key means this broadcast was never played. The key is the content's
                // hashCode as text; for example, a hashCode of -12345 gives "-12345".
                if (!preferences.contains(String.valueOf(dailyBroadcast.getContent().hashCode()))) {
                    unreadIndicator.setVisibility(View.VISIBLE);
                }
            }

            // The animation is reset to paused on each bind. The listener set below keeps it in
            // step with the player afterwards.
            audioView.setMovieResource(R.raw.diet_audio);
            audioView.setPaused(true);
            // The player is shared through the fragment, so the most recently bound header
            // receives the start and stop events.
            fragment.audioPlayer.playbackListener = new AudioPlaybackListener(this);

            // The menu is hidden only when getIsFree() is 0 and isSubscribed() is false, because
            // && binds tighter than ||.
            if (fragment.dietDetail == null || fragment.dietDetail.getIsFree() == 0 && !fragment.isSubscribed()) {
                menuView.setVisibility(View.GONE);
            } else {
                menuView.setVisibility(View.VISIBLE);
            }
        }
    }

    private DietHeaderViewHolder(DietDetailFragment fragment, @NonNull View itemView) {
        super(itemView);

        this.fragment = fragment;

        AppPreferences prefs = AppPreferences.INSTANCE;
        prefs.ensureContext();
        // Preferences live in the file "privira.diet.daily" and hold one boolean per broadcast
        // hash, meaning the broadcast has been played.
        preferences = new UserPreferences(
                prefs.context.getSharedPreferences("privira.diet.daily",
                        Context.MODE_PRIVATE));

        userIconView = (ImageView) itemView.findViewById(R.id.mDietUserIcon);
        userNameView = (TextView) itemView.findViewById(R.id.mDietUserName);
        totalHeatView = (TextView) itemView.findViewById(R.id.mTotalHeatCount);
        carbohydrateView = (TextView) itemView.findViewById(R.id.mCarbohydrateCount);
        proteinView = (TextView) itemView.findViewById(R.id.mProteinCount);
        fatView = (TextView) itemView.findViewById(R.id.mFatCount);
        audioTimeView = (TextView) itemView.findViewById(R.id.dietAudioTime);
        unreadIndicator = itemView.findViewById(R.id.viewUnReadIndicator);
        menuView = itemView.findViewById(R.id.viewMenu);

        audioView = (GifView) itemView.findViewById(R.id.dietAudio);

        // The audio layout, the avatar and the menu button all use this holder as their click
        // listener, and onClick tells them apart by view id.
        itemView.findViewById(R.id.dietAudioLayout).setOnClickListener(this);
        userIconView.setOnClickListener(this);
        menuView.setOnClickListener(this);
    }

    public DietHeaderViewHolder(DietDetailFragment fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_diet_detail_header, parent, false));
    }

    /**
     * Package-visible so AudioPlaybackListener can toggle the animation. Its paused flag also
     * serves as the playing state that clicks check.
     */
    GifView audioView;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.dietAudioLayout:
                // Clicks do nothing when there is no broadcast or its content is empty.
                if (dailyBroadcast != null && !TextUtils.isEmpty(dailyBroadcast.getContent())) {
                    if (audioView.paused) {
                        // A player that is paused but not completed is resumed in place.
                        // Otherwise, including after completion, a new FileCacheRequest is run for
                        // the audio.
                        if (fragment.audioPlayer.isPaused() && !fragment.audioPlayer.completed) {
                            fragment.audioPlayer.resume();
                            audioView.setPaused(false);
                        } else {
                            // The progress stays visible until AudioPlaybackListener.onPlayStart
                            // hides it.
                            fragment.showProgress();

                            // The cache file is named by the content hashCode, for example
                            // -12345.mp3 in the app cache directory. Contents with equal hashCodes
                            // therefore share one file.
                            File file = new File(fragment.getActivity().getCacheDir(), dailyBroadcast.getContent().hashCode() + ".mp3");
                            final FileCacheRequest floatRequest = new FileCacheRequest(dailyBroadcast.getContent(), file, (byte) 0);
                            fragment.getSpiceManager().execute(floatRequest, new AudioDownloadCallback(this));
                        }
                        // Any play or resume counts as read. The dot is hidden and the flag is
                        // stored under the same key that bind checks.
                        unreadIndicator.setVisibility(View.GONE);
                        preferences.edit().putBoolean(
                                String.valueOf(dailyBroadcast.getContent().hashCode()), true).apply();

                    } else {
                        fragment.hideProgress();
                        audioView.setPaused(true);
                        fragment.audioPlayer.pause();
                    }
                }

                break;
            case R.id.mDietUserIcon:
                if (fragment.dietDetail != null) {
                    ProfileActivity.startOnSecondTab(fragment.getActivity(),
                            fragment.dietDetail.getDietician().getUserId());
                }
                break;
            case R.id.viewMenu:

                View more_menu = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.diet_more_menu, null);
                TextView cancelMenu = (TextView) more_menu.findViewById(R.id.cancel_diet);

                final AnchoredPopupWindow popupMenu = new AnchoredPopupWindow(fragment.getActivity(), more_menu);
                // The animation style is set after the popup is shown, and update() is then called
                // so the visible popup picks it up.
                popupMenu.showAnchoredTo(menuView);
                popupMenu.setAnimationStyle(R.style.PopupAnimationFeed);
                popupMenu.update();

                cancelMenu.setOnClickListener(new CancelMenuClickListener(this, popupMenu));

                break;
        }
    }
}
