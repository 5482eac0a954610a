package com.melmebex.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's accounts and lists of events: log in, register, reset a password, register a
 * device for push notifications, the OAuth login page, and the events of a parent website (from
 * data/events_ID.json). Parameters come from the query and the form body.
 */
class LoginHandlers {

    /** Passwords of the accounts it registered, by email. */
    private final Map<String, String> passwords = new HashMap<>();
    /** Attendee ids of the accounts it registered, by email. */
    private final Map<String, String> attendeeIds = new HashMap<>();
    /** The tokens it issued, with whom to: an email or "guest". */
    private final Map<String, String> tokens = new HashMap<>();

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = StubServer.query(ex);
        params.putAll(StubServer.parse(new String(StubServer.body(ex), StandardCharsets.UTF_8)));
        return params;
    }

    private static void send(HttpExchange ex, JsonObject answer) throws IOException {
        StubServer.send(ex, 200, "application/json", answer.toString());
    }

    private static JsonObject answer(boolean error, String statusCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("status_code", statusCode);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = answer(true, "LOGIN_FAILED", message);
        answer.addProperty("result", "false");
        return answer;
    }

    private static Path config(String websiteId) {
        return StubServer.DATA.resolve("config_" + websiteId + ".json");
    }

    /** A new session for the user: a token, and the account's attendee id ("0" for a guest). */
    private JsonObject session(String email, String message) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, email == null ? "guest" : email);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.addProperty("attendee_id", email == null ? "0" : attendeeIds.get(email));
        if (email != null) {
            result.addProperty("email", email);
            result.addProperty("user_unique_id", email);
        }
        JsonObject answer = answer(false, "LOGIN_SUCCESS", message);
        answer.add("result", result);
        return answer;
    }

    /** Signs in to an event it has: as a guest (login_type NO_LOGIN) or to a registered account. */
    private JsonObject signIn(Map<String, String> p) {
        if (!Files.exists(config(p.get("website_id")))) {
            return failure("Unknown event.");
        }
        if ("NO_LOGIN".equals(p.get("login_type"))) {
            return session(null, "Welcome, guest.");
        }
        String email = p.get("email");
        if (email == null || !passwords.containsKey(email) || !passwords.get(email).equals(p.get("password"))) {
            return failure("Wrong email or password.");
        }
        return session(email, "Welcome back, " + email + ".");
    }

    synchronized void login(HttpExchange ex) throws IOException {
        send(ex, signIn(params(ex)));
    }

    synchronized void register(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String email = p.get("email");
        String password = p.get("password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            send(ex, failure("An email and a password are needed."));
        } else if (passwords.containsKey(email)) {
            send(ex, failure("An account with " + email + " exists already."));
        } else if (!Files.exists(config(p.get("website_id")))) {
            send(ex, failure("Unknown event."));
        } else {
            passwords.put(email, password);
            attendeeIds.put(email, String.valueOf(passwords.size()));
            send(ex, session(email, "Your account was created."));
        }
    }

    synchronized void resetPassword(HttpExchange ex) throws IOException {
        String email = params(ex).get("email");
        send(ex, passwords.containsKey(email)
                ? answer(false, "RESET_SENT", "A link to reset your password was sent to " + email + ".")
                : answer(true, "UNKNOWN_EMAIL", "No account uses " + email + "."));
    }

    synchronized void pushRegistration(HttpExchange ex) throws IOException {
        String user = tokens.get(params(ex).get("token"));
        send(ex, user != null
                ? answer(false, "REGISTERED", "This device gets the notifications of " + user + ".")
                : answer(true, "UNKNOWN_TOKEN", "Not signed in."));
    }

    /** The events of the parent website asked for, from data/events_ID.json. */
    void events(HttpExchange ex) throws IOException {
        Path file = StubServer.DATA.resolve("events_" + params(ex).get("website_id") + ".json");
        if (!Files.exists(file)) {
            StubServer.send(ex, 404, "application/json", "{\"error\":true,\"message\":\"No events.\"}");
            return;
        }
        StubServer.send(ex, 200, "application/json", new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    /**
     * The OAuth login page: a form, and once posted the sign-in's answer in a span, or "false" in
     * it when the sign-in failed.
     */
    synchronized void oauth(HttpExchange ex) throws IOException {
        String page;
        if ("POST".equals(ex.getRequestMethod())) {
            JsonObject answer = signIn(params(ex));
            page = "<span>" + (answer.get("error").getAsBoolean() ? "false" : answer.toString()) + "</span>";
        } else {
            page = "<form method=\"post\"><input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                    + "<button>Log In</button></form>";
        }
        StubServer.send(ex, 200, "text/html", "<html><head></head><body>" + page + "</body></html>");
    }
}
