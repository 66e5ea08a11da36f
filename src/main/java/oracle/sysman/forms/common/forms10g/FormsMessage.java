package oracle.sysman.forms.common.forms10g;

import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.Message;
import oracle.sysman.forms.common.FormsMessageInterface;

/**
 * An implementation for writing details of 10g message 
 */
	public class FormsMessage implements FormsMessageInterface {
	
			
    /* (non-Javadoc)
     * @see oracle.sysman.forms.common.FormsMessageInterface#writeDetails(oracle.forms.engine.Message, int, java.io.DataOutputStream)
     */
  public void writeDetails(Message m, int version, DataOutputStream ds)
    throws IOException
  {
    // A null message writes nothing; the 10g writeDetails takes an extra leading argument, passed
    // here as null.
    if (m !=null)
    	m.writeDetails(null,version, ds);
  }
}
