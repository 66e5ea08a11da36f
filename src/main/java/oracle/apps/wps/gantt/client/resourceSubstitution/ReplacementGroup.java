package oracle.apps.wps.gantt.client.resourceSubstitution;

import java.util.Vector;

/*****************************************************************************
 * <PRE>
 *
 *  This is a private implementation class.  It is not intended for external
 *  use.
 *
 * File:      ReplacementGroup.java
 * Content:   A struct class to contain resource replacement groups
 *
 * </PRE>
 *****************************************************************************/

class ReplacementGroup {
  static final public String RCS_ID =
    "$Header: ReplacementGroup.java 120.0 2005/05/24 17:49:19 appldev noship $";
  
  /**
   * Set once, when the group is first created, to the substitution group of the first resource
   * that carried this replacement group number.
   */
  public SubstitutionGroup  substitutionGroup;
  public long               replacementGroupNumber;
  /**
   * Holds PulledResource objects in the order the iterators returned them.
   */
  public Vector             resources;
  
  public ReplacementGroup() {
    resources = new Vector();
  }
  
}
