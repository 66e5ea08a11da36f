package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <pre>
 * Description: Servlet constants
 * </pre>
 */

public interface ServletParams 
{

   static final String RCS_ID = "$Header: ServletParams.java 115.7.11510.2 2004/11/24 19:26:03 devuser ship $";
   static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");

   // ----------------------------------------------------------------------------
   // Servlet Variables
   // ----------------------------------------------------------------------------

   /**
    * Trace Level Parameter
    */
   static final String TRACE_LEVEL_PRM = "trace_level";

   /**
    * Num DB connection Parameter
    */
   static final String NUM_DB_CONNECTIONS_PRM = "db_connections";

   /**
    * Use JTF mode parameter
    */
   static final String USE_JTF_PRM = "use_jtf";
   
   // ----------------------------------------------------------------------------
   // Request Param Identifiers
   // ----------------------------------------------------------------------------

   /**
    * Registers the processor class
    */
   static final String PROCESSOR_CLASS_PRM = "processor_class";
   
   /**
    * Object that the processor must handle
    */
   static final String OBJECT_HANDLED_PRM = "object_handled";


   /**
    * Indicates that the registration of the processor was successful
    */
   static final Integer REGISTER_SUCCESS_CD = new Integer(0);

   /**
    * Indicates that the registration of the processor failed
    */
   static final Integer REGISTER_FAILURE_CD = new Integer(1);

   /**
    * Test Parameter
    * Simple servlet test
    */
   static final String TEST_PRM                = "test";


}


// End of ServletParams.java file
