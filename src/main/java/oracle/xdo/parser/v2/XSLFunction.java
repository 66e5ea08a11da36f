/*
 * Implements a function defined in a stylesheet. Param children are taken out of the body, kept in
 * a list and counted, and endContent registers the function with the stylesheet's pool under its
 * qualified name and that count as its arity. When the function is called, processAction takes the
 * argument values off the context's expression stack and binds them as variables in parameter
 * order. It then runs the body under a temporary event handler, so the output becomes a result
 * fragment left on the expression stack as the call's value.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.util.FastVector;

class XSLFunction extends XSLNode implements XSLConstants
{
  XSLFunction(XSLStylesheet xss) throws XSLException
  {
    super(xss);
    elementType = 6;
  }

  public void processAction(XSLTContext tc) throws XSLException
  {
    setContextBaseURL(tc);

    XSLExprValue[] values = new XSLExprValue[nParams];
    //copy the argument values before pushing them as variables
    for (int i=nParams-1; i>=0; i--)
    {
      // The arguments are stacked with the last one on top, so filling the array from the end puts
      // argument 0 in values[0]. With two params, the first pop fills values[1].
      values[i] = (XSLExprValue)tc.popExprValue().clone();
    }
    // Pushing in ascending order binds the variables in the order the param children were
    // appended.
    for (int i=0; i<nParams; i++)
    {
      tc.pushVariable(values[i]);
    }

    // This empty value stays on the expression stack and receives the result fragment, so after
    // the call it holds the function's value.
    XSLExprValue tmpVal = tc.pushExprValue();
    getValue(tc, tmpVal);
  }

  //set 'param' as children
  public void appendChild(XSLNode child) throws XSLException
  {
    super.appendChild(child);
    //set 'param' child node
    if (child instanceof XSLVariable && child.namespace == "http://www.w3.org/1999/XSL/Transform" &&
        child.localName == "param")
    {
      if (paramList == null)
        paramList = new FastVector(4);

      // nParams counts only param children, and endContent copies it into funcstruc.arity.
      paramList.addElement((XSLVariable)child);
      nParams++;

      //delete this node from children list since they shall not
      //be processed thru processAction()
      children.setSize(children.size()-1);
    }
  }

  public void setAttribute(String namespace, String prefix, String localName,
                           String value) throws XSLException
  {
    if (namespace == "" && localName == "name")
    {
      funcstruc.funcqname = resolveQname(value);
    }
    else if (namespace == "" && localName == "override")
    {
      // Only the exact value "no" turns override off; any other value, such as "yes" or a
      // misspelling, leaves it on.
      override = !value.equals("no");
    }
    super.setAttribute(namespace, prefix, localName, value);
  }

  public void startContent() throws XSLException
  {
    //name
    if (funcstruc.funcqname == null)
      xss.err.error2(1009, 1, "name",
                     getQualifiedName());
  }

  //we don't finalize children here!
  void endContent() throws XSLException
  {
    super.endContent();
    // Arity is fixed here, after every child, including each param, has been appended.
    funcstruc.arity = nParams;
    funcstruc.node = this;
    xss.addUserDefinedFunctionToPool(funcstruc);
  }

  public void finalize() throws XSLException
  {
      // Params have been removed from children, so super.finalize would not reach them and they
      // are finalized here.
      for (int i=0; i<nParams; i++)
          ((XSLNode)paramList.elementAt(i)).finalize();
      super.finalize();
  }

  boolean getOverride()
  {
    return override;
  }

  //get value using 'param' values
  private void getValue(XSLTContext tc, XSLExprValue tmpVal)
                     throws XSLException
  {
    //builder and handler are taken from the context's pool
    XSLDocumentBuilder tmpResultBuilder = tc.allocXSLDocumentBuilder();

    XSLEventHandler tmpEventHandler = tc.allocXSLEventHandler();
    tmpEventHandler.reset(tmpResultBuilder, tmpResultBuilder, tc);
    // The builder is put in variable context so the body's output is collected as a fragment
    // rather than written to the main result.
    tmpResultBuilder.setVariableContext(true);

    XSLEventHandler previousEventHandler = tc.getEventHandler();
    tc.setEventHandler(tmpEventHandler);
    // The finally block restores the caller's handler and frees the builder and handler even when
    // the body throws.
    try
    {
      processChildren(tc);
      // Events are flushed first so that output still buffered in the handler reaches the builder
      // before the fragment is taken.
      tmpEventHandler.flushEvents();
      tmpVal.addNode(tmpResultBuilder.getResultFragment());
    }
    finally
    {
      tc.setEventHandler(previousEventHandler);
      tmpResultBuilder.setVariableContext(false);
      tc.freeXSLDocumentBuilder(tmpResultBuilder);
      tc.freeXSLEventHandler(tmpEventHandler);
    }
  }

  private FastVector paramList;
  private int nParams;
  private boolean override = true;


  protected XSLFunctionDS funcstruc = new XSLFunctionDS();
}
