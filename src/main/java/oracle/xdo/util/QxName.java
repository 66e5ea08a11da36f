package oracle.xdo.util;

import javax.xml.namespace.QName;

/**
 * A QName that also stores the prefix and the qualified name.
 * The namespace and local name passed to the constructors are
 * interned, as are the prefix and qualified name when given.
 */
public class QxName extends QName {

  private String   prefix;  // derived from qname on demand
  private String   qname;   // built from prefix and local name on demand

  // namespace, localname is a qname in 'super'
  public QxName(String namespace, String localname){
    // Interning lets equal names share one String, so identity checks can short-circuit equals.
    super(namespace.intern(), localname.intern());
    prefix = null;
  }

  public QxName(String namespace, String localname, String p, String qn) {
    super(namespace.intern(), localname.intern());
    // Throws NullPointerException when p or qn is null.
    prefix= p.intern();
    this.qname=qn.intern();
  }

  public String getPrefix(){
    if (prefix==null&&qname!=null) {
      prefix = XMLUtil.getPrefix(qname);
    }
    return prefix;
  }

  /**
   * Returns the shared QxName with the same namespace and local name
   * but the given prefix.
   */
  public QxName setPrefix(String prefix) {
    // Throws NullPointerException on a null prefix. The result is the cached instance; this object
    // stays as it is.
    if (prefix.equals(getPrefix())) {
      return this;
    }
    String qname = ((prefix != null) && (prefix != "")) ?
            (prefix + ":" + getLocalPart()) :
            getLocalPart();
    return QxNameHash.create(getNamespaceURI(),getLocalPart(),prefix,qname);
  }

  public String getQName() {
    if (qname==null) {
      qname = ((prefix != null) && (prefix != "")) ?
              (prefix + ":" + getLocalPart()) :
              getLocalPart();
    }
    return qname;
  }

  public boolean equals(String namespace, String name) {
    return (getNamespaceURI().equals(namespace) && getLocalPart().equals(name));
  }

}
