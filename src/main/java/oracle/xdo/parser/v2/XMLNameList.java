/*
 * Stores namespace-qualified names in one flat array of pairs, with the name at index 2i and its
 * namespace URI at 2i+1, while length counts pairs. addName doubles the array when it is full, and
 * lookups by index return null outside 0 to length-1.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.NameList;

public class XMLNameList implements NameList
{
  /**
   * The array length is always even (2*maxNames, 10, or a doubled even size), so a pair always
   * fits once size is below names.length.
   */
  String[] names;
  /**
   * Counts pairs, not array slots.
   */
  int length;

  /**
   * construct a name list with room for maxNames names
   */
  public XMLNameList(int maxNames)
  {                                       
    this.names =   new String[2*maxNames]; // (name,namespace) pairs
    this.length = 0;
  }

  /**
   * add a name to the list
   */
  public void addName(String ns, String name)                                       
  {
    // size is the array slot where the next pair starts.
    int size = 2*length;
    
    if (names == null)
    {
      names = new String[10];
    }

    if (size >= names.length) 
    {
      // Example: with length 5, size is 10, so an array of length 10 grows to 20. An empty array
      // (maxNames 0) grows to 10.
      String[] newNames = new String[size == 0 ? 10 : size*2];
      
      System.arraycopy(names, 0, newNames, 0, size);
      names = newNames;
    }
      
    names[size] = name;
    names[size+1] = ns;
    ++length;
  }
  
  /**
   * get name at index
   */
  public String getName(int index)
  {
    if (index >= 0 && index < length)
      return(names[2*index]);
    else
      return null;
  }
  
  /**
   * get namespace at index
   */
  public String getNamespaceURI(int index)
  {
    if (index >= 0 && index < length)
      return(names[2*index + 1]);
    else
      return null;
  }
  
  /**
   * get length
   */
  public int getLength()
  {
    return length;
  }

  public boolean contains(String name)
  {
    // Only names are compared; namespaces are ignored.
    for (int i = 0; i < length; i++)
      if (name.equals(names[2*i]))
        return true;
    return false;
  }

  public boolean containsNS(String namespaceURI, String name)
  {
    // A null namespaceURI matches only pairs stored with a null namespace.
    for (int i = 0; i < length; i++)
      if (name.equals(names[2*i])
          && (namespaceURI == null ? names[2*i+1] == null : namespaceURI.equals(names[2*i+1])))
        return true;
    return false;
  }
}
