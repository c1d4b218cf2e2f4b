package com.jaltanor.core.utils;

import java.util.Iterator;
import java.util.Objects;

/**
 * 字符串工具类
 */
public final class StringUtils {


    /**
     * This is only the initial capacity; the builder grows past it.
     */
    private static final int STRING_BUILDER_SIZE = 256;
    /**
     * 空字符串
     */
    public static final String EMPTY = "";

    /**
     * Joins the elements of the provided {@code Iterable} into a single String containing the provided elements,
     * separated by the given separator. Null objects within the iteration are represented by empty strings.
     *
     * @param iterable the {@code Iterable} providing the values to join together, may be null
     * @param separator the separator character to use, null treated as ""
     * @return the joined String, {@code null} if null iterator input
     */
    public static <T> String join(final Iterable<?> iterable, final String separator) {
        // A null iterable returns null, not an empty string.
        if (iterable == null) {
            return null;
        }
        return join(iterable.iterator(), separator);
    }

    /**
     * Joins the elements of the provided {@link Iterator} into a single String containing the provided elements,
     * separated by the given separator. Null objects within the iteration are represented by empty strings.
     *
     * @param iterator the {@link Iterator} of values to join together, may be null
     * @param separator the separator character to use, null treated as ""
     * @return the joined String, {@code null} if null iterator input
     */
    public static String join(final Iterator<?> iterator, final String separator) {

        // handle null, zero and one elements before building a buffer
        if (iterator == null) {
            return null;
        }
        // An empty iterator returns "" and never reads the separator.
        if (!iterator.hasNext()) {
            return EMPTY;
        }
        final Object first = iterator.next();
        // A single element is returned without a separator, and a null element becomes "".
        if (!iterator.hasNext()) {
            return Objects.toString(first, "");
        }

        // two or more elements
        final StringBuilder buf = new StringBuilder(STRING_BUILDER_SIZE); // Java default is 16, probably too small
        // Null elements add nothing, but separators are still written, so [a, null, b] joined with
        // "," gives "a,,b".
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            // A null separator joins the elements with nothing between them.
            if (separator != null) {
                buf.append(separator);
            }
            final Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

}
