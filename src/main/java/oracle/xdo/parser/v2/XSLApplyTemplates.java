package oracle.xdo.parser.v2;

import java.io.PrintWriter;
import java.util.Hashtable;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

//--------------------------------------------------------------------
//   class XSLApplyTemplates
//--------------------------------------------------------------------
class XSLApplyTemplates extends XSLNode implements XSLConstants {
   // pointer to <xsl:sort> (maximum one)
   private XSLSort sortnode;
   // A list pre-allocated for parameters: <xsl:with-param>
   private FastVector paramList;  // A list of  <xsl:with-param>
   private int    nParams;
   // XSL Path Expression of the select attribute
   private XSLExprBase  expr;
   private NSName mode;

   //--------------------------------------------------------------------
   //   XSLApplyTemplates constructor
   //--------------------------------------------------------------------
   XSLApplyTemplates(XSLStylesheet xss) throws XSLException
   {
      super(xss);
      localName   = "apply-templates";
      elementType = 4;
   }

   //--------------------------------------------------------------------
   //   XSLApplyTemplates processAction
   //--------------------------------------------------------------------
   public void processAction(XSLTContext ctxt) throws XSLException {
      // mode is non-null once startContent has run.
      processAction(ctxt, mode);
   }

   private void processAction(XSLTContext ctxt, NSName modeName) throws XSLException {
      setContextBaseURL(ctxt); // Set the Context to the Stylesheet it belongs to

      XMLNode currentNode = ctxt.getContextNode();

      // Process xml:space attribute.
      boolean processedXMLSpace = false;
      if (currentNode.getNodeType() == XMLNode.ELEMENT_NODE) {
         // getAttribute returns "" for an absent attribute. Only "preserve" and "default" change
         // the mode; any other value leaves processedXMLSpace false, so no reset happens at the
         // end.
         String space_mode = ((XMLElement)currentNode).getAttribute("xml:space");
         processedXMLSpace = (!space_mode.equals("")) ? true:false;
         if (processedXMLSpace) {
            if (space_mode.equals("preserve")) {
               ctxt.setSrcWhiteSpaceMode(true);
            } else if (space_mode.equals("default")) {
               ctxt.setSrcWhiteSpaceMode(false);
            } else {
               processedXMLSpace = false;
            }
         }
      }

      // Set the Nodesets
      expr.evaluate(ctxt);
      // Sort the Nodeset
      if (sortnode != null) {
         sortnode.sortNodes(ctxt);
      }

      // peek, not pop, keeps the list on the stack while templates run, so nested evaluations push
      // above it.
      XSLExprValue list = ctxt.peekExprValue();
      //  remove White-Space nodes
      list.removeWhiteSpace();

      //  variable scope for parameters
      Hashtable params = null;
      // Without 2029 compatibility, parameters are evaluated once against the node that was
      // current on entry. With it, they are evaluated per node inside the loop.
      if (nParams > 0 && !xss.is2029Compatible()) {
         params = ctxt.allocHashtable();
         for (int i = 0; i < nParams; i++) {
            XSLVariable varNode = (XSLVariable)paramList.elementAt(i);
            params.put(varNode.getName(), varNode.getValue(ctxt));
         }
      }

      // Save Global Context Size and Position
      int    saveSize = ctxt.setContextSize(list.getLength());
      int    savePos  = ctxt.getContextPosition();

      int pos = 1;
      while ( list.hasMoreItems() ) {
         XMLNode node = list.nextNode();
         // Positions are 1-based: three selected nodes get positions 1, 2 and 3, with a context
         // size of 3.
         ctxt.setContextPosition(pos++);
         ctxt.setContextNode(node);
         ctxt.setCurrentNode(node);

         // parameters are evaluated again for each node
         if (xss.is2029Compatible() && nParams > 0) {
            params = ctxt.allocHashtable();
            for (int i = 0; i < nParams; i++) {
               XSLVariable varNode = (XSLVariable)paramList.elementAt(i);
               params.put(varNode.getName(), varNode.getValue(ctxt));
            }
         }

         // This action retrieves templates that match the node.
         XSLTemplate tmpl = xss.getMatchingTemplate(node, modeName, ctxt);
         // The built-in element template's first child is an XSLApplyTemplates. Recursing with
         // modeName keeps the current mode and leaves the current template index unchanged.
         if (tmpl.isBuiltInElementTemplate) {
            ((XSLApplyTemplates) tmpl.children.elementAt(0))
                .processAction(ctxt, modeName);
         } else {
            int tmpIndex = ctxt.getCurrentTmpl(); // save
            // apply-imports reads this index through getCurrentTmpl, so it must be set before the
            // template runs and restored afterwards.
            ctxt.setCurrentTmpl(tmpl.index);
            tmpl.setParams(params, ctxt);
            tmpl.processAction(ctxt);
            ctxt.setCurrentTmpl(tmpIndex); // restore
         }
      }
      // Reset Size and Position
      ctxt.setContextSize(saveSize);
      ctxt.setContextPosition(savePos);
      // The context node and the current node both go back to the node that was current on entry.
      ctxt.setContextNode(currentNode);
      ctxt.setCurrentNode(currentNode);

      // Delete save set from stack
      ctxt.popExprValue();

      // Reset xml:space flag
      if (processedXMLSpace) {
         // Reset only when this call set the mode, so an enclosing setting is left alone.
         ctxt.resetSrcWhiteSpaceMode();
      }

      if (params != null) ctxt.freeHashtable(params);
   }

   //--------------------------------------------------------------------
   //   XSLApplyTemplates appendChild
   //--------------------------------------------------------------------
   public void appendChild(XSLNode node) throws XSLException {
      super.appendChild(node);
      if (node.namespace == "http://www.w3.org/1999/XSL/Transform") {
         if (node.localName == "sort") {
            // The first xsl:sort is the primary key, and later ones are added as secondary keys in
            // document order.
            if (sortnode == null) {
               sortnode = (XSLSort)node;
            }
            else sortnode.addSecondaryKey((XSLSort)node);
            // it has been added in sortnode, and sortnode is a node
            //  of next-level (operated by global variables)
            //  so, it should be removed from children in anticipation
            //  of this sequence:
            //  it will be visible to other child elements!!!
            children.setSize(children.size() - 1);
         }
         if (node.localName == "with-param") {
            if (paramList == null)  paramList = new FastVector(4);
            paramList.addElement(node);
            nParams++;

            // it has been added in paramList, and it should be removed
            //   from children in anticipation of this sequence:
            //   it will be visible to other child elements!!!
            children.setSize(children.size() - 1);
         }
      }
   }

   //--------------------------------------------------------------------
   //   XSLApplyTemplates setAttribute
   //--------------------------------------------------------------------
   public void setAttribute(String uriString, String baseName,
                            String name, String value)
   throws XSLException {
      // Reference comparisons: uriString and name must be interned strings.
      if (uriString == "") {
         if (name == "select") {
            expr = XSLExprBase.createExpression(value, this, xss);
         }
         else if (name == "mode") {
            mode = resolveQname(value);
         }
      }
      super.setAttribute(uriString, baseName, name, value);
   }

   //--------------------------------------------------------------------
   //   XSLApplyTemplates startContent
   //--------------------------------------------------------------------
   public void startContent() throws XSLException {
      //  set default select attribute value if not specified.
      if (expr == null) expr = XSLExprBase.createExpression ("node()", this, xss);
      // Without a mode attribute, the empty NSNameImpl is used as the mode.
      if (mode == null) mode = new NSNameImpl();
   }

   //--------------------------------------------------------------------
   //   XSLApplyTemplates finalize
   //--------------------------------------------------------------------
   public void finalize() throws XSLException {
      // sort and with-param nodes were removed from children, so they are finalized and printed
      // explicitly.
      if (sortnode != null) {
         sortnode.finalize();
      }
      for (int i = 0; i < nParams; i++) {
         ((XSLNode)paramList.elementAt(i)).finalize();
      }
      super.finalize ();
   }

   //--------------------------------------------------------------------
   //   XSLApplyTemplates printChildren
   //--------------------------------------------------------------------
   void printChildren(PrintWriter pw, int level)
   {
      // Sort and parameters are printed before the remaining children.
      if (sortnode != null) {
         sortnode.printXSLNode(pw, level);
      }
      for (int i = 0; i < nParams; i++) {
         ((XSLNode)paramList.elementAt(i)).printXSLNode(pw, level);
      }
      super.printChildren(pw, level);
   }
}
