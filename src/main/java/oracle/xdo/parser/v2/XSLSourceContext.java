/*
 * Holds per-source-document lookup state for a transformation: the root element, key tables by key
 * name, the ID table and DTD entities. The constructor sets document order, on the root alone when
 * no document is given, otherwise on the document unless it is already ordered. It then copies the
 * ID and entity tables from the document. Lookups return null or an empty string when a table or
 * entry is missing.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

class XSLSourceContext
{

  XSLSourceContext (XMLElement srcroot, XMLDocument doc) throws XSLException
  {
    this.srcRoot = srcroot;
    if(doc == null)
      {
        this.srcRoot.makeDocumentOrder(0);
      }
    else
    {
	if (!doc.isDocOrdered()) doc.setDocOrder(0);
    }
   if(doc != null)
    { 
      idHashTable = doc.getIDHashtable();
      DTD doctype = (DTD)(doc.getDoctype());
      if (doctype != null) {
        entityHashTable =  doctype.xdkGetEntities(); 
      } 
    }
  }

  public Hashtable getKeyTable(NSName key) throws XSLException
  {
    // Key tables are created lazily by the first setKeyTable, so every lookup before that yields
    // null.
    if ( keyTables == null ) {
       return null;
    }
    return (Hashtable)keyTables.get(key);
  }

  public void setKeyTable(NSName key, Hashtable keyTab) throws XSLException
  {
    if ( keyTables == null ) {
      keyTables = new Hashtable(20);
    }
    keyTables.put(key, keyTab);
  }
	
  public XMLElement getIDElement(String id) throws XSLException
  {
    if (idHashTable == null) return null;
    return (XMLElement)idHashTable.get(id);
  }

  public String getUnparsedEntityUri(String name) throws XSLException
  {
    XMLEntity uri_entity;
    if (entityHashTable == null) return "";
    uri_entity = (XMLEntity)entityHashTable.get(name);
    if (uri_entity == null) return "";
    // Only entities with a notation name count as unparsed; the others give an empty string, just
    // like a missing entity.
    if ( uri_entity.getNotationName()==null) return ""; 
    return (uri_entity.getSystemId());
  }


  String getUnparsedEntityPublicId(String name) throws XSLException
  {
    XMLEntity uri_entity;
    
    if ( entityHashTable == null ) return "";
   
    uri_entity = (XMLEntity)entityHashTable.get(name);
    
    if ( uri_entity == null ) return "";
    if ( uri_entity.getNotationName() == null ) return "";
	  
    return uri_entity.getPublicId();
    
  }

   /* holds current source document parsed tree */
   XMLElement                      srcRoot;
   
   

   Hashtable               keyTables;  
   Hashtable               idHashTable;
   Hashtable               entityHashTable; 

};
