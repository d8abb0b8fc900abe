package com.privira.app.shop;

import com.privira.app.community.CommunityTestSession;

import stubserver.StubServer;

/**
 * Test set-up shared by the diet and shop tests: a signed-in user of the stub server, and the
 * RoboSpice services wired as a device would bind them.
 */
public final class MallTestSession {

    private MallTestSession() {
    }

    /** Creates a user with a profile on the server, signs the app in as it; returns the user id. */
    public static String signIn(StubServer server) {
        return CommunityTestSession.signIn(server, "买家");
    }
}
