package oracle.apps.wps.preference.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * One node of a preference tree: a category (Appearance, Color, Job Filter ...), a scheme under a
 * category, or a single named value (an int or a string) of a scheme. Categories that own schemes
 * record which scheme is chosen and which is the default, by scheme ID.
 */
public class PreferenceImpl implements Serializable
{
  public final static String RCS_ID = "$Header: PreferenceImpl.java $";

  private String preferenceName;
  private int id = -1;
  private Integer number;
  private String string;
  private String[] name;
  private int chosenIndex = -1;
  private int defaultIndex = -1;
  private Vector items = new Vector();
  private PreferenceImpl parent;

  /** A nameless node, used as the root of a tree. */
  public PreferenceImpl()
  {
  }

  /** A category or scheme node. */
  public PreferenceImpl(String preferenceName, int id)
  {
    this.preferenceName = preferenceName;
    this.id = id;
  }

  /** A value node holding an int (a colour as packed RGB, a flag, an index). */
  public PreferenceImpl(String preferenceName, int value, int id)
  {
    this(preferenceName, id);
    this.number = new Integer(value);
  }

  /** A value node holding a string. */
  public PreferenceImpl(String preferenceName, String value, int id)
  {
    this(preferenceName, id);
    this.string = value;
  }

  public String getPreferenceName()
  {
    return preferenceName;
  }

  public int getID()
  {
    return id;
  }

  /**
   * The path of names from the tree root down to this node. A path set with setName (a change
   * record that stands for a scheme elsewhere) wins over the one read from the parents.
   */
  public String[] getName()
  {
    if (name != null)
      return name;
    if (parent == null)
      return new String[0];
    String[] up = parent.getName();
    String[] path = new String[up.length + 1];
    System.arraycopy(up, 0, path, 0, up.length);
    path[up.length] = preferenceName;
    return path;
  }

  public void setName(String[] name)
  {
    this.name = name;
  }

  public PreferenceImpl getParent()
  {
    return parent;
  }

  /** Position of this node under its parent, -1 when it has none. */
  public int getIndex()
  {
    return parent == null ? -1 : parent.items.indexOf(this);
  }

  /**
   * Adds a child. A node keeps the parent it was first added to, so a scheme placed into a work
   * set or change tree still knows its own category.
   */
  public void addItem(PreferenceImpl item)
  {
    items.addElement(item);
    if (item.parent == null)
      item.parent = this;
  }

  public PreferenceImpl getItem(int index)
  {
    return (PreferenceImpl) items.elementAt(index);
  }

  public int getItemCount()
  {
    return items.size();
  }

  public void removeItems(int start, int count)
  {
    for (int i = 0; i < count; i++)
    {
      PreferenceImpl item = (PreferenceImpl) items.elementAt(start);
      items.removeElementAt(start);
      if (item.parent == this)
        item.parent = null;
    }
  }

  /** Children that carry a name; a node with none is not shown in the preference tree. */
  public int getNamedChildCount()
  {
    int count = 0;
    for (int i = 0; i < items.size(); i++)
    {
      String n = getItem(i).preferenceName;
      if (n != null && n.length() > 0)
        count++;
    }
    return count;
  }

  /** The value nodes (int or string) directly under this node, in order. */
  public Vector enumeratePreferences()
  {
    Vector values = new Vector();
    for (int i = 0; i < items.size(); i++)
    {
      PreferenceImpl item = getItem(i);
      if (item.hasNumber() || item.hasString())
        values.addElement(item);
    }
    return values;
  }

  public boolean hasNumber()
  {
    return number != null;
  }

  public Number getNumber()
  {
    return number;
  }

  public int getInteger()
  {
    if (number == null)
      throw new IllegalArgumentException(preferenceName + " holds no number");
    return number.intValue();
  }

  public boolean hasString()
  {
    return string != null;
  }

  public String getString()
  {
    return string;
  }

  public int getChosenIndex()
  {
    return chosenIndex;
  }

  public void setChosenIndex(int schemeID)
  {
    chosenIndex = schemeID;
  }

  public int getDefaultIndex()
  {
    return defaultIndex;
  }

  public void setDefault(int schemeID)
  {
    defaultIndex = schemeID;
  }

  /** True for a category whose children are schemes (it has a chosen or default scheme). */
  public boolean hasScheme()
  {
    return chosenIndex != -1 || defaultIndex != -1;
  }

  /** True for a scheme: a child of a category that has schemes. */
  public boolean isScheme()
  {
    return parent != null && parent.hasScheme();
  }

  /** A deep copy of this node and everything under it. */
  public PreferenceImpl copyNode()
  {
    PreferenceImpl copy = new PreferenceImpl(preferenceName, id);
    copy.number = number;
    copy.string = string;
    copy.name = name;
    copy.chosenIndex = chosenIndex;
    copy.defaultIndex = defaultIndex;
    for (int i = 0; i < items.size(); i++)
    {
      PreferenceImpl child = getItem(i).copyNode();
      copy.items.addElement(child);
      child.parent = copy;
    }
    return copy;
  }

  public String toString()
  {
    String value = number != null ? "=" + number : string != null ? "=\"" + string + "\"" : "";
    String schemes = hasScheme() ? " chosen=" + chosenIndex + " default=" + defaultIndex : "";
    return preferenceName + " [" + id + "]" + value + schemes;
  }
}
