// Stub server routes for part help: articles (tab categories, lists by tag, detail, related,
// collections, praises, comments, a user's articles), article subjects, the search screen's preset keywords
// and the HockeyApp update check.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers carry the field names of the app's entities (ArticleEntity, ArticleSubjectEntity,
 * TabCategoryResponse, PresetKeywordEntity). Table "articles" holds the articles (seeded below,
 * each with a tag, an author and a front-page position), "article_collections" one row per user
 * and collected article, "article_praises" one row per user and praised article, "subjects" the
 * article subjects.
 * isCollectioned / isPraised and the counts are worked out per request for the signed-in user.
 */
final class HelpRoutes implements StubRoutes {

    private StubServer server;

    @Override
    public void register(final StubServer s) {
        server = s;
        seed();
        s.get("/api/v2/configs/diet_front_page_category", x -> StubServer.map("list", Arrays.asList(
                StubServer.map("name", "食谱", "tag", "recipe"),
                StubServer.map("name", "营养", "tag", "nutrition"))));
        // Front-page article lists: {type} is the articles' "position" (0 person stories, 1 eating
        // well, 3 hot articles); "tag" narrows to one category when given.
        s.get("/api/v2/front-pages/position/{type}/article", x -> {
            List<Map<String, Object>> placed = new ArrayList<>();
            for (Map<String, Object> article : filter(x.query("tag"), null)) {
                if (x.path("type").equals(String.valueOf(article.get("position")))) {
                    placed.add(article);
                }
            }
            return page(x, placed);
        });
        // One path serves the category list (tags[]), a user's articles (user_id) and the articles
        // related to one article (related).
        s.get("/api/v2/articles", x -> {
            String related = x.query("related");
            if (related != null) {
                List<Map<String, Object>> others = new ArrayList<>();
                for (Map<String, Object> article : s.store.table("articles").all()) {
                    if (!related.equals(String.valueOf(article.get("id"))) && others.size() < 6) {
                        others.add(view(x, article));
                    }
                }
                return others;
            }
            return page(x, filter(x.query("tags[]"), x.query("user_id")));
        });
        s.get("/api/v2/articles/{id}", x -> view(x, article(x)));
        s.post("/api/v2/articles/{id}/collections", x -> {
            String userId = x.userId();
            Map<String, Object> article = article(x);
            if (userRow("article_collections", userId, article) == null) {
                s.store.table("article_collections").insert(StubServer.map(
                        "userId", userId, "articleId", article.get("id")));
            }
            return view(x, article);
        });
        s.delete("/api/v2/articles/{id}/collections", x -> {
            Map<String, Object> row = userRow("article_collections", x.userId(), article(x));
            if (row != null) {
                s.store.table("article_collections").remove(String.valueOf(row.get("id")));
            }
            return null;
        });
        s.post("/api/v2/articles/{id}/praises", x -> {
            String userId = x.userId();
            Map<String, Object> article = article(x);
            if (userRow("article_praises", userId, article) == null) {
                s.store.table("article_praises").insert(StubServer.map(
                        "userId", userId, "articleId", article.get("id")));
            }
            return view(x, article);
        });
        // Article comments, newest first ("before" = the id of the last one shown); an empty one is refused.
        s.get("/api/v2/articles/{id}/comments", x -> {
            List<Map<String, Object>> comments = new ArrayList<>(s.store.table("article_comments").where("articleId", x.path("id")));
            Collections.reverse(comments);
            return FeedsRoutes.page(comments, x);
        });
        s.post("/v3/article-comment", x -> {
            String me = x.requireUser().get("id").toString();
            Map<String, Object> f = x.fields();
            if (f.get("content") == null || f.get("content").toString().trim().isEmpty()) {
                throw new StubServer.Fail(400, "empty comment");
            }
            return s.store.table("article_comments").insert(StubServer.map("articleId", f.get("articleId"),
                    "replyId", f.get("replyId"), "content", f.get("content"), "userLink", f.get("userLink"),
                    "user", PeopleRoutes.profile(s, me, null), "createTime", AccountRoutes.now(), "updateTime", AccountRoutes.now()));
        });
        s.get("/api/v2/users/{user_id}/collections", x -> {
            List<Map<String, Object>> collected = new ArrayList<>();
            for (Map<String, Object> row : s.store.table("article_collections").where("userId", x.path("user_id"))) {
                Map<String, Object> article = s.store.table("articles").get(String.valueOf(row.get("articleId")));
                if (article != null) {
                    collected.add(article);
                }
            }
            return page(x, collected);
        });
        s.get("/api/v2/users/{user_id}/articles", x -> page(x, filter(null, x.path("user_id"))));
        s.get("/api/v2/subjects", x -> {
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (Map<String, Object> subject : s.store.table("subjects").all()) {
                subjects.add(subject(x, subject, false));
            }
            return paged(x, subjects);
        });
        s.get("/api/v2/subjects/{id}", x -> {
            Map<String, Object> subject = s.store.table("subjects").get(x.path("id"));
            if (subject == null) {
                throw new StubServer.Fail(404, "no subject " + x.path("id"));
            }
            return subject(x, subject, true);
        });
        // The search's preset keywords are served by PeopleRoutes from table "presetKeywords",
        // which seed() fills.
        // HockeyApp: the app's published versions, newest first, from table "appVersions".
        s.get("/api/2/apps/{appId}", x -> {
            List<Map<String, Object>> versions = s.store.table("appVersions").all();
            Collections.reverse(versions);
            return versions;
        });
    }

    private void seed() {
        StubStore.Table keywords = server.store.table("presetKeywords");
        if (keywords.all().isEmpty()) {
            keywords.insert(StubServer.map("group", "训练", "keyword", Arrays.asList("腹肌", "跑步", "瑜伽")));
            keywords.insert(StubServer.map("group", "饮食", "keyword", Arrays.asList("早餐", "蛋白质")));
        }
        StubStore.Table articles = server.store.table("articles");
        if (articles.size() > 0) {
            return;
        }
        // tag, title, front-page position
        String[][] rows = {
                {"recipe", "燕麦早餐碗", "1"}, {"recipe", "鸡肉沙拉", "1"}, {"nutrition", "蛋白质吃多少", "1"},
                {"nutrition", "训练时怎么喝水", "1"}, {"story", "从沙发到十公里", "0"}, {"story", "练瑜伽的一年", "0"},
                {"training", "腹肌训练入门", "3"}, {"training", "跑步前的热身", "3"}};
        for (int i = 0; i < rows.length; i++) {
            String id = "article-" + (i + 1);
            articles.insert(StubServer.map("id", id, "title", rows[i][1], "category", rows[i][0],
                    "tags", Arrays.asList(rows[i][0]), "position", Integer.valueOf(rows[i][2]), "userId", "author-1",
                    "description", rows[i][1] + "。", "imageUrl", "article/" + id + ".jpg",
                    "contentUrl", "http://articles.example/" + id + ".html", "viewCount", 10 * (i + 1)));
        }
        server.store.table("subjects").insert(StubServer.map("id", "subject-1", "name", "吃得健康",
                "description", "食谱和营养知识。", "coverUrl", "subject/eat-well.jpg",
                "articleIds", Arrays.asList("article-1", "article-2", "article-3", "article-4")));
        server.store.table("subjects").insert(StubServer.map("id", "subject-2", "name", "健身故事",
                "description", "他们是这样开始练的。", "coverUrl", "subject/stories.jpg",
                "articleIds", Arrays.asList("article-5", "article-6")));
    }

    private Map<String, Object> article(Exchange x) {
        Map<String, Object> article = server.store.table("articles").get(x.path("id"));
        if (article == null) {
            throw new StubServer.Fail(404, "no article " + x.path("id"));
        }
        return article;
    }

    private List<Map<String, Object>> filter(String tag, String userId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> article : server.store.table("articles").all()) {
            boolean tagMatches = tag == null || tag.isEmpty() || ((List<?>) article.get("tags")).contains(tag);
            boolean userMatches = userId == null || userId.isEmpty() || userId.equals(article.get("userId"));
            if (tagMatches && userMatches) {
                result.add(article);
            }
        }
        return result;
    }

    /** The articles from "offset", at most "limit" of them, each seen by the signed-in user. */
    private List<Map<String, Object>> page(Exchange x, List<Map<String, Object>> articles) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> article : paged(x, articles)) {
            result.add(view(x, article));
        }
        return result;
    }

    private static List<Map<String, Object>> paged(Exchange x, List<Map<String, Object>> rows) {
        int offset = (int) x.queryLong("offset", 0);
        int limit = (int) x.queryLong("limit", 30);
        int from = Math.min(offset, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private Map<String, Object> view(Exchange x, Map<String, Object> article) {
        Map<String, Object> view = new LinkedHashMap<>(article);
        // Pictures are kept as file keys and go out as addresses on this server, as the app
        // loads them by address.
        view.put("imageUrl", fileUrl(article.get("imageUrl")));
        Map<String, Object> user = x.user();
        String userId = user == null ? null : String.valueOf(user.get("id"));
        view.put("collectionCount", server.store.table("article_collections").where("articleId", article.get("id")).size());
        view.put("praiseCount", server.store.table("article_praises").where("articleId", article.get("id")).size());
        view.put("commentCount", server.store.table("article_comments").where("articleId", article.get("id")).size());
        view.put("isCollectioned", userId != null && userRow("article_collections", userId, article) != null);
        view.put("isPraised", userId != null && userRow("article_praises", userId, article) != null);
        return view;
    }

    private Map<String, Object> subject(Exchange x, Map<String, Object> subject, boolean withArticles) {
        List<?> ids = (List<?>) subject.get("articleIds");
        Map<String, Object> view = StubServer.map("id", subject.get("id"), "name", subject.get("name"),
                "description", subject.get("description"), "coverUrl", fileUrl(subject.get("coverUrl")),
                "articleCount", ids.size(), "recentArticleCount", ids.size());
        if (withArticles) {
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Object id : ids) {
                Map<String, Object> article = server.store.table("articles").get(String.valueOf(id));
                if (article != null) {
                    articles.add(view(x, article));
                }
            }
            view.put("articles", articles);
        }
        return view;
    }

    private String fileUrl(Object key) {
        return key == null ? null : server.url() + "/files/" + key;
    }

    /** The user's row for the article in "article_collections" or "article_praises", or null. */
    private Map<String, Object> userRow(String table, String userId, Map<String, Object> article) {
        for (Map<String, Object> row : server.store.table(table).where("userId", userId)) {
            if (String.valueOf(article.get("id")).equals(String.valueOf(row.get("articleId")))) {
                return row;
            }
        }
        return null;
    }
}
