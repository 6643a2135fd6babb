/*
 * isNotEmpty is the exact negation of isEmpty, so text made only of spaces counts as not empty.
 */
package com.zaltevio.books.util;

/**
 * Empty checks for text: null or no characters.
 */
public class EmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
