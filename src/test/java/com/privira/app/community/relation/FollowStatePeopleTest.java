/*
 * Checks FollowView's label as the relation on one profile changes. A saved token and a session
 * profile make "me" the current user. The test calls setFollow on another profile again after each
 * of its dates is set and compares the text with the app's strings, then passes the user's own
 * profile.
 */
package com.privira.app.community.relation;

import android.view.View;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.ProfileSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * The follow-state rule of the follow button: not followed, followed, followed each other, and
 * hidden on one's own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowStatePeopleTest {

    @Test
    public void buttonFollowsTheRelation() {
        // The token and the session profile set next are what make "me" the signed-in user.
        AccountManager.getInstance().saveAccessToken("token-follow-state");
        ProfileEntity me = new ProfileEntity();
        me.setUserId("follow-state-me");
        ProfileSession.INSTANCE.setProfile(me);
        FollowView view = new FollowView(RuntimeEnvironment.getApplication());
        String follow = RuntimeEnvironment.getApplication().getString(R.string.label_follow);
        String followed = RuntimeEnvironment.getApplication().getString(R.string.label_followed);
        String each = RuntimeEnvironment.getApplication().getString(R.string.label_follow_each_other);

        ProfileEntity other = new ProfileEntity();
        other.setUserId("follow-state-other");
        view.setFollow(other);
        // With neither date set, the label offers to follow.
        assertEquals(follow, view.getText().toString());

        // A follow time alone makes the label read as followed.
        other.setFollowTime(new Date());
        view.setFollow(other);
        assertEquals(followed, view.getText().toString());

        // With both dates set, the label shows a mutual follow.
        other.setBeingFollowedTime(new Date());
        view.setFollow(other);
        assertEquals(each, view.getText().toString());

        // Given the session's own profile, the button is hidden.
        view.setFollow(me);
        assertEquals(View.GONE, view.getVisibility());
    }
}
