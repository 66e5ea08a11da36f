/*
 * Subclasses SharedDataFetcher and overrides encryption setup and JMS message handling only to
 * forward each call, with the same arguments, to the superclass, so behavior matches the parent.
 */
package oracle.oats.jwgPro;

import javax.jms.Message;

import oracle.oats.sharedData.SharedDataException;
import oracle.oats.sharedData.SharedDataFetcher;

/**
 * This class fetches shared data packages and use that.
 *
 */
public class SharedDataManager extends SharedDataFetcher {

    @Override
    public void setOatsEncryption(String address, String userName, String password)  throws SharedDataException {    
        super.setOatsEncryption(address, userName, password);
    }
    
    @Override
    public void onMessage(Message message){
    	super.onMessage(message);
    }

}
