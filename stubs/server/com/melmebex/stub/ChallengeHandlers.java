package com.melmebex.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The client challenge: player sign-ups (multipart, as SubmitUserDetailsTask sends them) and the
 * page listing the players signed up for an event.
 */
class ChallengeHandlers {

    static class Player {
        String websiteId, name, email;
        byte[] photo;
    }

    final List<Player> players = new ArrayList<>();

    /** Stores the player; a sign-up without an email is refused. */
    synchronized void signUp(HttpExchange ex) throws IOException {
        Multipart form = Multipart.read(ex);
        JsonObject answer = new JsonObject();
        String email = form.fields.get("email");
        if (email == null || email.trim().isEmpty()) {
            answer.addProperty("result", "0");
            answer.addProperty("message", "An email is needed to sign up.");
            StubServer.send(ex, 400, "application/json", answer.toString());
            return;
        }
        Player player = new Player();
        player.websiteId = form.fields.get("website_id");
        player.name = form.fields.get("first_name") + " " + form.fields.get("last_name");
        player.email = email.trim();
        player.photo = form.files.get("user_img");
        players.add(player);
        answer.addProperty("result", "1");
        answer.addProperty("message", "Welcome to the challenge, " + form.fields.get("first_name") + "!");
        StubServer.send(ex, 200, "application/json", answer.toString());
    }

    /** HTML listing the event's players whose name contains "match" (any case). */
    synchronized void players(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String match = q.getOrDefault("match", "").trim().toLowerCase(Locale.ROOT);
        StringBuilder html = new StringBuilder("<html><body><h1>Players</h1><ul>");
        for (Player player : players) {
            if (player.websiteId.equals(q.get("website_id")) && player.name.toLowerCase(Locale.ROOT).contains(match)) {
                html.append("<li>");
                if (player.photo != null) {
                    html.append("<img width=\"48\" src=\"data:image/jpeg;base64,")
                            .append(Base64.getEncoder().encodeToString(player.photo)).append("\"> ");
                }
                html.append(player.name.replace("&", "&amp;").replace("<", "&lt;")).append("</li>");
            }
        }
        StubServer.send(ex, 200, "text/html", html.append("</ul></body></html>").toString());
    }
}
