package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.FastVector;

//--------------------------------------------------------------------
//   class XSLApplyImport
//--------------------------------------------------------------------
class XSLApplyImport extends XSLNode implements XSLConstants {
   // A list pre-allocated for parameters: <xsl:with-param>
   private FastVector paramList;  // A list of  <xsl:with-param>
   private int        nParams;

   //--------------------------------------------------------------------
   //   XSLApplyImport constructor
   //--------------------------------------------------------------------
   XSLApplyImport(XSLStylesheet xss) throws XSLException {
      super(xss);
      localName   = "apply-imports";
      elementType = 4;
   }

   //--------------------------------------------------------------------
   //   XSLApplyImport processAction
   //--------------------------------------------------------------------
   public void processAction(XSLTContext ctxt) throws XSLException {
      setContextBaseURL(ctxt);

      //  Store parameters
      Hashtable params = null;
      // Parameter values are evaluated once, in the caller's context, before the imported template
      // is looked up.
      if (nParams > 0) {
         params = ctxt.allocHashtable();
         for (int i = 0; i < nParams; i++) {
            XSLVariable varNode = (XSLVariable)paramList.elementAt(i);
            params.put(varNode.getName(), varNode.getValue(ctxt));
         }
      }

      // Find the imported template to apply
      XSLTemplate tmpl = null;
      // A value above -1 means a matched template is current; -2 means a named template. Any other
      // value leaves tmpl null and reports error 1046.
      int tmpIndex = ctxt.getCurrentTmpl();
      if ( tmpIndex > -1 ) {
         tmpl = xss.getMatchingImportTemplate(ctxt);
      } else if (tmpIndex == -2) {  // -2 indicate this apply-imports is under named template.
         tmpl = xss.getImportedNamedTemplate(ctxt, this.getCurrentTemplate());
      }
      if (tmpl != null) {
         if (params != null) tmpl.setParams(params, ctxt);
         tmpl.processAction(ctxt);
      } else {
         ctxt.getError().error0(1046, 1);
      }
      // Restored because the applied template may change the current template index; this also
      // runs when no template was found.
      ctxt.setCurrentTmpl(tmpIndex);
      if (params != null) ctxt.freeHashtable(params);
   }

   //--------------------------------------------------------------------
   //   XSLApplyImport appendChild :  define behaviour of <xsl:with-param>
   //--------------------------------------------------------------------
   public void appendChild(XSLNode node) throws XSLException {
      if (version == 10) return;
      super.appendChild(node);
      // These are reference comparisons, so namespace and localName must be interned strings.
      if (node.namespace == "http://www.w3.org/1999/XSL/Transform") {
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
   //   XSLApplyImport finalize
   //--------------------------------------------------------------------
   public void finalize() throws XSLException {
      // Parameters were removed from children, so they have to be finalized here.
      for (int i = 0; i < nParams; i++) {
         ((XSLNode)paramList.elementAt(i)).finalize();
      }
      super.finalize ();
   }
}
