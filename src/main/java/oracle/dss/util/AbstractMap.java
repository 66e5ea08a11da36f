package oracle.dss.util;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This base class is used as root base class for more sophisticated specification classes. It provides a set of predefined methods that maintain
 * a list of typed objects. A subclass simply provides the definition for the type.
 * To inherit from AbstractMap, one must define its own <code>String</code> constants as the strings for its type.
 * <p>
 * When creating objects of type AbstractMap, users should use the most appropriate constructor.
 */
public abstract class AbstractMap extends Vector implements Cloneable
{ 
  /**
    If a type is not found when using APIs such as <code>containsType(String)</code>, a possible return value can
    be set to <code>MAP_TYPE_NOT_FOUND</code>.
   */
  static public final int MAP_TYPE_NOT_FOUND = -1; 

  /**
    Constructor for AbstractMap. This provides a default empty object that can be used as the root class for
    all other subclass uses.
   */
  public AbstractMap()
  {
    super();
  }

  /**
    Constructor for AbstractMap. This provides a way to instantiate an AbstractMap object using
    an <code>Enumeration<code> for the string types. <code>NullPointerException</code> can be generated
    if <code>type</code> has null elements. The type elements in <code>Enumeration</code> must be regular
    <code>String</code> objects. The implementation simply calls <code>mergeEnum</code> to set the type
    elements.
    @see oracle.dss.util.AbstractMap#mergeEnum(java.util.Enumeration list)
   */
  public AbstractMap(Enumeration type)
  {
    mergeEnum(type);
  }

  /**
    Constructor for AbstractMap. This provides a way to instantiate an AbstractMap object using an array
    of string types. <code>NullPointerException</code> can be generated if <code>type</code> has null
    elements. The implementation simply calls the <code>addType</code> method to set the type elements.
    @see oracle.dss.util.AbstractMap#addType()
   */
  public AbstractMap(String[] type)
  {
    // The Vector is already empty here; the type list is rebuilt from the array with duplicates
    // dropped.
    super.removeAllElements();
    if(type != null)
    {
      int i = 0, count = type.length;
      for(i = 0; i < count; i++)
      {
        // A null element throws NullPointerException inside containsType.
        addType(type[i]);
      }
    }
  }

  /**
    Constructor for AbstractMap. This provides a way to instantiate an AbstractMap object using only
    one type element.
   */
  public AbstractMap(String type)
  {
    super.removeAllElements();
    addType(type);
  }

  /**
    <p>This routine adds a new type to the type list. If <code>t</code> already exists as one of its
    elements, <code>addType<code> will not be repeated.

    @param t The type to be added
   */
  public void addType(String t)
  {
    // Keeps the list free of duplicates at the cost of a linear scan per add.
    if (containsType(t) == MAP_TYPE_NOT_FOUND)
    {
      addElement(t);
    }
  }

  /**
    <p>This routine determines if the specified type exists in this object's type list.

    @param type The type to be checked
    @return The index of <code>type</code> in its type list, or <code>MAP_TYPE_NOT_FOUND</code> 
    if <code>type</code> doesn't exist in its type list.
   */
  public int containsType(String type)
  {
    int nIndex = 0;
    Enumeration list = types();
    while (list.hasMoreElements())
    {
      // A null type throws NullPointerException as soon as the list is non-empty.
      if (type.equals((String)list.nextElement()))
        return nIndex;
      nIndex++;
    }
    return MAP_TYPE_NOT_FOUND;
  }

  /**
    <p>This routine determines whether this object's type list is a superset of the type list
    of <code>map</code>. It returns <code>true</code> if it is a superset otherwise returns
    <code>false</code>.

    @param map type list to compare
    @return <code>true</code> if it is a superset, otherwise returns <code>false<code>.
   */
  public boolean isSuperset(AbstractMap map)
  {
    // An empty map is a subset of every map, so this returns true for it.
    Enumeration e = map.types();
    while (e.hasMoreElements())
    {
      if (containsType((String)e.nextElement()) == MAP_TYPE_NOT_FOUND)
        return false;
    }
    return true;
  }

  /**
    <p>This routine merges the type AbstractMap list of <code>map</code> with this object.

    @param map AbstractMap source object to merge to.
    @see oracle.dss.util.AbstractMap#mergeEnum(java.util.Enumeration list)
   */
  public void merge(AbstractMap map)
  {
    mergeEnum(map.types());
  }

  /**
    <p>This method simply merges the type list of <code>list</code> with this object's type list.

    @param list Type list in Enumeration form to merge with.
   */
  private void mergeEnum(Enumeration list)
  {
    while (list.hasMoreElements())
      addType((String)list.nextElement());
  }

  /**
    <p>This routine removes the specified type, ensuring that there can only be a
    valid remove if <code>t</code> was a
    type that was previously added.

    @param t type to be removed
    @return <code>true</code> if the type was found and removed
    otherwise <code>false</code>.
   */
  public boolean removeType(String t)
  {
    // Uses equals, so any equal String is removed, only its first occurrence.
    return super.removeElement(t);
  }

  /**
    This routine returns the type element of this object at any specified index.

    @param index Index from which to get the type.
    @return null if <code>index</code> is not less than the number of elements in
    the type list.
   */
  public String getTypeAt(int index)
  {
    // A negative index throws ArrayIndexOutOfBoundsException instead of returning null.
    if (index < elementCount)
    {
      return (String)elementData[index];
    }
    else
    {
      return null;
    }
  }

  /**
    This routine returns an <code>Enumeration</code> for the type list of this object.
   */
  public Enumeration types()
  {
    return super.elements();
  }

  /**
   * Clones the type list of this object and return the clone. 
   * @return A new AbstractMap object whose type list is a copy of the current AbstractMap.
   */
  public Object clone()
  {
    Constructor cons = null;
    AbstractMap map = null;

    try
    {
      // Every subclass needs a public constructor taking an Enumeration; without one clone returns
      // null instead of throwing.
      cons = getClass().getConstructor(Class.forName("java.util.Enumeration"));
      map = (AbstractMap)cons.newInstance(types());
      return map;
    }
    catch (Exception e)
    {
      return null;
    }
  }

}
