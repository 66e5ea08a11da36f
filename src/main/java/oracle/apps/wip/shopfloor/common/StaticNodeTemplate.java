package oracle.apps.wip.shopfloor.common;

import java.util.Enumeration;

/**
 * StaticNodeTemplate is a hierarchy tree node which is only valid in the
 * context of another node (the context node).
 */
public class StaticNodeTemplate
extends NodeTemplate
{
  static public final String RCS_ID  = "$Header: StaticNodeTemplate.java 120.0 2005/05/25 08:09:41 appldev noship $";
  public
  StaticNodeTemplate()
  {
  }


  /**
   * If this is a leaf StaticNodeTemplate, retrieves entry forms from the
   * parent
   */
  public Enumeration getContextEntryForms()
  {

    // A leaf defers to its parent's context entry forms, so parent must be set on leaf nodes.
    if (isLeaf())
    {
      // if this is a leaf node, return my parent's entry forms.
      return (parent.getContextEntryForms());
    }

    return getSubtreeEntryForms();
  }



}
