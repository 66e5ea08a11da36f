package oracle.dss.graph.pfj.utilities;

/**
 * A bunch of handy String functions.
 *
 */
public class TDGStringKit 
{
  /**
   * Remove the first instance of the substring from the larger string.
   * @param large     the original large String
   * @param substring the substring to remove
   * @return the resulting string
   */
  public static String removeSubstring( String large, String substring )
  {
    int index = large.indexOf( substring );
    // An empty substring matches at index 0 and leaves the string unchanged.
    if ( index != -1 )
      large = large.substring( 0, index ) + 
        large.substring( index + substring.length() );
    return large;
  }

  /**
   * Remove the substring from the beginning of the string if it begins
   * with the substring. Only remove the first instance if found.
   * @param large     the original large String
   * @param substring the substring to remove
   * @return the resulting string
   */
  public static String removeStartString( String large, String substring )
  {
    if ( large.startsWith( substring ) )
      large = large.substring( substring.length() );
    return large;
  }

  /**
   * Truncate a StringBuffer in place by removing the requested number of 
   * characters from the end.  If numChars goes beyond truncating the
   * complete string, then the string is set to "".
   * @param numChars  the number of characters to chop
   * @param sb        the StringBuffer to truncate
   */
  public static void shrinkStringBufferBy( int numChars, StringBuffer sb )
  {
    // If more characters are chopped than the string holds, stop at
    // an empty string instead of throwing an exception.
    //
    int currentStringLength = sb.length();
    // Clamping at zero stops setLength from throwing on a negative length; for example, a length
    // of 3 shrunk by 5 becomes 0. A negative numChars makes the buffer longer, padded with null
    // characters.
    int newLength = Math.max( 0, currentStringLength - numChars );
    sb.setLength( newLength );
  }

  /** 
   * Used for returning space padding for columns of text. Never build more
   * spaces than the instantiated maximum size. For example,
   * columnPadding( 4, "27" ) would return "  ".
   */
  private static String spaces = 
    "                                                                           ";

  /**
   * Provide column padding info.
   * @param columnWidth - the length of the column
   * @param string - the string whose length is subtracted from columnWidth 
   *                 to determine the amount of padding.
   * @return a string of (columnWidth - string.length) spaces, at least one
   *         and at most the length of the padding source
   */
  public static String columnPadding( int columnWidth, String string )
  {
    int numberOfPaddingSpaces = columnWidth - string.length();
    // At least one space is always returned so adjacent columns never run together, even when the
    // string fills or overflows its column.
    if ( numberOfPaddingSpaces < 1 )
      numberOfPaddingSpaces = 1;
    // Padding is capped at the length of the spaces constant, so wider columns come out short
    // rather than failing.
    if ( numberOfPaddingSpaces > spaces.length() )
      numberOfPaddingSpaces = spaces.length();
    return spaces.substring( 0, numberOfPaddingSpaces );
  }

  /**
   * Capitalize the first letter in a string.
   * @param aString the String to capitalize
   */
  public static String capitalize( String aString )
  {
    // The empty string is returned as is because setCharAt(0) would throw on it.
    if ( aString.length() == 0 )
      return aString;
    StringBuffer workString = new StringBuffer( aString );
    workString.setCharAt( 0, Character.toUpperCase( workString.charAt(0) ) );
    return workString.toString();
  }
}
