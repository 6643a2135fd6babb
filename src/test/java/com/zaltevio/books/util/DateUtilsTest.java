package com.zaltevio.books.util;

import com.sun.net.httpserver.HttpServer;
import com.zaltevio.books.AppTestBase;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest extends AppTestBase {

    /** The server's clock, not this device's: a server whose clock stands at a known time. */
    @Test
    public void getDateGivesTheServersTime() throws Exception {
        HttpServer clock = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        clock.createContext("/api/relationship/systime", ex -> {
            byte[] body = "{\"code\":\"0\",\"data\":\"1700000000000\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        clock.start();
        String server = System.getProperty("books.server");
        System.setProperty("books.server", "http://127.0.0.1:" + clock.getAddress().getPort());
        long[] time = {0};
        try {
            new DateUtils().getDate(date -> time[0] = date);
            waitUntil(() -> time[0] != 0);
        } finally {
            System.setProperty("books.server", server);
            clock.stop(0);
        }
        assertEquals(1700000000000L, time[0]);
    }
}
