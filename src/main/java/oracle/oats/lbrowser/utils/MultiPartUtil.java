/*
 * Holds fixed multipart boundary strings: a header form and a body form with extra leading
 * hyphens.
 */
package oracle.oats.lbrowser.utils;

public final class MultiPartUtil {
    public static final String MUTILPART_BODY_BOUNDARY_STRING = "-----------------------------7d02e51314c01de";
    public static final String MULTIPART_HEADER_BOUNDARY_STRING = "---------------------------7d02e51314c01de";
}
