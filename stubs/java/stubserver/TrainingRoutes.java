// Stub server routes for part training: the training videos (categories, lists by tag, one video,
// collections, comments) and the action library (workout instructions, filtered by body part).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Videos live in table "training_videos" (TrainingVideoEntity fields), each with its category tag;
 * collections are rows of "video_collections" (userId, videoId); comments are rows of
 * "training_video_comments". The action library is table "instructions" (InstructionEntity fields).
 */
final class TrainingRoutes implements StubRoutes {

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;
        seed();

        s.get("/api/v2/configs/training_video_category", x -> StubServer.map("list", Arrays.asList(
                StubServer.map("name", "力量", "tag", "strength"), StubServer.map("name", "拉伸", "tag", "stretch"))));
        // Literal paths come before /v3/training-video/{id}.
        s.get("/v3/training-video/collection", x -> {
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> row : s.store.table("video_collections").where("userId", x.userId())) {
                videos.add(video(x, String.valueOf(row.get("videoId"))));
            }
            return videos.toArray();
        });
        s.post("/v3/training-video/collection/{videoId}", x -> {
            String userId = x.userId();
            if (collection(userId, x.path("videoId")) == null) {
                s.store.table("video_collections").insert(StubServer.map("userId", userId, "videoId", x.path("videoId")));
            }
            return null;
        });
        s.delete("/v3/training-video/collection/{videoId}", x -> {
            Map<String, Object> row = collection(x.userId(), x.path("videoId"));
            if (row != null) {
                s.store.table("video_collections").remove(String.valueOf(row.get("id")));
            }
            return null;
        });
        s.get("/v3/training-video", x -> {
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> video : s.store.table("training_videos").all()) {
                // An empty tag (the home tab's "tag=") is no filter, as a missing one is.
                if (x.query("tag") == null || x.query("tag").isEmpty() || x.query("tag").equals(video.get("tag"))) {
                    videos.add(video(x, String.valueOf(video.get("_id"))));
                }
            }
            return FeedsRoutes.page(videos, x).toArray();
        });
        s.get("/v3/training-video/{id}", x -> video(x, x.path("id")));

        s.get("/v3/training-video-comment", x -> s.store.table("training_video_comments").where("videoId", x.query("video")));
        s.post("/v3/training-video-comment", x -> {
            Map<String, Object> user = x.requireUser();
            Map<String, Object> comment = x.fields();
            comment.put("createTime", AccountRoutes.now());
            comment.put("user", StubServer.map("id", user.get("id")));
            return s.store.table("training_video_comments").insert(comment);
        });
        s.delete("/v3/training-video-comment/{id}", x -> {
            s.store.table("training_video_comments").remove(x.path("id"));
            return null;
        });

        // The action library, optionally only the actions of one body part.
        s.get("/workoutInstruction", x -> {
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> action : s.store.table("instructions").all()) {
                @SuppressWarnings("unchecked")
                List<String> parts = (List<String>) action.get("bodyParts");
                if (x.query("body_parts") == null || parts.contains(x.query("body_parts"))) {
                    result.add(action);
                }
            }
            return FeedsRoutes.page(result, x).toArray();
        });
    }

    private Map<String, Object> collection(String userId, String videoId) {
        for (Map<String, Object> row : server.store.table("video_collections").where("userId", userId)) {
            if (videoId.equals(row.get("videoId"))) {
                return row;
            }
        }
        return null;
    }

    /** The video with the caller's collected flag and its counts. */
    private Map<String, Object> video(Exchange x, String id) {
        Map<String, Object> video = server.store.table("training_videos").get(id);
        if (video == null) {
            throw new StubServer.Fail(404, "no training video " + id);
        }
        Map<String, Object> copy = new java.util.LinkedHashMap<>(video);
        Map<String, Object> user = x.user();
        copy.put("videoUrl", server.url() + video.get("videoUrl"));
        copy.put("collected", user != null && collection(String.valueOf(user.get("id")), id) != null);
        copy.put("collectionCount", server.store.table("video_collections").where("videoId", id).size());
        copy.put("commentCount", server.store.table("training_video_comments").where("videoId", id).size());
        return copy;
    }

    private void seed() {
        if (server.store.table("training_videos").size() > 0) {
            return;
        }
        insertVideo("video-1", "strength", "深蹲要领", "练腿先练深蹲", 95);
        insertVideo("video-2", "strength", "俯卧撑要领", "胸臂一起练", 80);
        insertVideo("video-3", "stretch", "全身拉伸", "练后放松", 300);
        insertAction("rep-squat", "深蹲", "leg");
        insertAction("rep-pushup", "俯卧撑", "chest");
        insertAction("rep-crunch", "卷腹", "belly");
    }

    private void insertVideo(String id, String tag, String title, String subTitle, long seconds) {
        server.store.table("training_videos").insert(StubServer.map("id", id, "_id", id, "tag", tag, "title", title,
                "subTitle", subTitle, "description", title + "的讲解", "coverImage", "", "previewImg", "",
                "videoUrl", "/training/video/" + id + ".mp4", "videoTime", seconds));
    }

    private void insertAction(String id, String name, String bodyPart) {
        server.store.table("instructions").insert(StubServer.map("id", id, "_id", id, "name", name, "group", bodyPart,
                "bodyParts", Arrays.asList(bodyPart), "iconUrl", "", "instruction", name + "的要领",
                "instructionVideoUrl", "", "viewCount", 0));
    }
}
