package oracle.apps.fnd.i18n.common.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.mail.internet.MimeUtility;

import oracle.apps.fnd.common.VersionInfo;

/**
* MimeUtil is a class that provides APIs for the purpose of MIME header and parameter encoding/decoding.
*/
public class MimeUtil
{
  public static final String RCS_ID = "$Header: MimeUtil.java 120.0 2005/05/07 08:31:25 appldev noship $";
  public static final boolean  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.i18n.common.util"); 

  /**
   * The difference between a lower case letter's character code and it's equivalent upper case
   * letter's character code.
   */
  private static final int CASEDIFF = ('a' - 'A');

  /**
   * The unreserved characters that do not need to be encoded
   */
  private static final String UNRESERVED = new String("-_.!~ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");

  private static final String DEFAULT_CHARSET = "UTF-8";

  
  /**
   * <p>
   * <code>encodeHeader</code> converts an input string containing non-ASCII characters into a 
   * string that conforms to MIME's header encoding scheme.
   * </p>
   * @param s - The input string that needs to be MIME-encoded.
   * @param charset - The MIME charset of the input string.  "UTF-8" is used if this is set to null.
   * @param encoding - The MIME transfer encoding of the input string, passed on to
   * MimeUtility.encodeText.
   * @return MIME-encoded string for input s with charset and encoding.
   * @throws UnsupportedEncodingException
   */
  public static String encodeHeader(String s, String charset, String encoding) throws UnsupportedEncodingException {
    // A null input yields null rather than an empty encoded word.
    if (s == null) {
      return null;
    }

    // Specify the encoding charset if none was providing.
    if (charset == null) {
      charset = DEFAULT_CHARSET;
    }
    
    return MimeUtility.encodeText(s, charset, encoding);
  }
  

  /**
   * <p>
   * <code>encodeParameter</code> converts an input string parameter containing non-US-ASCII characters into
   * a string that conforms to MIME's parameter encoding scheme.
   * The charset and language will be prepended on the encoded ouput string;
   * they can be null.
   * </p>
   * @param s - The input string that needs to be MIME-encoded.
   * @param charset - The MIME charset of the input string.  "UTF-8" is used if this is set to null.
   * @param lang - (Optional) The MIME language tag of the input string.
   * @return MIME-encoded string for input s with charset and lang.
   * @throws UnsupportedEncodingException
   */
  public static String encodeParameter(String s, String charset, String lang) throws UnsupportedEncodingException {
    if (s == null) {
      return null;
    }

    // Specify the encoding charset if none was providing.
    if (charset == null) {
      charset = DEFAULT_CHARSET;
    }

    // Ensure we have a valid reference.
    if (lang == null) {
      lang = "";
    }

    // This builds the charset'lang'value form, for example "UTF-8''a%20b"; an empty lang still
    // leaves both apostrophes so decodeParameter can split on them.
    return new StringBuffer().append(charset).append("'").append(lang).append("'").append(encodeOctet(s, getJavaCharsetFromMimeCharset(charset))).toString();
  }					    

  
  /**
   * <p>
   * <code>decodeHeader</code> converts an input string parameter containing MIME encoded text into
   * a string of the original encoding scheme.
   * </p>
   * @param s - A MIME encoded string.
   * @return A deocded version of the input string.
   * @throws UnsupportedEncodingException
   * @see javax.mail.internet.MimeUtility
   */
  public static String decodeHeader(String s) throws UnsupportedEncodingException {
    return (s == null) ? null : MimeUtility.decodeText(s);
  }					    
  

  /**
   * <p>
   * <code>decodeParameter</code> converts an input string parameter containing MIME encoded text into
   * a string of the original string.
   * </p>
   * @param paramValue - A MIME encoded string.
   * @return A deocded version of the input string.
   * @throws UnsupportedEncodingException
   */
  public static String decodeParameter(String paramValue) throws UnsupportedEncodingException {
    if (paramValue == null) {
      return null;
    }

    // Only the first two apostrophes are treated as separators, so later apostrophes stay inside
    // the encoded value.
    final int APOSTROPHE = ('\'');

    String charset = null;
    String lang = null;
    
    int posApostrophe1 = paramValue.indexOf(APOSTROPHE);
    // A value with no apostrophe, or with only one, is returned unchanged and is not
    // percent-decoded.
    if (posApostrophe1 > -1) {
		// The parameter has the form charset'lang'encoded-value
		charset = paramValue.substring(0, posApostrophe1);
		
		int posApostrophe2 = paramValue.indexOf(APOSTROPHE, posApostrophe1+1);
		if (posApostrophe2 > -1) {
			lang = paramValue.substring(posApostrophe1+1, posApostrophe2);
			paramValue = paramValue.substring(posApostrophe2+1, paramValue.length());

			// An empty charset, as in "'en'abc", falls back to UTF-8 so that decodeOctet does not
			// reject it.
			if (charset == null || "".equals(charset)) {
				charset = DEFAULT_CHARSET;
			}
			
			// The charset name is passed as written, without the MIME-to-Java mapping that
			// encodeParameter applies.
			String decodedParam = decodeOctet(paramValue, charset);
			return decodedParam;
		}
    }
    
    return paramValue;
  }


  /**
   * Replaces all characters in the URI that are not in the set of unreserved characters and converts
   * the result bytes to ASCII characters.
   * @param uri  The uri that needs some special characters percent-encoded.  If this method is called
   *             by a page processor, it is the responsibility of that page processor to ensure that 
   *             any unicode characters in the original URI string are handled appropriately before the 
   *             URI is passed in.
   * @param enc  The name of a supported character encoding that will be used to percent encode any
   *             unsafe characters.
   * @return     A string with the unicode character converted to its binary octet percent encoded form.
   * @exception  UnsupportedEncodingException  The encoding was not recognized.
   * @see #getJavaCharsetFromMimeCharset
   */
  private static String encodeOctet(String uri, String enc) throws UnsupportedEncodingException {
    // The capacity is only a starting size; the buffer grows when escapes make the output longer.
    StringBuffer buf = new StringBuffer(uri.length());  // an estimate at the buffer's size
    BufferedWriter bw;  // An output writer that converts unicode into the user's encoding
    ByteArrayOutputStream baos;  // An output stream that accumulates the percent encoded bytes for a
                                 // single character
    int bi;  // A loop counter

    int b;   // The decimal value for a byte from the byte stream
    boolean mustRewind = false;  // A truth indicator that will be true if the writer must be recreated
                                 // before the next character is encoded.
    boolean foundWork = false;   // A truth indicator that will be true only if the uri actually needed to be
                                 // percent encoded
    byte[] ba;   // An array to hold the percent encoded bytes for a single character

    // first get output streams/readers/etc
    final int BYTE_ARRAY_SIZE = 10;
    baos = new ByteArrayOutputStream(BYTE_ARRAY_SIZE);
    // An unsupported enc throws UnsupportedEncodingException here, before any character is
    // examined.
    bw = new BufferedWriter(new OutputStreamWriter(baos, enc));

    for (int ip = 0;  ip < uri.length();  ++ip) {
      char nch = 0;   // The low surrogate following a high surrogate, if any
      
      char ch = uri.charAt(ip);  // The current character being converted into octets
      if (UNRESERVED.indexOf(ch) != -1) {
        buf.append(ch);
        // The writer is rebuilt before the next escaped character, so any encoder state such as a
        // stateful shift is restarted after a run of plain characters.
        mustRewind = true;
      } else {
        try {
          // we found a character that needs to be percent encoded

          if (mustRewind) {
            // start a fresh writer on the byte stream after a run of unreserved characters
            bw = new BufferedWriter(new OutputStreamWriter(baos, enc));  // reset our output stream/reader/writer
            mustRewind = false;
          } // end if

          bw.write(ch);
          // The low surrogate is written together with its high surrogate so the pair encodes as
          // one code point; a lone high surrogate is written by itself.
          if (0xD800 <= ch && 0xDBFF >= ch && ip + 1 < uri.length() && 0xDC00 <= (nch = uri.charAt(ip + 1)) && 0xDFFF >= nch) {
            // if we have a high surrogate then we need to do an extra write
            // so the surrogate pair is encoded together
            bw.write(nch);
            ++ip;  // cause the low surrogate to be skipped over in the next iteration
          } // end if
          // The flush pushes the encoded bytes for this character into baos so they can be read
          // right after.
          bw.flush();

          foundWork = true;
        } // end try
        catch (java.io.IOException e) {
          // This character was selected for percent encoding but rejected by the encoder.
          baos.reset();
          // A character the encoder rejects is dropped from the output and not escaped; the
          // partial bytes are cleared first.
          continue;
        } // end catch() for IOException

        // If we made it this far, we know that we need to percent encode this
        // character.  At this point, we were able to get the character encoded into our buffered
        // byte stream so we need to grab those bytes and percent encode them into the output string
        ba = baos.toByteArray();
        for (bi = 0; bi < ba.length;  ++bi) {
          buf.append('%');

          // hex digits are written in upper case

          b = ((int) ba[bi] >> 4) & 0xf;  // shift all the way to the right, mask out the sign bit
          b = Character.forDigit(b, 16);  // get hex digit
          
          if (Character.isLetter((char) b)) {
            // Character.forDigit yields lower-case letters, so subtracting CASEDIFF turns for
            // example 'e' into 'E', giving %E3.
            b -= CASEDIFF;
          } // end if
          
          buf.append((char) b);
          
          b = (int) ba[bi] & 0xf;  // keep the low four bits, dont shift
          b = Character.forDigit(b, 16);  // get hex digit
          
          if (Character.isLetter((char) b)) {
            b -= CASEDIFF;
          } // end if
          
          buf.append((char) b);
        } // end for

        // The byte stream is cleared so the next escaped character's bytes are not mixed with this
        // one's.
        baos.reset();
      } // end else
    } // end for

    // When nothing needed escaping, the original string object is returned, not a copy.
    if (foundWork) {
      return buf.toString();
    } else {
      return uri;
    }
  } // end encodeOctet()


  /**
   * <p>
   * <code>decodeOctet</code> converts an input string whose 8 bit binary octets are encoded into
   * two-digit hex codes (eg. %7F) back into a string of the given charset. A '+' is kept as a plus sign.
   * </p>
   * @param s - A MIME encoded string.
   * @param enc - The input string's encoded charset.
   * @return A deocded version of the input string.
   * @throws UnsupportedEncodingException
   */
  private static String decodeOctet(String s, String enc) throws UnsupportedEncodingException {
    boolean needToChange = false;
    StringBuffer sb = new StringBuffer();
    String charset = enc;
    int numChars = s.length();
    int i = 0;

    if (charset.length() == 0) {
      // An empty charset is rejected up front rather than by the String constructor.
      throw new UnsupportedEncodingException ("Empty string enc parameter");
    }

    char c;
    byte[] bytes = null;
    while (i < numChars) {
      c = s.charAt(i);
      switch (c) {
        case '%':
          /*
           * Starting with this instance of %, process all
           * consecutive substrings of the form %xy. Each
           * substring %xy will yield a byte. Convert all
           * consecutive  bytes obtained this way to whatever
           * character(s) they represent in the provided
           * encoding.
           */
          try {

            // (numChars-i)/3 is an upper bound for the number
            // of remaining bytes
            bytes = new byte[(numChars-i)/3];
            int pos = 0;

            // A run of consecutive escapes is decoded in one call, so that multibyte sequences
            // such as UTF-8 stay together.
            while ( ((i+2) < numChars) &&
                    (c=='%')) {
              bytes[pos++] = 
                (byte) Integer.parseInt(s.substring(i+1,i+3),16);
              i+= 3;
              if (i < numChars)
                c = s.charAt(i);
            }

            // A trailing, incomplete byte encoding such as
            // "%x" will cause an exception to be thrown

            if ((i < numChars) && (c=='%')) {
              // A '%' with fewer than two characters after it, such as "ab%4", makes this throw.
              throw new IllegalArgumentException("Incomplete trailing escape (%) pattern");
            }

            // The bytes are decoded with the given charset; an unknown charset name throws
            // UnsupportedEncodingException.
            sb.append(new String(bytes, 0, pos, charset));
          } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Illegal hex characters in escape (%) pattern - " + e.getMessage());
          }
          needToChange = true;
          break;
        default:
          sb.append(c);
          i++;
          break;
      }
    }

    // When no '%' was seen, the input string itself is returned.
    return (needToChange? sb.toString() : s);
  }


  /**
   * <p>
   * Obtain the java.io charset for the given MIME charset.
   * </p>
   * @param mimeCharset - The MIME charset whose java.io charset is being queried.
   * @return java.io charset for the given MIME charset.
   */
  private static String getJavaCharsetFromMimeCharset(String mimeCharset) {
    return MimeUtility.javaCharset(mimeCharset);
  } 


} // end class MimeUtil
