/*
 * Signs in through a test session and uploads the same 321-byte file twice through the spice
 * manager of a real activity. The two requests pass a null list and an empty list. Result collects
 * both answers. The test then checks that the keys differ and that the stub server's files table
 * holds a 321-byte entry under each key.
 */
package com.privira.app.service.request;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.HelpPhotoTestSession;
import com.privira.app.activity.UserPrivacyActivity;
import com.privira.app.entity.UploadResponseEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Upload keys: each upload asks for a new key, the file is stored under exactly that key, and the
 * key comes back on the result even though the upload host answers with its own fields.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadKeyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects successful answers in arrival order; a failure is turned into an AssertionError.
     */
    private static final class Result implements RequestListener<UploadResponseEntity> {
        final List<UploadResponseEntity> answers = new ArrayList<>();

        @Override
        public void onRequestSuccess(UploadResponseEntity answer) {
            answers.add(answer);
        }

        @Override
        public void onRequestFailure(SpiceException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachUploadIsStoredUnderTheNewKeyItReturns() throws Exception {
        HelpPhotoTestSession session = HelpPhotoTestSession.signIn("Keys");
        File photo = folder.newFile("photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // 321 bytes gives each stored entry a size that can be matched exactly below.
        out.write(new byte[321]);
        out.close();
        // The activity is set up only for its spice manager, which runs the upload requests.
        UserPrivacyActivity host = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
        final Result result = new Result();

        // The cast to the raw List type selects the list constructor for a null argument; the
        // second request passes an empty list, so both forms are covered.
        host.getSpiceManager().execute(new UploadFileRequest(photo.getPath(), (List) null), result);
        host.getSpiceManager().execute(new UploadFileRequest(photo.getPath(), new ArrayList<>()), result);
        // waitFor blocks until both answers have arrived, or reports false so the assertion fails.
        assertTrue(HelpPhotoTestSession.waitFor(() -> result.answers.size() == 2));

        String first = result.answers.get(0).resourceId;
        String second = result.answers.get(1).resourceId;
        assertNotEquals(first, second);
        for (String key : new String[]{first, second}) {
            // Each key is looked up in the stub server's files table, so a missing entry fails
            // here, and a size other than 321 shows the upload went under another key.
            Map<String, Object> stored = session.server.store.table("files").get(key);
            assertEquals(321L, ((Number) stored.get("size")).longValue());
        }
    }
}
