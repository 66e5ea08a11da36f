package oracle.sysman.forms.common.forms6i;

import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.Message;
import oracle.sysman.forms.common.FormsMessageInterface;

/**
 * An Implementation of a Forms Message object : 6i version 
 */

public class FormsMessage implements FormsMessageInterface {
	
	
/* (non-Javadoc)
 * @see oracle.sysman.forms.common.FormsMessageInterface#writeDetails(oracle.forms.engine.Message, int, java.io.DataOutputStream)
 */
public void writeDetails(Message m, int version, DataOutputStream ds ) throws IOException
{
	// A null message writes nothing; the 6i writeDetails takes only version and stream.
	if (m !=null)
		m.writeDetails(version, ds);
}
}
