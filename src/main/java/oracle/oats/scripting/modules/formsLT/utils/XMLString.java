package oracle.oats.scripting.modules.formsLT.utils;

import java.text.DecimalFormat;

public class XMLString {

  /**
   * Only 29 of the 32 slots are filled, since tab, newline and carriage return are skipped. The
   * last three stay null.
   */
  public final static String[] INVALID_XML_CHARS = new String[32];
  public final static String[] INVALID_XML_CHARS_ESCAPE =
    new String[32];

  static {
    int index = 0;
    DecimalFormat df = new DecimalFormat("0000");
    for (int i = 0; i < INVALID_XML_CHARS.length; i++) {
      //apart from tab(9), new line(10) and caridge return(13)
      if (i != 9 && i != 10 && i != 13) {
        INVALID_XML_CHARS[index] = String.valueOf((char)i);
        INVALID_XML_CHARS_ESCAPE[index++] =
            "\\\\u" + df.format(i);
        System.out.println( INVALID_XML_CHARS_ESCAPE[index-1] );
      }
    }
  }

  /**
   * The loop runs 29 times, which covers just the filled slots. Each control character is used as
   * a regex pattern, and null input throws.
   */
  public static String escapeInvalidChar(String input) {
    //0x00 - 0x1F, excluding tab(9), new line(10) and caridge return(13)
    for (int i = 0; i < INVALID_XML_CHARS.length-3; i++) {
      input =
          input.replaceAll(INVALID_XML_CHARS[i],
                           INVALID_XML_CHARS_ESCAPE[i]);
    }

    return input;
  }

  /**
   * Reverses escapeInvalidChar by matching the escaped form as a regex.
   */
  public static String recoverInvalidChar(String input) {
    //0x00 - 0x1F, excluding tab(9), new line(10) and caridge return(13)
    for (int i = 0; i < INVALID_XML_CHARS.length-3; i++) {
      input =
          input.replaceAll(INVALID_XML_CHARS_ESCAPE[i],
                           INVALID_XML_CHARS[i]);
    }
    return input;
  }
}
