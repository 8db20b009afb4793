// Part of the backend stand-in (see StandInServer): the web pages that the app opens at
// ServerUrls.getWebBaseUrl() (its H5 site, here this server), as seed.json's webPages give them:
// path, title and body.
package com.belsavel.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class WebRoutes {
    private final State state;

    WebRoutes(State state) {
        this.state = state;
    }

    /** Serves the page at path; false if there is none. */
    boolean serve(HttpExchange exchange, String path) throws IOException {
        JsonObject page = state.seed.getAsJsonObject("webPages").getAsJsonObject(path);
        if (page == null || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body>" + page.get("body").getAsString() + "</body></html>";
        UploadRoutes.reply(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
