/*
 * Progress callbacks from XSLTransformer.run: started before the transform, error after an
 * exception, and over when the run finishes, including after an error.
 */
package oracle.xdo.async;

/*===========================================================================+
 |   interface          XSLTransformerListener                               |
 +===========================================================================*/
public interface XSLTransformerListener extends java.util.EventListener {
  public void xslTransformerStarted(XSLTransformerEvent evt);
  public void xslTransformerOver( XSLTransformerEvent evt );
  public void xslTransformerError( XSLTransformerEvent evt );
} /* -- end of interface XSLTransformerListener -- */
