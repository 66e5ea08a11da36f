package oracle.apps.wip.shopfloor.common;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.wip.util.Debug;
import oracle.apps.wip.util.Equality;
import oracle.apps.wip.util.Text;

/**
 * Concrete, extensible implementation of KeyInfo
 */
public class
ShopfloorKeyInfo extends KeyInfo
{
  static public final String RCS_ID  = "$Header: ShopfloorKeyInfo.java 120.1 2005/06/02 12:30:35 appldev  $";

  protected NodeTemplate template;
  protected Object[]     keyValues;


  public
  ShopfloorKeyInfo(
    NodeTemplate template,
    Object[]     keyValues)
  {
    // The key value count must equal the template's key element count. The array is stored by
    // reference, not copied.
    Debug.ourAssert(
      keyValues.length==template.getKeyElementCount());

    this.template  = template;
    this.keyValues = keyValues;
  }


  /**
   * Returns the template which describes the contents of this key -- contents
   * whose values as described by the keys are returned by getKeyValues.
   */
  public NodeTemplate
  getNodeTemplate()
  {
    return template;
  }


  /**
   * Returns the value of the specified key element  (starting at 0)
   * @param  index  key element index
   * @return        key value, or null if the key element is null
   */
  public Object
  getKeyValue(
    int index)
  {
    return keyValues[index];
  }


  /**
   * Returns all of the key values.
   */
  public Object[]
  getKeyValues()
  {
    // Returns the stored array itself. Changing an element changes this key, and also its hash,
    // since the hash comes from toString.
    return keyValues;
  }


  /**
   * Equal keys hash alike only while TreeTemplate.keyInfo2string yields the same string for the
   * same template and the same values.
   */
  public int
  hashCode()
  {
    // hashed through the string form
    return toString().hashCode();
  }

  public boolean
  equals(
    Object obj)
  {
    if (!(obj instanceof ShopfloorKeyInfo)) return false;
    ShopfloorKeyInfo other = (ShopfloorKeyInfo) obj;
    // (Use == for reference equality)
    return
      other.template==template &&
      Equality.objectArraysEqual(keyValues,other.keyValues);
  }


  public String
  toString()
  {
    return TreeTemplate.keyInfo2string(this);
  }

  public String
  toPrettyString()
  {
    String[] kvstrings = new String[keyValues.length];
    for (int i=0; i<kvstrings.length; i++)
      kvstrings[i] = ""+keyValues[i]; // in case of nulls
    return "(ShopfloorKeyInfo "+Text.join(" ",kvstrings)+")";
  }

}
