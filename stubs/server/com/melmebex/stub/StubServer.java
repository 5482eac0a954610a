package com.melmebex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1:8765
 * that answers the requests the app sends, from its data files under stubs/server/data and from
 * what it was sent.
 */
public class StubServer {

    public static final int PORT = 8765;
    public static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer server;
    /** Access tokens issued by the LinkedIn token exchange, by the code they were issued for. */
    final Map<String, String> linkedinTokens = new HashMap<>();
    /** The help tickets it took. */
    public final TicketHandlers help = new TicketHandlers();
    /** The activity feed's posts. */
    public final ConversationHandlers conversation = new ConversationHandlers();
    /** The My Schedule rows of each user. */
    public final MyScheduleHandlers mySchedule = new MyScheduleHandlers();

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/configuration", this::configuration);
        server.createContext("/uas/oauth2/accessToken", this::linkedinToken);
        server.createContext("/ticket", help::ticket);
        ChallengeHandlers challenge = new ChallengeHandlers();
        server.createContext("/challenge/signup", challenge::signUp);
        server.createContext("/challenge/players", challenge::players);
        LoginHandlers accounts = new LoginHandlers();
        server.createContext("/login", accounts::login);
        server.createContext("/register", accounts::register);
        server.createContext("/reset_password", accounts::resetPassword);
        server.createContext("/push_registration", accounts::pushRegistration);
        server.createContext("/events", accounts::events);
        server.createContext("/oauth", accounts::oauth);
        server.createContext("/conversation", conversation::page);
        server.createContext("/post_conversation", conversation::post);
        server.createContext("/myschedule/insert", mySchedule::insert);
        server.createContext("/myschedule/delete", mySchedule::delete);
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The configuration of the website id asked for, from data/config_ID.json. */
    private void configuration(HttpExchange ex) throws IOException {
        Path file = DATA.resolve("config_" + query(ex).get("website_id") + ".json");
        if (!Files.exists(file)) {
            send(ex, 404, "application/json", "{\"error\":\"unknown website\"}");
            return;
        }
        send(ex, 200, "application/json", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    /** LinkedIn's token exchange: a token issued for the code that was sent. */
    private synchronized void linkedinToken(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String code = q.get("code");
        // Only the method, code and grant_type are checked here; LinkedIn's token exchange also
        // requires client_id, client_secret and redirect_uri, and refuses a request without them.
        if (!"POST".equals(ex.getRequestMethod()) || code == null || code.isEmpty()
                || !"authorization_code".equals(q.get("grant_type"))) {
            send(ex, 400, "application/json", "{\"error\":\"invalid_request\"}");
            return;
        }
        // A code sent again gets back the token it got the first time, unlike LinkedIn, which
        // accepts an authorization code only once and refuses any later exchange of it.
        String token = linkedinTokens.computeIfAbsent(code, c -> "li-" + Integer.toHexString((c + System.nanoTime()).hashCode()));
        send(ex, 200, "application/json", "{\"access_token\":\"" + token + "\",\"expires_in\":5184000}");
    }

    /** The query parameters of a request. */
    public static Map<String, String> query(HttpExchange ex) {
        return parse(ex.getRequestURI().getRawQuery());
    }

    /** Parses "a=1&b=2" into its decoded pairs. */
    public static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
