package oracle.apps.fnd.security;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *  ASCII encodings of byte arrays and MAC processing of outgoing URLs.
 */
public class Utils implements DatabaseClass {
    public static final String RCS_ID="$Header: Utils.java 120.3 2006/05/20 00:41:04 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    //-----------------------------------------------------------------------
    // Constants
    //-----------------------------------------------------------------------
    public static final int HEX = 0, BASE64 = 1, BASE64_URL = 2, ORA_URL = 3;
    private static final String HEX_CHARS = "0123456789ABCDEF";
    private static final String B64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
    private static final String B64URL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-.";

    //-----------------------------------------------------------------------
    // Encoding functions
    //-----------------------------------------------------------------------
    public static int encode(int type, byte[] bytes, char[] out) {
      if (null == bytes || null == out) {
        throw new IllegalArgumentException();
      }

      switch(type) {
        case HEX:        return hexEncode(bytes, out);
        case BASE64:     return base64Encode(bytes, out);
        case BASE64_URL: return base64URLEncode(bytes, out);
        case ORA_URL:    return oraURLEncode(bytes, out);
        default: throw new IllegalArgumentException();
      }
    }

    /**
     *  Returns a String containing the specified ASCII encoding of an array of bytes.
     *  @param type - HEX or BASE64 or BASE64_URL or ORA_URL
     *  @param bytes - an array of bytes
     */
    public static String encode(int type, byte[] bytes) {
      if (null == bytes)
        throw new IllegalArgumentException();

      switch(type) {
        case HEX:        return hexEncode(bytes);
        case BASE64:     return base64Encode(bytes);
        case BASE64_URL: return base64URLEncode(bytes);
        case ORA_URL:    return oraURLEncode(bytes);
        default: throw new IllegalArgumentException();
      }
    }

    /** Maps the low six bits of each byte onto a URL-safe character,
     * one character per byte.
     */
    private static String oraURLEncode(byte[] bytes) {
      char[] out = new char[bytes.length];
      oraURLEncode(bytes, out);
      return new String(out);
    }
    private static int oraURLEncode(byte[] bytes, char[] out) {
      for (int i = 0; i < bytes.length; i += 1) {
        // Only the low 6 bits are kept, so bytes 0x01 and 0x41 give the same character. The output
        // length equals the input length.
        out[i] = B64URL_CHARS.charAt(bytes[i] & 0x3F);
      }
      return bytes.length;
    }

    /*
    // Hex encoding function.
    */
    private static String hexEncode (byte[] bytes) {
      char[] out = new char[bytes.length * 2];
      hexEncode(bytes, out);
      return new String(out);
    }
    private static int hexEncode(byte[] bytes, char[] out) {
      for (int i = 0;i < bytes.length;i += 1) {
        // The arithmetic shift on a negative byte is harmless, because & 0xF keeps only the wanted
        // nibble.
        out[2 * i + 0] = HEX_CHARS.charAt((bytes[i] >> 4) & 0xF);
        out[2 * i + 1] = HEX_CHARS.charAt((bytes[i] >> 0) & 0xF);
      }
      return bytes.length * 2;
    }

    /*
    // base64 (RFC 2045) encoding functions, with the standard or the
    // URL-safe character table.
    */
    private static String base64Encode (byte[] bytes){
      return b64(bytes, B64_CHARS);
    }

    private static int base64Encode(byte[] bytes, char[] out) {
      return b64(bytes, B64_CHARS, out);
    }

    private static String base64URLEncode(byte[] bytes) {
      return b64(bytes, B64URL_CHARS);
    }
    private static int base64URLEncode(byte[] bytes, char[] out) {
      return b64(bytes, B64URL_CHARS, out);
    }

    private static String b64(byte[] bytes, String charTable){
      int len = bytes.length;
      char[] out;

      // Output is 4 characters per started 3-byte group. For example, 4 bytes give 3*4/3 + 4 = 8
      // characters.
      if (len % 3 == 0) {
        out = new char [len * 4 / 3];
      } else if (len % 3 == 1) {
        out = new char [(len-1)*4/3 + 4];
      } else {
        out = new char [(len-2)*4/3 + 4];
      }

      b64(bytes, charTable, out);
      return new String(out);
    }

    private static int b64(byte[] bytes, String charTable, char[] out) {
      int j = 0;
      int i = 0;
      // Loops over full 3-byte groups. The condition is length - 2 so that a group of 1 or 2
      // remaining bytes falls to the tail code.
      for (i = 0; i < bytes.length - 2; i += 3) {
        out[j++] = charTable.charAt(H6(bytes[i]));
        out[j++] = charTable.charAt(L2(bytes[i]) << 4 | H4(bytes[i + 1]));
        out[j++] = charTable.charAt(L4(bytes[i + 1]) << 2 | H2(bytes[i + 2]));
        out[j++] = charTable.charAt(L6(bytes[i + 2]));
      }

      if (i < bytes.length) {
        out[j++] = charTable.charAt(H6(bytes[i]));

        if (bytes.length - 1 == i) {
          // 1 byte remaining
          out[j++] = charTable.charAt(L2(bytes[i]) << 4 | H4((byte) 0));
          // Index 64 is the padding character. One remaining byte gives two data characters and
          // two pads, and two remaining bytes give three data characters and one pad.
          out[j++] = charTable.charAt(64);
        } else {
          // 2 bytes remaining
          out[j++] = charTable.charAt(L2(bytes[i]) << 4 | H4(bytes[i + 1]));
          out[j++] = charTable.charAt(L4(bytes[i + 1]) << 2 | H2((byte) 0));
        }
        // add the padding character
        out[j++] = charTable.charAt(64);
      }

      return j;
    }

    // masking helper functions
    private static int H6(byte b) { return (b >> 2) & 0x3F; }
    private static int H4(byte b) { return (b >> 4) & 0x0F; }
    private static int H2(byte b) { return (b >> 6) & 0x03; }
    private static int L6(byte b) { return (b) & 0x3F; }
    private static int L4(byte b) { return (b) & 0x0F; }
    private static int L2(byte b) { return (b) & 0x03; }

    /**
     * Replaces any MAC parameter in the query of the URL with one computed
     * over the page name and the remaining query.
     */
    public static String processOutgoingURL(String url, HMAC hmac) {
      if (hmac == null || url == null || url.equals("")) {
          return url;
      }

      // Find the mac parameter, to leave it out of the MAC input.
      String macParameter;
      StringBuffer inputBuffer;
      int macIndex;
      int macEndIndex = -1;
      int queryIndex = url.indexOf ("?");
      if (queryIndex == -1) {
          return url;
      }
      macParameter = Const.MAC_PARAMETER+"=";
      macIndex = url.indexOf (macParameter, queryIndex);
      if (macIndex != -1) {
          macEndIndex = url.indexOf ("&", macIndex);
      } else {
          // With no MAC parameter, macIndex - 1 equals url.length(), so the substring below takes
          // the whole query.
          macIndex = url.length()+1;
      }
      // Now get the base action URL.
      int startOfPage = url.lastIndexOf("/", queryIndex) + 1;
      // Look for the end
      int endOfPage;
      int semicolon = url.indexOf(';', startOfPage);
      if ((semicolon != -1) && (semicolon < queryIndex)) {
          // The page name ends at the semicolon.
          endOfPage = semicolon;
      } else {
          // No semicolons. Take up to the query.
          endOfPage = queryIndex;
      }

      // Take the substring out to where we're working
      String originalPage = url.substring(startOfPage, endOfPage);

      // For frameRedirect.jsp the MAC is computed over the redirect target page.
      if ("frameRedirect.jsp".equals (originalPage)) {
          // The target page is the part after the last slash before the next '&'. Without a slash
          // it is the text right after "redirect=", which is 9 characters long.
          int redirIndex = url.indexOf("redirect=", endOfPage);
          int andIndex = url.indexOf("&", redirIndex);
          if (andIndex == -1) andIndex = url.length();
          int returnIndex = url.lastIndexOf("/", andIndex);
          if (returnIndex < redirIndex + 9) returnIndex = redirIndex + 9;
          else returnIndex = returnIndex + 1;
          originalPage = url.substring(returnIndex, andIndex);
      }

      int midPoint = queryIndex+1;

      // Now we have to grab the query without the mac.
      inputBuffer = new StringBuffer(url.length()+35);
      if (macEndIndex == -1) {
         // MAC at end of line, or absent
         inputBuffer.append(url.substring(midPoint, Math.max(midPoint, macIndex-1)));
      } else {
         // MAC in middle
         // Grab up to MAC
         inputBuffer.append(url.substring(midPoint, Math.max(midPoint, macIndex-1)));

         // Grab from MAC to end
         inputBuffer.append(url.substring(macIndex == midPoint ? macEndIndex + 1 : macEndIndex));
      }

      // Now compute the MAC.
      String mac = hmac.getHMAC(decodeUrl (new StringBuffer(originalPage.length()+1+inputBuffer.length())
                                                 .append(originalPage)
                                                 .append('?')
                                                 .append(inputBuffer.toString())
                                                 .toString()),Utils.BASE64_URL);


      // The new MAC always goes last. The scheme, host, and path up to and including '?' are put
      // back in front.
      inputBuffer.append("&" + macParameter).append(mac);
      return inputBuffer.insert(0, url.substring(0, midPoint)).toString();
  }

    //----------------------------------------------------------------------
  // decodes the string and converts any %xx escapes into single characters.
  // if a percent sign is followed by invalid hexadecimal digits then null
  // is returned.
  //
  // There are two different ways to deal with Unicode in URLs.  The standard
  // way is specified in RFC 2396, which requires that the Unicode character
  // be converted into UTF-8, and then each byte must be URL-encoded as
  // 3 characters (a percent sign followed by two hex digits).  The other
  // way is to keep the two byte Unicode character and insert "%u" in front
  // of it, followed by the 4 digits of the hex value.
  //
  // The "%xx" is interpreted as one byte, not necessarily one character.
  // Each byte is kept as one ISO-8859-1 character, and when all the escapes
  // have been read, the result is converted back into a string with the
  // default character encoding.
  //----------------------------------------------------------------------
  private static String decodeUrl(String url) {
    String enc = null;
    // enc is always null here, so the platform file.encoding is always used.
    if(enc == null) {
      enc = System.getProperty("file.encoding");
      if(enc == null) {
        return null;
      }
    }


    // Create a string buffer of the same length as the URL.  The new buffer
    // will never be longer and will usually be shorter.

    StringBuffer newURL = new StringBuffer(1 * url.length());


    // Now start walking along the string looking for plus signs and percents.

    for(int i = 0;i < url.length();i++) {
      char ch = url.charAt(i);
      switch(ch)
        {
        case '+':
          newURL.append(' ');
          break;

        case '%':    // If we find a percent then check the next
          try {    // two chars for hexadecimal digits.
            if(url.charAt(i+1) != 'u') {
              // Each %xx becomes one char between 0 and 255. A short or bad escape throws, so the
              // method returns null, for example on a trailing "%4".
              char c = (char) Integer.parseInt(url.substring(i+1, i+3), 16);
              newURL.append(c);
              i += 2;
            }

            else {
              try {
                String hex = url.substring(i+2, i+6);
                char c = (char) Integer.parseInt(hex, 16);

                // Encode the character with the default character set and
                // keep each resulting byte as one ISO-8859-1 character.
                String tmp = "";
                tmp = tmp + c;
                // The char is encoded with the platform charset, and its bytes are stored as
                // 8859_1 chars so that line 684 decodes them with the other escaped bytes.
                byte[] bytes = tmp.getBytes(enc);
                String utf8str = new String(bytes, "8859_1");

                newURL.append(utf8str);
                i += 5;
              } catch(Exception e) {
                //---- This escape could not be interpreted.  It is bad.
                return null;
              }
            }
          } catch (NumberFormatException e) {
            //---- % was not followed by a valid numeric code
            return null;
          } catch (IndexOutOfBoundsException e) {
            //---- % was not followed by enough characters
            return null;
          }
          break;

        default:
          newURL.append(ch);
          break;
        }
    }

    try {
      // Convert the collected bytes back to a string in the default
      // character encoding.

      byte[] bytes = newURL.toString().getBytes("8859_1");
      // Chars above 255 from unescaped text cannot map to 8859_1 and come back as '?'.
      return new String(bytes, enc);
    } catch(Exception e) {
      return null;
    }
  }
}
