package com.privira.app.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.privira.app.StartHarness;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.ProfileSession;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Set-up shared by the feeds and people tests: stub users with profiles, a signed-in one, and
 * feeds on the stub server.
 */
public final class CommunityTestSession {

    private CommunityTestSession() {
    }

    /** A user with a profile on the server; returns the user id. */
    public static String addUser(StubServer server, String name) {
        Map<String, Object> user = server.store.table("users").insert(StubServer.map(
                "phone", "8613900" + (100000 + server.store.table("users").size()), "oauth", new ArrayList<Object>()));
        String userId = String.valueOf(user.get("id"));
        server.store.table("profiles").insert(StubServer.map("id", userId, "userId", userId, "name", name,
                "gender", "secret", "description", "", "createTime", "2020-01-01T00:00:00.000Z", "updateTime", "2020-01-01T00:00:00.000Z",
                "badge", new ArrayList<Object>()));
        return userId;
    }

    /** Creates a user and signs the app in as it; returns the user id. */
    public static String signIn(StubServer server, String name) {
        StartHarness.wireSpiceServices();
        String userId = addUser(server, name);
        actAs(server, userId, name);
        return userId;
    }

    /** Signs the app in as a user already on the server. */
    public static void actAs(StubServer server, String userId, String name) {
        server.store.sessions.put("token-" + userId, userId);
        AccountManager.getInstance().saveAccessToken("token-" + userId);
        ProfileEntity profile = new ProfileEntity();
        profile.setUserId(userId);
        profile.setName(name);
        ProfileSession.INSTANCE.setProfile(profile);
    }

    /** A feed of the given author, as the publish route stores it; returns the feed's row. */
    public static Map<String, Object> addFeed(StubServer server, String authorId, String content) {
        Map<String, Object> author = server.store.table("profiles").get(authorId);
        return server.store.table("feeds").insert(StubServer.map("content", content,
                "userId", authorId, "user", author, "isPrivate", 0, "totalPraise", 0, "totalComment", 0,
                "createTime", "2020-01-01T00:00:00.000Z", "updateTime", "2020-01-01T00:00:00.000Z",
                "recentPraiseUser", new ArrayList<Object>(), "comment", new ArrayList<Object>(),
                "image", StubServer.map("id", "img-" + content, "url", "http://127.0.0.1/none.jpg",
                        "width", 100, "height", 100)));
    }

    /** Another user acting through the server's own routes. */
    public static void call(StubServer server, String token, String method, String path, String type, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", type);
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, http.getResponseCode());
        http.disconnect();
    }

    /** The screen's first fragment of the type, its fragments' children included, after a short pump. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        StartHarness.pump(50);
        List<Fragment> queue = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment f = queue.remove(0);
            if (type.isInstance(f)) {
                return (T) f;
            }
            if (f.isAdded()) {
                queue.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
