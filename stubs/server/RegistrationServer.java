// Stand-in for the registration web service that SplashActivity posts to
// (webServiceUrl + "storeGCM/sample_app"; the real host can't be had). A tiny HTTP server on
// 127.0.0.1 with a free port: it records every request it gets (method, path, body) and answers
// 200 with a small body. Point SplashActivity's webServiceUrl at url() before onCreate.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistrationServer {

    /**
     * Every request received, in arrival order.
     */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
                requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body));
                synchronized (requests) {
                    requests.notifyAll();
                }
                byte[] answer = "OK".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    /**
     * The base URL, ending with "/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * A copy of the requests received so far.
     */
    public List<Request> registrations() {
        return new ArrayList<>(requests);
    }

    /**
     * Waits until at least count requests have arrived or timeoutMillis has passed; returns
     * whether they arrived.
     */
    public boolean awaitRequests(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (requests) {
            while (requests.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                requests.wait(left);
            }
        }
        return true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /**
     * One received request; body is the raw request body (form fields stay URL-encoded).
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        public Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }
}
