/*
 * Checked exception for XPath errors; it carries only a message.
 */
package oracle.oats.scripting.modules.basic.xpath.api.exception;

/**
 * A XPath Exception class.
 * 
 *
 */
public class XPathException extends Exception {

  private static final long serialVersionUID = 1L;
  public XPathException(final String msg) {
    super(msg);
  }
}
