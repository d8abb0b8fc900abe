// Stub server: a small in-memory stand-in for the app's backend (its api, oauth, course, log, mall,
// upload and dianping hosts), which cannot be had. JDK HttpServer + Jackson; it keeps users,
// sessions and tokens, stores what the app posts and answers with the JSON field names the app's
// entities read (and, where older calls share a path, the older models' snake_case twins). Start it with `java -cp <classes> stubserver.StubServer [port]` (default 8099), or
// in-process with StubServer.start(0); point the app at it with -Dprivira.server=<its url>.
package stubserver;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server. Routes are "METHOD /path/{param}" patterns; a handler returns the object to
 * send as JSON (null sends an empty 200), {@link #bytes} for raw bytes, or throws {@link Fail}. Every part registers its routes from its own stubserver.&lt;Part&gt;Routes class.
 */
public final class StubServer {

    /** The parts whose routes are registered, each from its class stubserver.&lt;Part&gt;Routes. */
    public static final String[] PARTS = {
            "Account", "Data", "Start", "Feeds", "People", "Photo", "Course", "Training", "Diet", "Mall", "Help"
    };

    public static final int DEFAULT_PORT = 8099;

    static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    /** Handles one request; see the class comment for what it may return. */
    public interface Handler {
        Object handle(Exchange exchange) throws Exception;
    }

    /** Bytes sent as they are, with their own content type (e.g. a stored file). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with an error status and a {"message": ...} body. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final String path;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    public final StubStore store = new StubStore();

    /** Print each request and its status to stdout (on for main(), off in tests). */
    public volatile boolean verbose;

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    /** A server with every part's routes registered, not yet listening. */
    public StubServer() {
        for (String part : PARTS) {
            try {
                ((StubRoutes) Class.forName("stubserver." + part + "Routes").getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register stubserver." + part + "Routes", e);
            }
        }
    }

    private static StubServer shared;

    /**
     * The one server for all tests of a process: started on a free port on first use, with
     * -Dprivira.server pointing at it, and left running (its threads are daemons). Use this rather
     * than a server per test class: the app keeps its service clients, built for the first base
     * URL, for the life of the process.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty(SERVER_PROPERTY, shared.url());
        }
        return shared;
    }

    /** The app's setting (read by AppEnvironment) that replaces every base URL. */
    public static final String SERVER_PROPERTY = "privira.server";

    /** Starts a server with every part's routes on the port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.listen(port);
        return server;
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to hand the app, e.g. "http://127.0.0.1:8099". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void get(String path, Handler handler) {
        route("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        route("POST", path, handler);
    }

    public void delete(String path, Handler handler) {
        route("DELETE", path, handler);
    }

    /** Adds a route; the first one registered for a method and path wins. */
    public synchronized void route(String method, String path, Handler handler) {
        for (Route route : routes) {
            if (route.method.equals(method) && route.path.equals(path)) {
                System.err.println("stub server: " + method + " " + path + " registered twice, first one kept");
                return;
            }
        }
        routes.add(new Route(method, path, handler));
    }

    private final Set<String> olderNameRoutes = new HashSet<>();

    /**
     * Marks a route whose answers the older models (com.privira.app.model) read as well: they get
     * the snake_case twins of {@link #withOlderNames}.
     */
    public synchronized void olderNames(String method, String path) {
        olderNameRoutes.add(method + " " + path);
    }

    public static Raw bytes(String contentType, byte[] bytes) {
        return new Raw(contentType, bytes);
    }

    /** A {"key": value, ...} map from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    private void dispatch(HttpExchange http) throws IOException {
        int status;
        Object body;
        Route found = null;
        try {
            String path = http.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            boolean pathKnown = false;
            synchronized (this) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(path);
                    if (!m.matches()) {
                        continue;
                    }
                    pathKnown = true;
                    if (route.method.equalsIgnoreCase(http.getRequestMethod())) {
                        found = route;
                        for (int i = 0; i < route.names.size(); i++) {
                            params.put(route.names.get(i), m.group(i + 1));
                        }
                        break;
                    }
                }
            }
            if (found == null) {
                throw new Fail(pathKnown ? 405 : 404, "no route for " + http.getRequestMethod() + " " + path);
            }
            body = found.handler.handle(new Exchange(this, http, params));
            status = 200;
        } catch (Fail fail) {
            status = fail.status;
            body = map("message", fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = map("message", String.valueOf(e));
        }
        boolean older = found != null && olderNameRoutes.contains(found.method + " " + found.path);
        byte[] bytes = body == null ? new byte[0] : body instanceof Raw ? ((Raw) body).bytes
                : MAPPER.writeValueAsBytes(older ? withOlderNames(MAPPER.valueToTree(body)) : body);
        if (verbose) {
            System.out.println(http.getRequestMethod() + " " + http.getRequestURI() + " -> " + status);
        }
        http.getResponseHeaders().set("Content-Type", body instanceof Raw ? ((Raw) body).contentType : "application/json; charset=UTF-8");
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = http.getResponseBody();
            out.write(bytes);
            out.close();
        }
        http.close();
    }

    private static final Pattern CAMEL_HUMP = Pattern.compile("([a-z0-9])([A-Z])");

    /**
     * The answer as both generations of the app read it (for the routes marked by
     * {@link #olderNames}): the later entities read camelCase names and ISO-8601 times, the older
     * models (com.privira.app.model) snake_case names and times in epoch milliseconds. So each
     * camelCase field holding a scalar or a list of scalars gets a snake_case twin (a time as
     * milliseconds) unless the answer already has that name.
     */
    static JsonNode withOlderNames(JsonNode node) {
        if (node.isArray()) {
            for (JsonNode child : node) {
                withOlderNames(child);
            }
        } else if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            List<String> names = new ArrayList<>();
            Iterator<String> it = object.fieldNames();
            while (it.hasNext()) {
                names.add(it.next());
            }
            for (String name : names) {
                JsonNode value = object.get(name);
                withOlderNames(value);
                String older = CAMEL_HUMP.matcher(name).replaceAll("$1_$2").toLowerCase(Locale.US);
                if (older.equals(name) || object.has(older) || value.isObject()
                        || (value.isArray() && value.size() > 0 && value.get(0).isContainerNode())) {
                    continue;
                }
                object.set(older, value.isTextual() ? millisOrText(value) : value);
            }
        }
        return node;
    }

    private static JsonNode millisOrText(JsonNode text) {
        try {
            return LongNode.valueOf(OffsetDateTime.parse(text.asText()).toInstant().toEpochMilli());
        } catch (DateTimeParseException e) {
            return text;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer();
        server.verbose = true;
        server.listen(port);
        System.out.println("stub server listening on " + server.url()
                + " (start the app with -D" + SERVER_PROPERTY + "=" + server.url() + ")");
    }
}
