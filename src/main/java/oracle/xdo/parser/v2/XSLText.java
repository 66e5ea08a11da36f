package oracle.xdo.parser.v2;

import java.io.PrintWriter;

/**
 *
 * This class provides an implementation for xsl:text element. When a xsl:text
 * element is encountered at execution time, it is replaced by its text content.
 *
 */
class XSLText extends XSLNode implements XSLConstants {

  // Specifies whether the text is to be escaped or not
  private boolean disableoutput;

  // Complete text including CDATA and entities
  private String text;

  /**
   * Creates a new XSLText object
   *
   * @param stylesheet parent stylesheet for this of xsl:text element.
   * @throws XSLException if an error occurs
   */
  XSLText(XSLStylesheet stylesheet) throws XSLException {
    super(stylesheet);

    // Set the basic element information
    localName = "text";
    // Text is built up as separate chunks arrive, because the parser can split PCDATA, CDATA and
    // entity references across several appendText calls.
    elementType = 8;

    // Initialize
    disableoutput = false;
    // Starting from the empty string makes a childless xsl:text produce an empty characters event
    // instead of failing on null.
    text = "";
  }

  /**
   * The method appends the data to the text node when either the CDATA or
   * entity reference is encountered.
   *
   * <p>
   * The text parameter could be either PCDATA, CDATA or entities.
   *
   * @param text - Could be either Text, CDATA or entity reference
   * @param start - the offset where the data is introduced.
   * @param length - the length of the text appended.
   * @throws XSLException if an error occurs
   */
  public void appendText(char[] text, int start, int length) throws XSLException {
    // Nothing good to do when length is zero
    if (length == 0)
      return;

    // Append the text
    this.text = this.text + new String(text, start, length);
  }

  /**
   * The method is called to execute the element by writing its result text to
   * the output. The output is by passed escaping if the "disable-output"
   * attribute of the element is true
   *
   * @param context the XSLTContext to be used
   */
  public void processAction(XSLTContext context) throws XSLException {
    // The text is emitted exactly as collected; whitespace is never normalised here.
    context.getEventHandler().characters(text, disableoutput);
  }

  /**
   * Set value of an attribute.
   *
   * @param namespace Namespace URI of the attribute
   * @param qname QName of the attribute
   * @param localName Local name of the attribute
   * @param value Value of the attribute
   * @throws XSLException if an error occurs
   */
  public void setAttribute(String namespace, String qname, String localName, String value) throws XSLException {
    // Only the exact value "yes" turns escaping off; any other value, including "YES", leaves
    // escaping on.
    if ((namespace == "") && (localName == "disable-output-escaping")) {
      disableoutput = value.equals("yes");
    }

    super.setAttribute(namespace, qname, localName, value);
  }

  // print node of this type for dump
  void printXSLNode(PrintWriter out, int indentation) {
    printIndent(out, indentation);
    // The raw text is dumped without escaping, so markup characters in the content appear
    // unescaped in the dump.
    out.println("<xsl:text>" + text + "</xsl:text>");
  }
}
