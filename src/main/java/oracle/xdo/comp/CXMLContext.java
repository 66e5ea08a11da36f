/*
 * Holds per-stream state for the compressed format: a version byte that starts at version 2, and
 * four separate code spaces. A string added both as an element and as an attribute therefore gets
 * an independent index in each.
 */
package oracle.xdo.comp;

public class CXMLContext implements CXMLConstants {
   byte cxml_version = CXML_VERSION_2;
   CXMLCodeSpace nsCodeSpace;
   CXMLCodeSpace elemCodeSpace;
   CXMLCodeSpace prefixCodeSpace;
   CXMLCodeSpace attrCodeSpace;
   public CXMLContext() {
     nsCodeSpace = new CXMLCodeSpace();
     elemCodeSpace = new CXMLCodeSpace();
     prefixCodeSpace = new CXMLCodeSpace();
     attrCodeSpace = new CXMLCodeSpace();
   }
   public CXMLCodeSpace getNSCodeSpace() { return nsCodeSpace; } 
   public CXMLCodeSpace getElemCodeSpace() { return elemCodeSpace; } 
   public CXMLCodeSpace getPrefixCodeSpace() { return prefixCodeSpace; } 
   public CXMLCodeSpace getAttrCodeSpace() { return attrCodeSpace; }
   public void setVersion(byte version) { cxml_version = version; }
   public byte getVersion() { return cxml_version; }
}
