/*
 * Checks that DateUtils.getDate hands its callback the long from the server answer's data field,
 * not the device clock.
 */
package com.zaltevio.books.util;

import com.zaltevio.books.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest extends AppTestBase {

    /** The server's clock, not this device's: a server whose clock stands at a known time. */
    @Test
    public void getDateGivesTheServersTime() throws Exception {
        long[] time = {0};
        try (FixedAnswerServer clock = new FixedAnswerServer(200, "{\"code\":\"0\",\"data\":\"1700000000000\"}")) {
            new DateUtils().getDate(date -> time[0] = date);
            waitUntil(() -> time[0] != 0);
        }
        // Asserted after the server is closed; the value must arrive as exactly the same long.
        assertEquals(1700000000000L, time[0]);
    }
}
