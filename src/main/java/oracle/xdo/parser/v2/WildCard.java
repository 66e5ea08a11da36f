/*
 * Holds a parsed name test: its prefix and local name, the namespace URI resolved for the prefix,
 * and a default priority. isAll distinguishes the bare star form, and isNS the prefix-star form.
 */
package oracle.xdo.parser.v2;

class WildCard
{
  String namePrefix;
  String nameLocal;
  String namespace = null;
  /**
   * Stays 0 for a fully named test such as "p:item".
   */
  float  priority = 0.0f;

  WildCard( String name, NSResolver nsresolver)
    throws XSLException
  {
    if (name.equals("*") )
    {
      // A bare star is split by hand into an empty prefix and a star local name.
      namePrefix = "";
      nameLocal = "*";
    }
    else
    {
      namePrefix = oracle.xdo.util.XMLUtil.getPrefix( name);
      nameLocal  = oracle.xdo.util.XMLUtil.getLocalName( name);
    }

    // Names are compared by reference, which works as XMLUtil interns them; "*" scores -0.5
    // and "prefix:*" -0.25.
    if (nameLocal == "*")
      priority = (namePrefix == "") ? -0.5f : -0.25f;

    // Get the namespace URI
    if (namePrefix.length() == 0)
    {
      namespace = nsresolver.resolveNamespacePrefix("#xpath-default-namespace");
    }
    else
    {
      namespace = nsresolver.resolveNamespacePrefix(namePrefix);
    }
  }

  boolean isAll()
  {
    return ( namePrefix.equals("") && nameLocal.equals( "*"));
  }

  boolean isNS()
  {
    return (!namePrefix.equals("") && nameLocal.equals("*"));
  }

  String getNamespace()
  {
    return namespace;
  }

  String getLocalName()
  {
    return nameLocal;
  }

  float getPriority()
  {
    return priority;
  }
}
