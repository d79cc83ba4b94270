package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's API server, which can't be had here. It is not that server: it holds no data and no
 * rules of its own. Started in-process by a run or a test, it listens on 127.0.0.1 (a free port) and answers each
 * API path with the JSON the run gave it for that path (a folder of files named after the paths, or a test's own
 * call to {@link #answer}); a path it has nothing for gets the app's failure shape ({@code code} 0 and a msg that
 * says so). It records every request (method, path, query and form parameters, names of uploaded files).
 * It also serves the server's socket (the live draw's, which the app finds through coupon/index's socketUrl): a
 * WebSocket server on 127.0.0.1 that pushes what the run gives it and records what the app sends.
 */
public class ApiServerStandIn {
    public static class Request {
        public String method;
        public String path;
        public String apiPath;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<String> fileNames = new ArrayList<>();

        /** A parameter from the form or, failing that, the query. */
        public String param(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        @Override
        public String toString() {
            return method + " " + apiPath + " query=" + query + " form=" + form + (fileNames.isEmpty() ? "" : " files=" + fileNames);
        }
    }

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer server;
    private String apiPrefix = "/";

    public ApiServerStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        stopSocket();
    }

    /** Root URL of this server, e.g. http://127.0.0.1:41234/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The part of a request path before the API path (what the app's base URL adds after the host). */
    public ApiServerStandIn setApiPrefix(String prefix) {
        apiPrefix = prefix.startsWith("/") ? prefix : "/" + prefix;
        if (!apiPrefix.endsWith("/")) apiPrefix += "/";
        return this;
    }

    public ApiServerStandIn answer(String apiPath, String json) {
        answers.put(trim(apiPath), json);
        return this;
    }

    /** Every *.json file under dir answers the API path of its relative name: dir/cart/getcart.json answers cart/getcart. */
    public ApiServerStandIn answerFrom(File dir) throws IOException {
        String root = dir.getCanonicalPath();
        List<File> todo = new ArrayList<>();
        todo.add(dir);
        while (!todo.isEmpty()) {
            File f = todo.remove(todo.size() - 1);
            File[] children = f.listFiles();
            if (children != null) {
                Collections.addAll(todo, children);
            } else if (f.getName().endsWith(".json")) {
                String rel = f.getCanonicalPath().substring(root.length() + 1).replace(File.separatorChar, '/');
                answer(rel.substring(0, rel.length() - ".json".length()), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return this;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The newest request to this API path, or null. */
    public Request last(String apiPath) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).apiPath.equals(trim(apiPath))) return all.get(i);
        }
        return null;
    }

    private WebSocketServer socket;
    private final List<String> socketPaths = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> socketMessages = Collections.synchronizedList(new ArrayList<String>());

    /**
     * URL of the socket at the given path, e.g. ws://127.0.0.1:41235/active, for a run's coupon/index answer
     * (socketUrl). The socket starts on the first call, on its own free port; it takes a connection at any path.
     */
    public String socketUrl(String path) throws InterruptedException {
        if (socket == null) {
            CountDownLatch started = new CountDownLatch(1);
            socket = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
                @Override
                public void onOpen(WebSocket conn, ClientHandshake handshake) {
                    socketPaths.add(handshake.getResourceDescriptor());
                }

                @Override
                public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                }

                @Override
                public void onMessage(WebSocket conn, String message) {
                    socketMessages.add(message);
                }

                @Override
                public void onError(WebSocket conn, Exception ex) {
                }

                @Override
                public void onStart() {
                    started.countDown();
                }
            };
            socket.setReuseAddr(true);
            socket.start();
            if (!started.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("the socket did not start");
        }
        return "ws://127.0.0.1:" + socket.getPort() + "/" + trim(path);
    }

    /** Pushes the message (the JSON of one socket message) to every open connection of the socket. */
    public ApiServerStandIn push(String message) {
        socket.broadcast(message);
        return this;
    }

    /** How many connections to the socket are open. */
    public int socketConnections() {
        return socket == null ? 0 : socket.getConnections().size();
    }

    /** The path and query of each connection the app opened on the socket, oldest first. */
    public List<String> socketPaths() {
        synchronized (socketPaths) {
            return new ArrayList<>(socketPaths);
        }
    }

    /** The messages the app sent on the socket, oldest first. */
    public List<String> socketMessages() {
        synchronized (socketMessages) {
            return new ArrayList<>(socketMessages);
        }
    }

    private void stopSocket() {
        try {
            if (socket != null) socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        r.apiPath = trim(r.path.startsWith(apiPrefix) ? r.path.substring(apiPrefix.length()) : r.path);
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), r.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = "" + exchange.getRequestHeaders().getFirst("Content-Type");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), r);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.form);
        }
        requests.add(r);
        String json = answers.get(r.apiPath);
        if (json == null) {
            json = "{\"code\":0,\"msg\":\"the server stand-in has no answer for " + r.apiPath + "\",\"data\":null}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        // ISO-8859-1 keeps one char per byte, so file bytes don't disturb the split; texts are decoded as UTF-8 after.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                r.fileNames.add(fileName);
            } else if (name != null) {
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                r.form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) at = head.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
