package com.privira.app.shop;

import com.privira.app.StartHarness;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.ProfileSession;

import java.util.ArrayList;
import java.util.Map;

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
        StartHarness.wireSpiceServices();
        Map<String, Object> user = server.store.table("users").insert(StubServer.map(
                "phone", "8613800" + (100000 + server.store.table("users").size()), "oauth", new ArrayList<Object>()));
        String userId = String.valueOf(user.get("id"));
        server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", "买家",
                "badge", new ArrayList<Object>()));
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);
        ProfileEntity profile = new ProfileEntity();
        profile.setUserId(userId);
        ProfileSession.INSTANCE.setProfile(profile);
        return userId;
    }
}
