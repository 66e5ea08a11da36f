/*
 * Holds a prefix, local name, qualified name and namespace that can be overwritten in place, and
 * caches the local name's hash as the object's hash code. Equality compares local name and
 * namespace, so equal names share a hash code; a String argument is matched against the qualified
 * name instead. While the qualified name is empty, it is built from prefix and local name on first
 * request.
 */
package oracle.xdo.util;

/*
 * A mutable namespace-qualified name.
 */
public class NSNameImpl implements oracle.xdo.parser.v2.NSName
{
  private String prefix;
  private String name;
  private String qname;
  private String namespace;
  private int hashCode;

  public NSNameImpl ()
  {
    prefix = "";
    name   = "";
    qname  = "";
    namespace = "";
    // 0 equals the hash of the empty local name.
    hashCode  = 0;
  }

  public NSNameImpl (String prefix, String name, String namespace)
  {
    // Passing "" makes getQualifiedName build the qualified name on first use.
    this (prefix, name, "", namespace);
  }

  public NSNameImpl (String prefix, String name, String qname, String namespace)
  {
    this.prefix = prefix;
    this.name   = name;
    this.qname  = qname;
    this.namespace = namespace;
    hashCode  = name.hashCode();
  }

  public void set (String prefix, String name, String qname, String namespace)
  {
    this.prefix    = prefix;
    this.name      = name;
    this.qname     = qname;
    this.namespace = namespace;
    hashCode  = name.hashCode();
  }

  public void reset()
  {
    prefix = "";
    name   = "";
    qname  = "";
    namespace = "";
    hashCode  = 0;
  }

  public void setPrefix (String prefix)
  {
    this.prefix = prefix;
  }

  public void setQualifiedName (String qname)
  {
    this.qname = qname;
  }

  public void setNamespace (String namespace)
  {
    this.namespace = namespace;
  }

  public void setLocalName (String name)
  {
    this.name = name;
    // The cached hash must follow the local name, or hash-based collections would no longer find
    // this object.
    hashCode = name.hashCode();
  }

  public String getPrefix ()
  {
    return prefix;
  }

  public String getQualifiedName ()
  {
    if (qname == "")
    {
      // For prefix "xsl" and name "template" this gives "xsl:template"; the result is stored, so a
      // later prefix or name change does not alter it.
      if (prefix != "" && prefix != null)
        qname = prefix+":"+name;
      else
        qname = name ;
    }
    return qname;
  }

  public String getNamespace ()
  {
    return namespace;
  }

  public String getLocalName ()
  {
    return name;
  }

  public String getExpandedName()
  {
    if (namespace == null || namespace.equals(""))
    {
      return name;
    }
    else
    {
      // With namespace "urn:x" and name "a" the result is "urn:x:a".
      return namespace + ":" + name;
    }
  }

  public boolean equals (Object obj)
  {
    if (obj instanceof NSNameImpl)
    {
      NSNameImpl other = (NSNameImpl) obj;
      if (other.name.equals(name) && other.namespace.equals(namespace))
        return true;
    }
    // Any other NSName implementation is compared through its getters.
    if (obj instanceof NSName)
    {
      NSName other = (NSName) obj;
      if (other.getLocalName().equals(name) &&
          other.getNamespace().equals(namespace))
        return true;
    }
    if (obj instanceof String)
    {
      // a match against the QualifiedName
      if (obj.equals(getQualifiedName()))
        return true;
    }

    return false;
  }

  public boolean equals (String namespace, String name)
  {
      return (this.namespace.equals(namespace) && this.name.equals(name));
  }

  public int hashCode()
  {
    return hashCode;
  }
}
