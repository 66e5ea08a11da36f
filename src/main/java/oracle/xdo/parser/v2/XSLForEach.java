package oracle.xdo.parser.v2;

import java.io.PrintWriter;

/**
 * XSL For Each
 */
class XSLForEach extends XSLNode implements XSLConstants
{
  private XSLSort sortnode;
  private XSLExprBase expr;


  /**
   * Constructor
   */
  XSLForEach(XSLStylesheet curss) throws XSLException
  {
    super(curss);
    elementType = 6;
  }

  /*
   * Process node.
   */
  public void processAction(XSLTContext context) throws XSLException
  {
    setContextBaseURL(context);
    // Whitespace management for the source tree.
    XMLNode contextNode = context.getContextNode();

    boolean xmlspaceFlag = false;
    // element node
    if  ( contextNode.getNodeType() == XMLNode.ELEMENT_NODE )
    {
      String xmlspace = ((XMLElement) contextNode).getAttribute("xml:space");
      xmlspaceFlag = !xmlspace.equals("");
      if ( xmlspaceFlag )
      {
        if (xmlspace.equals("preserve"))
          context.setSrcWhiteSpaceMode( true );
        else if (xmlspace.equals("default"))
          context.setSrcWhiteSpaceMode( false );
        else
          xmlspaceFlag = false;
      }
    }

    // Evaluating  a select expression.
    expr.evaluate(context);

    // Contexts of nested elements
    int tmpContextTemplate   = context.getCurrentTmpl();
    int tmpContextSize       = context.getContextSize();
    int tmpContextPosition   = context.getContextPosition();

    if (sortnode != null)
      sortnode.sortNodes( context);

    // Node set for this For Each element.
    XSLExprValue value = context.peekExprValue();
    value.removeWhiteSpace();
    
    // Process each node sequentially in for each context.

    context.setCurrentTmpl( -1 );

    context.setContextSize(value.getLength());

    int pos = 1;
    while (value.hasMoreItems())
    {
      XMLNode node = value.nextNode();
      if (node instanceof XMLDeclPI || node instanceof DTD)
      {
        pos ++;
      }
      else
      {
        context.setContextPosition(pos++);
        context.setContextNode( node);
        context.setCurrentNode( node);
        processChildren( context);
      }
    }


    // Restoring a context.
    context.setContextNode( contextNode);
    context.setCurrentNode( contextNode);

    context.setCurrentTmpl( tmpContextTemplate);
    context.setContextSize( tmpContextSize);
    context.setContextPosition( tmpContextPosition);

    context.popExprValue();
    if (xmlspaceFlag)
      context.resetSrcWhiteSpaceMode();
  }

  public void appendChild(XSLNode child) throws XSLException
  {
     super.appendChild(child);
     if (child.namespace == "http://www.w3.org/1999/XSL/Transform" &&
		 child.localName == "sort")
     {
       if (sortnode == null)
           sortnode = (XSLSort)child;
       else
           sortnode.addSecondaryKey((XSLSort)child);
       children.setSize(children.size() - 1);
     }
   }

  /**
   * Sets an attribute of XSLForEach node during initializing a stylesheet.
   * @param uri namespace URI of attribute
   * @param lName local name of attribute
   * @param qName qualified name of attribute
   * @param str the value of attribute
   */
  public void setAttribute(String uri, String lName,
				 String qName, String str) throws XSLException
  {
    if ( (uri == "") && (qName == "select") )
    {
      expr = XSLExprBase.createExpression (str, this, xss);
    }
    super.setAttribute(uri, lName, qName, str);
  }

  /*
   * Process starting tag.
   */
  public void startContent() throws XSLException
  {
    if (expr == null)
      xss.err.error2(1009, 1, "select", getQualifiedName());
  }

  /**
   * Finalize XSL for each node during initializing a stylesheet.
   */
  public void finalize() throws XSLException
  {
    if (sortnode != null)
      sortnode.finalize();

    if (sortnode == null || sortnode.getSecondaryKey() == null)
      expr.setEvaluationHints("for-each", Boolean.TRUE);

    super.finalize();
  }

  /**
   * Print XSL for each node to the specified PrintWriter stream for debugging.
   * @param pwout PrintWriter stream.
   * @param level depth of the node.
   */
  void printChildren(PrintWriter pwout, int level)
  {
    if (sortnode != null)
      sortnode.printXSLNode(pwout, level);

    super.printChildren(pwout, level);
  }

}
