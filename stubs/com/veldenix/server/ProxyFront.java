/*
 * Part of the backend stand-in (not part of the app): the port the JVM proxy settings name. A
 * plain request goes on to the stand-in's HTTP server as it came. A CONNECT (https through the
 * proxy, as the backend's and the AGPS vendor's addresses are reached) is answered, the TLS of the
 * tunnel ends here with the certificate the JVM is told to trust (javax.net.ssl.trustStore, which
 * holds its key too), and the requests inside go on to the same HTTP server, from a port it names
 * as a tunnel's (tunnelled).
 */
package com.veldenix.server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class ProxyFront {
    private final ServerSocket server = new ServerSocket();
    private final int httpPort;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final Set<Integer> tunnels = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-proxy");
        thread.setDaemon(true);
        return thread;
    });
    private SSLContext tls;

    /** Listens on 127.0.0.1:port and hands on to the HTTP server on httpPort. */
    ProxyFront(int port, int httpPort) throws IOException {
        this.httpPort = httpPort;
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        pool.execute(this::accept);
    }

    int getPort() {
        return server.getLocalPort();
    }

    /** Whether the HTTP server's client on this port hands on the requests of an https tunnel. */
    boolean tunnelled(int port) {
        return tunnels.contains(port);
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : open) {
            close(socket);
        }
        pool.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                open.add(client);
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        Socket http = null;
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            http = new Socket(InetAddress.getByName("127.0.0.1"), httpPort);
            open.add(http);
            Socket peer = client;
            if (new String(head, StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket server = (SSLSocket) tls().getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
                server.setUseClientMode(false);
                peer = server;
                open.add(peer);
                tunnels.add(http.getLocalPort());
                in = peer.getInputStream();
            } else {
                http.getOutputStream().write(head);
            }
            Socket from = http;
            OutputStream to = peer.getOutputStream();
            pool.execute(() -> pipe(from, to, client));
            pipe(in, http.getOutputStream());
        } catch (Exception e) {
            if (!server.isClosed()) System.out.println("[backend] proxy connection ended: " + e);
        } finally {
            close(client);
            if (http != null) {
                tunnels.remove(http.getLocalPort());
                close(http);
            }
        }
    }

    /** The request line and headers, up to the empty line, read byte by byte so nothing after them is taken. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) throw new IOException("connection closed before the request head ended");
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private void pipe(Socket from, OutputStream to, Socket client) {
        try {
            pipe(from.getInputStream(), to);
        } catch (IOException ignored) {
        } finally {
            close(client);
        }
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private void close(Socket socket) {
        open.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            String path = System.getProperty("javax.net.ssl.trustStore");
            if (path == null) throw new IOException("no javax.net.ssl.trustStore: https through the proxy is not set up");
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                keys.load(in, password);
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            tls = context;
        }
        return tls;
    }
}
