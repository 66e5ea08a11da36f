/*
 * Maps HTML tag names to small integer codes and back. Each HTML_TAG_ constant is the index of its
 * lowercase name in intToTagArray. The static block builds tagToIntTable from that same array, so
 * the array order and the constants must agree. Slot 0 holds the label returned for codes with no
 * tag, and the pseudo-name _text gives text content a code of its own.
 */
package oracle.oats.parser.html.a2;

import java.util.HashMap;
import java.util.Map;

public final class HTMLTagDictionary {
    public static final String FAKETAG_FOR_TEXT = "_text";
    public static final int HTML_TAG_FORM = 1;
    public static final int HTML_TAG_INPUT = 2;
    public static final int HTML_TAG_A = 3;
    public static final int HTML_TAG_TITLE = 4;
    public static final int HTML_TAG_IMG = 5;
    public static final int HTML_TAG__TEXT = 6;
    public static final int HTML_TAG_FRAME = 7;
    public static final int HTML_TAG_AREA = 8;
    public static final int HTML_TAG_BUTTON = 9;
    public static final int HTML_TAG_TEXTAREA = 10;
    public static final int HTML_TAG_SELECT = 11;
    public static final int HTML_TAG_OPTION = 12;
    public static final int HTML_TAG_SCRIPT = 13;
    public static final int HTML_TAG_BR = 14;
    public static final int HTML_TAG_BASE = 15;
    public static final int HTML_TAG_META = 16;
    public static final int HTML_TAG_EMBED = 17;
    public static final int HTML_TAG_IFRAME = 18;
    public static final int HTML_TAG_LINK = 19;
    public static final int HTML_UNKNOWN_TAG_INT = -1;
    public static final String HTML_UNKNOWN_TAG = "Unknown or not interested Tag";
    /**
     * Indexed by tag code, so entry n is the name for constant value n; that is why the unknown
     * label sits at index 0. A new tag needs its name at the index equal to its new constant, plus
     * a put in the static block.
     */
    private static String[] intToTagArray = { HTML_UNKNOWN_TAG, "form", "input", "a", "title", "img", FAKETAG_FOR_TEXT,
            "frame", "area", "button", "textarea", "select", "option", "script", "br", "base", "meta", "embed",
            "iframe", "link" };
    /**
     * Reverse lookup keyed by lowercase name, filled once in the static block and only read
     * afterwards.
     */
    private static Map<String, Integer> tagToIntTable = new HashMap<String, Integer>();

    static {
        // Keys are read from intToTagArray rather than written out again, so each name and code
        // pair comes from one place. Index 0 is never put, so the unknown label cannot be looked
        // up by name.
        tagToIntTable.put(intToTagArray[HTML_TAG_FORM], new Integer(HTML_TAG_FORM));
        tagToIntTable.put(intToTagArray[HTML_TAG_INPUT], new Integer(HTML_TAG_INPUT));
        tagToIntTable.put(intToTagArray[HTML_TAG_A], new Integer(HTML_TAG_A));
        tagToIntTable.put(intToTagArray[HTML_TAG_TITLE], new Integer(HTML_TAG_TITLE));
        tagToIntTable.put(intToTagArray[HTML_TAG_IMG], new Integer(HTML_TAG_IMG));
        tagToIntTable.put(intToTagArray[HTML_TAG__TEXT], new Integer(HTML_TAG__TEXT));
        tagToIntTable.put(intToTagArray[HTML_TAG_FRAME], new Integer(HTML_TAG_FRAME));
        tagToIntTable.put(intToTagArray[HTML_TAG_AREA], new Integer(HTML_TAG_AREA));
        tagToIntTable.put(intToTagArray[HTML_TAG_BUTTON], new Integer(HTML_TAG_BUTTON));
        tagToIntTable.put(intToTagArray[HTML_TAG_TEXTAREA], new Integer(HTML_TAG_TEXTAREA));
        tagToIntTable.put(intToTagArray[HTML_TAG_SELECT], new Integer(HTML_TAG_SELECT));
        tagToIntTable.put(intToTagArray[HTML_TAG_OPTION], new Integer(HTML_TAG_OPTION));
        tagToIntTable.put(intToTagArray[HTML_TAG_SCRIPT], new Integer(HTML_TAG_SCRIPT));
        tagToIntTable.put(intToTagArray[HTML_TAG_BR], new Integer(HTML_TAG_BR));
        tagToIntTable.put(intToTagArray[HTML_TAG_BASE], new Integer(HTML_TAG_BASE));
        tagToIntTable.put(intToTagArray[HTML_TAG_META], new Integer(HTML_TAG_META));
        tagToIntTable.put(intToTagArray[HTML_TAG_EMBED], new Integer(HTML_TAG_EMBED));
        tagToIntTable.put(intToTagArray[HTML_TAG_IFRAME], new Integer(HTML_TAG_IFRAME));
        tagToIntTable.put(intToTagArray[HTML_TAG_LINK], new Integer(HTML_TAG_LINK));
    }

    /**
     * The name is lowercased first, so "FORM" and "Form" both give 1, and a name not in the table
     * gives -1. A null tag throws NullPointerException from toLowerCase.
     */
    public static int htmlTagToInt(final String tag) {
        if (tagToIntTable.get(tag.toLowerCase()) == null)
            return HTML_UNKNOWN_TAG_INT;
        return tagToIntTable.get(tag.toLowerCase()).intValue();
    }

    /**
     * Codes outside the 20-entry array, such as -1 or 20, are replaced by 0, so they return the
     * HTML_UNKNOWN_TAG label instead of throwing.
     */
    public static String intToHtmlTag(int i) {
        if (i < 0 || i >= intToTagArray.length)
            i = 0;
        return intToTagArray[i];
    }
}
