package oracle.xdo.parser.v2;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Defines the interface declared by a reader of the XML information set.
 * Classes implementing this interface will read fragments of the XML
 * information set and will provide methods to manage it.
 */
public interface InfosetReader
{

  /**
   * Indicates that this class supports namespace resolution for elements
   * and attributes.
   */
  public boolean isNSResolutionSupported();

  /**
   * Returns the namespace URI corresponding to this prefix
   */
  public String getNamespaceURI(String prefix);

  /**
   * Returns the prefix corresponding to this namespace.
   */
  public String getPrefix(String namespaceURI);

  /**
   * Indicates that this class support seek and byte conversion facilities
   * to store and retrieve offsets.
   */
  public boolean isSeekSupported();
  
  /**
   * Returns an Offset object that points to where the parsing is.
   */
  public Offset getOffset();

  /**
   * Defines where the parsing should go next using an Offset previously
   * retrieved by getOffset() or offsetFromBytes().
   */
  public void seek(Offset offset);

  /**
   * Encodes an Offset in bytes
   */
  public byte offsetToBytes(Offset offset, byte[] buffer, int off);

  /**
   * Reconstructs an Offset from a byte array.
   */
  public Offset offsetFromBytes(byte[] buffer, int off);

  /* **********************************************************************
   * Event block
   */

  /**
   * Specifies a start element event
   */
  public static final int START_ELEMENT = 1;

  /**
   * Specifies an end element event
   */
  public static final int END_ELEMENT = 2;

  /**
   * Specifies a processing instruction event
   */
  public static final int PROCESSING_INSTRUCTION = 3;

  /**
   * Specifies a characters event
   */
  public static final int CHARACTERS = 4;

  /**
   * Specifies a comment event
   */
  public static final int COMMENT = 5;

  /**
   * Specifies a space event
   */
  public static final int SPACE = 6;

  /**
   * Specifies the start of the document
   */
  public static final int START_DOCUMENT = 7;

  /**
   * Specifies the end of the document
   */
  public static final int END_DOCUMENT = 8;

  /**
   * Specifies an entity reference event
   */
  public static final int ENTITY_REFERENCE = 9;
  
  /**
   * Specifies an attribute event. It may be generated if the user is
   * forcing namespaces to be treated as attributes.
   */
  public static final int ATTRIBUTE = 10;
  
  /**
   * Specifies a DTD event.
   */
  public static final int DTD = 11;
  
  /**
   * Specifies a CDATA event.
   */
  public static final int CDATA = 12;
  
  /**
   * Specifies a NAMESPACE event. To be used only when treating namespaces
   * as attributes.
   */
  public static final int NAMESPACE = 13;

  /**
   * Specifies a start of entity. Used in the DTD section.
   */
  public static final int START_ENTITY = 14;

  /**
   * Specifies an end of entity. Used in the DTD section.
   */
  public static final int END_ENTITY = 15;

  /**
   * Offsets declare nothing beyond Comparable. Only a reader gives them meaning, through
   * getOffset, seek, offsetToBytes and offsetFromBytes. Positions obtained this way can be ordered
   * against each other.
   */
  public static interface Offset extends Comparable { ; }
  
  /** 
   * Returns the current event type. See the static declaration to see the
   * different types of events that can be present.
   * @return the event type.
   */
  public int getEventType();
  
  /**
   * Returns true if the stream contains more events.
   * @return true if more events.
   */
  public boolean hasNext();
  
  /**
   * Move to next parsable event.
   */
  public void next();

  /**
   * Move to next matching event.
   */
  public void skip();

  /*
  Info block
   */

  /**
   * Returns the encoding specified in the XML declaration. Called only if
   * the stream read the XML declaration.
   * @return the corresponding encoding.
   */
  public String getEncoding();
  
  /**
   * Returns the version specified in the XML declaration. Called only if
   * the stream read the XML declaration.
   * @return the corresponding version.
   */
  public String getVersion();

  /**
   * Returns the standalone status specified in the XML declaration. Called
   * only if the stream read the XML declaration.
   * @return the corresponding standalone status.
   */
  public String getStandalone();

  /**
   * Returns the DTD info from the doctype defined in the document. Called
   * only if the stream read the DOCTYPE declaration.
   * @return the DTD information
   */
  public DTD getDoctype();

  /*
  Component block
   */
  public QName getQName();
  
  /**
   * Returns the attributes of an element. Called when the element event type
   * is START_ELEMENT.
   * @return the attributes of the element.
   */
  public Attributes getAttributes();

  /**
   * Returns the the data that corresponds to a tag. This method is typically
   * called when the event type is CHARACTERS or COMMENT.
   * @return the data of the CHARACTERS tag in an array of chars.
   */
  public char[] getData();
  
  /**
   * Returns the starting position into the buffer returned by getData
   * where the data is. This is usually called to make a String after calling
   * getData.
   * @return the starting position of the data.
   */
  public int getDataStart();
  
  /**
   * Returns the length of the data in the buffer returned by getData.
   * This is usually called to make a String after calling getData.
   * @return the length of the data.
   */
  public int getDataLength();

  /**
   * Closes the stream and frees resources.
   */
  public void close();

}
