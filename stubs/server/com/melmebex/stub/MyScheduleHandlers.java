package com.melmebex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * My Schedule: POST /myschedule/insert and /myschedule/delete take a form (website_id, table,
 * user_id, column, value) naming one row of a user's relation: a session (event_id) of
 * tb_user_event_relation, one of the event's sessions in data/schedule_ID.json. Insert answers "1"
 * when the user has the session, "2" when the user already booked another session at the same
 * date and start time, "0" for a form without a user or a session it does not have. Delete
 * answers "1" when it removed the row, "0" when the user had no such row.
 */
public class MyScheduleHandlers {

    /** The sessions each user booked, by "website_id/user_id". */
    public final Map<String, Set<String>> rows = new HashMap<>();

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return StubServer.parse(new String(StubServer.body(ex), StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, String reply) throws IOException {
        StubServer.send(ex, "0".equals(reply) ? 400 : 200, "text/plain", reply);
    }

    /** The user's rows, or null when the form names no user or another relation. */
    private Set<String> rowsOf(Map<String, String> form) {
        if (form.get("user_id") == null || !"tb_user_event_relation".equals(form.get("table"))
                || !"event_id".equals(form.get("column"))) {
            return null;
        }
        return rows.computeIfAbsent(form.get("website_id") + "/" + form.get("user_id"), k -> new HashSet<>());
    }

    /** The event's sessions by event id, each with its event_date and start_time. */
    private static Map<String, JsonObject> sessions(String websiteId) throws IOException {
        Map<String, JsonObject> sessions = new HashMap<>();
        Path file = StubServer.DATA.resolve("schedule_" + websiteId + ".json");
        if (Files.exists(file)) {
            JsonArray all = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement session : all) {
                sessions.put(session.getAsJsonObject().get("event_id").getAsString(), session.getAsJsonObject());
            }
        }
        return sessions;
    }

    private static String slot(JsonObject session) {
        return session.get("event_date").getAsString() + " " + session.get("start_time").getAsString();
    }

    synchronized void insert(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        Set<String> booked = rowsOf(form);
        Map<String, JsonObject> sessions = sessions(form.get("website_id"));
        JsonObject session = sessions.get(form.get("value"));
        if (booked == null || session == null) {
            reply(ex, "0");
            return;
        }
        for (String other : booked) {
            if (!other.equals(form.get("value")) && slot(sessions.get(other)).equals(slot(session))) {
                reply(ex, "2");
                return;
            }
        }
        booked.add(form.get("value"));
        reply(ex, "1");
    }

    synchronized void delete(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        Set<String> booked = rowsOf(form);
        reply(ex, booked != null && booked.remove(form.get("value")) ? "1" : "0");
    }
}
