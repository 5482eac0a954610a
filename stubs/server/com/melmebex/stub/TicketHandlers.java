package com.melmebex.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The help desk: POST /ticket takes a ticket as multipart (name, email, app_name, device, issue
 * and an optional file "image"), stores it and answers {"result", "message"}: result "1" for a
 * ticket, "2" for a ticket with an image. A ticket without an email or an issue is refused.
 */
public class TicketHandlers {

    /** The tickets taken, in order, with their images. */
    public final List<Multipart> tickets = new ArrayList<>();

    synchronized void ticket(HttpExchange ex) throws IOException {
        Multipart ticket = Multipart.read(ex);
        String email = ticket.fields.getOrDefault("email", "").trim();
        JsonObject reply = new JsonObject();
        if (!"POST".equals(ex.getRequestMethod()) || email.isEmpty()
                || ticket.fields.getOrDefault("issue", "").trim().isEmpty()) {
            reply.addProperty("result", "0");
            reply.addProperty("message", "A ticket needs an email and an issue.");
            StubServer.send(ex, 400, "application/json", reply.toString());
            return;
        }
        tickets.add(ticket);
        boolean image = ticket.files.containsKey("image");
        reply.addProperty("result", image ? "2" : "1");
        reply.addProperty("message", "Ticket #" + tickets.size() + (image ? " and its image have" : " has")
                + " been submitted. We will reply to " + email + ".");
        StubServer.send(ex, 200, "application/json", reply.toString());
    }
}
