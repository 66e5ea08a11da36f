package oracle.apps.wip.shopfloor.common;

import oracle.apps.wip.search.common.SearchCriteria;

//*************************************************************************
// Class that holds Search Criteria for jobs and operations.
// It extends the SearchCriteria class, and holds
// everything that the finder supports for jobs and operation.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class JobOpSearchCriteria extends SearchCriteria
{
   public static final String RCS_ID =
      "$Header: JobOpSearchCriteria.java 120.0 2005/05/27 09:49:26 appldev noship $";

   // Type of search: IMMEDIATE or UPSTREAM
   private int dispatchType;

   // Constructor that sets the dispatch type
   public JobOpSearchCriteria(int dType)
   {
      // dType is stored without checking it against IMMEDIATE or UPSTREAM.
      dispatchType = dType;
   }

   public String getFinderClassName()
   {
      // The finder is named by its string only; it must be kept in step with the server class
      // name.
      return "oracle.apps.wip.shopfloor.server.JobOpFinder";
   }

   public int getDispatchType()
   {
      return dispatchType;
   }
   // Indicates that this is a search for jobs immediately downstream
   public final static int IMMEDIATE = 1;
   // Indicates that this is a search for jobs upstream
   public final static int UPSTREAM  = 2;

   /**
    * Each value counts only when its matching _matters flag is true.
    */
   public boolean jobName_matters = false;
   public String  jobName         = null;

   public boolean opSeq_matters = false;
   /**
    * opSeq is held as a String here, unlike the Integer used in ImmDispatchData.
    */
   public String  opSeq         = null;

   public boolean opCode_matters = false;
   public String  opCode         = null;

   public boolean assembly_matters = false;
   public String  assembly         = null;
}
