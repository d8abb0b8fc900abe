// Stub server routes for part feeds: community feeds (lists, detail, post, delete, private,
// report), praises and feed comments, topics and hot tags.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Feeds live in table "feeds" (FeedEntity's field names, plus "userId" for the author's id),
 * praises in "praises" (feed, user), comments in "comments" (CommentEntity's field names),
 * reports in "accusations", topics in "topics", hot tags in "hotTags", banners in "hotBanners" (community)
 * and "homeBanners" (home tab). Lists are newest first and
 * paged with offset/limit (or "before" an id).
 */
final class FeedsRoutes implements StubRoutes {

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;

        // Every visible feed, newest first: the community list and the home tab's selected feeds.
        // The public lists answer a signed-out viewer too.
        for (String path : new String[]{"/v3/activity/all", "/v3/activity/selected"}) {
            s.get(path, x -> page(visible(x.viewerId(), s.store.table("feeds").all()), x));
        }
        s.get("/v3/activity/hot", x -> {
            List<Map<String, Object>> feeds = visible(x.viewerId(), s.store.table("feeds").all());
            Collections.sort(feeds, (a, b) -> num(b.get("totalPraise")) - num(a.get("totalPraise")));
            return page(feeds, x);
        });
        // The following list: feeds of the users the caller follows, and the caller's own.
        s.get("/v3/feed", x -> {
            String me = x.requireUser().get("id").toString();
            List<Map<String, Object>> feeds = new ArrayList<>();
            for (Map<String, Object> feed : s.store.table("feeds").all()) {
                String author = String.valueOf(feed.get("userId"));
                if (author.equals(me) || isFollowing(me, author)) {
                    feeds.add(feed);
                }
            }
            return page(visible(me, feeds), x);
        });
        s.get("/v3/activity/user/{id}", x -> page(visible(x.viewerId(),
                s.store.table("feeds").where("userId", x.path("id"))), x));
        s.get("/v3/activity/{id}", x -> view(feed(x.path("id")), x.viewerId()));
        s.post("/v3/activity", x -> {
            Map<String, Object> user = x.requireUser();
            Map<String, Object> f = x.fields();
            Map<String, Object> feed = StubServer.map("content", f.get("content"),
                    "userId", String.valueOf(user.get("id")), "user", PeopleRoutes.profile(server, String.valueOf(user.get("id")), null),
                    "isPrivate", Boolean.TRUE.equals(f.get("isPrivate")) || Boolean.TRUE.equals(f.get("is_private")) ? 1 : 0, "totalPraise", 0, "totalComment", 0,
                    "createTime", AccountRoutes.now(), "updateTime", AccountRoutes.now(),
                    "recentPraiseUser", new ArrayList<Object>(), "comment", new ArrayList<Object>(),
                    "userLink", f.get("userLink") != null ? f.get("userLink") : f.get("user_link"));
            // The posted picture: where the file host serves it, its size and the stickers posted
            // with its upload token (AccountRoutes keeps them on the uploaded file).
            Map<String, Object> file = s.store.table("files").get(String.valueOf(f.get("image")));
            if (file != null) {
                feed.put("image", StubServer.map("id", f.get("image"), "url", s.url() + "/files/" + f.get("image"),
                        "width", file.get("width"), "height", file.get("height"), "sticker", file.get("sticker")));
            }
            // A meal check-in (diet part) is also kept in the diet timeline's table.
            if (f.get("diet_type") != null) {
                s.store.table("diet_checkins").insert(StubServer.map("userId", String.valueOf(user.get("id")),
                        "mealType", f.get("diet_type"), "checkinDate", f.get("diet_checkin_date"),
                        "createTime", AccountRoutes.now(), "content", f.get("content"), "image", f.get("image"),
                        "carbohydrate", f.get("diet_carbohydrate"), "protein", f.get("diet_protein"),
                        "fat", f.get("diet_fat"), "cellulose", f.get("diet_cellulose")));
            }
            return s.store.table("feeds").insert(feed);
        });
        s.delete("/v3/activity/{id}", x -> {
            owned(x);
            s.store.table("feeds").remove(x.path("id"));
            return null;
        });

        // Praise: praising twice answers 409, taking back a praise that is not there answers 404.
        s.post("/social/praise/activity", x -> {
            String me = x.requireUser().get("id").toString();
            Map<String, Object> feed = feed(x.param("id"));
            if (praise(feed, me) != null) {
                throw new StubServer.Fail(409, "already praised");
            }
            s.store.table("praises").insert(StubServer.map("feed", feed.get("id"), "user", me,
                    "createTime", AccountRoutes.now()));
            feed.put("totalPraise", num(feed.get("totalPraise")) + 1);
            notify(String.valueOf(feed.get("userId")), me, "praise", feed);
            return null;
        });
        s.delete("/social/praise/activity", x -> {
            String me = x.requireUser().get("id").toString();
            Map<String, Object> feed = feed(x.param("id"));
            Map<String, Object> praise = praise(feed, me);
            if (praise == null) {
                throw new StubServer.Fail(404, "not praised");
            }
            s.store.table("praises").remove(String.valueOf(praise.get("id")));
            feed.put("totalPraise", Math.max(0, num(feed.get("totalPraise")) - 1));
            return null;
        });
        s.get("/v3/activity/{feedId}/praise-user", x -> {
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> praise : s.store.table("praises").where("feed", x.path("feedId"))) {
                users.add(PeopleRoutes.profile(server, String.valueOf(praise.get("user")), null));
            }
            Collections.reverse(users);
            return users;
        });

        s.post("/social/private/activity", x -> {
            owned(x).put("isPrivate", 1);
            return null;
        });
        s.delete("/social/private/activity", x -> {
            owned(x).put("isPrivate", 0);
            return null;
        });
        // Reporting the same feed twice answers 409.
        s.post("/accuse/activity", x -> {
            String me = x.requireUser().get("id").toString();
            String feedId = x.param("activity");
            feed(feedId);
            for (Map<String, Object> a : s.store.table("accusations").where("feed", feedId)) {
                if (me.equals(a.get("user"))) {
                    throw new StubServer.Fail(409, "already reported");
                }
            }
            s.store.table("accusations").insert(StubServer.map("feed", feedId, "user", me));
            return null;
        });

        // Comments and replies; an empty comment is refused.
        s.post("/v3/comment", x -> {
            String me = x.requireUser().get("id").toString();
            Map<String, Object> f = x.fields();
            String content = f.get("content") == null ? "" : f.get("content").toString();
            if (content.trim().isEmpty()) {
                throw new StubServer.Fail(400, "empty comment");
            }
            Object feedId = f.get("activityId");
            // The older reply request (ReplyCommentRequest) names only the replied comment.
            if (feedId == null && f.get("replyId") != null && s.store.table("comments").get(String.valueOf(f.get("replyId"))) != null) {
                feedId = s.store.table("comments").get(String.valueOf(f.get("replyId"))).get("activityId");
            }
            Map<String, Object> feed = feed(String.valueOf(feedId));
            Map<String, Object> comment = s.store.table("comments").insert(StubServer.map(
                    "activityId", feed.get("id"), "replyId", f.get("replyId"), "content", content,
                    "userLink", f.get("userLink"), "user", PeopleRoutes.profile(server, me, null),
                    "createTime", AccountRoutes.now(), "updateTime", AccountRoutes.now()));
            // The feed's author, the replied comment's author and the mentioned users are told.
            List<Object> told = new ArrayList<>();
            told.add(notify(String.valueOf(feed.get("userId")), me, "reply", feed));
            if (f.get("replyId") != null) {
                Map<String, Object> replied = s.store.table("comments").get(String.valueOf(f.get("replyId")));
                if (replied != null) {
                    comment.put("replyUser", replied.get("user"));
                    String repliedId = String.valueOf(((Map<?, ?>) replied.get("user")).get("userId"));
                    if (!repliedId.equals(String.valueOf(feed.get("userId")))) {
                        told.add(notify(repliedId, me, "reply", feed));
                    }
                }
            }
            if (f.get("userLink") instanceof List) {
                for (Object link : (List<?>) f.get("userLink")) {
                    told.add(notify(String.valueOf(((Map<?, ?>) link).get("userId")), me, "mention", feed));
                }
            }
            for (Object n : told) {
                if (n != null) {
                    ((Map<String, Object>) n).put("comment", comment);
                }
            }
            feed.put("totalComment", num(feed.get("totalComment")) + 1);
            return comment;
        });
        s.delete("/v3/comment/{id}", x -> {
            String me = x.requireUser().get("id").toString();
            Map<String, Object> comment = s.store.table("comments").get(x.path("id"));
            if (comment == null) {
                throw new StubServer.Fail(404, "no such comment");
            }
            Map<String, Object> feed = s.store.table("feeds").get(String.valueOf(comment.get("activityId")));
            String author = String.valueOf(((Map<?, ?>) comment.get("user")).get("userId"));
            if (!me.equals(author) && (feed == null || !me.equals(String.valueOf(feed.get("userId"))))) {
                throw new StubServer.Fail(403, "not yours to delete");
            }
            s.store.table("comments").remove(x.path("id"));
            if (feed != null) {
                feed.put("totalComment", Math.max(0, num(feed.get("totalComment")) - 1));
            }
            return null;
        });
        s.get("/v3/comment", x -> {
            List<Map<String, Object>> comments = new ArrayList<>(
                    s.store.table("comments").where("activityId", x.query("activity")));
            Collections.reverse(comments);
            return page(comments, x);
        });

        s.get("/v3/topic/{id}", x -> {
            Map<String, Object> topic = s.store.table("topics").get(x.path("id"));
            if (topic == null) {
                throw new StubServer.Fail(404, "no such topic");
            }
            return topic;
        });
        s.get("/api/v2/topics", x -> s.store.table("topics").all());
        s.get("/v3/sticker/hot", x -> s.store.table("hotTags").all());
        s.get("/api/v2/banners", x -> s.store.table("hotBanners").all());
        // The new-feeds poll (manager/FeedStatusPoller): the stub keeps no "seen" time, so nothing is new.
        s.get("/v3/feed/status", x -> StubServer.map("count", 0));
        // The home tab's banners.
        s.get("/api/v2/articleBanners", x -> s.store.table("homeBanners").all());
        for (String path : new String[]{"/v3/activity/sticker/{keyword}", "/v3/activity/sticker-hot/{keyword}",
                "/v3/activity/sticker-selected/{keyword}"}) {
            s.get(path, x -> page(tagged(x.path("keyword"), x.viewerId()), x));
        }
        // The share template: its background picture (a plain square served by /files/{key}) and
        // text colour, as a config value's JSON text under "json", as ShareEntity keeps it.
        PhotoRoutes.storePicture(s, "share-template.png", 0x1E88E5);
        s.get("/api/v2/configs/share_config", x -> StubServer.map("json", StubServer.MAPPER.writeValueAsString(
                StubServer.map("imageUrl", s.url() + "/files/share-template.png", "textColor", "0xFFFFFFFF"))));
    }

    private Map<String, Object> feed(String id) {
        Map<String, Object> feed = server.store.table("feeds").get(id);
        if (feed == null) {
            throw new StubServer.Fail(404, "no such feed");
        }
        return feed;
    }

    private Map<String, Object> owned(Exchange x) {
        Map<String, Object> feed = feed(x.param("id"));
        if (!String.valueOf(feed.get("userId")).equals(x.requireUser().get("id").toString())) {
            throw new StubServer.Fail(403, "not your feed");
        }
        return feed;
    }

    private Map<String, Object> praise(Map<String, Object> feed, String userId) {
        for (Map<String, Object> praise : server.store.table("praises").where("feed", feed.get("id"))) {
            if (userId.equals(praise.get("user"))) {
                return praise;
            }
        }
        return null;
    }

    /**
     * The feed as the given viewer sees it: praise time, recent praisers, latest comments and the
     * author's follow state.
     */
    private Map<String, Object> view(Map<String, Object> feed, String viewerId) {
        Map<String, Object> copy = new java.util.LinkedHashMap<>(feed);
        List<Object> praisers = new ArrayList<>();
        for (Map<String, Object> praise : server.store.table("praises").where("feed", feed.get("id"))) {
            praisers.add(0, PeopleRoutes.profile(server, String.valueOf(praise.get("user")), null));
            if (viewerId != null && viewerId.equals(praise.get("user"))) {
                copy.put("praiseTime", praise.get("createTime"));
            }
        }
        copy.put("recentPraiseUser", praisers);
        List<Map<String, Object>> comments = server.store.table("comments").where("activityId", feed.get("id"));
        copy.put("comment", comments.subList(Math.max(0, comments.size() - 3), comments.size()));
        copy.put("user", PeopleRoutes.profile(server, String.valueOf(feed.get("userId")), viewerId));
        return copy;
    }

    /** A user's feeds as the viewer sees them, newest first (a hot user's row shows them). */
    static List<Map<String, Object>> userFeeds(StubServer s, String userId, String viewerId) {
        FeedsRoutes feeds = new FeedsRoutes();
        feeds.server = s;
        return feeds.visible(viewerId, s.store.table("feeds").where("userId", userId));
    }

    /** Private feeds are shown to their author only. */
    private List<Map<String, Object>> visible(String viewerId, List<Map<String, Object>> feeds) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> feed : feeds) {
            if (num(feed.get("isPrivate")) == 0 || String.valueOf(feed.get("userId")).equals(viewerId)) {
                result.add(view(feed, viewerId));
            }
        }
        Collections.reverse(result);
        return result;
    }

    private List<Map<String, Object>> tagged(String keyword, String viewerId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> feed : visible(viewerId, server.store.table("feeds").all())) {
            if (String.valueOf(feed.get("content")).contains(keyword)) {
                result.add(feed);
            }
        }
        return result;
    }

    private boolean isFollowing(String follower, String followee) {
        for (Map<String, Object> f : server.store.table("follows").where("follower", follower)) {
            if (followee.equals(f.get("followee"))) {
                return true;
            }
        }
        return false;
    }

    /** A notification for the owner of something another user acted on (never for oneself), or null. */
    private Map<String, Object> notify(String ownerId, String actorId, String type, Map<String, Object> feed) {
        if (!ownerId.equals(actorId)) {
            return server.store.table("notifications").insert(StubServer.map("owner", ownerId, "type", type,
                    "user", PeopleRoutes.profile(server, actorId, null), "activity", feed, "read", false,
                    "createTime", AccountRoutes.now()));
        }
        return null;
    }

    static <T> List<T> page(List<T> rows, Exchange x) {
        int offset = (int) x.queryLong("offset", x.queryLong("skip", 0));
        // The older lists page with "before" = the id of the last feed shown.
        String before = x.query("before");
        for (int i = 0; before != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof Map && before.equals(String.valueOf(((Map<?, ?>) rows.get(i)).get("id")))) {
                offset = i + 1;
            }
        }
        int limit = (int) x.queryLong("limit", 20);
        if (offset >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(offset, Math.min(rows.size(), offset + limit)));
    }

    static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue()
                : value == null ? 0 : Integer.parseInt(value.toString());
    }
}
