package oracle.apps.fnd.common;

public class JVMInfo {
         
	public static final String RCS_ID = "$Header: JVMInfo.java 120.1 2006/02/16 11:13 kkapur ship $";

	static {
		initJVMID();
	}

	private JVMInfo() {
	}

	private static String mJservID;

	public static String getJservID() {
		return mJservID;
	}

	
    	private static String mJVMID;

        /**
         * Returns the id of the Java Virtual Machine.
         * <p>
         * If the system property "AFLOG_JVM_ID"
         * is defined, that value is returned.
         * Otherwise, the AS Instance ID and the OC4J instance ID (uid)
         * is constructed and returned
         * (separated by a colon ":").
         * If neither is available, "-1:-1" is returned.
         */ 
        public static String getJVMID() {
	    return mJVMID;
        } 	


	private static void initJVMID() {
	        String jvm_id = System.getProperty("AFLOG_JVM_ID");
		if (jvm_id != null) {
	            mJVMID=jvm_id;
	            return;
    	        }

		// Obtain the id of the AS environment and the id of the OC4j container
		String asinstance_id = System.getProperty("oracle.ons.indexid");
		String oc4j_id = System.getProperty("oracle.ons.uid");

		
		// Return the id as the combination of both.
		if ( (asinstance_id != null) && (oc4j_id != null) ) {
		        mJVMID = asinstance_id + ":" + oc4j_id;
			return;
    	        }
		
		if ((mJVMID == null) || ("".equals(mJVMID))) {
			mJVMID = "-1:-1";
		}

		return;

	}
	
	
	
}
