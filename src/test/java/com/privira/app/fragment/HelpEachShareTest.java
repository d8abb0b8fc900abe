/*
 * Signs in a session, opens the settings screen and shares the app through its share row, then
 * shows seven other share dialogs one at a time, each built from an entity that carries a picture
 * address on the stub server. shareAndSeeTheResult waits for the dialog tagged
 * ShareDialogFragment.TAG to have a view and checks its type. It then clicks a platform button and
 * waits for the success toast, then for the tag to be free again. The dialogs must go one after
 * another because they all share that tag, and dialog() finds whichever one currently holds it.
 */
package com.privira.app.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.SettingActivity;
import com.privira.app.activity.ShareFragment;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.service.share.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/**
 * Each share dialog builds its own share and shows the result: the settings screen's share row
 * opens the app's dialog (shared to WeChat); the dialogs the course, workout, instruction, video,
 * plan, profile and web screens open, each with what its screen hands it, share to Weibo. The
 * ShareSDK stand-in completes every share, so each shows the success toast and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpEachShareTest {

    @Test
    public void everyShareDialogShowsItsResult() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Sharer");
        // Weibo shares carry a picture address, which the share loads: the stub's file host serves it.
        String picture = session.server.url() + "/files/share-picture.png";
        SettingActivity settings = StartHarness.<SettingActivity>launch(
                SettingActivity.newIntent(RuntimeEnvironment.getApplication())).get();
        settings.findViewById(R.id.setting_share).performClick();
        // If more than one SettingFragment is attached, the last one listed is kept.
        Fragment settingPage = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                settingPage = f;
            }
        }
        // The app share dialog is added under the settings page, so it is looked up in that page's
        // child manager, not the activity's.
        shareAndSeeTheResult(settingPage.getChildFragmentManager(), AppShareFragment.class, R.id.action_share_wechat);

        // The entities are read from JSON text with keys such as _id. The workout nests parts,
        // groups, sets and rep so that its exercise carries the picture address.
        Gson gson = new Gson();
        ProfileEntity profile = new ProfileEntity();
        profile.setUserId("user-7");
        profile.setName("Coach");
        profile.setAvatarUrl(picture);
        Fragment[] dialogs = {
                CourseShareFragment.newInstance(new CourseEntity("course-1", "Core basics", picture, "Ten minutes")),
                CoursePlanShareFragment.newInstance(gson.fromJson(
                        "{\"_id\":\"plan-1\",\"name\":\"Star plan\",\"courseType\":\"plan\",\"overviewInstruction\":\"Four weeks\",\"coverImageUrl\":\"" + picture + "\"}", CourseEntity.class)),
                InstructionShareFragment.newInstance(gson.fromJson(
                        "{\"_id\":\"action-1\",\"name\":\"Plank\",\"iconUrl\":\"" + picture + "\"}", InstructionEntity.class)),
                WorkoutShareFragment.newInstance(gson.fromJson(
                        "{\"_id\":\"workout-1\",\"parts\":[{\"groups\":[{\"sets\":[{\"rep\":{\"_id\":\"rep-1\",\"name\":\"Squat\",\"iconUrl\":\"" + picture + "\"}}]}]}]}",
                        WorkoutEntity.class)),
                TrainingVideoShareFragment.newInstance(gson.fromJson(
                        "{\"_id\":\"video-1\",\"title\":\"Morning stretch\",\"coverImage\":\"" + picture + "\"}", TrainingVideoEntity.class)),
                ProfileShareFragment.newInstance(profile),
                ShareFragment.newInstance("http://pages.example/hello.html", "Hello", "A page.", null),
        };
        for (Fragment dialog : dialogs) {
            // Adding the dialog in a transaction is what shows it. commitAllowingStateLoss commits
            // even if the activity's state has already been saved.
            settings.getSupportFragmentManager().beginTransaction().add(dialog, ShareDialogFragment.TAG).commitAllowingStateLoss();
            // The dialog's own class is used both for the type check and as the failure message.
            shareAndSeeTheResult(settings.getSupportFragmentManager(), dialog.getClass(), R.id.action_share_sina_weibo);
        }
    }

    private static void shareAndSeeTheResult(final FragmentManager manager, Class<?> type, int platform) {
        // Both conditions are checked because the fragment can be found under the tag before its
        // view has been created.
        assertTrue(type.getSimpleName(), HelpPhotoTestSession.waitFor(() -> dialog(manager) != null && dialog(manager).getView() != null));
        assertTrue(type.getSimpleName(), type.isInstance(dialog(manager)));
        // Clears the toasts left by the previous dialog, so its success toast cannot satisfy this
        // wait.
        ShadowToast.reset();
        dialog(manager).getView().findViewById(platform).performClick();
        final String success = RuntimeEnvironment.getApplication().getString(R.string.toast_share_success);
        assertTrue(type.getSimpleName(), HelpPhotoTestSession.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast())));
        // Waiting until the tag is free ensures the next iteration's lookup finds the newly added
        // dialog, not the one that is closing.
        assertTrue(type.getSimpleName(), HelpPhotoTestSession.waitFor(() -> dialog(manager) == null));
    }

    /**
     * Returns null when no fragment holds the tag, which is what the waits above rely on.
     */
    private static DialogFragment dialog(FragmentManager manager) {
        return (DialogFragment) manager.findFragmentByTag(ShareDialogFragment.TAG);
    }
}
