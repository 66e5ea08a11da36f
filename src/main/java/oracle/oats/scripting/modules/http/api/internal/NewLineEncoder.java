/*
 * Static helpers that normalise line endings in strings, either removing them or converting
 * between CRLF pairs and bare LF.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class NewLineEncoder {

    /**
     * Remove all carriage return + line feed pairs and line feeds from the input string.
     *
     * @param value
     * @return The input string with newlines removed.
     */
    public static String removeNewLines(final String value) {
        // CRLF pairs are removed first so no carriage returns are left behind from them. A lone CR
        // that is not followed by LF is kept.
        String newValue = value.replace("\r\n", "");
        newValue = newValue.replace("\n", "");
        return newValue;
    }

    /**
     * Replace all lone line feeds with carriage return + line feed.
     *
     * @param value
     * @return The input string with line feeds encoded.
     */
    public static String convertNewlinesToCRLF(final String value) {
        // Collapsing CRLF to LF first stops existing pairs from turning into CR CR LF in the next
        // step; "a\r\nb\nc" becomes "a\r\nb\r\nc".
        String newValue = value.replace("\r\n", "\n");
        newValue = newValue.replace("\n", "\r\n");
        return newValue;
    }

    /**
     * Replace all carriage return + line feed with a single line feed.
     *
     * @param value
     * @return The input string with line feeds encoded.
     */
    public static String convertNewlinesToLF(final String value) {
        String newValue = value.replace("\r\n", "\n");
        return newValue;
    }
}
