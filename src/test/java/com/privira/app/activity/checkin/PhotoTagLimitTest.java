/*
 * Checks the tag canvas's limits by driving a TagSubmitListener bound to a CheckinHandleActivity
 * opened in special-edit mode. openCanvas rebuilds the session, canvas and listener before each
 * test, so counts and the latest toast start fresh. Each test then reads the canvas's
 * specialCount, its tags list and the most recent toast text.
 */
package com.privira.app.activity.checkin;

import android.app.Application;
import android.content.Intent;

import com.privira.app.HelpPhotoTestSession;
import com.privira.app.R;
import com.privira.app.entity.extra.MediaTransmission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The tag limits of the tag canvas: at most three special tags and one topic tag, and a tag's text
 * only once; a refused tag is announced and not placed.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTagLimitTest {

    private Application app;
    private CheckinHandleActivity canvas;
    private TagSubmitListener picker;

    @Before
    public void openCanvas() throws Exception {
        HelpPhotoTestSession.signIn("Tagger");
        app = RuntimeEnvironment.getApplication();
        MediaTransmission transmission = new MediaTransmission();
        transmission.setProgramName("Yoga");
        // The edit type and the program name reach the canvas only as the MediaTransmission extra
        // the activity is built with.
        transmission.setCheckinEditType("type_edit_special");
        canvas = Robolectric.buildActivity(CheckinHandleActivity.class,
                new Intent(app, CheckinHandleActivity.class).putExtra(MediaHandleActivity.ARG_MEDIA_TRANSMISSION, transmission))
                .setup().get();
        // The listener is bound to this canvas, so each onTagSelected call changes this canvas's
        // counts and tags.
        picker = new TagSubmitListener(canvas);
    }

    @Test
    public void fourthSpecialTagIsRefused() {
        picker.onTagSelected("special", "Core");
        picker.onTagSelected("special", "Legs");
        picker.onTagSelected("special", "Arms");
        assertEquals(3, canvas.specialCount);

        // A fourth special tag leaves both the special count and the placed tags at three, and the
        // refusal shows the out-of-limit toast.
        picker.onTagSelected("special", "Back");
        assertEquals(3, canvas.specialCount);
        assertEquals(3, canvas.tags.size());
        assertEquals(app.getString(R.string.special_tag_out_of_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTopicAndARepeatedTextAreRefused() {
        picker.onTagSelected("topic", "Plank week");
        // The second topic is refused, so only the first topic tag is placed.
        picker.onTagSelected("topic", "Squat month");
        assertEquals(1, canvas.tags.size());
        assertEquals(app.getString(R.string.topic_tag_out_of_limit), ShadowToast.getTextOfLatestToast());

        // The text is the same but the kind differs: the repeat check matches text across kinds,
        // and the toast names the repeated text.
        picker.onTagSelected("normal", "Plank week");
        assertEquals(1, canvas.tags.size());
        assertEquals(app.getString(R.string.repeat_tag_info, "Plank week"), ShadowToast.getTextOfLatestToast());
    }
}
