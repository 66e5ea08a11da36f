/*
 * Holds one element's attributes for SAX callbacks, serving both the SAX1 AttributeList and SAX2
 * Attributes interfaces from seven parallel arrays indexed by attribute position. count marks how
 * many slots are live and size is the capacity; addAttr appends at count and grows all arrays
 * together, while reset only sets count to 0 so the arrays are reused. Name lookups scan the live
 * slots linearly.
 */
package oracle.xdo.parser.v2;

import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;

public class SAXAttrList implements AttributeList,Attributes {

  String[] prefix;
  String[] name;
  String[] qname;
  String[] namespace;
  int[] attrType;
  boolean[] specified;
  String values[];
  int size, count;

  public SAXAttrList(int size) {
    attrType = new int[size];
    specified = new boolean[size];
    values = new String[size];
    prefix = new String[size];
    name = new String[size];
    qname = new String[size];
    namespace = new String[size];
    this.size = size;
    count = 0;
  }

  public void reset() {
    count = 0;
  }

  public void addAttr(String prefix,String name,String qname, String value, boolean specified, int type) {
    // The six-argument form stores an empty namespace URI.
    addAttr(prefix,name,qname,value,specified,type,"");
  }

  public void addAttr (String prefix,String name,String qname, 
      String value, boolean specified, int type, String uri) {
    // When full, capacity doubles and the first count entries of every array are copied over, e.g.
    // size 4 holding 4 grows to 8 before the fifth is stored.
    if (count >= size) {
      String prevprefix[] = this.prefix;
      String prevname[] = this.name;
      String prevqname[] = this.qname;
      String prevnamespace[] = this.namespace;
      String prevval[] = this.values;
      int prevattrType[] = this.attrType;
      boolean prevspecified[] = this.specified;

      size *= 2;
      this.prefix = new String[size];
      this.name = new String[size];
      this.qname = new String[size];
      this.namespace = new String[size];
      this.values = new String[size];
      this.attrType = new int[size];
      this.specified = new boolean[size];
      System.arraycopy(prevprefix, 0, this.prefix,0, count);
      System.arraycopy(prevname, 0, this.name, 0, count);
      System.arraycopy(prevqname, 0, this.qname, 0, count);
      System.arraycopy(prevnamespace, 0, this.namespace, 0, count);
      System.arraycopy(prevval, 0, this.values, 0, count);
      System.arraycopy(prevattrType, 0, this.attrType, 0, count);
      System.arraycopy(prevspecified, 0, this.specified, 0, count);
    }

    this.prefix[count] = prefix;
    this.name[count] = name;
    this.qname[count] = qname;
    this.values[count] = value;
    this.attrType[count] = type;
    this.specified[count] = specified;
    this.namespace[count] = uri;
    count++;
  }

  int indexOf(String attrName) {
    for (int i = 0; i < count; i++)
      if (attrName.equals(qname[i])) return i;
    return -1;
  }

  //Methods for org.xml.sax.AttributeList
  public int getLength() {
    return count;
  }

  /**
   * Returns the qualified name. Out-of-range indexes give an empty string here and in the other
   * name and type getters, false from isSpecified, and null from getValue.
   */
  public String getName(int i) {
    if (i < 0 || i >= count)
      return "";
    return qname[i];
  }

  public String getPrefix(int i) {
    if (i < 0 || i >= count)
      return "";
    return prefix[i];
  }

  public String getQualifiedName(int i) {
    if (i < 0 || i >= count)
      return "";
    return qname[i];
  }

  public String getNamespace(int i) {
    if (i < 0 || i >= count)
      return "";
    return namespace[i];
  }

  public String getExpandedName(int i) {
    if (i < 0 || i >= count)
      return "";
    String retVal = "";
    // A non-empty namespace is joined to the local name with a colon, e.g. namespace urn:x and
    // name a give urn:x:a; a null or empty namespace gives the local name alone.
    if( namespace[i] != null && !namespace[i].equals("")){
      retVal = namespace[i]+":"+name[i];
    }else{
      retVal = name[i];
    }
    return retVal;
  }
  


  public String getURI(int index) {
    if (index < 0 || index >= count)
        return "";
    return namespace[index];
  }

  public String getLocalName(int index) {
    if (index < 0 || index >= count)
        return "";
    return name[index];
  }

  public String getQName(int i) {
    if (i < 0 || i >= count)
      return "";
    return qname[i];
  }

  public String getType(int i) {
    if (i < 0 || i >= count)
      return "";
    // attrType indexes the AttrDecl.attrDeclTypes table to give the type string.
    return AttrDecl.attrDeclTypes[attrType[i]];
  }

  public boolean isSpecified(int i) {
    if (i < 0 || i >= count)
      return false;
    return specified[i];
  }

  public String getValue(int i) {
    if (i < 0 || i >= count)
      return null;
    return values[i];
  }

  public int getIndex(String namespace,String name)
  {
    // Both arguments are interned, then compared with equals against the stored local name and
    // namespace; -1 means not found.
    name = name.intern();
    namespace = namespace.intern();
    for (int index = 0; index < count; index++) {
        if (this.name[index] .equals(name)
            && this.namespace[index] .equals(namespace)) {
            return index;
        }
    }
    return -1;

  }

  public int getIndex(String qName) {
    qName = qName.intern();
    for (int i = 0; i < count; i++)
      if (qname[i].equals(qName)) return i;
    return -1;
  }

  public String getType(String namespace,String localName) {
    // A name that is not found gives index -1, which the index-based getters turn into an empty
    // type or a null value.
    return getType (getIndex (namespace,localName));
  }

  public String getType(String qName) {
    return getType(getIndex(qName));
  }

  public String getValue(String namespace,String localName) {
    return getValue(getIndex(namespace,localName));
  }


  public String getValue(String qName) {
    return getValue(getIndex(qName));
  }
}
