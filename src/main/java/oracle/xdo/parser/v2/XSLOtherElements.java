package oracle.xdo.parser.v2;

/**
 * An XSLT instruction this processor doesn't know, met in forward-compatible mode: its
 * xsl:fallback children are run instead, and without one it is an error.
 */
class XSLOtherElements extends XSLNode implements XSLConstants
{
  XSLOtherElements(XSLStylesheet xss) throws XSLException
  {
    super(xss);
  }

  public void processAction(XSLTContext tc) throws XSLException
  {
    super.processAction(tc);
    tc.getError().setLocator(this);
    boolean any = false;
    if (children != null)
    {
      for (int i = 0; i < children.size(); i++)
      {
        Object n = children.elementAt(i);
        if (n instanceof XSLFallback)
        {
          ((XSLFallback) n).fallback(tc);
          any = true;
        }
      }
    }
    if (!any)
      throw new XSLException("unsupported XSLT instruction " + localName + " and no xsl:fallback");
  }
}
