// Stub server routes for part data: accounts (phone sign-up by SMS code, sign-in, tokens, password,
// third-party bindings, push subscription), the profile and its statistics, uploads and the
// statistics log.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Users live in table "users" (id, phone, password, oauth), their profiles in "profiles" (keyed
 * by the user id, with the field names of ProfileEntity). An SMS code is never sent: every code
 * request is answered with the code {@link #SMS_CODE}, also printed when the server is verbose.
 */
final class AccountRoutes implements StubRoutes {

    static final String SMS_CODE = "123456";

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;

        // --- oauth host (AccountInterface) ---
        s.post("/api/v2/sms/requestVerifyCode", x -> {
            String phone = phoneKey(x.param("zone"), x.param("phone"));
            Map<String, Object> code = s.store.table("sms").insert(StubServer.map(
                    "phone", phone, "code", SMS_CODE, "zone", x.param("zone"), "number", x.param("phone")));
            if (s.verbose) {
                System.out.println("SMS to +" + phone + ": " + SMS_CODE);
            }
            return StubServer.map("token", code.get("id"));
        });
        s.post("/api/v2/sms/verifyPhoneCode", x -> {
            Map<String, Object> sms = s.store.table("sms").get(x.param("token"));
            if (sms == null) {
                throw new StubServer.Fail(404, "unknown verification token");
            }
            if (!String.valueOf(sms.get("code")).equals(x.param("code"))) {
                throw new StubServer.Fail(401, "wrong verification code");
            }
            s.store.table("sms").remove(x.param("token"));
            Map<String, Object> user = s.store.table("users").find("phone", sms.get("phone"));
            if (user == null) {
                user = newUser("phone", sms.get("phone"));
                user.put("phoneZone", sms.get("zone"));
                user.put("phoneNum", sms.get("number"));
            }
            return credential(user);
        });
        s.post("/api/v2/sms/checkPhoneNum", x -> StubServer.map("statusCode",
                s.store.table("users").find("phone", phoneKey(x.param("zone"), x.param("phone"))) != null ? "0" : "1"));
        s.post("/api/v2/sms/checkPhoneExist", x -> StubServer.map("phoneNum", x.requireUser().get("phoneNum")));
        s.post("/v3/login", x -> {
            Map<String, Object> user = s.store.table("users").find("phone", phoneKey(null, x.param("phone")));
            if (user == null) {
                // The password check screen sends the bare number, without the zone.
                user = s.store.table("users").find("phoneNum", x.param("phone"));
            }
            if (user == null) {
                throw new StubServer.Fail(404, "no account for this phone");
            }
            if (user.get("password") == null || !user.get("password").equals(x.param("password"))) {
                throw new StubServer.Fail(403, "wrong phone or password");
            }
            return credential(user);
        });
        StubServer.Handler logout = x -> {
            if (x.token() != null) {
                s.store.sessions.remove(x.token());
            }
            x.setSessionCookie(null);
            return null;
        };
        s.post("/api/v2/logout", logout);
        s.get("/api/v2/User", x -> userEntity(x.requireUser()));
        s.post("/api/v2/Users/changePassword", x -> {
            x.requireUser().put("password", x.param("newPassword"));
            return null;
        });
        s.post("/api/v2/Users/changePasswordWithOld", x -> {
            Map<String, Object> user = x.requireUser();
            if (user.get("password") != null && !user.get("password").equals(x.param("oldPassword"))) {
                return StubServer.map("statusCode", 1);
            }
            user.put("password", x.param("newPassword"));
            return StubServer.map("statusCode", 0);
        });
        s.post("/api/v2/sms/bindPhone", x -> {
            Map<String, Object> user = x.requireUser();
            Map<String, Object> sms = s.store.table("sms").remove(x.param("token"));
            if (sms == null || !String.valueOf(sms.get("code")).equals(x.param("code"))) {
                throw new StubServer.Fail(401, "wrong verification code");
            }
            if (s.store.table("users").find("phone", sms.get("phone")) != null) {
                return StubServer.map("statusCode", 2);
            }
            user.put("phone", sms.get("phone"));
            user.put("phoneZone", sms.get("zone"));
            user.put("phoneNum", sms.get("number"));
            return StubServer.map("statusCode", 0);
        });
        s.post("/api/v2/sms/unbindPhoneByVerifyCode", x -> {
            Map<String, Object> user = x.requireUser();
            Map<String, Object> sms = s.store.table("sms").remove(x.param("token"));
            if (sms == null || !String.valueOf(sms.get("code")).equals(x.param("code"))) {
                throw new StubServer.Fail(403, "wrong verification code");
            }
            user.remove("phone");
            user.remove("phoneZone");
            user.remove("phoneNum");
            return StubServer.map("statusCode", 0);
        });
        s.post("/api/v2/loginFromWechat", x -> olderSession(x, credential(oauthUser("wechat", x.param("openid")))));
        s.post("/api/v2/loginFromWeibo", x -> olderSession(x, credential(oauthUser("weibo", x.param("access_token")))));
        s.post("/api/v2/bindWechat", x -> bind(x, "wechat", x.param("openid")));
        s.post("/api/v2/bindWeibo", x -> bind(x, "weibo", x.param("access_token")));
        s.post("/api/v2/unbindWechat", x -> unbind(x, "wechat"));
        s.post("/api/v2/unbindWeibo", x -> unbind(x, "weibo"));
        s.post("/api/v2/notify/subscribe", x -> {
            String pushId = x.param("pushID");
            if (pushId != null) {
                Map<String, Object> row = x.fields();
                row.put("id", pushId);
                if (!row.containsKey("accept")) {
                    Map<String, Object> old = s.store.table("push").get(pushId);
                    row.put("accept", old != null ? old.get("accept")
                            : StubServer.map("follow", true, "praise", true, "comment", true));
                }
                s.store.table("push").insert(row);
            }
            return null;
        });
        s.post("/api/v2/notify/unsubscribe", x -> {
            s.store.table("push").remove(x.param("pushID"));
            return null;
        });
        s.get("/api/v2/notify/subscribe/{pushID}", x -> {
            Map<String, Object> row = s.store.table("push").get(x.path("pushID"));
            if (row == null) {
                throw new StubServer.Fail(404, "push id not subscribed");
            }
            return StubServer.map("pushID", row.get("id"), "accept", row.get("accept"));
        });

        // --- api host (FitTimeInterface): username sign-up and sign-in, profile ---
        s.post("/signup", x -> {
            String phone = phoneKey(null, x.param("username"));
            if (s.store.table("users").find("phone", phone) != null) {
                throw new StubServer.Fail(409, "already registered");
            }
            Map<String, Object> user = newUser("phone", phone);
            user.put("phoneNum", x.param("username"));
            user.put("password", x.param("password"));
            olderSession(x, credential(user));
            return userEntity(user);
        });
        s.post("/login", x -> {
            Map<String, Object> user = s.store.table("users").find("phone", phoneKey(null, x.param("username")));
            if (user == null || user.get("password") == null || !user.get("password").equals(x.param("password"))) {
                throw new StubServer.Fail(403, "wrong username or password");
            }
            olderSession(x, credential(user));
            return userEntity(user);
        });
        s.post("/logout", logout);
        s.get("/profile", x -> profile(x.userId()));
        s.get("/profile/{id}", x -> {
            Map<String, Object> profile = s.store.table("profiles").get(x.path("id"));
            if (profile == null) {
                throw new StubServer.Fail(404, "no such user");
            }
            // As the signed-in viewer sees it: with the follow state.
            Map<String, Object> viewer = x.user();
            return viewer == null ? profile : PeopleRoutes.profile(s, x.path("id"), String.valueOf(viewer.get("id")));
        });
        s.post("/profile", x -> {
            Map<String, Object> profile = profile(x.userId());
            for (Map.Entry<String, Object> e : x.fields().entrySet()) {
                if (!"userId".equals(e.getKey()) && e.getValue() != null) {
                    profile.put(e.getKey(), e.getValue());
                }
            }
            // An uploaded avatar (its resource id) is served where the upload host put it.
            if (x.fields().get("avatar") != null) {
                profile.put("avatarUrl", server.url() + "/files/" + x.fields().get("avatar"));
            }
            profile.put("updateTime", now());
            return profile;
        });
        s.get("/statistics/user/{id}", x -> {
            int praised = 0;
            int images = 0;
            int stickers = 0;
            for (Map<String, Object> feed : s.store.table("feeds").where("userId", x.path("id"))) {
                praised += FeedsRoutes.num(feed.get("totalPraise"));
                // The pictures the user posted and the stickers posted on them.
                Map<?, ?> image = (Map<?, ?>) feed.get("image");
                images += image == null ? 0 : 1;
                stickers += image == null || image.get("sticker") == null ? 0 : ((List<?>) image.get("sticker")).size();
            }
            return StubServer.map("hasImage", images, "hasSticker", stickers,
                    "hasCourse", s.store.table("course_progress").where("userId", x.path("id")).size(),
                    "hasActivity", s.store.table("feeds").where("userId", x.path("id")).size(),
                    "hasFollower", s.store.table("follows").where("followee", x.path("id")).size(),
                    "hasFollowee", s.store.table("follows").where("follower", x.path("id")).size(),
                    "hasPraiseToOther", s.store.table("praises").where("user", x.path("id")).size(),
                    "hasPraiseFromOther", praised,
                    "hasArticle", s.store.table("articles").where("userId", x.path("id")).size());
        });

        // --- uploads: the api host hands out a token, the upload host takes the file ---
        // A picture's stickers come with the token request; the token keeps them for the file.
        s.post("/upload/begin", x -> {
            x.requireUser();
            String key = "res-" + s.store.nextId();
            s.store.table("uploadTokens").insert(StubServer.map("id", "up-" + key, "key", key, "sticker", x.fields().get("sticker")));
            return StubServer.map("signature", "sig-" + key, "key", key, "uploadToken", "up-" + key);
        });
        // The upload host (Qiniu, multipart) and the log host (statistics, a JSON list) both post
        // to "/": the body tells them apart.
        s.post("/", x -> {
            if (x.json().isArray()) {
                for (Object event : StubServer.MAPPER.convertValue(x.json(), List.class)) {
                    s.store.table("statistics").insert(StubServer.map("event", event));
                }
                return StubServer.map("statusCode", 0);
            }
            // Any token this server issued is accepted once and then removed, with no signature,
            // policy or expiry check, unlike Qiniu, whose form uploads carry a signed upload token
            // that Qiniu verifies before it stores the file.
            Map<String, Object> token = s.store.table("uploadTokens").remove(x.param("token"));
            if (token == null) {
                throw new StubServer.Fail(401, "bad upload token");
            }
            byte[] file = x.file("file");
            // A picture's size, read from its bytes (none for other files).
            java.awt.image.BufferedImage picture = file == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            s.store.table("files").insert(StubServer.map("id", x.param("key"),
                    "size", file == null ? 0 : file.length, "bytes", file, "sticker", token.get("sticker"),
                    "width", picture == null ? null : picture.getWidth(), "height", picture == null ? null : picture.getHeight()));
            return StubServer.map("resourceId", x.param("key"), "url", server.url() + "/files/" + x.param("key"));
        });
    }

    /** Digits only, zone first when given: "+86 138..." and ("86", "138...") name one phone. */
    static String phoneKey(String zone, String phone) {
        String digits = (zone == null ? "" : zone) + (phone == null ? "" : phone);
        return digits.replaceAll("[^0-9]", "");
    }

    private Map<String, Object> newUser(String key, Object value) {
        Map<String, Object> user = StubServer.map(key, value, "oauth", new ArrayList<Object>());
        server.store.table("users").insert(user);
        profile(String.valueOf(user.get("id")));
        return user;
    }

    private Map<String, Object> oauthUser(String type, String oauthId) {
        if (oauthId == null) {
            throw new StubServer.Fail(400, "missing " + type + " id");
        }
        Map<String, Object> user = oauthOwner(type, oauthId);
        if (user == null) {
            user = newUser("phone", null);
            addOauth(user, type, oauthId);
        }
        return user;
    }

    /** The user who has bound that third-party account, or null. */
    private Map<String, Object> oauthOwner(String type, String oauthId) {
        for (Map<String, Object> user : server.store.table("users").all()) {
            for (Object o : (List<?>) user.get("oauth")) {
                Map<?, ?> oauth = (Map<?, ?>) o;
                if (type.equals(oauth.get("oauthType")) && oauthId != null && oauthId.equals(oauth.get("oauthID"))) {
                    return user;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void addOauth(Map<String, Object> user, String type, String oauthId) {
        ((List<Object>) user.get("oauth")).add(StubServer.map("_id", server.store.nextId(), "appID", type,
                "oauthID", oauthId, "oauthType", type, "createTime", now(), "updateTime", now()));
    }

    private Object bind(Exchange x, String type, String oauthId) {
        Map<String, Object> user = x.requireUser();
        Map<String, Object> owner = oauthOwner(type, oauthId);
        if (owner != null && owner != user) {
            return StubServer.map("statusCode", 2);
        }
        if (owner == null) {
            addOauth(user, type, oauthId);
        }
        return StubServer.map("statusCode", 1);
    }

    private Object unbind(Exchange x, String type) {
        Map<String, Object> user = x.requireUser();
        List<?> oauth = (List<?>) user.get("oauth");
        for (int i = oauth.size() - 1; i >= 0; i--) {
            if (type.equals(((Map<?, ?>) oauth.get(i)).get("oauthType"))) {
                oauth.remove(i);
            }
        }
        return StubServer.map("statusCode", 1);
    }

    /**
     * Opens a session for the user: the CredentialEntity fields userId, token, tokenExpires (and
     * id, username, createTime, updateTime for the older User model).
     */
    private Map<String, Object> credential(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        server.store.sessions.put(token, String.valueOf(user.get("id")));
        return StubServer.map("userId", String.valueOf(user.get("id")), "token", token,
                "tokenExpires", iso(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)),
                "id", String.valueOf(user.get("id")), "username", user.get("phoneNum"),
                "createTime", profile(String.valueOf(user.get("id"))).get("createTime"), "updateTime", now());
    }

    /**
     * The older sign-in calls (no "appID" field) keep no token: their session rides on a cookie.
     */
    private static Map<String, Object> olderSession(Exchange x, Map<String, Object> credential) {
        if (x.param("appID") == null) {
            x.setSessionCookie(String.valueOf(credential.get("token")));
        }
        return credential;
    }

    private static Map<String, Object> userEntity(Map<String, Object> user) {
        // "phone" is the stored key with the zone's digits; the app shows phoneNumber as is.
        return StubServer.map("phoneNumber", user.get("phoneNum"), "phoneNum", user.get("phoneNum"),
                "phoneZone", user.get("phoneZone"), "oauth", user.get("oauth"));
    }

    /** The user's profile (ProfileEntity's fields), created with defaults on first use. */
    private Map<String, Object> profile(String userId) {
        Map<String, Object> profile = server.store.table("profiles").get(userId);
        if (profile == null) {
            profile = StubServer.map("id", userId, "userId", userId, "name", "", "weight", 61, "height", 172,
                    "gender", "secret", "level", null, "location", "", "description", "", "avatar", null,
                    "avatarUrl", null, "createTime", now(), "updateTime", now(),
                    "badge", new ArrayList<Object>());
            server.store.table("profiles").insert(profile);
        }
        return profile;
    }

    static String now() {
        return iso(new Date());
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
