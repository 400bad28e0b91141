/*
 * Stand-in for the licence server that com.ig.gameapi.connect asks
 * (http://service.example/u2.aspx?KEY=U&ID=...&DEVICE=...). It listens on 127.0.0.1, port 80, and
 * answers every request with the same plain refusal: it knows no keys and unlocks nothing.
 * Start it with `java stubs/licence/LicenceServer.java`; the hosts file beside the pom points
 * service.example at it.
 */

package licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class LicenceServer {
    public static final String REFUSAL = "Lisans reddedildi";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            System.out.println("LicenceServer: refused " + exchange.getRequestURI());
            byte[] answer = REFUSAL.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(80);
        System.out.println("LicenceServer: refusing every request on 127.0.0.1:80");
    }
}
