// Stub server routes for part diet: the diet plan (status, survey, menu and food changes, check-ins,
// dietitian suggestion, courses) and the dietitian appointment with its (unpaid) order.
package stubserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every answer is the mall envelope {"retcode": 200, "object": ...} or {"retcode": 200, "list":
 * [...]}, with the field names of the diet entities; dates go out as ISO-8601 text. Each user has
 * one row in table "diet" (keyed by the user id): "status" (the DietStatus codes: 0 none, 1 free
 * plan, 2 booked and unpaid, 3 paid, 4 customizing, 5 order closed, 6 paid plan running), the
 * survey answers, the menu, "mobile" and the booked "appointmentTime". Check-ins the app posts as
 * activities with a diet_type are read from table "diet_checkins" (rows: mealType, checkinDate,
 * content, image, carbohydrate, protein, fat, cellulose, createTime); each goes out with the day it
 * is for as a date. Foods are fixed below.
 */
final class DietRoutes implements StubRoutes {

    static final double PRICE = 199.0;

    /** Seconds an unpaid diet order stays open. */
    static final int CLOSE_SECONDS = 2 * 3600 + 30 * 60;

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;
        s.get("/diet/status.json", x -> ok(status(diet(x))));
        s.get("/diet/isopen.json", x -> ok(null));
        s.get("/diet/cancleOrder.json", x -> {
            Map<String, Object> diet = diet(x);
            diet.put("status", 0);
            diet.remove("appointmentTime");
            return ok(null);
        });
        s.post("/diet/submitplan.json", x -> {
            Map<String, Object> fields = x.fields();
            if (fields.get("birth") == null) {
                fields.put("birth", fields.get("birthYear"));
            }
            for (String key : new String[]{"gender", "height", "weight", "birth", "fitnessLevel", "dietGoal"}) {
                if (fields.get(key) == null || String.valueOf(fields.get(key)).isEmpty()) {
                    return fail(400, "请完成全部问题");
                }
            }
            Map<String, Object> diet = diet(x);
            diet.put("plan", fields);
            diet.put("status", 1);
            return ok(null);
        });
        s.post("/diet/evaluate.json", x -> {
            String evaluate = x.param("evaluate");
            if (evaluate == null || evaluate.isEmpty()) {
                return fail(400, "missing evaluate");
            }
            diet(x).put("evaluate", evaluate);
            return ok(null);
        });
        s.get("/diet/myDiet.json", x -> ok(detail(diet(x))));
        s.get("/diet/foodlist.json", x -> list(allFoods()));
        s.get("/diet/alternativeFood.json", x -> {
            List<Object> foods = new ArrayList<>();
            for (Map<String, Object> food : allFoods()) {
                if (food.get("category").equals(x.query("foodCategory"))) {
                    food.put("dietType", x.query("mealType"));
                    foods.add(food);
                }
            }
            return list(foods);
        });
        s.get("/diet/change.json", x -> {
            Map<String, Object> diet = diet(x);
            String mealType = x.query("mealType");
            Map<String, Object> chosen = food(allFoods(), x.queryLong("foodId", -1));
            if (chosen == null || mealType == null) {
                return fail(404, "no such food");
            }
            List<Map<String, Object>> meal = meal(diet, mealType);
            for (int i = 0; i < meal.size(); i++) {
                if (meal.get(i).get("category").equals(chosen.get("category"))) {
                    chosen.put("dietType", mealType);
                    meal.set(i, chosen);
                }
            }
            return list(meal);
        });
        s.get("/diet/extra/alternativeFood.json", x -> {
            List<Object> foods = new ArrayList<>();
            for (Map<String, Object> food : extraFoods()) {
                if (food.get("subCategory").equals(x.query("type"))) {
                    foods.add(food);
                }
            }
            return list(foods);
        });
        s.get("/diet/extra/change.json", x -> {
            Map<String, Object> chosen = food(extraFoods(), x.queryLong("foodId", -1));
            if (chosen == null) {
                return fail(404, "no such food");
            }
            Map<String, Object> extra = extraMeal(diet(x));
            extra.put(String.valueOf(chosen.get("subCategory")), chosen);
            return ok(extra);
        });
        s.get("/diet/guide/{type}.json", x -> {
            String type = x.path("type");
            List<Object> courses = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                courses.add(StubServer.map("title", ("diningout".equals(type) ? "外出就餐课 " : "食材选购课 ") + i,
                        "introduction", "第" + i + "课", "coverImage", server.url() + "/diet/cover/" + i + ".jpg",
                        "videoSrc", server.url() + "/diet/video/" + type + "/" + i + ".mp4", "tag", type));
            }
            return list(courses);
        });
        s.get("/diet/usercount.json", x -> ok(s.store.table("diet").size()));
        s.get("/diet/getPrice.json", x -> ok(PRICE));
        s.get("/diet/myCheckin.json", x -> {
            List<Object> checkins = new ArrayList<>();
            for (Map<String, Object> row : s.store.table("diet_checkins").where("userId", uid(x))) {
                Map<String, Object> checkin = new LinkedHashMap<>(row);
                checkin.put("checkinDate", iso(checkinDay(row)));
                checkins.add(0, checkin);
            }
            return ok(StubServer.map("dietician", dietitian(), "checkinList", checkins));
        });
        s.get("/diet/dieticianSuggestion.json", x -> ok(StubServer.map("dietician", dietitian(),
                "dieticianSuggestion", StubServer.map("suggestion", "每餐先吃蔬菜，再吃主食。", "time", iso(new Date())))));
        s.get("/diet/appointmentTimelist.json", x -> {
            List<Object> times = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            for (int d = 1; d <= 2; d++) {
                day.add(Calendar.DATE, 1);
                for (int hour : new int[]{10, 15}) {
                    day.set(Calendar.HOUR_OF_DAY, hour);
                    times.add(slot(day.getTimeInMillis(), day.getTimeInMillis() + 3600000L));
                }
            }
            return list(times);
        });
        s.post("/diet/appointment.json", x -> {
            String mobile = x.param("mobile");
            long start = parseLong(x.param("start"));
            long end = parseLong(x.param("end"));
            if (mobile == null || mobile.trim().isEmpty()) {
                return fail(400, "请填写手机号码");
            }
            if (start <= 0 || end <= start) {
                return fail(400, "请选择预约时间");
            }
            Map<String, Object> diet = diet(x);
            diet.put("status", 2);
            diet.put("mobile", mobile.trim());
            diet.put("appointmentTime", slot(start, end));
            diet.put("orderId", "diet" + s.store.nextId());
            return ok(status(diet));
        });
    }

    // ------------------------------------------------------------------ diet state

    private static String uid(Exchange x) {
        return x.user() != null ? x.userId() : "guest";
    }

    private Map<String, Object> diet(Exchange x) {
        StubStore.Table table = server.store.table("diet");
        String uid = uid(x);
        Map<String, Object> diet = table.get(uid);
        if (diet == null) {
            diet = table.insert(StubServer.map("id", uid, "userId", uid, "status", 0));
        }
        return diet;
    }

    private Map<String, Object> status(Map<String, Object> diet) {
        Map<String, Object> status = StubServer.map("status", diet.get("status"), "mobile", diet.get("mobile"),
                "appointmentTime", diet.get("appointmentTime"));
        if (Integer.valueOf(2).equals(diet.get("status"))) {
            String orderId = String.valueOf(diet.get("orderId"));
            status.put("payInfo", StubServer.map("payAmount", PRICE, "closeTime", CLOSE_SECONDS,
                    "payUrls", MallRoutes.payUrls(server, orderId)));
        }
        return status;
    }

    private Map<String, Object> detail(Map<String, Object> diet) {
        int status = ((Number) diet.get("status")).intValue();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("dietician", dietitian());
        detail.put("dailyEnergy", StubServer.map("total", 1800, "carbohydrate", 900, "protein", 500, "fat", 400,
                "breakfast", 500, "lunch", 700, "dinner", 600));
        detail.put("dailyBroadcast", StubServer.map("content", server.url() + "/diet/broadcast.mp3", "audioSeconds", 42));
        detail.put("dietMenu", StubServer.map("breakfast", meal(diet, "breakfast"), "lunch", meal(diet, "lunch"),
                "dinner", meal(diet, "dinner"), "extraMeal", extraMeal(diet)));
        boolean paid = status == 3 || status == 6;
        detail.put("isFree", paid ? 0 : 1);
        detail.put("isEvaluated", diet.get("evaluate") != null ? 1 : 0);
        if (paid) {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DATE, -2);
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DATE, 28);
            detail.put("serviceTime", StubServer.map("start", iso(start.getTime()), "end", iso(end.getTime())));
        }
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> meal(Map<String, Object> diet, String mealType) {
        Map<String, Object> menu = (Map<String, Object>) diet.get("menu");
        if (menu == null) {
            menu = new LinkedHashMap<>();
            for (String type : new String[]{"breakfast", "lunch", "dinner"}) {
                List<Map<String, Object>> foods = new ArrayList<>();
                for (String category : new String[]{"carbohydrate", "protein", "fat", "cellulose"}) {
                    for (Map<String, Object> food : allFoods()) {
                        if (food.get("category").equals(category)) {
                            food.put("dietType", type);
                            foods.add(food);
                            break;
                        }
                    }
                }
                menu.put(type, foods);
            }
            diet.put("menu", menu);
        }
        return (List<Map<String, Object>>) menu.get(mealType);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> extraMeal(Map<String, Object> diet) {
        Map<String, Object> extra = (Map<String, Object>) diet.get("extraMeal");
        if (extra == null) {
            extra = new LinkedHashMap<>();
            for (Map<String, Object> food : extraFoods()) {
                if (!extra.containsKey(String.valueOf(food.get("subCategory")))) {
                    extra.put(String.valueOf(food.get("subCategory")), food);
                }
            }
            diet.put("extraMeal", extra);
        }
        return extra;
    }

    // ------------------------------------------------------------------ fixed data

    static Map<String, Object> dietitian() {
        return StubServer.map("userId", "dietitian1", "name", "王营养师", "avatarUrl", "http://127.0.0.1/avatar/dietitian1.jpg");
    }

    private static final Object[][] FOODS = {
            // foodId, category, name, weight, count, measureUnit, recent
            {1, "carbohydrate", "米饭", 150, 1f, "碗", 1},
            {2, "carbohydrate", "燕麦", 50, 0f, null, 0},
            {3, "carbohydrate", "全麦面包", 80, 2f, "片", 0},
            {4, "protein", "鸡胸肉", 100, 0f, null, 1},
            {5, "protein", "鸡蛋", 100, 2f, "个", 0},
            {6, "fat", "橄榄油", 10, 0f, null, 0},
            {7, "fat", "坚果", 0, 0f, null, 0},
            {8, "cellulose", "西兰花", 200, 0f, null, 1},
            {9, "cellulose", "菠菜", 200, 0f, null, 0},
    };

    static List<Map<String, Object>> allFoods() {
        List<Map<String, Object>> foods = new ArrayList<>();
        for (Object[] f : FOODS) {
            Map<String, Object> food = StubServer.map("foodId", f[0], "category", f[1], "name", f[2], "weight", f[3],
                    "count", f[4], "measureUnit", f[5], "recent", f[6], "weightUnitName", "g", "dietType", "breakfast");
            foods.add(food);
        }
        return foods;
    }

    private static Map<String, Object> food(List<Map<String, Object>> foods, long foodId) {
        for (Map<String, Object> food : foods) {
            if (((Number) food.get("foodId")).longValue() == foodId) {
                return food;
            }
        }
        return null;
    }

    static List<Map<String, Object>> extraFoods() {
        List<Map<String, Object>> foods = new ArrayList<>();
        Object[][] extras = {{101, "milk", "脱脂牛奶"}, {102, "milk", "酸奶"}, {103, "fruit", "苹果"}, {104, "fruit", "香蕉"}, {105, "tonic", "蛋白粉"}};
        for (Object[] e : extras) {
            foods.add(StubServer.map("foodId", e[0], "category", "extra", "subCategory", e[1], "name", e[2],
                    "weight", 200, "weightUnitName", "g", "isExtra", true));
        }
        return foods;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The start (in the server's zone) of the day a check-in is for: the posted "yyyy-MM-dd", or, when
     * it came empty (a free check-in posts none), the day it was posted.
     */
    static Date checkinDay(Map<String, Object> row) {
        Object day = row.get("checkinDate");
        ZoneId zone = ZoneId.systemDefault();
        LocalDate date = day instanceof String && !((String) day).isEmpty() ? LocalDate.parse((String) day)
                : OffsetDateTime.parse(String.valueOf(row.get("createTime"))).atZoneSameInstant(zone).toLocalDate();
        return Date.from(date.atStartOfDay(zone).toInstant());
    }

    static Map<String, Object> slot(long start, long end) {
        return StubServer.map("start", iso(new Date(start)), "end", iso(new Date(end)));
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static long parseLong(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> ok(Object object) {
        return StubServer.map("retcode", 200, "object", object);
    }

    static Map<String, Object> list(List<?> list) {
        return StubServer.map("retcode", 200, "list", list);
    }

    static Map<String, Object> fail(int retcode, String message) {
        return StubServer.map("retcode", retcode, "retdesc", message);
    }
}
