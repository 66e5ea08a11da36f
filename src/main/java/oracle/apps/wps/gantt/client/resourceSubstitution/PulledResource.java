package oracle.apps.wps.gantt.client.resourceSubstitution;

import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.bali.share.sort.Comparator;

/*****************************************************************************
 * <PRE>
 *
 *  This is a private implementation class.  It is not intended for external
 *  use.
 *
 * File:      PulledResource.java
 * Content:   A struct class to contain resource data for substitutions
 *
 * </PRE>
 *****************************************************************************/

class PulledResource {
  static final public String RCS_ID =
  "$Header: PulledResource.java 120.0 2005/05/24 17:31:08 appldev noship $";
  
  /**
   * Used as the key in the executor's resources table, so two rows with equal keys leave only the
   * last one in that table.
   */
  public OpResourcePrimaryKey key;
  public ReplacementGroup replacementGroup;
  /**
   * False when the row came in as a substitute resource rather than one currently in use.
   */
  public boolean primary;
  public String code;
  public long start;
  public long end;
  
  public final static Comparator COMPARATOR = new Comparator() {
    public int compare(Object o1, Object o2) {
      PulledResource pr1 = (PulledResource) o1;
      PulledResource pr2 = (PulledResource) o2;
      // Orders by resource sequence number; the long difference is cast to int, so this stays
      // correct only while the numbers differ by less than the int range.
      return (int) (pr1.key.getResourceSeqNum()-pr2.key.getResourceSeqNum());
    }
  };
}
