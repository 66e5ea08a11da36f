/*
 * Base handler for HTML parse events: each method returns true and, only while the shared m_debug
 * flag is set, prints the event with its position, row and column to standard output. Subclasses
 * override the events they care about and can reach the parser through m_parser once setParser has
 * run.
 */
package oracle.oats.parser.html;

/**
 * Default (base class) callback handler
 * - user overrides methods they are concerned with
 * 
 */
public class HTMLParserCallback
{
  /**
   * Static, so switching it on turns on printing for every callback instance at once.
   */
  static public boolean m_debug = false;
  /**
   * Stays null until setParser is called.
   */
  public HTMLParser m_parser; 
  
  public void setParser(HTMLParser parser)
  {
    m_parser = parser;
  }
  
  //
  //  Parser call backs
  //
  public boolean handleText(String textTag, char data[], int pos, int row, int column){
    if (m_debug) {
      // The whole data array is printed; pos is only reported and is not used as an offset into
      // data.
      System.out.println("handleText:" + pos + "," + row + "," + column + " <" + textTag + new String(data) + ">");
    }
    return true;
  }

  public boolean handleComment(String textTag, int pos, int row, int column){
    if (m_debug) {
      System.out.println("handleComment:" + pos + "," + row + "," + column + " " + textTag);
    }
    return true;
  }

  public boolean handleStartTag(String tag, String attributes, int pos, int row, int column){
    if (m_debug) {
      System.out.println("handleSTag:" + pos + "," + row + "," + column + " <" + tag + attributes + ">");
    }
    return true;
  }

  public boolean handleTagCompleted(String tag){
    if (m_debug) {
      System.out.println("handleTagCompleted");
    }
    return true;
  }

  public boolean handleEndTag(String tag, String text, int pos, int row, int column){
    if (m_debug) {
      System.out.println("handleETag:" + pos + "," + row + "," + column + " </" + tag + text + ">");
    }
    return true;
  }

  public boolean handleAttribute(String tag, String attribute, String value){
    if (m_debug) {
      System.out.println("handleEAtri: <" + attribute + "=" + value + ">");
    }
    return true;
  }

  public boolean handleEndOfDocument(){
    if (m_debug) {
      System.out.println("Finished parsing document");
    }
    return true;
  }

}
