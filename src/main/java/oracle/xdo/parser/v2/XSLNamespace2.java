/*
 * Runs an XSLT instruction that emits a namespace node. The children's output is produced between
 * startNamespace and endNamespace, and endNamespace receives the name attribute evaluated as an
 * attribute value template.
 */
package oracle.xdo.parser.v2;

class XSLNamespace2 extends XSLNode implements XSLConstants{

  private XSLNode.AttrValueTmpl ncname;

  XSLNamespace2(XSLStylesheet xss) throws XSLException{
    super(xss);
    elementType = 7;
  }

  public void processAction(XSLTContext context) throws XSLException{
    setContextBaseURL(context);
    XSLEventHandler eh = context.getEventHandler();
    eh.startNamespace();
    processChildren(context);
    // The name is evaluated only after the children have run.
    eh.endNamespace(ncname.getValue(context));
  }

  public void setAttribute(String namespace, String prefix, String localName,
                           String value) throws XSLException{
    // Uses identity comparison, so both strings must be interned; the value is still passed on so
    // getAttribute sees it.
    if(namespace=="" && localName=="name")
      ncname = new AttrValueTmpl(value,this);
    super.setAttribute(namespace,prefix,localName,value);
  }

  public void startContent() throws XSLException{

    // access fields here to assure they are processed
    if(ncname==null)
      xss.err.error2(1009,1,
                     "name", getQualifiedName());

  }
}
