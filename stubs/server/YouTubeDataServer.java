/*
 * Stand-in for the YouTube Data API v3 server, which can't be reached from here: a small replacement
 * on the JDK's HTTP server, listening on loopback only. It answers the app's two calls from
 * channels.txt beside this file (each line: a channel id, then the id of the video that it streams
 * live, or - when it is not live), and serves each channel's thumbnail itself, a square of one colour.
 * Start it alone from the project's folder with: java stubs/server/YouTubeDataServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

public class YouTubeDataServer {
    public static final Path DATA = Path.of("stubs/server/channels.txt");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), DATA);
        System.out.println("YouTube Data API replacement on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on the given loopback port (0: any free one); paths start with /v3/.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        Map<String, String> liveVideos = new HashMap<>();
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2 && !fields[0].startsWith("#")) {
                liveVideos.put(fields[0], fields[1]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v3/channels", exchange -> {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            StringJoiner items = new StringJoiner(",");
            for (String id : query(exchange, "id").split(",")) {
                if (liveVideos.containsKey(id)) {
                    items.add("{\"id\":\"" + id + "\",\"snippet\":{\"thumbnails\":{\"medium\":{\"url\":\"" + host
                            + "/thumbnail/" + id + ".png\",\"width\":240,\"height\":240}}}}");
                }
            }
            reply(exchange, "application/json", ("{\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/v3/search", exchange -> {
            String video = liveVideos.getOrDefault(query(exchange, "channelId"), "-");
            String items = video.equals("-") ? "" : "{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"" + video + "\"}}";
            reply(exchange, "application/json", ("{\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/thumbnail/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(id.hashCode() & 0x7F7F7F));
            graphics.fillRect(0, 0, 240, 240);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            reply(exchange, "image/png", png.toByteArray());
        });
        server.start();
        return server;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
