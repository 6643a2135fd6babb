/*
 * Checks that RandomUtils keeps the requested length and alphabet and by default gives 21
 * characters from A-Z, a-z and 0-9. A zero length or a one-letter alphabet is rejected.
 */
package com.zaltevio.books.util;

import org.junit.Test;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class RandomUtilsTest {

    @Test
    public void stringsOfTheLengthFromTheAlphabet() {
        // 500 draws with seed 7 make sure both letters of ab appear.
        String made = new RandomUtils(500, new Random(7), "ab").getString();
        assertEquals(500, made.length());
        assertTrue(made.matches("[ab]+") && made.contains("a") && made.contains("b"));
        assertTrue(new RandomUtils().getString().matches("[A-Za-z0-9]{21}"));
        assertThrows(IllegalArgumentException.class, () -> new RandomUtils(0));
        assertThrows(IllegalArgumentException.class, () -> new RandomUtils(5, new Random(), "a"));
    }
}
