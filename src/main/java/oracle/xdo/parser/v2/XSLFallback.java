package oracle.xdo.parser.v2;

/**
 * xsl:fallback. Under an instruction the processor knows it does nothing; its content is run
 * by an instruction it doesn't know (XSLOtherElements).
 */
class XSLFallback extends XSLNode implements XSLConstants
{
  XSLFallback(XSLStylesheet xss) throws XSLException
  {
    super(xss);
  }

  public void processAction(XSLTContext tc) throws XSLException
  {
    super.processAction(tc);
  }

  /** Runs the content, in place of the unknown parent instruction. */
  void fallback(XSLTContext tc) throws XSLException
  {
    setContextBaseURL(tc);
    processChildren(tc);
  }
}
