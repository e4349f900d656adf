// Stand-in for the feed servers that the app names (schedule-feed.example, portal-site.example,
// livescore-server.example), which can't be had here. It serves the files of a data folder by host,
// path and query: <folder>/<host>/<path>?<query> for a request with a query, falling back to
// <folder>/<host>/<path>, for GET and POST alike; 404 when there is no such file. The app reaches it
// through the JVM's http.proxyHost/http.proxyPort setting, so the code keeps its own addresses.
// Run: java stubs/FeedServer.java PORT FOLDER
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {
    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> serve(folder, exchange));
        server.start();
        System.out.println("FeedServer on port " + args[0] + ", serving " + folder);
    }

    static void serve(Path folder, HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        URI uri = exchange.getRequestURI();
        // A proxied request names its host in the request line; a direct one in its Host header.
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        Path file = folder.resolve(host + uri.getRawPath());
        if (uri.getRawQuery() != null && Files.isRegularFile(Paths.get(file + "?" + uri.getRawQuery()))) {
            file = Paths.get(file + "?" + uri.getRawQuery());
        }
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        System.out.println(exchange.getRequestMethod() + " " + uri + " -> " + (body == null ? 404 : file));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            String type = Files.probeContentType(file);
            if (type != null) {
                exchange.getResponseHeaders().set("Content-Type", type);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
