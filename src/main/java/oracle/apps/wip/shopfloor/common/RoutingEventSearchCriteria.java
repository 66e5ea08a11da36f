package oracle.apps.wip.shopfloor.common;

import oracle.apps.wip.search.common.SearchCriteria;

//*************************************************************************
// Class that holds Search Criteria for routing events.
// It extends the SearchCriteria class, and holds
// everything that the finder supports for routing events.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class RoutingEventSearchCriteria extends SearchCriteria
{
   public static final String RCS_ID =
      "$Header: RoutingEventSearchCriteria.java 120.0 2005/05/25 07:44:27 appldev noship $";

   public RoutingEventSearchCriteria()
   {
   }

   public String getFinderClassName()
   {
      // The finder is named by its string only; it must be kept in step with the server class
      // name.
      return "oracle.apps.wip.shopfloor.server.RoutingEventFinder";
   }

   /**
    * Each value counts only when its matching _matters flag is true.
    */
   public boolean eventSequence_matters = false;
   public Long    eventSequence         = null;

   public boolean eventCode_matters = false;
   public String  eventCode         = null;

   public boolean eventDescription_matters = false;
   public String  eventDescription         = null;
}
