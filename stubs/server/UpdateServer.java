// Replacement for the app's update server: answers the update check from a data file and serves
// the files to download, on loopback only.
// Run: java stubs/server/UpdateServer.java PORT DATA_FILE [DIR]
// (DIR, the folder of the files to download, defaults to DATA_FILE's folder)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * GET /api_name.php (any query) gives DATA_FILE, read anew on each request, as JSON; any other
 * path gives that file under DIR, or 404. One line is printed per request.
 */
public class UpdateServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java UpdateServer.java PORT DATA_FILE [DIR]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dataFile = Paths.get(args[1]).toAbsolutePath();
        Path dir = (args.length > 2 ? Paths.get(args[2]) : dataFile.getParent())
                .toAbsolutePath().normalize();

        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                int status;
                if (path.equals("/api_name.php")) {
                    status = send(exchange, dataFile, "application/json; charset=utf-8");
                } else {
                    // Only files inside DIR are served.
                    Path file = dir.resolve(path.substring(1)).normalize();
                    status = file.startsWith(dir)
                            ? send(exchange, file, "application/octet-stream") : 404;
                }
                if (status == 404) {
                    exchange.sendResponseHeaders(404, -1);
                }
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                        + " " + status);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Update server on http://" + server.getAddress().getHostString() + ":"
                + port + "/ data " + dataFile + " files " + dir);
    }

    /**
     * Sends the file with its Content-Length and returns 200; returns 404, sending nothing, when
     * it is missing.
     */
    private static int send(HttpExchange exchange, Path file, String contentType)
            throws IOException {
        if (!Files.isRegularFile(file)) {
            return 404;
        }
        long size = Files.size(file);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // -1 sends "Content-Length: 0"; 0 would mean a chunked body.
        exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
        return 200;
    }
}
