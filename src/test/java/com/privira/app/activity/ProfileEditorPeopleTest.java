/*
 * Runs the profile editor against the shared stub server in a single test. It signs in, changes
 * each field, picks and crops an avatar through hand-delivered activity results, tries an overlong
 * name, then saves. After saving it reads the server's profiles and files tables and
 * ProfileSession. The editor is launched with the session's current profile, so its name field
 * starts from the signed-in name. Results are delivered in the order the editor starts activities
 * for them: first the media picker, then PhotoCropActivity. findPicker locates the birthday
 * picker, a framework fragment, after pumping the main loop briefly.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.fragment.BirthdayPickerFragment;
import com.privira.app.util.ProfileSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit profile (people job 3) on the stub server: a name over 16 characters is refused; name,
 * gender, birthday (through the birthday picker), bio and a picked and cropped avatar (uploaded
 * first, its address kept) are saved to the server and the session, and the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorPeopleTest {

    @Test
    public void editNameGenderBirthdayBioAndAvatar() throws Exception {
        // The shared server keeps rows from other tests; me is the id of the user signed in here,
        // which keys the profiles table.
        StubServer server = StubServer.shared();
        final String me = CommunityTestSession.signIn(server, "old name");
        ProfileEditorActivity editor = StartHarness.<ProfileEditorActivity>launch(ProfileEditorActivity.createIntent(
                RuntimeEnvironment.getApplication(), ProfileSession.INSTANCE.getProfile())).get();
        EditText name = (EditText) editor.findViewById(R.id.nickname_editor);
        assertEquals("old name", name.getText().toString());

        // The birthday picker, opened from its field, hands back the chosen date.
        TextView birthday = (TextView) editor.findViewById(R.id.birthday_picker);
        // The tap only schedules the picker's fragment transaction; executing pending transactions
        // commits it so findPicker can see the fragment.
        StartHarness.tap(birthday);
        editor.getFragmentManager().executePendingTransactions();
        // Submitting without touching the picker returns whatever date it starts on, so only the
        // shape of the date is checked.
        findPicker(editor).getView().findViewById(R.id.submit).performClick();
        String picked = birthday.getText().toString();
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2}"));
        // Opened again, the picker starts from the date shown.
        StartHarness.tap(birthday);
        editor.getFragmentManager().executePendingTransactions();
        // Submitting again unchanged must return the same date, which shows the picker started
        // from the value in the field.
        findPicker(editor).getView().findViewById(R.id.submit).performClick();
        assertEquals(picked, birthday.getText().toString());

        ((RadioButton) editor.findViewById(R.id.gender_female)).setChecked(true);
        ((EditText) editor.findViewById(R.id.description_editor)).setText("runs every morning");

        // The avatar: picked, cropped, then uploaded before the profile is saved.
        java.io.File photo = java.io.File.createTempFile("avatar", ".png");
        // Four bytes, so the uploaded file's stored size can be checked as exactly 4.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        StartHarness.tap(editor.findViewById(R.id.avatar));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("arg_media_uri", "file://" + photo));
        android.content.Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop result under "result" names the file that is uploaded as the avatar.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new android.content.Intent().putExtra("result", "file://" + photo));

        // A name over 16 characters is refused before anything is sent.
        name.setText("a name that is far too long");
        StartHarness.tap(editor.findViewById(R.id.btn_submit));
        assertEquals(editor.getString(R.string.error_nick_name_bound), ShadowToast.getTextOfLatestToast());
        // 200 ms of pumping would let any request reach the server; the stored name staying "old
        // name" shows none was sent.
        StartHarness.pump(200);
        assertEquals("old name", server.store.table("profiles").get(me).get("name"));

        name.setText("new name");
        StartHarness.tap(editor.findViewById(R.id.btn_submit));
        // Waits up to 5000 ms for the upload and the save, after which the editor finishes.
        assertTrue("saved", StartHarness.pumpUntil(editor::isFinishing, 5000));
        Map<String, Object> stored = server.store.table("profiles").get(me);
        assertEquals("new name", stored.get("name"));
        assertEquals("female", String.valueOf(stored.get("gender")).toLowerCase());
        assertEquals(picked, stored.get("birthday"));
        assertEquals("runs every morning", stored.get("description"));
        // The profile's avatar field holds a file id; the size of 4 ties that file to the bytes
        // written above.
        assertEquals(4, ((Number) server.store.table("files").get(String.valueOf(stored.get("avatar"))).get("size")).intValue());
        assertEquals("new name", ProfileSession.INSTANCE.getProfile().getName());
        // The session's avatar URL is built as the server URL, then "/files/", then the stored id.
        assertEquals(server.url() + "/files/" + stored.get("avatar"), ProfileSession.INSTANCE.getProfile().getAvatarUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    /**
     * Pumps 50 ms first so the picker is attached, and counts only a picker that is still added;
     * it throws AssertionError if none is found.
     */
    private static BirthdayPickerFragment findPicker(Activity activity) {
        StartHarness.pump(50);
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof BirthdayPickerFragment && f.isAdded()) {
                return (BirthdayPickerFragment) f;
            }
        }
        throw new AssertionError("no birthday picker");
    }
}
