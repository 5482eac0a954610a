package com.melmebex.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The activity feed: the conversation page, which shows the posts received, and post_conversation,
 * which stores a post sent by the app's TBInterface.composePost.
 */
public class ConversationHandlers {

    /** A post as it was received. */
    public static class Post {
        public String token, eventId, text, isQuestion;
        public byte[] photo;
    }

    public final List<Post> posts = new ArrayList<>();

    /** conversation?user_token=...: the feed as HTML, newest post first, with the form that posts through the app. */
    synchronized void page(HttpExchange ex) throws IOException {
        String token = StubServer.query(ex).get("user_token");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\""
                + " content=\"width=device-width, initial-scale=1\"><title>Activity Feed</title><script>"
                + "function post(){TBInterface.composePost('0',document.getElementById('text').value,"
                + "document.getElementById('question').checked?'1':'0','onPostSuccess','onPostFailure');}"
                + "function onPostSuccess(){location.reload();}"
                + "function onPostFailure(){document.getElementById('status').textContent='Not posted.';}"
                + "function onPhotoURISuccess(src){document.getElementById('photo').src=src;}"
                + "</script></head><body><textarea id=\"text\"></textarea>"
                + "<label><input type=\"checkbox\" id=\"question\"> Question</label><img id=\"photo\" width=\"60\">"
                + "<button onclick=\"TBInterface.pickImage()\">Photo</button><button onclick=\"post()\">Post</button>"
                + "<p id=\"status\"></p>");
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            html.append("<div class=\"post\"><b>").append(post.token != null && post.token.equals(token) ? "You" : "Attendee")
                    .append("1".equals(post.isQuestion) ? " asked" : " wrote").append("</b><p>")
                    .append(escape(post.text)).append("</p>");
            if (post.photo != null) {
                html.append("<img width=\"200\" src=\"data:image/jpeg;base64,")
                        .append(Base64.getEncoder().encodeToString(post.photo)).append("\">");
            }
            html.append("</div>");
        }
        StubServer.send(ex, 200, "text/html", html.append("</body></html>").toString());
    }

    /** post_conversation: stores the post and its photo under the sender's token; a post without text is refused. */
    synchronized void post(HttpExchange ex) throws IOException {
        Multipart parts = Multipart.read(ex);
        String text = parts.fields.get("post_text");
        if (!"POST".equals(ex.getRequestMethod()) || text == null || text.trim().isEmpty()) {
            StubServer.send(ex, 400, "application/json", "{\"result\":\"0\",\"error\":\"post_text is required\"}");
            return;
        }
        Post post = new Post();
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        post.token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        post.eventId = parts.fields.get("event_id");
        post.text = text;
        post.isQuestion = parts.fields.get("is_question");
        post.photo = parts.files.get("post_img");
        posts.add(post);
        StubServer.send(ex, 200, "application/json", "{\"result\":\"1\"}");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
