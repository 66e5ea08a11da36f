/*
 * Turns a comma-separated list of alias=filename pairs into an ordered alias-to-filename map, and
 * turns the map back into that text. parseAliasInformation is the only way to build an instance.
 * getAsString rebuilds the list and escapes commas, percent signs and equals signs in each alias
 * and filename with encode, so decode in the parser restores them.
 */
package oracle.sysman.emd.fetchlets.ats;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class DatabankMap
{
  private static final String NAME_VALUE_DELIMITER = "=";
  

  private static final String PAIR_DELIMITER = ",";
  public static final String COMMA_ENCODE_STRING = "%2C";
  public static final String PERCENTAGE_ENCODE_STRING = "%25";
  public static final String EQUAL_ENCODE_STRING = "%3D";
  private static final char COMMA = ',';
  private static final char PERCENTAGE = '%';
  private static final char EQUAL = '=';
  /**
   * LinkedHashMap keeps the order in which aliases first appear, so getAsString writes them in
   * input order. A repeated alias keeps its first position but takes the last value.
   */
  private HashMap<String, String> m_map = new LinkedHashMap();
  
  private DatabankMap() {}
  
  public String getFilename(String aliasName)
  {
    return m_map.get(aliasName);
  }
  
  public boolean containsAlias(String aliasName)
  {
    return m_map.containsKey(aliasName);
  }
  
  public Iterator<String> getAliasKeys()
  {
    // The iterator comes from an unmodifiable view, so calling remove on it throws
    // UnsupportedOperationException instead of changing the map.
    return Collections.unmodifiableSet(m_map.keySet()).iterator();
  }
  
  public Set<String> getAliasKeySet()
  {
    return Collections.unmodifiableSet(m_map.keySet());
  }
  
  /**
   * Null or blank input gives an empty map. Example: "a=x.csv, b = y%2Cz.csv" maps a to "x.csv"
   * and b to "y,z.csv". Decoding runs after splitting, so encoded commas and equals signs are kept
   * as data.
   */
  public static DatabankMap parseAliasInformation(String aliasList)
  {
    DatabankMap databankMap = new DatabankMap();
    if ((aliasList == null) || 
      (aliasList.trim().length() == 0)) {
      return databankMap;
    }
    
    // String.split drops trailing empty pieces, and empty pieces in the middle are skipped below,
    // so "a=1,,b=2," yields two entries.
    String[] nameValuePairs = aliasList.split(",");
    for (int i = 0; i < nameValuePairs.length; i++)
    {
      String nameValuePair = nameValuePairs[i];
      String name = "";
      String value = "";
      if ((nameValuePair != null) && (nameValuePair.length() > 0))
      {
        // Limit 2 splits only at the first '=', so "k=v=w" gives name "k" and value "v=w". A piece
        // without '=' maps its name to "".
        String[] nameAndValue = nameValuePair.split(
          "=", 2);
        if ((nameAndValue != null) && 
          (nameAndValue.length > 0))
        {
          name = decode(nameAndValue[0].trim());
          if (nameAndValue.length > 1) {
            value = decode(nameAndValue[1].trim());
          }
        }
        databankMap.m_map.put(name, value);
      }
    }
    return databankMap;
  }
  
  public String getAsString()
  {
	// An empty map gives null, not an empty string.
	if (m_map.size() == 0) 
	  return null;
	
    StringBuilder sb = new StringBuilder();
    boolean firstTime = true;
    for (String alias : m_map.keySet())
    {
      if (firstTime) {
        firstTime = false;
      } else {
        sb.append(',');
      }
      sb.append(encode(alias));
      sb.append('=');
      sb.append(encode(getFilename(alias)));
    }
    return sb.toString();
  }
  
  public static String decode(String inData)
  {
    if ((inData == null) || 
      (inData.length() == 0)) {
      return inData;
    }
    StringBuilder decodedValue = new StringBuilder();
    String replacement = "";
    
    String encodedValue = "";
    
    int length = inData.length();
    for (int i = 0; i < length; i++)
    {
      char c = inData.charAt(i);
      if (c == '%')
      {
        // An escape needs three characters, so a '%' in the last two positions is copied as is.
        if (i + 3 <= length)
        {
          encodedValue = inData.substring(i, i + 3);
          if (encodedValue.equalsIgnoreCase("%2C"))
          {
            replacement = String.valueOf(',');
            // Together with the loop increment, this skips the two characters after '%'.
            i += 2;
          }
          else if (encodedValue.equalsIgnoreCase("%25"))
          {
            replacement = String.valueOf('%');
            i += 2;
          }
          else if (encodedValue.equalsIgnoreCase("%3D"))
          {
            replacement = String.valueOf('=');
            i += 2;
          }
          else
          {
            // Unknown sequences such as "%41" are not decoded: only the '%' is emitted here, and
            // the next characters are copied on later passes.
            replacement = String.valueOf(c);
          }
        }
        else
        {
          replacement = String.valueOf(c);
        }
      }
      else
      {
        replacement = String.valueOf(c);
      }
      decodedValue.append(replacement);
    }
    return decodedValue.toString();
  }
  
  /**
   * Each '%' becomes "%25", so decode reverses this exactly: "a%2C" encodes to "a%252C" and
   * decodes back to "a%2C" rather than "a,". Null or empty input is returned unchanged.
   */
  static String encode(String inData)
  {
    if ((inData == null) || 
      (inData.length() == 0)) {
      return inData;
    }
    StringBuffer encodedValue = new StringBuffer();
    String replacement = ""; 
    for (int i = 0; i < inData.length(); i++)
    {
      char c = inData.charAt(i);
      switch (c)
      {
      case ',': 
        replacement = "%2C"; break;
      case '%': 
        replacement = "%25"; break;
      case '=': 
        replacement = "%3D"; break;
      default: 
        replacement = String.valueOf(c); break;
      }
      encodedValue.append(replacement);
    }
    return encodedValue.toString();
  }
}
