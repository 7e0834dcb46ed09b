// Stand-in for the app's backend: the apps and post configs of stubs/data.json, by the first
// parameter, and the files of stubs/www.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ApiServer {

    public static HttpServer start(int port) throws IOException {
        JsonElement data = JsonParser.parseString(Files.readString(Path.of("stubs/data.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.equals("/apps") || path.equals("/post_config")) {
                String key = exchange.getRequestURI().getQuery().replaceAll("^\\w+=([^&]*).*", "$1");
                JsonElement value = data.getAsJsonObject().getAsJsonObject(path.substring(1)).get(key);
                body = (value != null ? value.toString() : path.equals("/apps") ? "[]" : "{}").getBytes(StandardCharsets.UTF_8);
            } else {
                // A missing file throws, which ends the exchange unanswered.
                body = Files.readAllBytes(Path.of("stubs/www", path));
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
