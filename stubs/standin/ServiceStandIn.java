/*
 * Stand-in for the app's own service (main.url), which can't be had: a small HTTP server on a
 * loopback port (JDK only) that answers from the data file service.json beside it. "{base}" in
 * the data becomes this server's address. As a licence server's stand-in, Card always refuses.
 * The app's AesService.decrypt reads the decrypted text's characters as ISO-8859-1 bytes and
 * decodes them as UTF-8, so the answers take their UTF-8 bytes as ISO-8859-1 characters before
 * encryption (sealed()).
 */
package standin;

import cn.mimemex.imagequality.AesService;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class ServiceStandIn {
    public final HttpServer server;
    /** The address that links point at, such as http://127.0.0.1:40000/ */
    public final String base;
    private final JSONObject data;

    public ServiceStandIn(File dataFile) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = new JSONObject(text.replace("{base}", base));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL that main.url takes. */
    public String api() {
        return base + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/api/GetInfo")) {
                send(exchange, "application/json", answer(sealed(data.getJSONObject("info").toString())));
            } else if (path.equals("/api/GetCarousel")) {
                send(exchange, "application/json", answer(sealed(data.getJSONArray("carousel").toString())));
            } else if (path.equals("/api/Card")) {
                send(exchange, "text/plain", sealed(data.getJSONObject("card").toString()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/task")) {
                send(exchange, "text/html; charset=utf-8", data.getString("task").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/banner.png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                BufferedImage image = new BufferedImage(470, 200, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = image.getGraphics();
                graphics.setColor(new Color(0x3F6FE0));
                graphics.fillRect(0, 0, 470, 200);
                ImageIO.write(image, "png", png);
                send(exchange, "image/png", png.toByteArray());
            } else if (path.equals("/app.apk")) {
                send(exchange, "application/vnd.android.package-archive", new byte[64 * 1024]);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static String sealed(String text) throws Exception {
        return AesService.encrypt(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
    }

    private static byte[] answer(String encrypted) throws Exception {
        return new JSONObject().put("code", 200).put("data", encrypted).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
