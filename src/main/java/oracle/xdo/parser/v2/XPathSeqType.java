/*
 * Parses a sequence type that names a simple schema type, looking it up in the stylesheet's
 * schema, and renders it back as namespace:name.
 */
package oracle.xdo.parser.v2;

import oracle.xdo.parser.schema.XSDSimpleType;

/**
 * XPathSeqType impl.<br>
 * <br>
 * SequenceType -> atomicType   // currently supports simple types only<br>
 */
 class XPathSeqType implements XSLExprConstants 
 {
   XSDSimpleType atomicType = null;
 
   static XPathSeqType parse(XSLParseString exprString) throws XSLException
   {
     XPathSeqType seqType =  new XPathSeqType();
     // Only token 114 with item type 711 is accepted; anything else raises error 1013 with the
     // whole expression text.
     if (exprString.peekToken(114) &&
         exprString.getItemType() == 711  )
     {
       // get simple type object 
       seqType.atomicType = (XSDSimpleType) 
            exprString.getStylesheet().getSchema()
            .getType(exprString.getNamespace(), exprString.getLocalName(), 
                     2);
     }
     else
      throw new XPathException(1013, exprString.getExprString());
    
     return seqType;
   }

   XSDSimpleType getAtomicType()
   {
     return atomicType;
   }

   /**
    * Assumes parse set atomicType; a type named price in namespace U gives U:price.
    */
   String getNormalizedExpr()
   {
     StringBuffer buf = new StringBuffer();
     buf.append(atomicType.getTargetNS());
     buf.append(":");
     buf.append(atomicType.getName());
     return buf.toString();
   }
 }
