/*
 * Holds the Connection and Content-Type HTTP header name strings.
 */
package com.zaltevio.books.util;

public final class HttpHeaders {

    public static final String CONNECTION = "Connection";
    public static final String CONTENT_TYPE = "Content-Type";
}
