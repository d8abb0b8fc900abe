// Stub server routes for part courses: the course catalogue (recommended, selected, categories,
// filters, details with their workouts, sets and actions, the star plan and the customized
// schedule), subscriptions with their progress, workout progress and history, statistics and
// course comments.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses live in table "courses" with the field names of CourseEntity (workouts, sets, reps,
 * periods nested as the app reads them); a few are there from the start. A user's subscription is
 * a row of "course_progress" (CourseProgressEntity fields plus userId), its workout records are
 * kept in the row's "workoutProgress" list, and every record is also added to "training_history".
 * Course comments are rows of "course_comments".
 */
final class CourseRoutes implements StubRoutes {

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;
        seed();

        // --- catalogue; literal paths come before /course/{id} ---
        s.get("/course/recommend", x -> byType("single", "suite"));
        s.get("/course/selected", x -> byType("single", "suite", "schedule").toArray());
        s.get("/course/schedule", x -> scheduleFor(byType("schedule", "plan"), x.query("gender"), x.query("level"), x.query("purpose")));
        // Of the body assessment's answers the stored courses carry only the gender.
        s.get("/course/customize", x -> scheduleFor(byType("schedule", "plan"), x.query("gender"), null, null));
        s.get("/course/category", x -> filterCategories().toArray());
        // The market filter's options; a tag's id is what /course/filterCourse is asked with.
        s.get("/course/counters", x -> StubServer.map(
                "parts", Arrays.asList(tag("body", "全身"), tag("chest", "胸"), tag("belly", "腹"), tag("leg", "腿")),
                "equipments", Arrays.asList(tag("none", "无器械"), tag("dumbbell", "哑铃")),
                "difficulty", Arrays.asList(tag("1", "初级"), tag("2", "进阶")), "counters", new ArrayList<>()));
        s.get("/course/filterCourse", x -> filterCourses(x.query("tags[]")).toArray());
        // The "/recursive" forms answer the same nested rows; they come first, as /course/{id} would take "/course/recursive".
        for (String recursive : new String[]{"/recursive", ""}) {
            s.get("/course" + recursive, x -> courses().all().toArray());
            s.get("/course/{id}" + recursive, x -> course(x.path("id")));
            s.get("/workout/{id}" + recursive, x -> workout(x.path("id")));
            s.get("/workoutset/{id}" + recursive, x -> workoutSet(x.path("id")));
        }
        s.get("/category", x -> homeCategories().toArray());
        s.get("/resource/relaxTips", x -> new String[]{"深呼吸，放松肩膀", "喝口水，准备下一组"});

        // --- subscriptions and progress ---
        s.get("/training/course", x -> progressesOf(x.userId()));
        s.get("/training/workout/today", x -> todayRecords(x.userId(), null).toArray());
        s.get("/training/history", x -> historyOf(x.userId()).toArray());
        // The user's own schedule that the answers pick starts again from today.
        s.post("/training/reschedule", x -> {
            x.requireUser();
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> progress : progressesOf(x.userId())) {
                Map<String, Object> course = courses().get(String.valueOf(progress.get("courseId")));
                if (course != null && Arrays.asList("schedule", "plan").contains(course.get("courseType"))) {
                    own.add(course);
                }
            }
            Map<String, Object> body = x.fields();
            Map<String, Object> course = scheduleFor(own, (String) body.get("gender"),
                    (String) body.get("trainingLevel"), (String) body.get("trainingPurpose"));
            Map<String, Object> progress = progress(x.userId(), String.valueOf(course.get("_id")));
            progress.put("startTime", AccountRoutes.now());
            progress.put("updateTimestamp", DietRoutes.iso(new Date()));
            return course;
        });
        s.get("/training/course/{courseId}/workout/today", x -> todayRecords(x.userId(), x.path("courseId")).toArray());
        s.get("/training/course/{courseId}/workout/", x -> records(x.userId(), x.path("courseId")).toArray());
        s.post("/training/course/{courseId}/workout/{workoutId}", x -> saveWorkoutProgress(x));
        s.get("/training/course/{courseId}", x -> {
            Map<String, Object> progress = progress(x.userId(), x.path("courseId"));
            return progress == null ? new Object[0] : new Object[]{progress};
        });
        s.post("/training/course/{courseId}", x -> subscribe(x));
        s.delete("/training/course/{courseId}", x -> {
            Map<String, Object> progress = progress(x.userId(), x.path("courseId"));
            if (progress != null) {
                s.store.table("course_progress").remove(String.valueOf(progress.get("id")));
            }
            return null;
        });

        // --- statistics ---
        s.get("/statistics/course/{courseId}/workout/{workoutId}", x -> workoutStatistics(x.path("courseId"), x.path("workoutId")));
        s.get("/statistics/course/{courseId}/workout", x -> {
            List<Object> workouts = new ArrayList<>();
            for (Map<String, Object> workout : allWorkouts(course(x.path("courseId")))) {
                workouts.add(workoutStatistics(x.path("courseId"), String.valueOf(workout.get("_id"))));
            }
            return StubServer.map("course", courseStatistics(x.path("courseId")), "workout", workouts);
        });
        s.get("/statistics/course/{courseId}", x -> courseStatistics(x.path("courseId")));

        // --- course comments ---
        s.get("/v3/course-comment", x -> {
            List<Map<String, Object>> comments = s.store.table("course_comments").where("courseId", x.query("course"));
            return StubServer.map("count", comments.size(), "result", comments);
        });
        s.post("/v3/course-comment", x -> {
            Map<String, Object> user = x.requireUser();
            Map<String, Object> comment = x.fields();
            comment.put("createTime", AccountRoutes.now());
            Map<String, Object> profile = s.store.table("profiles").get(String.valueOf(user.get("id")));
            comment.put("user", profile != null ? profile : StubServer.map("id", user.get("id")));
            return s.store.table("course_comments").insert(comment);
        });
        s.delete("/v3/course-comment/{id}", x -> {
            s.store.table("course_comments").remove(x.path("id"));
            return null;
        });
    }

    // --- catalogue ---

    private Map<String, Object> course(String id) {
        Map<String, Object> course = courses().get(id);
        if (course == null) {
            throw new StubServer.Fail(404, "no course " + id);
        }
        return course;
    }

    /**
     * The catalogue, as every course route reads it. The player downloads each action's video (the
     * star plan's player its instruction video) before it starts: each gets a stored placeholder
     * file, served by GET /files/{key} (PhotoRoutes) at the address known once the server listens,
     * so the actions' video addresses are filled in here.
     */
    @SuppressWarnings("unchecked")
    private StubStore.Table courses() {
        for (Map<String, Object> course : server.store.table("courses").all()) {
            for (Map<String, Object> workout : allWorkouts(course)) {
                for (Map<String, Object> set : workout.get("sets") != null
                        ? (List<Map<String, Object>>) workout.get("sets") : new ArrayList<Map<String, Object>>()) {
                    Map<String, Object> rep = (Map<String, Object>) set.get("rep");
                    if (rep != null && "".equals(rep.get("videoUrl"))) {
                        rep.put("videoUrl", server.url() + "/files/" + rep.get("_id") + "-video.mp4");
                        PhotoRoutes.storePicture(server, rep.get("_id") + "-video.mp4", 0x43A047);
                    }
                    if (rep != null && "".equals(rep.get("instructionVideoUrl"))) {
                        rep.put("instructionVideoUrl", server.url() + "/files/" + rep.get("_id") + "-instruction.mp4");
                        PhotoRoutes.storePicture(server, rep.get("_id") + "-instruction.mp4", 0x1E88E5);
                    }
                }
            }
        }
        return server.store.table("courses");
    }

    /**
     * Of the given courses, the one that matches most of the asked gender, level (TrainingLevel's
     * stage) and purpose (TrainingPurpose's code); the first on a tie.
     */
    private static Map<String, Object> scheduleFor(List<Map<String, Object>> courses, String gender, String level, String purpose) {
        Map<String, Object> best = null;
        int bestScore = -1;
        for (Map<String, Object> course : courses) {
            int score = (String.valueOf(course.get("gender")).equals(gender) ? 1 : 0)
                    + (String.valueOf(LEVELS.indexOf(course.get("difficult"))).equals(level) ? 1 : 0)
                    + (String.valueOf(PURPOSES.indexOf(course.get("purpose"))).equals(purpose) ? 1 : 0);
            if (score > bestScore) {
                best = course;
                bestScore = score;
            }
        }
        if (best == null) {
            throw new StubServer.Fail(404, "no schedule course");
        }
        return best;
    }

    private static final List<String> LEVELS = Arrays.asList("", "junior", "medium", "senior");
    private static final List<String> PURPOSES = Arrays.asList("health", "reduceFat", "shaping", "increaseMuscle",
            "matchPreparing", "performance");

    private List<Map<String, Object>> byType(String... types) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> course : courses().all()) {
            if (Arrays.asList(types).contains(course.get("courseType"))) {
                result.add(course);
            }
        }
        return result;
    }

    /** Courses whose body parts hold every tag; all courses without tags. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> filterCourses(String tags) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> course : courses().all()) {
            List<String> parts = (List<String>) course.get("bodyParts");
            if (tags == null || tags.isEmpty() || (parts != null && parts.containsAll(Arrays.asList(tags.split(","))))) {
                result.add(course);
            }
        }
        return result;
    }

    private List<Object> filterCategories() {
        List<Object> categories = new ArrayList<>();
        categories.add(StubServer.map("title", "部位", "options", Arrays.asList(
                option("body", "全身"), option("chest", "胸部"), option("belly", "腹部"), option("leg", "腿部"))));
        categories.add(StubServer.map("title", "器械", "options", Arrays.asList(option("none", "无器械"), option("dumbbell", "哑铃"))));
        categories.add(StubServer.map("title", "难度", "options", Arrays.asList(option("1", "初级"), option("2", "进阶"))));
        return categories;
    }

    private static Map<String, Object> option(String key, String value) {
        return StubServer.map("key", key, "value", value);
    }

    private static Map<String, Object> tag(String id, String value) {
        return StubServer.map("id", id, "key", id, "value", value);
    }

    private List<Object> homeCategories() {
        List<Object> categories = new ArrayList<>();
        categories.add(StubServer.map("name", "减脂", "courses", byType("single", "suite")));
        categories.add(StubServer.map("name", "计划", "courses", byType("schedule", "plan")));
        return categories;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> allWorkouts(Map<String, Object> course) {
        List<Map<String, Object>> workouts = new ArrayList<>();
        if (course.get("workouts") != null) {
            workouts.addAll((List<Map<String, Object>>) course.get("workouts"));
        }
        if (course.get("periods") != null) {
            for (Map<String, Object> period : (List<Map<String, Object>>) course.get("periods")) {
                workouts.addAll((List<Map<String, Object>>) period.get("workouts"));
            }
        }
        return workouts;
    }

    private Map<String, Object> workout(String id) {
        for (Map<String, Object> course : courses().all()) {
            for (Map<String, Object> workout : allWorkouts(course)) {
                if (id.equals(workout.get("_id"))) {
                    return workout;
                }
            }
        }
        throw new StubServer.Fail(404, "no workout " + id);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> workoutSet(String id) {
        for (Map<String, Object> course : courses().all()) {
            for (Map<String, Object> workout : allWorkouts(course)) {
                if (workout.get("sets") != null) {
                    for (Map<String, Object> set : (List<Map<String, Object>>) workout.get("sets")) {
                        if (id.equals(set.get("_id"))) {
                            return set;
                        }
                    }
                }
            }
        }
        throw new StubServer.Fail(404, "no workout set " + id);
    }

    // --- subscriptions and progress ---

    private Map<String, Object> progress(String userId, String courseId) {
        for (Map<String, Object> progress : server.store.table("course_progress").where("userId", userId)) {
            if (courseId.equals(progress.get("courseId"))) {
                return progress;
            }
        }
        return null;
    }

    private List<Map<String, Object>> progressesOf(String userId) {
        return server.store.table("course_progress").where("userId", userId);
    }

    /** Subscribes (or updates the subscription of) the course with the body's dates and index. */
    private Object subscribe(Exchange x) {
        String userId = x.userId();
        String courseId = x.path("courseId");
        course(courseId);
        Map<String, Object> body = x.fields();
        Map<String, Object> progress = progress(userId, courseId);
        if (progress == null) {
            progress = new LinkedHashMap<>();
            progress.put("userId", userId);
            progress.put("courseId", courseId);
            progress.put("timestamp", AccountRoutes.now());
            progress.put("realCount", 0);
            progress.put("currentIndex", 0);
            progress.put("workoutProgress", new ArrayList<>());
            progress.put("startTime", AccountRoutes.now());
            server.store.table("course_progress").insert(progress);
        }
        for (String key : new String[]{"startTime", "notificationTime", "updateTimestamp", "currentIndex"}) {
            if (body.get(key) != null) {
                progress.put(key, body.get(key));
            }
        }
        return progress;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> records(String userId, String courseId) {
        Map<String, Object> progress = progress(userId, courseId);
        return progress == null ? new ArrayList<>() : (List<Map<String, Object>>) progress.get("workoutProgress");
    }

    private List<Map<String, Object>> todayRecords(String userId, String courseId) {
        String today = AccountRoutes.now().substring(0, 10);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> progress : progressesOf(userId)) {
            if (courseId == null || courseId.equals(progress.get("courseId"))) {
                for (Map<String, Object> record : records(userId, String.valueOf(progress.get("courseId")))) {
                    if (String.valueOf(record.get("savedAt")).startsWith(today)) {
                        result.add(record);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Keeps one record per workout (the count, duration, evaluation and score of the last finish,
     * with the number of finishes in realCount), moves the course's index on and adds a history
     * entry.
     */
    private Object saveWorkoutProgress(Exchange x) {
        String userId = x.userId();
        String courseId = x.path("courseId");
        String workoutId = x.path("workoutId");
        Map<String, Object> course = course(courseId);
        Map<String, Object> progress = progress(userId, courseId);
        if (progress == null) {
            throw new StubServer.Fail(404, "course " + courseId + " is not subscribed");
        }
        Map<String, Object> body = x.fields();
        List<Map<String, Object>> records = records(userId, courseId);
        Map<String, Object> record = null;
        for (Map<String, Object> r : records) {
            if (workoutId.equals(r.get("workoutId"))) {
                record = r;
            }
        }
        if (record == null) {
            record = new LinkedHashMap<>();
            record.put("courseId", courseId);
            record.put("workoutId", workoutId);
            records.add(record);
        }
        for (String key : new String[]{"realCount", "realDuration", "evaluation", "score", "timestamp"}) {
            if (body.get(key) != null) {
                record.put(key, body.get(key));
            }
        }
        record.put("savedAt", AccountRoutes.now());
        record.put("courseName", course.get("name"));
        record.put("courseType", course.get("courseType"));
        record.put("coverUrl", course.get("coverImageUrl"));
        record.put("total", allWorkouts(course).size());
        int index = 0;
        for (Map<String, Object> workout : allWorkouts(course)) {
            index++;
            if (workoutId.equals(workout.get("_id"))) {
                record.put("rank", index);
                // The next workout becomes the current one; the new update time (to the
                // millisecond) lets the app's copy of the progress give way to this one.
                progress.put("currentIndex", index);
                progress.put("updateTimestamp", DietRoutes.iso(new Date()));
                server.store.table("training_history").insert(StubServer.map("userId", userId,
                        "record", new LinkedHashMap<>(record), "workout", workout, "course", course));
            }
        }
        progress.put("realCount", ((Number) progress.get("realCount")).intValue() + 1);
        return record;
    }

    private List<Map<String, Object>> historyOf(String userId) {
        return server.store.table("training_history").where("userId", userId);
    }

    // --- statistics ---

    /** The course's subscribers, newest first. */
    private Map<String, Object> courseStatistics(String courseId) {
        List<Object> subscribers = new ArrayList<>();
        for (Map<String, Object> progress : server.store.table("course_progress").where("courseId", courseId)) {
            subscribers.add(0, PeopleRoutes.profile(server, String.valueOf(progress.get("userId")), null));
        }
        return StubServer.map("courseId", courseId, "subScribedUserCount", subscribers.size(),
                "recentSubscribedUser", subscribers);
    }

    private Map<String, Object> workoutStatistics(String courseId, String workoutId) {
        int completed = 0;
        List<Object> recent = new ArrayList<>();
        for (Map<String, Object> history : server.store.table("training_history").all()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> record = (Map<String, Object>) history.get("record");
            if (courseId.equals(record.get("courseId")) && workoutId.equals(record.get("workoutId"))) {
                completed++;
                Map<String, Object> user = PeopleRoutes.profile(server, String.valueOf(history.get("userId")), null);
                if (!recent.contains(user)) {
                    recent.add(0, user);
                }
            }
        }
        return StubServer.map("courseId", courseId, "workoutId", workoutId, "completedUserCount", completed,
                "score", new ArrayList<>(), "recentCompletedUser", recent);
    }

    // --- data ---

    private void seed() {
        if (server.store.table("courses").size() > 0) {
            return;
        }
        Map<String, Object> coach = StubServer.map("id", "coach-1", "name", "李教练", "avatarUrl", "", "description", "教练");
        // A single course: one workout of timed and counted sets.
        insertCourse(course("single-1", "single", "auto", "燃脂入门", Arrays.asList("body", "belly"), coach,
                Arrays.asList(workout("single-1-w1", "燃脂入门", "training", Arrays.asList(
                        set("single-1-s1", "duration", 30, 0, rep("rep-jack", "开合跳")),
                        set("single-1-s2", "relax", 15, 0, null),
                        set("single-1-s3", "repeat", 0, 12, rep("rep-squat", "深蹲")))))));
        // A suite: three workouts done one after another (the first of two sets with a rest between).
        insertCourse(course("suite-1", "suite", "manual", "腹肌三周", Arrays.asList("belly"), coach, Arrays.asList(
                workout("suite-1-w1", "第一次", "training", Arrays.asList(set("suite-1-s1", "repeat", 0, 15, rep("rep-crunch", "卷腹")),
                        set("suite-1-s1r", "relax", 20, 0, null), set("suite-1-s1b", "duration", 40, 0, rep("rep-plank", "平板支撑")))),
                workout("suite-1-w2", "第二次", "training", Arrays.asList(set("suite-1-s2", "duration", 40, 0, rep("rep-plank", "平板支撑")))),
                workout("suite-1-w3", "第三次", "training", Arrays.asList(set("suite-1-s3", "repeat", 0, 20, rep("rep-crunch", "卷腹")))))));
        // A schedule: one workout a day, with a rest day.
        // The rest day carries the article the course tab's board shows for it (CourseBoardRelaxView).
        Map<String, Object> restDay = workout("schedule-1-w2", "第2天", "relax", new ArrayList<>());
        restDay.put("relatedArticles", Arrays.asList(StubServer.map("id", "article-1", "title", "燕麦早餐碗")));
        insertCourse(course("schedule-1", "schedule", "auto", "定制计划", Arrays.asList("body", "leg"), coach, Arrays.asList(
                workout("schedule-1-w1", "第1天", "training", Arrays.asList(set("schedule-1-s1", "duration", 30, 0, rep("rep-jack", "开合跳")))),
                restDay,
                workout("schedule-1-w3", "第3天", "training", Arrays.asList(set("schedule-1-s3", "repeat", 0, 12, rep("rep-squat", "深蹲")))))));
        // The star plan: periods of days, each day parts of groups of sets.
        Map<String, Object> plan = course("plan-1", "plan", "auto", "明星计划", Arrays.asList("body"), coach, null);
        plan.put("periods", Arrays.asList(
                period("plan-1-p1", "第一周", Arrays.asList(planDay("plan-1-d1", "第1天", "training"), planDay("plan-1-d2", "第2天", "relax"))),
                period("plan-1-p2", "第二周", Arrays.asList(planDay("plan-1-d3", "第3天", "training")))));
        plan.put("count", 3);
        plan.put("purpose", "shaping");
        insertCourse(plan);
    }

    private void insertCourse(Map<String, Object> course) {
        course.put("id", course.get("_id"));
        server.store.table("courses").insert(course);
    }

    private static Map<String, Object> course(String id, String type, String workoutType, String name, List<String> bodyParts,
            Map<String, Object> coach, List<Map<String, Object>> workouts) {
        Map<String, Object> course = StubServer.map("_id", id, "name", name, "courseType", type, "workoutType", workoutType,
                "description", name + "：跟着教练一起练", "coverImageUrl", "", "overviewVideoUrl", "", "overviewImageUrl", "",
                "gender", "male", "purpose", "reduceFat", "difficult", "junior", "bodyParts", bodyParts, "coach", coach,
                "subscribedUserCount", 0, "createAt", "2017-01-01");
        if (workouts != null) {
            int duration = 0;
            for (Map<String, Object> workout : workouts) {
                duration += ((Number) workout.get("duration")).intValue();
            }
            course.put("workouts", workouts);
            course.put("count", workouts.size());
            course.put("duration", duration);
        }
        return course;
    }

    private static Map<String, Object> workout(String id, String name, String scheduleType, List<Map<String, Object>> sets) {
        int duration = 0;
        for (Map<String, Object> set : sets) {
            duration += ((Number) set.get("duration")).intValue();
        }
        return StubServer.map("_id", id, "name", name, "scheduleType", scheduleType, "type", "training",
                "description", name, "count", sets.size(), "duration", duration, "completedUserCount", 0,
                "sets", sets, "bodyParts", Arrays.asList("body"), "relatedArticles", new ArrayList<>());
    }

    private static Map<String, Object> set(String id, String type, int duration, int count, Map<String, Object> rep) {
        Map<String, Object> set = StubServer.map("_id", id, "name", rep != null ? rep.get("name") : "休息", "type", type,
                "duration", duration, "count", count, "weight", 0, "tips", Arrays.asList("保持呼吸"),
                "repeats", Arrays.asList(StubServer.map("quantity", count, "quantityUnit", "次", "relax", 30)));
        if (rep != null) {
            set.put("rep", rep);
        }
        return set;
    }

    private static Map<String, Object> rep(String id, String name) {
        return StubServer.map("_id", id, "name", name, "description", name + "的动作要领", "iconUrl", "", "videoUrl", "",
                "instructionVideoUrl", "", "actionVoiceUrl", "", "tipVoiceUrls", new ArrayList<>(), "applicance", "none",
                "difficult", "junior", "bodyParts", Arrays.asList("body"), "repBeginImageUrl", "", "repEndImageUrl", "");
    }

    private static Map<String, Object> period(String id, String name, List<Map<String, Object>> workouts) {
        return StubServer.map("_id", id, "name", name, "label", name, "description", name, "coverUrl", "", "workouts", workouts);
    }

    private static Map<String, Object> planDay(String id, String name, String scheduleType) {
        Map<String, Object> day = workout(id, name, scheduleType, "relax".equals(scheduleType)
                ? new ArrayList<>() : Arrays.asList(set(id + "-s1", "repeat", 0, 10, rep("rep-pushup", "俯卧撑"))));
        if (!"relax".equals(scheduleType)) {
            day.put("parts", Arrays.asList(StubServer.map("name", "热身", "groups", Arrays.asList(StubServer.map(
                    "name", "第1组", "repeat", 3, "intergroupRelaxDuration", 60, "relaxDuration", 30,
                    "sets", day.get("sets"))))));
        } else {
            day.put("parts", new ArrayList<>());
        }
        day.put("postscript", "练完记得拉伸");
        return day;
    }
}
