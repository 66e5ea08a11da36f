/*
 * Represents an xsl:attribute-set. Its name attribute is resolved to a qualified name, and
 * startContent reports a missing name with error 1009. processAction first applies the attribute
 * sets it uses, then runs its own child instructions.
 */
package oracle.xdo.parser.v2;

//--------------------------------------------------------------------
//   class XSLAttributeSet
//--------------------------------------------------------------------
class XSLAttributeSet extends XSLNode implements XSLConstants {
   private NSName attrsetName;

   //--------------------------------------------------------------------
   //   XSLAttributeSet constructor
   //--------------------------------------------------------------------
   XSLAttributeSet(XSLStylesheet xss) throws XSLException {
      super(xss);
      elementType = 4;
   }

   //--------------------------------------------------------------------
   //   XSLAttributeSet processAction
   //--------------------------------------------------------------------
   public void processAction(XSLTContext ctxt) throws XSLException {
      setContextBaseURL(ctxt);

      // Get any attributes from use-attribute-sets
      processAttrSets(ctxt);

      processChildren(ctxt);
   }

   /**
    * Null until a name attribute has been resolved.
    */
   NSName getName() {
      return this.attrsetName;
   }

   public void setAttribute(String uri, String localName, String name, String value) throws XSLException {
      // Only the unqualified name attribute is resolved, but all attributes still reach the base
      // class.
      if (uri == "") {
         if (name == "name") this.attrsetName = resolveQname(value);
      }
      super.setAttribute(uri, localName, name, value);
   }

   public void startContent() throws XSLException {
      if (attrsetName == null) {
         xss.err.error2(1009, 1, "name", this.getQualifiedName());
      }
   }
}
