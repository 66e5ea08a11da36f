package oracle.apps.wip.shopfloor.common;

import oracle.apps.wip.search.common.SearchCriteria;

//*************************************************************************
// Class that holds Search Criteria for flow assembly.
// It extends the SearchCriteria class, and holds
// everything that the finder supports for flow assemblies.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class FlowAssemblySearchCriteria extends SearchCriteria
{
   public static final String RCS_ID =
      "$Header: FlowAssemblySearchCriteria.java 120.0 2005/05/25 07:45:53 appldev noship $";

   public String getFinderClassName()
   {
      // The finder class is named by its string only, so renaming that class without changing this
      // string breaks the search.
      return "oracle.apps.wip.shopfloor.server.FlowAssemblyFinder";
   }

   /**
    * Each value counts as a criterion only when its _matters flag is true; a null value with the
    * flag set is passed on as it is.
    */
   public boolean itemNumber_matters = false;
   public String  itemNumber         = null;

   public boolean routingDesignator_matters = false;
   public String  routingDesignator         = null;

   public boolean description_matters = false;
   public String  description         = null;

   public boolean routingRevision_matters = false;
   public String  routingRevision         = null;
}
