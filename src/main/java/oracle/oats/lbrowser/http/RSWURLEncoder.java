package oracle.oats.lbrowser.http;

/**
 * This class contains methods necessary for encoding URL's for RHTTP requests
 *
 */
public final class RSWURLEncoder
{
  /**
   * Encode URL: replace spaces with '+', or with "%20" before the '?' when the
   * whole url is being encoded. This encoding is used for the resource request
   * from the browser, also used for encoding the post data.
   * 
   * @param wholeURL
   *          indicator whether the whole url is being encoded.
   * 
   * @param s
   *          The url string to encode
   * 
   * @return the encoded string
   */
  public static String encodeURLForSpaceOnly(boolean wholeURL, StringBuilder s)
  {
    if (s == null)
    {
      return(null);
    }

    boolean beforeQuestionMark = true;

    for (int i = 0; i < s.length(); i++)
    {
      char curChar = s.charAt(i);
      
      switch (curChar)
      {
        case '?':
        {
          // Any spaces encountered after this point will be treated as form field's data
          beforeQuestionMark = false;
          break;
        }
        
        case ' ':
        {
          // Only spaces before the first '?' of a whole URL become "%20"; spaces in the query or
          // in post data become '+'.
          if (wholeURL && beforeQuestionMark)
          {
            // when the whole url is being encoded replace spaces with %20, otherwise
            // (e.g. while encoding the post data) replace ' ' with '+' to make the
            // form request work
            s.setCharAt(i, '%');
            // The builder grows by two characters, so the index skips the inserted "20" to stay on
            // the original text.
            s.insert(i + 1, "20");
            // The loop rereads s.length() each pass, so the growth from the insert is covered.
            i += 2;
          }
          else
          {
            s.setCharAt(i, '+');
          }
          break;
        }
      }
    }   
    
    return s.toString();
  }
}
