// Stub server routes for part photo: the check-in of a finished workout, the sticker (decal)
// collection, the stored files (GET /files/{key}), and the Dianping place search the check-in location
// screen uses. Photo uploads go through AccountRoutes' upload token and upload host, which answer the stored file's key.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Table "checkins" holds one row per check-in (userId, course, workout, date, serial = the user's
 * count of check-ins so far). Table "places" holds the places the Dianping search finds (seeded
 * below with name, city, address, regions, category, latitude, longitude).
 */
final class PhotoRoutes implements StubRoutes {

    /** Places farther than this from the asked coordinates (in degrees) are not found. */
    static final double SEARCH_RADIUS = 0.05;

    @Override
    public void register(final StubServer s) {
        seedPlaces(s);
        // The stickers' pictures: plain squares, each its own colour.
        for (String name : Arrays.asList("sweat", "strong", "done")) {
            storePicture(s, "sticker-" + name + ".png", name.hashCode());
        }
        s.post("/checkin", x -> {
            String userId = x.userId();
            int serial = s.store.table("checkins").where("userId", userId).size() + 1;
            Map<String, Object> checkin = s.store.table("checkins").insert(StubServer.map(
                    "userId", userId, "course", x.param("course"), "workout", x.param("workout"),
                    "date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()),
                    "serial", String.valueOf(serial)));
            return StubServer.map("id", checkin.get("id"), "date", checkin.get("date"), "serial", checkin.get("serial"));
        });
        // A config value goes out as its JSON text under "json", as DecalEntity keeps it.
        s.get("/api/v2/configs/sticker_collection", x -> {
            List<Map<String, Object>> stickers = new ArrayList<>();
            for (String name : Arrays.asList("sweat", "strong", "done")) {
                stickers.add(StubServer.map("sticker_name", name,
                        "sticker_image_url", s.url() + "/files/sticker-" + name + ".png"));
            }
            return StubServer.map("json", StubServer.MAPPER.writeValueAsString(
                    StubServer.map("sticker_collection", stickers)));
        });
        // A stored file's bytes (AccountRoutes' upload host keeps them in "files", as the stickers
        // above are kept); a key it doesn't hold is a 404.
        s.get("/files/{key}", x -> {
            Map<String, Object> file = s.store.table("files").get(x.path("key"));
            byte[] bytes = file == null ? null : (byte[]) file.get("bytes");
            if (bytes == null) {
                throw new StubServer.Fail(404, "no such file");
            }
            String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(bytes));
            return StubServer.bytes(type == null ? "application/octet-stream" : type, bytes);
        });
        // Dianping: the places near latitude/longitude whose category is one of the comma-separated
        // ones asked for (all when none) and whose name holds "keyword" (when given).
        s.get("/v1/business/find_businesses", x -> {
            if (x.query("appkey") == null || x.query("sign") == null) {
                return StubServer.map("status", "ERROR", "count", 0, "businesses", new ArrayList<Object>());
            }
            double latitude = Double.parseDouble(x.query("latitude"));
            double longitude = Double.parseDouble(x.query("longitude"));
            String category = x.query("category");
            List<String> categories = category == null || category.isEmpty()
                    ? null : Arrays.asList(category.split(","));
            String keyword = x.query("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> place : s.store.table("places").all()) {
                boolean near = Math.abs(latitude - (Double) place.get("latitude")) <= SEARCH_RADIUS
                        && Math.abs(longitude - (Double) place.get("longitude")) <= SEARCH_RADIUS;
                boolean inCategory = categories == null || categories.contains(place.get("category"));
                boolean named = keyword == null || String.valueOf(place.get("name")).contains(keyword);
                if (near && inCategory && named) {
                    found.add(StubServer.map("name", place.get("name"), "city", place.get("city"),
                            "address", place.get("address"), "regions", place.get("regions")));
                }
            }
            return StubServer.map("status", "OK", "count", found.size(), "businesses", found);
        });
    }

    /** Stores a plain square of the colour as a PNG file under the key, as an upload would be kept. */
    static void storePicture(StubServer s, String key, int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new java.awt.Color(rgb));
        graphics.fillRect(0, 0, 48, 48);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        s.store.table("files").insert(StubServer.map("id", key, "size", png.size(), "bytes", png.toByteArray(),
                "width", 48, "height", 48));
    }

    private static void seedPlaces(StubServer s) {
        StubStore.Table places = s.store.table("places");
        if (places.size() > 0) {
            return;
        }
        Object[][] rows = {
                {"Riverside Gym", "运动健身", 39.9050, 116.4070},
                {"Sunny Garden", "小区", 39.9100, 116.4000},
                {"Tower One", "商务楼", 39.9000, 116.4100},
                {"Harbour Fitness", "运动健身", 31.2300, 121.4700}};
        for (Object[] row : rows) {
            boolean beijing = (Double) row[2] > 35;
            places.insert(StubServer.map("name", row[0], "category", row[1], "latitude", row[2], "longitude", row[3],
                    "city", beijing ? "北京" : "上海", "address", row[0] + " Road 1",
                    "regions", Arrays.asList(beijing ? "朝阳区" : "黄浦区")));
        }
    }
}
