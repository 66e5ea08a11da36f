package oracle.oats.scripting.modules.amfLT.api.internal;

import oracle.oats.scripting.modules.amfLT.api.exceptions.OperationInvokeException;
import oracle.oats.scripting.modules.amfLT.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfBody;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;

/**
 * 
 * Operation invoke is a condition when some operation fails to execute.
 * This is done by checking if any body of the response targets an /onStatus URI.
 *
 */
public class OperationInvokeValidator{
	
	
	public void validate(AmfResponse r)
	{	
		// A response that already failed is left alone, so its first exception is kept. This also
		// avoids reading a message that was never decoded.
		if(r.getPlaybackException() != null)
			return;
		
		AmfMessage amfMessage = r.getAmfMessage();

		for(AmfBody body : amfMessage.getBodies()){
			
			//Check if the target URI ends with /onStatus.
			//If yes, report an operation invocation error.
			if(body.getTargetURI().endsWith("/onStatus")){
				r.setPlaybackException(OperationInvokeException.createOperationInvokeError(MainResources.getLocalizedMessage("OPERATION_INVOCATION_ERROR")));
				break;
			}

		}		
	}
	
}
