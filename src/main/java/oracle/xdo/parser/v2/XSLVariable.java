package oracle.xdo.parser.v2;

import java.net.URL;

/**
 *
 * This class provides an implementation of the xsl:variable and xsl:param
 * entities. Both the entities are treated in the same fashion except that ones
 * used as xsl:params are passed in as "parameters" to named templates.

 */
class XSLVariable extends XSLNode implements XSLConstants {

  // select attribute of this element
  private XSLExprBase exp;

  // name attribute of this element
  private NSName xslVarName;

  /**
   * Create a new XSLVariable object
   *
   * @param stylesheet parents stylesheet of variable element.
   * @param localName local name of the declared variable.
   */
  XSLVariable(XSLStylesheet stylesheet, String localName) throws XSLException {
    super(stylesheet);

    // Set the basic data
    this.localName = localName;
    elementType = 7;
  }

  /**
   * The method is called to execute the element by pushing this onto the stack
   * of variables
   *
   * @param context the XSLTContext to be used
   * @throws XSLException if an error occurs
   */
  public void processAction(XSLTContext context) throws XSLException {
    // Each execution evaluates the value again and pushes a new stack entry, so the value reflects
    // the current context node.
    context.pushVariable(getValue(context));
  }

  /**
   * Set value of an attribute.
   *
   * @param namespace Namespace URI of the attribute
   * @param qname Qualified name of the attribute
   * @param localName Local name of the attribute
   * @param value Value of the attribute
   * @throws XSLException if the attribute and value is incorrect
   */
  public void setAttribute(String namespace, String qname, String localName, String value) throws XSLException {
    if (namespace == "") {
      // Name attribute
      if (localName == "name") {
        // The name is resolved at attribute time using the namespace declarations in scope on this
        // element.
        xslVarName = resolveQname(value);
      }
      // select
      else if (localName == "select") {
        // Get the expression
        exp = XSLExprBase.createExpression(value, this, xss);
      }
    }

    super.setAttribute(namespace, qname, localName, value);
  }

  /**
   * The method is called when the parser finds the opening bracket of the
   * element. It reports an error if the name attribute is missing or the
   * variable is already defined.
   *
   * @throws XSLException if an error occurs
   */
  public void startContent() throws XSLException {
    // Check for name
    if (xslVarName == null) {
      xss.err.error2(1009, 1, "name", getQualifiedName());
    }
    else if (parent.checkDuplicate(this)) {
      // A name that duplicates another variable in the same parent scope is reported, but parsing
      // continues.
      xss.err.error1(1050, 1, xslVarName.getQualifiedName());
    }
  }

  /**
   * The method is called when the parser finds the closing bracket of the
   * element. Registers this variable with the stylesheet's variable stack
   * unless it is top-level or an xsl:with-param.
   *
   * @throws XSLException if an error occurs
   */
  void endContent() throws XSLException {
    // The name is pushed to the compile-time scope only after the element's content ends, so the
    // variable is not visible inside its own definition.
    super.endContent();
    // Don't push top-level variables or "with-param" elements
    if (!isTopLevel() && (localName != "with-param"))
      xss.pushVariable(xslVarName.getNamespace(), xslVarName.getLocalName());
  }

  // Get the name of this variable
  NSName getName() {
    return xslVarName;
  }

  /**
   * Get the value associated with this variable
   *
   * @param context context to be used for the evaluation of the expression
   */
  XSLExprValue getValue(XSLTContext context) throws XSLException {
    // A new value is created for each call, so successive evaluations never share state.
    XSLExprValue exprval = new XSLExprValue(context);
    URL saveURL = null;
    // Save the context basedURL
    if (baseURL != null) {
      // The context base URL is only swapped when this element has its own baseURL; otherwise the
      // caller's base URL stays in effect.
      saveURL = context.getBaseURL();
      context.setBaseURL(baseURL);
    }

    // Select attribute
    if (exp != null) {
      exp.evaluate(context);
      exprval.concatSequence(context.popExprValue());
    }
    // Content of the element
    else {
      // A variable without select builds a result tree fragment by redirecting output to a pooled
      // document builder.
      XSLDocumentBuilder docBuilder = context.allocXSLDocumentBuilder();
      XSLEventHandler handler = context.allocXSLEventHandler();
      handler.reset(docBuilder, docBuilder, context);

      // Make sure that the resulting node set is allocated in permanent space
      docBuilder.setVariableContext(true);

      // Process the tree rooted at this, creating the xslNodeRoot node set.
      XSLEventHandler save = context.getEventHandler();
      // Output is redirected while the children run, and the original handler is restored before
      // the builder is returned to the pool.
      context.setEventHandler(handler);

      processChildren(context);

      // Events must be flushed before getResultFragment is called, or buffered content would be
      // missing from the fragment.
      handler.flushEvents();

      // Version 2.0 treats the result as a node within a sequence, while version 1.0 keeps it as a
      // document-fragment value.
      if (version == 20) {
        exprval.addNode(docBuilder.getResultFragment());
      }
      else
        exprval.setDocumentFragmentValue(docBuilder.getResultFragment());

      context.setEventHandler(save);
      // The variable-context flag is cleared before the builder goes back to the pool, so its next
      // user starts from normal allocation.
      docBuilder.setVariableContext(false);

      // Free the document builder
      context.freeXSLDocumentBuilder(docBuilder);
      context.freeXSLEventHandler(handler);
    }

    // Recover the context basedURL
    if (baseURL != null) {
      context.setBaseURL(saveURL);
    }

    return exprval;
  }
}
