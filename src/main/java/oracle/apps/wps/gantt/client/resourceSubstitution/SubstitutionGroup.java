package oracle.apps.wps.gantt.client.resourceSubstitution;

import java.util.Vector;

import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.bali.share.sort.Comparator;

/*****************************************************************************
 * <PRE>
 *
 *  This is a private implementation class.  It is not intended for external
 *  use.
 *
 * File:      SubstitutionGroup.java
 * Content:   A struct class to contain resource substitution groups
 *
 * </PRE>
 *****************************************************************************/

class SubstitutionGroup {
  static final public String RCS_ID =
    "$Header: SubstitutionGroup.java 120.0 2005/05/24 17:56:29 appldev noship $";
  
  public OperationPrimaryKey      operation;
  public long                     substitutionGroupNumber;
  /**
   * Holds ReplacementGroup objects in the order their first resource was read.
   */
  public Vector                   replacementGroups;

  public SubstitutionGroup() {
    replacementGroups=new Vector();
  }

  public final static Comparator COMPARATOR = new Comparator() {
    public int compare(Object o1, Object o2) {
      SubstitutionGroup sg1 = (SubstitutionGroup) o1;
      SubstitutionGroup sg2 = (SubstitutionGroup) o2;
      // The long difference is cast to int, so the ordering holds only while group numbers differ
      // by less than the int range.
      return (int) (sg1.substitutionGroupNumber-sg2.substitutionGroupNumber);
    }
  };
}
