/*
 * Collects an annotation's application-info elements, user-information elements and attributes in
 * three vectors, each created on its first add, so a getter returns null until something of that
 * kind is added. isNodeType is true only for code 8.
 */
package oracle.xdo.parser.schema;

import java.util.Vector;

import oracle.xdo.parser.v2.XMLAttr;
import oracle.xdo.parser.v2.XMLElement;

/**
 * public class XSDAnnotation implements XSDComponent
 *
 */
public class XSDAnnotation
    implements XSDComponent
{

  Vector appInfo = null;
  Vector userInfo = null;
  Vector attributes = null;

  public Vector getApplicationInformation()
  {
    return appInfo;
  }

  public Vector getUserInformation()
  {
    return userInfo;
  }

  public Vector getAttributes()
  {
    return attributes;
  }

  public boolean isNodeType(int i)
  {
    // 8 is the annotation component type
    if (i == 8)
    {
      return true;
    }
    return false;
  }

  /**
   * The vector starts with capacity 4 and keeps elements in the order they are added.
   */
  void addUserInfo(XMLElement element)
  {
    if (userInfo == null)
    {
      userInfo = new Vector(4);
    }
    userInfo.addElement(element);

  }

  void addAppInfo(XMLElement element)
  {
    if (appInfo == null)
    {
      appInfo = new Vector(4);
    }
    appInfo.addElement(element);

  }

  void addAttribute(XMLAttr attr)
  {
    if (attributes == null)
    {
      attributes = new Vector(4);
    }
    attributes.addElement(attr);

  }

}
