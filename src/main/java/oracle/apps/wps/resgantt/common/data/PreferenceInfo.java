/*
 * Carries one user's Gantt preferences: the chosen department and resource pairs, timeline scale,
 * row height, status filter, show flags for completed operations and exceptions, and which
 * properties appear on a bar. Integer constants number the preference kinds and the bar
 * properties, and the constructor and field initializers give the defaults. DeptResource
 * identifies one resource in one department, and toString dumps part of the state for debugging.
 */
package oracle.apps.wps.resgantt.common.data;

import java.io.Serializable;

/**
 * Preference information.
 */

public class PreferenceInfo implements Serializable
{
  public static final String RCS_ID = "$Header: PreferenceInfo.java 120.0 2005/05/24 17:38:45 appldev noship $";

  //=================================================
  // Member of this class.
  //=================================================

  // Resource List Preferences
  public static final int PREFERENCE_RESOURCE_LIST            = 1;

  // Timeline Preferences
  public static final int PREFERENCE_TIMELINE_DEFAULT         = 2;

  public static final int PREFERENCE_STATUS_FILTER           = 3;

  // Gantt bar and Row Height Preferences
  public static final int PREFERENCE_ROW_HEIGHT               = 4;
  
  public static final int PREFERENCE_SHOW_COMPLETED_OPS       = 5;
  public static final int PREFERENCE_SHOW_EXCEPTIONS          = 6;
  public static final int PREFERENCE_DISPLAY_ASSEMBLY_NAME    = 7;
  
  // other preferences
  public static final int PREFERENCE_BAR_TEXT                 = 8;

  // Miscellaneous stuff
  public static int DEFAULT_ROW_HEIGHT = 20;

  /**
   * These property numbers are the values stored in propertiesOnBar; they are not final either.
   */
  public static int ASSEMBLY_PROPERTY = 13;
  public static int JOBNAME_PROPERTY = 9;
  public static int OPSEQ_PROPERTY = 10;
  public static int SETUP_PROPERTY = 21;
  public static int QTY_PROPERTY = 28;
  public static int DATE_PROPERTY = 64;
  public static int DESCRIPTION_PROPERTY = 72;

  // User preferences.
  public DeptResource[] deptResources;
  public int timelineScale;
  public int rowHeight = DEFAULT_ROW_HEIGHT;
  public int[] filterStatuses;
  /**
   * 1 means show; a new object shows completed operations and exceptions until changed.
   */
  public int showCompletedOps = 1; // default is 'show'
  public int showExceptions = 1; // default is 'show' 
  public int[] propertiesOnBar;
  

  /**
   * One resource within one department, identified by the two IDs; the codes and description are
   * carried only for display.
   */
  public static class DeptResource implements Serializable
  {
    public long deptID;
    public String deptCode;
    public long resourceID;
    public String resourceCode;
    public String resourceDescription;
    
    
    public DeptResource () {}

    /**
     * Equality uses only deptID and resourceID, so two entries with different codes or
     * descriptions but the same IDs count as one resource.
     */
    public boolean equals (Object obj)
    {
      if (!(obj instanceof DeptResource))
        return false;
      DeptResource deptRes = (DeptResource) obj;
      if (deptRes.deptID==this.deptID && deptRes.resourceID==this.resourceID)
	 return true;
      else
	 return false;
    }

    public int hashCode()
    {
      // Folds each long as Long.hashCode does and combines them with 31, matching the two fields
      // equals uses; deptID 3 and resourceID 7 give 31 * 3 + 7 = 100.
      return 31 * (int) (deptID ^ (deptID >>> 32)) +
        (int) (resourceID ^ (resourceID >>> 32));
    }

    public String toString()
    { return this.deptCode + ":" + this.resourceCode; }

  }





  //=================================================
  // CTORS
  //=================================================
  public PreferenceInfo() 
  {
    // Defaults: timeline scale 1 and a bar showing the job name and then the operation sequence;
    // deptResources and filterStatuses stay null until set.
    timelineScale = 1; 
    
    propertiesOnBar = new int[2];
    propertiesOnBar[0] = JOBNAME_PROPERTY;
    propertiesOnBar[1] = OPSEQ_PROPERTY;
  }




  //=================================================
  // Debug
  //=================================================
  public String toString()
  {
    // Lists deptResources, timelineScale, filterStatuses and rowHeight one per line, printing
    // "[null]" for an unset array; the show flags and bar properties are not included.
    String buf = "";

    if (deptResources != null)
      for (int i=0; i<deptResources.length; i++)
	buf += "DeptResource["+i+"]= (" + deptResources[i].deptID +
	  ", " + deptResources[i].deptCode + ", " +
	  deptResources[i].resourceID + ", " + deptResources[i].resourceCode + ")\n";
    else
      buf += "DeptResource[null]\n";

    buf += "timelineScale= " + timelineScale + "\n";
  
    if (filterStatuses != null)
      for (int i=0; i<filterStatuses.length; i++)
        buf += "filterStatuses["+i+"]= (" + filterStatuses[i] + ")\n";
    else
      buf += "filterStatuses[null]\n";
  
    buf += "rowHeight= " + rowHeight + "\n";
  
    return buf;
  } 
}
