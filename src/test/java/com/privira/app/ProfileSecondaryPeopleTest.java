package com.privira.app;

import android.content.Intent;

import com.privira.app.community.CommunityTestSession;
import com.privira.app.model.Gender;
import com.privira.app.model.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older profile screen (people job 7) on the stub server: the root
 * ProfileSecondaryContainerActivity, opened as the feed screens open it, shows the user's profile
 * as the stub holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSecondaryPeopleTest {

    @Test
    public void showsStubProfile() throws Exception {
        StubServer server = StubServer.shared();
        CommunityTestSession.signIn(server, "old profile viewer");
        String other = CommunityTestSession.addUser(server, "old profile owner");
        server.store.table("profiles").get(other).put("description", "stub held bio");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSecondaryContainerActivity.class);
        intent.putExtra(ProfileFragment.PROFILE, Profile.create(other, null, null, "old profile owner", "",
                0L, 0L, Gender.SECRET, null, null, null));
        intent.putExtra(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
        ActivityController<ProfileSecondaryContainerActivity> controller = StartHarness.launch(intent);
        final ProfileSecondaryContainerActivity activity = controller.get();
        assertTrue("profile from the stub", StartHarness.pumpUntil(
                () -> StartHarness.visibleTexts(activity).contains("stub held bio"), 5000));

        // Turning the screen restores the profile; no second one is added over it.
        ProfileSecondaryContainerActivity turned = controller.recreate().get();
        StartHarness.pump(100);
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }
}
