package oracle.oats.dc.localization;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

public abstract class Messages extends ListResourceBundle implements IMessages {

        private static MessagesManager handle = null;

        public Messages () {
        	super();
        }
        
        /**
         * Lazily creates one shared MessagesManager; synchronized so concurrent first calls don't
         * create two.
         */
        public static synchronized MessagesManager getHandle() {
        	if (handle == null) {
        		handle = new MessagesManager();
        	}
        	return(handle);
        }

        /**
         * A missing key yields an empty string, never null or an exception.
         */
        public String getString(int messageID) {
        	String msg = null;
        	try {
        		// agent messages come from this bundle, all others through MessagesManager
        		if (isAgentMessage(messageID))
        			msg = getString(Integer.toString(messageID));
        		else 
        			msg = MessagesManager.getString(messageID);
        	} catch (MissingResourceException e) {
        		msg = new String("");
        	}
            return(msg);
        }
        
        public static String getSeverityString(int messageID) {
        	String severity = null;
                int iLevel = getSeverityLevel(messageID);
               if (iLevel == 0)
                   severity = "ERROR";
               else if (iLevel == 1)
                   severity = "WARNING";
               else if (iLevel == 2)
                   severity = "INFO";
               else
                   severity = "DEBUG";
            return(severity);
        }


        // Returns the severity code given the specified messageID.
        public static int getSeverityLevel(int messageID) {
        	int iLevel;
            // Thresholds must match the offsets used by the resource classes; an ID of 4000000 or
            // more still counts as debug.
            if (messageID < 1000000)
                iLevel = 0;		
            else if (messageID < 2000000)
                iLevel = 1;
            else if (messageID < 3000000)
               iLevel = 2;
            else 
               iLevel = 3;
            return(iLevel);
        }	

        // Returns the short messageID (i.e. ignoring severity gradation).
        private static int getShortMessageID(int messageID) {
        	// Checked from the highest band down so, for example, 3071801 loses 3000000, not
        	// 1000000.
        	if (messageID >= 3000000)
            return(messageID - 3000000);
         else if (messageID >= 2000000)
            return(messageID - 2000000);
         else if (messageID >= 1000000)
            return(messageID - 1000000);
         return(messageID);
        }

        // Returns true if the specified ID is an agent message ID.
        public static boolean isAgentMessage(int messageID) {
        	int msgID = getShortMessageID(messageID);
           // Agent range is 31001..101000; the agent, shared, framework and generic ranges don't
           // overlap.
           if (msgID >= 31001 && msgID <= 101000)
              return(true);
           return(false);
        }

        // Returns true if the specified ID is an agent shared message ID.
        public static boolean isAgentSharedMessage(int messageID) {
        	int msgID = getShortMessageID(messageID);
           if (msgID >= 25001 && msgID <= 31000) 
              return(true);
           return(false);
        }

        // Returns true if the specified ID is a Framework message ID.
        public static boolean isFWMessage(int messageID) {
        	int msgID = getShortMessageID(messageID);
           // No branch of MessagesManager.getString handles this range, so framework IDs get the
           // "not found" text.
           if (msgID >= 20001 && msgID <= 25000)
              return(true);
           return(false);
        }
        
        // Returns true if the specified ID is a Generic message ID.
        public static boolean isGenericMessage(int messageID) {
        	int msgID = getShortMessageID(messageID);
           if (msgID >= 1 && msgID <= 20000)
              return(true);
           return(false);
        }
}
