/*
 * Builds random strings of a fixed length, drawing each character on its own from a symbol array.
 * The default is 21 letters or digits taken with SecureRandom.
 */
package com.zaltevio.books.util;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class RandomUtils {
    public static final String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String lower = upper.toLowerCase(Locale.ROOT);
    public static final String digits = "0123456789";
    public static final String alphanum = upper + lower + digits;

    private final Random random;
    private final char[] symbols;
    private final char[] buf;

    /**
     * Throws IllegalArgumentException for a length below 1 or fewer than two symbols; a null
     * random throws NullPointerException.
     */
    public RandomUtils(int length, Random random, String symbols) {
        if (length < 1) throw new IllegalArgumentException();
        if (symbols.length() < 2) throw new IllegalArgumentException();
        this.random = Objects.requireNonNull(random);
        this.symbols = symbols.toCharArray();
        this.buf = new char[length];
    }

    public RandomUtils(int length, Random random) {
        this(length, random, alphanum);
    }

    public RandomUtils(int length) {
        this(length, new SecureRandom());
    }

    public RandomUtils() {
        this(21);
    }

    /**
     * buf is filled again on every call, and new String copies it, so strings already returned
     * don't change.
     */
    public String getString() {
        for (int idx = 0; idx < buf.length; ++idx)
            buf[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buf);
    }

}
