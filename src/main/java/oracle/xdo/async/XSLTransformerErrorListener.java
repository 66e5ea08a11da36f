/*
 * Receives the exception from a failed XSLTransformer run through xslTransformerErrorCalled,
 * before ordinary listeners get their error event.
 */
package oracle.xdo.async;

/*===========================================================================+
 |   interface          XSLTransformerErrorListener
 +===========================================================================*/
public interface XSLTransformerErrorListener extends java.util.EventListener {
  public void xslTransformerErrorCalled(XSLTransformerErrorEvent evt);
} /* -- end of interface XSLTransformerErrorListener -- */
