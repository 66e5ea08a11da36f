package oracle.apps.ieu.ui.controller;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/**
 * Splits a label such as "&File" into its text "File" and the hotkey 'F' that follows the first
 * delimiter.
 */
public class LabelObject {
  public static final String RCS_ID = "$Header: LabelObject.java 115.5.11510.2 2004/11/24 19:26:24 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");
  
  private String m_label;
  private char m_hotKey;
  private String m_completeString;
  private String m_delimiter;
  private boolean m_hasHotKey = true;
  
  
  public LabelObject(String str, String delimiter)
  {
    m_completeString = str;
    m_delimiter = delimiter;
    parseString();
  }
  
  private void parseString()
  {
    int charPos;
    StringTokenizer token = new StringTokenizer(m_completeString, m_delimiter);
    StringBuffer labelStr = new StringBuffer();
    if (token.hasMoreTokens())
    {
       // the hotkey is the character following the delimiter
       charPos = m_completeString.indexOf(m_delimiter);
       // A delimiter in last place has no following character, so there is no hotkey.
       if (charPos + 1 < m_completeString.length())
         m_hotKey = m_completeString.charAt(charPos+1);
       else
         m_hasHotKey = false;
      
       while (token.hasMoreTokens())
       {
         labelStr.append(token.nextToken());
       }
       
    } 
    m_label = labelStr.toString();
    // No characters removed means no delimiter was found, so there is no hotkey. An empty string
    // leaves m_label empty.
    if (m_label.length() == m_completeString.length())
    {
      m_hasHotKey = false;
    } 
  }
  
  public char getHotKey()
  {
    if (m_hasHotKey == false)
    {
      Logger.writeInfo("LabelObject: getHotKey(): ", "The string: "+ m_completeString + " does not have a hotkey");
    }
    return m_hotKey;
  }
  
  public String getLabel()
  {
    return m_label;
  }

  public boolean hasHotKey()
  {
    return m_hasHotKey;
  }
}
