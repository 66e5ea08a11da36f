package oracle.apps.fnd.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is a modified version of java.net.URLEncoder.
 */ 

public class URLEncoder 
{
  public static final String RCS_ID = 
    "$Header: URLEncoder.java 115.1 2002/08/28 05:33:38 releaser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

   // Simply forward to java.net.URLEncoder
   public static String encode(String s) {
     // Uses the deprecated single-argument form, which encodes with the platform default encoding.
     return java.net.URLEncoder.encode(s);
   }
  
  /**
   * Characters found here are copied unchanged; everything else is written as %XX bytes. Space
   * appears here only so it can be turned into '+'.
   */
  static String unreserved = new String("-_.!~*\'()ABCDEFGHIJKLMNOPQRSTUVWXYZ"+
                                        "abcdefghijklmnopqrstuvwxyz 0123456789");
  static int caseUpper = 32; // Precomputed for encode()
  
  /**
   * Translates a string into <code>x-www-form-urlencoded</code>
   * format. This method uses the given encoding, or the platform's
   * default encoding if it is not supported, to obtain the bytes
   * for unsafe characters.
   *
   * @param   s   <code>String</code> to be translated.
   * @param   enc the character encoding to use.
   * @return  the translated <code>String</code>.
   */
  public static String encode(String s, String enc) {
    
    // Use a StringBuffer to store the result
    StringBuffer result = new StringBuffer(s.length());
    
    // Used to encode non-unreserved characters 
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    OutputStreamWriter writer;
    
    try {
      // An unsupported encoding name falls back to the platform default rather than failing.
      writer = new OutputStreamWriter(buf, enc);
    } catch (UnsupportedEncodingException ex) {
      writer = new OutputStreamWriter(buf);
    }
    
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      
      if (unreserved.indexOf(c) == -1) {
        // Each character is encoded on its own, so a surrogate pair is written as two separate
        // chars.
        try {
          // We encode unicode entirely: don't mask to 254 vals
          writer.write(c);
          writer.flush();
        } catch (IOException e) {
          // A character that cannot be written is dropped from the output.
          buf.reset();
          continue;
        }
        
        byte[] ba = buf.toByteArray();
        for (int j = 0; j < ba.length; j++) {
          result.append('%');
          
          // High order 4 bits
          char ch = Character.forDigit((ba[j] >> 4) & 0xf, 16);
          if (Character.isLetter(ch)) {
            ch -= 32;
          }
          result.append(ch);
          
          // Low order 4 bits
          ch = Character.forDigit(ba[j] & 0xf, 16);
          if (Character.isLetter(ch)) {
            ch -= caseUpper;
          }
          result.append(ch);
        }
        // Clear the bytes so the next character's output starts fresh.
        buf.reset();
      } else {
        // Unreserved characters are kept as they are; space becomes '+'
	if (c == ' ') c = '+';
        result.append( c);
      }
      
    } // end for (int i=0;...)
    
    return result.toString();    
  } // end encode(String, String)
 
} // end class URLEncoder
