package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.forms.engine.Message;

public class GenericClientMessenger extends FormsMessenger
{
  public static final String RCS_ID =
    "$Header: GenericClientMessenger.java 115.5 99/09/30 16:00:46 porting ship  $";

  public static final boolean RCS_ID_RECORDED=
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );

  /*
  ************************************************************************************
  **************************************************** Message Codes     *************
  ************************************************************************************
  */
  public static final int GENERIC_CLNT_CREATE = 21001;
  public static final int GENERIC_CLNT_DONE   = 21002;

  /*
  ************************************************************************************
  **************************************************** Internal variables *************
  ************************************************************************************
  */
  private static int s_handlerClassId  = 0;
 
  /*
  ************************************************************************************
  **************************************************** Class Implementation Methods ***
  ************************************************************************************
  */

  public void setHandlerClassId(int classId)
  {  s_handlerClassId = classId; }
  public int getHandlerClassId()
  {  return s_handlerClassId; }
  
  /*
  ************************************************************************************
  **************************************************** Other public methods  **********
  ************************************************************************************
  */
  
  // call this function to send the return message to Forms
  public void sendBackResult(int total, String[] retargs)
  {
    Message outMsg;
 
    AOLDebug.tracePrint("GENERAL", "retnumargs: =" + total);
    if (retargs == null)
      AOLDebug.tracePrint("GENERAL", "retargs is null.");
 
    outMsg = new Message (this);
 
    outMsg.add(1, new Integer(GenericClientMessenger.GENERIC_CLNT_DONE));
    outMsg.add(1, new Integer(total));
    outMsg.add(1, retargs);

    AOLDebug.tracePrint("GENERAL", "Returning " + total + " arguments:"); 
    for (int x = 0; retargs != null && x < retargs.length; x++)
    	AOLDebug.tracePrint("GENERAL", "  " + x + " : " + retargs[x]); 

    // Now do the actual message send...
    sendMessage(outMsg, null);
   }

  
  
  /*
  ************************************************************************************
  **************************************************** Private (internal) methods  ****
  ************************************************************************************
  */

  // 1. Gets the class name, method name and string array from the message
  // 2. Invokes the named method of the named class with the string array
  // 3. Sends the string array returned by the method back to the server
  synchronized void instantiate(Message inMsg)
  {
    // Message handling constants
    final int MC_PLIST_BASE        = 0;   // Starting point in a property list
    final int MC_PLIST_STEP        = 1;   // Increment to next member in a property list

    int mplistIX = MC_PLIST_BASE;
    inMsg.size();

    // Determine the action code.
    Integer actCode = (Integer) inMsg.getValueAt(mplistIX);
    mplistIX += MC_PLIST_STEP;
    if (actCode.intValue() != (GENERIC_CLNT_CREATE))
    {
    	AOLDebug.tracePrint("ERROR", "Expected action: " + GENERIC_CLNT_CREATE);
    	AOLDebug.tracePrint("ERROR", "    Got instead: " + actCode.intValue());
    	return;
    }
  
    // Get the property values from the message and call the method
    String className = (String) inMsg.getValueAt(mplistIX++); 
    String methodName = (String) inMsg.getValueAt(mplistIX++); 
    Integer numArgs = (Integer) inMsg.getValueAt(mplistIX++); 
    String[] arg = (String[]) inMsg.getValueAt(mplistIX++); 
    String[] retVal = invokeMethod(className, methodName, numArgs.intValue(), arg);

    // Get the length of the return value    		    
    int retValLen = (retVal == null) ? 0 : retVal.length;

	// At this point, we should be able to return the result to forms
  	sendBackResult(retValLen, retVal);
  }

  // Initialize class and invoke method name passed and return a string array value
  private String[] invokeMethod(String className, String mthdName, int numArgs, String[] arg)
  {
      Object[] argObj = new Object[1];
      argObj[0] = (Object)arg;

      AOLDebug.tracePrint("GENERAL", "Class= " + className + " method= " + mthdName + " numArgs= " + numArgs + " inArgs= " + arg);
      
	  try 
	  {
		// Get an instance of the class
		Class c;
		try 
		{
		    c = Class.forName(className);
		} catch (ClassNotFoundException e) {
		    AOLDebug.tracePrint("ERROR", "Class not found: " + className);
			return null;
		}

		Object obj;
		try 
		{
		    obj = c.newInstance();
		} catch (IllegalAccessException e) {obj = null;} 
		    catch (InstantiationException i) {obj = null;}

		// Get the array of input parameters
		Class[] paramTypes = new Class[1];
		paramTypes[0] = Class.forName("[Ljava.lang.String;");

		// Invoke the method
		Object res = c.getMethod(mthdName, paramTypes).invoke(obj, argObj);

		// Extract the String[] from the resulting object unless it is void 
		// (only other supported result type is String[]).
        if (res != null)
        {
		  // Convert the object to a String[]
		  String[] strVal;
		  strVal = (String[])res;
		  AOLDebug.tracePrint("GENERAL", "Result string array length: " + strVal.length);
		  return strVal;
        }
		else 
		  AOLDebug.tracePrint("GENERAL", "Returning void");

      } catch (Exception e)
      {
        AOLDebug.tracePrint("ERROR", "Error invoking method: " + className + "." + mthdName + "()... " + e);
        e.printStackTrace();
	  }

	return null;
  }
  
  
  public void onClientGetReturn (Message outMsg)
  {
    
  }

  synchronized void update(Message inMsg)
  {
  	// Currently no messages can be updated for this process
  }
  
  void destroy()
  {
    AOLDebug.tracePrint("GENERAL", "GenericClient destroyed.");
  }

  public static void main(String[] args)
  {

	  if (args.length < 4)
	  {
      	AOLDebug.tracePrint("ERROR", "Required paramaters: class name, method name, number of args, args string");
		return;
  	  }
  	  else
  	  {
  	  	// Convert the args to String[] type
  	  	String[] argsStr = new String[1];  
		argsStr[0] = args[3];        
        	// Invoke the method
  	  	new GenericClientMessenger().invokeMethod(args[0], args[1], Integer.parseInt(args[2]), argsStr);
  	  }
  	}
}
