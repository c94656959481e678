// Stand-in for the game's web service (HttpRestClient's BASE_URL), which cannot be reached here: a
// small HTTP server on 127.0.0.1 and a free port. It takes POST requests under /app/, keeps each
// "sessionno" value it receives and answers 200; it checks and stores nothing else. Point the app at
// it with the system property thaimillionaire.base_url set to getBaseUrl().
package webservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebServiceStandIn {
    private final HttpServer server;
    private final List<String> sessions = new CopyOnWriteArrayList<>();

    public WebServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2 && URLDecoder.decode(field[0], StandardCharsets.UTF_8).equals("sessionno")) {
                    sessions.add(URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                }
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public List<String> getSessions() {
        return sessions;
    }

    public void stop() {
        server.stop(0);
    }
}
