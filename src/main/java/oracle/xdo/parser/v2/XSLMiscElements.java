/*
 * Handles three instruction elements chosen by local name: processing-instruction, comment and
 * message. Each one wraps its children's output between a start event and an end event on the
 * current event handler. The processing-instruction name is an attribute value template evaluated
 * at run time. A message can stop the transformation through its terminate attribute.
 */
package oracle.xdo.parser.v2;

class XSLMiscElements extends XSLNode implements XSLConstants
{
  XSLMiscElements(final String localname, XSLStylesheet xss)
  throws XSLException
  {
    super(xss);
    // Only message gets its own element type value; every other local name gets the same one.
    if (localname == "message")
            elementType = 7;
    else
            elementType = 5;
  }

  public void processAction(XSLTContext tc) throws XSLException
  {
    setContextBaseURL(tc);
    // The locator is set first so that errors raised while running the children point at this
    // element.
    tc.getError().setLocator(this);

    XSLEventHandler eventHandler = tc.getEventHandler();
    if (localName == "processing-instruction")
    {
      //todo, possible to specify namespace
      String piVal = piTagVal.getValue(tc);

      eventHandler.startProcessingInstruction(piVal);

      processChildren(tc);

      eventHandler.endProcessingInstruction(piVal);
    }
    else if (localName == "comment")
    {
      eventHandler.startComment();
      processChildren(tc);
      eventHandler.endComment();
    }
    else if (localName == "message")
    {
      eventHandler.startMessage();
      processChildren(tc);
      eventHandler.endMessage();
      String avtTerminate = null;
      // terminate is evaluated only after the message has been emitted, so the text is written
      // even when the run then stops.
      if (avtMsgVal != null)
         avtTerminate = avtMsgVal.getValue(tc);
      if (avtTerminate != null)
      {
         // "yes" reports an error and throws, which stops the transformation; "no" carries on; any
         // other value reports a different error and throws.
         if (avtTerminate.equals("yes"))//user setting is yes, terminate
         {
            xss.err.error0(1060, 0);
            throw new XSLException(xss.err, 0);
         }
         else
         {
            //if user setting is something other than y/n throw exception
            if (!avtTerminate.equals("yes") && !avtTerminate.equals("no"))
            {
               xss.err.error0(1061, 0);
               throw new XSLException(xss.err, 0);
            }
         }
      }
    }
  }

  public void setAttribute(String namespace, String prefix, String localName,
                           String value) throws XSLException
  {
        // Attributes are checked by element kind, so for example a name attribute on comment is
        // ignored here; every attribute is still passed to the superclass.
        if (this.localName == "processing-instruction")
        {
          if (namespace == "" && localName == "name")
                piTagVal = new AttrValueTmpl(value, this);
        }
        //add support for the 'terminate' attribute of the <xsl:message> element
        else if (this.localName == "message")
        {
          if (namespace == "" && localName == "terminate")
                avtMsgVal = new AttrValueTmpl(value, this);
        }

    super.setAttribute(namespace, prefix, localName, value);
  }

 
  private AttrValueTmpl piTagVal;
  private AttrValueTmpl avtMsgVal;
}
