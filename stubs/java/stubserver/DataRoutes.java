// Stub server routes for part data: the older calls (service/net, workout/net requests) that have
// no path of the later API: hot sticker words, follower notifications, feed search and the older
// workout courses (by codename and revision).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the tables of the other routes ("hotTags", "notifications", "feeds", "profiles"); the
 * older workout courses live in "workoutCourses" (WorkoutCourseInfo / WorkoutCourseData fields,
 * camelCase like every row: the answers get their snake_case twins) and their subscriptions in
 * "workoutSubscriptions" (user, codename, revision).
 */
final class DataRoutes implements StubRoutes {

    @Override
    public void register(final StubServer s) {
        // The later paths the older calls share, and this file's own: their answers also carry the older names.
        for (String path : new String[]{"/v3/activity/all", "/v3/activity/hot", "/v3/feed", "/v3/activity/user/{id}",
                "/social/followee/{user_id}", "/social/follower/{user_id}", "/v3/notification/follow",
                "/v3/search/activity", "/workout/courses", "/workout/course"}) {
            s.olderNames("GET", path);
        }
        for (String path : new String[]{"/profile", "/api/v2/loginFromWechat", "/api/v2/loginFromWeibo"}) {
            s.olderNames("POST", path);
        }
        s.get("/social/sticker/hot", x -> {
            List<Object> words = new ArrayList<>();
            for (Map<String, Object> tag : s.store.table("hotTags").all()) {
                words.add(tag.get("content"));
            }
            return StubServer.map("result", words);
        });
        // New followers, as PeopleRoutes records them, newest first.
        s.get("/v3/notification/follow", x -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : s.store.table("notifications").where("owner", x.userId())) {
                if ("follower".equals(n.get("type"))) {
                    Map<String, Object> row = new LinkedHashMap<>(n);
                    row.put("followTime", n.get("createTime"));
                    rows.add(0, row);
                }
            }
            return FeedsRoutes.page(rows, x);
        });
        // Feeds whose text holds the query, newest first; private ones only for their author.
        s.get("/v3/search/activity", x -> {
            String me = x.userId();
            String query = x.query("query") == null ? "" : x.query("query");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> feed : s.store.table("feeds").all()) {
                boolean visible = FeedsRoutes.num(feed.get("isPrivate")) == 0 || me.equals(String.valueOf(feed.get("userId")));
                if (visible && String.valueOf(feed.get("content")).contains(query)) {
                    Map<String, Object> row = new LinkedHashMap<>(feed);
                    Map<String, Object> author = s.store.table("profiles").get(String.valueOf(feed.get("userId")));
                    if (author != null) {
                        row.put("user", author);
                    }
                    rows.add(0, row);
                }
            }
            return FeedsRoutes.page(rows, x);
        });

        s.get("/workout/courses", x -> {
            List<Map<String, Object>> courses = new ArrayList<>();
            for (Map<String, Object> course : s.store.table("workoutCourses").all()) {
                Map<String, Object> row = new LinkedHashMap<>(course);
                row.put("subscribeUserCount", subscribers(s, course));
                courses.add(row);
            }
            return StubServer.map("result", courses);
        });
        s.get("/workout/course", x -> course(s, x.query("codename"), x.query("revision")));
        s.post("/workout/subscribe", x -> {
            Map<String, Object> course = course(s, x.param("codename"), x.param("revision"));
            String user = x.user() != null ? x.userId() : "guest";
            for (Map<String, Object> sub : s.store.table("workoutSubscriptions").where("user", user)) {
                if (course.get("codename").equals(sub.get("codename"))) {
                    return null;
                }
            }
            s.store.table("workoutSubscriptions").insert(StubServer.map("user", user,
                    "codename", course.get("codename"), "revision", course.get("revision")));
            return null;
        });
    }

    /** The course of that codename: the given revision, or its latest when none is given. */
    private static Map<String, Object> course(StubServer s, String codename, String revision) {
        Map<String, Object> found = null;
        for (Map<String, Object> course : s.store.table("workoutCourses").where("codename", codename)) {
            if (revision == null ? found == null || FeedsRoutes.num(course.get("revision")) > FeedsRoutes.num(found.get("revision"))
                    : revision.equals(String.valueOf(course.get("revision")))) {
                found = course;
            }
        }
        if (found == null) {
            throw new StubServer.Fail(404, "no such course");
        }
        return found;
    }

    private static int subscribers(StubServer s, Map<String, Object> course) {
        return s.store.table("workoutSubscriptions").where("codename", course.get("codename")).size();
    }
}
