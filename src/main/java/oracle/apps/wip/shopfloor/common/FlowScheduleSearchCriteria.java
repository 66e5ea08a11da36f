/*
 * Carries the fields a flow schedule search can filter on, each value paired with a boolean
 * _matters flag, and names the finder class that handles the search. All flags start false and all
 * values null, and callers set them directly as public fields.
 */
package oracle.apps.wip.shopfloor.common;

import oracle.apps.wip.search.common.SearchCriteria;

//*************************************************************************
// Class that holds Search Criteria for flow schedules.
// It extends the SearchCriteria class, and holds
// everything that the finder supports for flow schedules.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class FlowScheduleSearchCriteria extends SearchCriteria
{
   public static final String RCS_ID =
      "$Header: FlowScheduleSearchCriteria.java 120.0 2005/05/25 08:12:08 appldev noship $";

   /**
    * The finder is named by a fully qualified class name written as a literal, so moving or
    * renaming that class also needs this string changed.
    */
   public String getFinderClassName()
   {
      return "oracle.apps.wip.shopfloor.server.FlowScheduleFinder";
   }

   public boolean scheduleNumber_matters = false;
   public String  scheduleNumber         = null;

   public boolean salesOrderNumber_matters = false;
   public String  salesOrderNumber         = null;

   public boolean assemblyNumber_matters = false;
   public String  assemblyNumber         = null;

   public boolean scheduleGroup_matters = false;
   public String  scheduleGroup         = null;

   public boolean buildSequence_matters = false;
   /**
    * buildSequence and completionDate use Long and Date rather than primitives, so null can stand
    * for no value next to a false flag.
    */
   public Long    buildSequence         = null;

   public boolean completionDate_matters = false;
   public java.util.Date completionDate  = null;

   public boolean projectNumber_matters = false;
   public String  projectNumber         = null;

   public boolean taskNumber_matters = false;
   public String  taskNumber         = null;
}
