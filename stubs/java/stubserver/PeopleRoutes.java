// Stub server routes for part people: follow and unfollow, follower/followee lists, hot and recommended
// users, the black list, notifications (praise, reply, mention, system) with their badge, and user search.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Follows live in table "follows" (follower, followee, createTime), as data's statistics route
 * counts them; blocked users in "blacklist" (owner, user); notifications in "notifications"
 * (owner, type praise/reply/mention/follower/system, user, activity, read) that FeedsRoutes and
 * the follow route fill.
 */
final class PeopleRoutes implements StubRoutes {

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;

        s.post("/social/follow", x -> {
            String me = x.requireUser().get("id").toString();
            String other = x.param("id");
            if (me.equals(other)) {
                throw new StubServer.Fail(400, "cannot follow oneself");
            }
            // A block in either direction refuses the follow (the app shows its banned message).
            if (blocked(me, other) != null || blocked(other, me) != null) {
                throw new StubServer.Fail(403, "blocked");
            }
            if (follow(me, other) == null) {
                s.store.table("follows").insert(StubServer.map("follower", me, "followee", other,
                        "createTime", AccountRoutes.now()));
                s.store.table("notifications").insert(StubServer.map("owner", other, "type", "follower",
                        "user", profile(me, null), "read", false, "createTime", AccountRoutes.now()));
            }
            return null;
        });
        s.delete("/social/follow", x -> {
            Map<String, Object> follow = follow(x.requireUser().get("id").toString(), x.param("id"));
            if (follow == null) {
                throw new StubServer.Fail(404, "not following");
            }
            s.store.table("follows").remove(String.valueOf(follow.get("id")));
            return null;
        });
        s.get("/social/followee/{user_id}", x -> StubServer.map("result", FeedsRoutes.page(
                relations("follower", x.path("user_id"), "followee", x.userId()), x)));
        s.get("/social/follower/{user_id}", x -> StubServer.map("result", FeedsRoutes.page(
                relations("followee", x.path("user_id"), "follower", x.userId()), x)));
        s.get("/v3/hot-user", x -> FeedsRoutes.page(hotUsers(x.userId()), x));
        // The recommended users (the one category the app shows): the other users with their feeds.
        s.get("/v3/promote-user/all", x -> java.util.Collections.singletonList(
                StubServer.map("category", "推荐用户", "data", hotUsers(x.userId()))));

        s.get("/api/v2/black-list", x -> blacklist(x.requireUser().get("id").toString()));
        s.post("/api/v2/black-list", x -> {
            String me = x.requireUser().get("id").toString();
            Object user = x.param("bannedUserId") != null ? x.param("bannedUserId") : x.param("banned_user_id");
            if (user == null) {
                throw new StubServer.Fail(400, "no user to block");
            }
            if (blocked(me, user.toString()) == null) {
                s.store.table("blacklist").insert(StubServer.map("owner", me, "user", user.toString(),
                        "createTime", AccountRoutes.now()));
            }
            // Blocking ends the follows in both directions (the profile screen clears both).
            for (Map<String, Object> f : new Map[]{follow(me, user.toString()), follow(user.toString(), me)}) {
                if (f != null) {
                    s.store.table("follows").remove(String.valueOf(f.get("id")));
                }
            }
            return blacklist(me);
        });
        s.delete("/api/v2/black-list", x -> {
            String me = x.requireUser().get("id").toString();
            Map<String, Object> row = blocked(me, x.param("banned_user_id"));
            if (row != null) {
                s.store.table("blacklist").remove(String.valueOf(row.get("id")));
            }
            return blacklist(me);
        });

        // The badge counts unread notifications by type; clearing marks the given types read.
        s.get("/notification", x -> {
            String me = x.requireUser().get("id").toString();
            return StubServer.map("totalNewPraise", unread(me, "praise"), "totalNewFollower", unread(me, "follower"),
                    "totalNewMention", unread(me, "mention"), "totalNewAllReply", unread(me, "reply"));
        });
        s.delete("/v3/notification/badge", x -> {
            String me = x.requireUser().get("id").toString();
            String types = x.query("type[]");
            for (Map<String, Object> n : s.store.table("notifications").where("owner", me)) {
                if (types == null || types.contains(badgeName(String.valueOf(n.get("type"))))) {
                    n.put("read", true);
                }
            }
            return null;
        });
        s.get("/v3/notification/praise", x -> notifications(x, "praise"));
        s.get("/v3/notification/all-reply", x -> notifications(x, "reply"));
        s.get("/v3/notification/mention", x -> notifications(x, "mention"));
        s.get("/api/v2/notification/system", x -> notifications(x, "system"));

        // Search: users whose name holds the keyword; an empty keyword finds nobody.
        s.get("/v3/search/user", x -> {
            List<Map<String, Object>> users = search(x.query("query"), x.userId(), false);
            return x.query("highlight") == null ? FeedsRoutes.page(users, x)
                    : FeedsRoutes.page(hits(users, "user", "name", x.query("query")), x);
        });
        // The search screen's other kinds (highlight=hl): {course|trainingVideo|article: row, highlight}.
        s.get("/v3/search/course", x -> FeedsRoutes.page(hits(matching(s.store.table("courses").all(), "name",
                x.query("query")), "course", "name", x.query("query")), x));
        s.get("/v3/search/training-video", x -> FeedsRoutes.page(hits(matching(s.store.table("training_videos").all(),
                "title", x.query("query")), "trainingVideo", "title", x.query("query")), x));
        s.get("/v3/search/article", x -> FeedsRoutes.page(hits(matching(s.store.table("articles").all(), "title",
                x.query("query")), "article", "title", x.query("query")), x));
        s.get("/v3/search/article-collection", x -> {
            List<Map<String, Object>> collected = new ArrayList<>();
            for (Map<String, Object> c : s.store.table("article_collections").where("userId", x.userId())) {
                Map<String, Object> article = s.store.table("articles").get(String.valueOf(c.get("articleId")));
                if (article != null) {
                    collected.add(article);
                }
            }
            return FeedsRoutes.page(hits(matching(collected, "title", x.query("query")), "article", "title", x.query("query")), x);
        });
        s.get("/v3/search/followee", x -> FeedsRoutes.page(search(x.query("query"), x.userId(), true), x));
        s.get("/v3/search/preset-keyword", x -> s.store.table("presetKeywords").all());
    }

    private Map<String, Object> follow(String follower, String followee) {
        return follow(server, follower, followee);
    }

    static Map<String, Object> follow(StubServer server, String follower, String followee) {
        for (Map<String, Object> f : server.store.table("follows").where("follower", follower)) {
            if (String.valueOf(followee).equals(f.get("followee"))) {
                return f;
            }
        }
        return null;
    }

    /** Every user but the viewer, with their feeds ({user, activities}). */
    private List<Map<String, Object>> hotUsers(String viewerId) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> p : server.store.table("profiles").all()) {
            String id = String.valueOf(p.get("userId"));
            if (!id.equals(viewerId)) {
                users.add(StubServer.map("user", profile(id, viewerId), "activities", FeedsRoutes.userFeeds(server, id, viewerId)));
            }
        }
        return users;
    }

    private Map<String, Object> blocked(String owner, String user) {
        return blocked(server, owner, user);
    }

    static Map<String, Object> blocked(StubServer server, String owner, String user) {
        for (Map<String, Object> b : server.store.table("blacklist").where("owner", owner)) {
            if (String.valueOf(user).equals(b.get("user"))) {
                return b;
            }
        }
        return null;
    }

    private List<Object> blacklist(String owner) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> b : server.store.table("blacklist").where("owner", owner)) {
            rows.add(StubServer.map("id", b.get("id"), "banned_user", profile(String.valueOf(b.get("user")), owner),
                    "createTime", b.get("createTime")));
        }
        return rows;
    }

    /** Profiles on the other end of the given user's follows, newest first. */
    private List<Object> relations(String side, String userId, String otherSide, String viewerId) {
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> f : server.store.table("follows").where(side, userId)) {
            users.add(0, profile(String.valueOf(f.get(otherSide)), viewerId));
        }
        return users;
    }

    /**
     * The profile as the viewer sees it: followTime/beingFollowedTime tell the follow state,
     * isBanned whether the viewer has blocked the user.
     */
    private Map<String, Object> profile(String userId, String viewerId) {
        return profile(server, userId, viewerId);
    }

    static Map<String, Object> profile(StubServer server, String userId, String viewerId) {
        Map<String, Object> stored = server.store.table("profiles").get(userId);
        Map<String, Object> profile = new java.util.LinkedHashMap<>(stored != null ? stored
                : StubServer.map("id", userId, "userId", userId, "name", ""));
        if (viewerId != null) {
            Map<String, Object> following = follow(server, viewerId, userId);
            Map<String, Object> followed = follow(server, userId, viewerId);
            profile.put("followTime", following == null ? null : following.get("createTime"));
            profile.put("beingFollowedTime", followed == null ? null : followed.get("createTime"));
            profile.put("isBanned", blocked(server, viewerId, userId) != null);
        }
        return profile;
    }

    private List<Map<String, Object>> search(String keyword, String viewerId, boolean followeesOnly) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        for (Map<String, Object> p : server.store.table("profiles").all()) {
            String id = String.valueOf(p.get("userId"));
            if (String.valueOf(p.get("name")).contains(keyword.trim())
                    && (!followeesOnly || viewerId != null && follow(viewerId, id) != null)) {
                result.add(profile(id, viewerId));
            }
        }
        return result;
    }

    /** The rows whose field holds the keyword (none for an empty keyword). */
    private static List<Map<String, Object>> matching(List<Map<String, Object>> rows, String field, String keyword) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (keyword != null && !keyword.trim().isEmpty() && String.valueOf(row.get(field)).contains(keyword.trim())) {
                result.add(row);
            }
        }
        return result;
    }

    /** Search hits: each row under its entity name, with the keyword marked in the highlighted field. */
    private static List<Object> hits(List<Map<String, Object>> rows, String key, String field, String keyword) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String marked = String.valueOf(row.get(field)).replace(keyword.trim(), "<hl>" + keyword.trim() + "</hl>");
            result.add(StubServer.map(key, row, "highlight", StubServer.map(field, java.util.Collections.singletonList(marked))));
        }
        return result;
    }

    private int unread(String owner, String type) {
        int count = 0;
        for (Map<String, Object> n : server.store.table("notifications").where("owner", owner)) {
            if (type.equals(n.get("type")) && !Boolean.TRUE.equals(n.get("read"))) {
                count++;
            }
        }
        return count;
    }

    /** The badge type names the app clears (manager/NotificationBadgeManager). */
    private static String badgeName(String type) {
        return "reply".equals(type) ? "all-reply" : "follower".equals(type) ? "followship" : type;
    }

    private List<Map<String, Object>> notifications(Exchange x, String type) {
        String me = x.requireUser().get("id").toString();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : server.store.table("notifications").where("owner", me)) {
            if (type.equals(n.get("type"))) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(n);
                row.put("praiseTime", n.get("createTime"));
                rows.add(0, row);
            }
        }
        return FeedsRoutes.page(rows, x);
    }
}
