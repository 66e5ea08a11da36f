/*
 * A growable list of strings exposed as a DOM string list: addString appends, item and getLength
 * read by position, and contains searches by value.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.DOMStringList;

public class XMLDOMStringList implements DOMStringList
{
  String names[]; 
  int length;

  public XMLDOMStringList(int size)
  {
    // The array starts at twice the requested size; with size 0 it is empty, and the first
    // addString grows it to 10 slots.
    names = new String[size * 2];
    length = 0;
  }

  public void addString(String s)
  {
    if (names == null)
    {
      names = new String[10];
    }

    if (length >= names.length)
    {
      String newnames[] = new String[Math.max(length * 2, 10)];
      System.arraycopy(names, 0, newnames, 0, length);
      names = newnames;
    }
    names[length] = s;
    length ++;
  }

  /**
   * returns the string at the given index, or null if out of range
   **/
  public String item(int index) {
    if (index < 0 || index >= length)
      return null;
    
    return names[index];
  }
  
  /**
   * returns number of elements
   **/
  public int getLength() { return length; }

  public boolean contains(String s) {
    for (int i = 0; i < length; i++)
      if (names[i] == null ? s == null : names[i].equals(s))
        return true;
    return false;
  }
}
