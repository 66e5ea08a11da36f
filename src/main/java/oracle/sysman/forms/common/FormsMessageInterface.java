package oracle.sysman.forms.common;

import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.Message;

/**
 * The interface is used to define the behaviour of providing a messag to be written to the server 
 *
 */
public interface FormsMessageInterface
{
	public void writeDetails(Message m, int cacheID,  DataOutputStream out)throws IOException;
}
