/*
 * Starts shared-data fetching on the cluster connection as soon as it is built, and sends
 * encryption settings to the superclass only through setConnectionParameters.
 */
package oracle.oats.jagent.cntlproxy;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.sharedData.SharedDataException;
import oracle.oats.sharedData.SharedDataFetcher;

/**
*	Shared data fetcher started on the cluster connection.
*/
public class  DataFetcher extends SharedDataFetcher {

	private NodeConnectionSpec m_clusterConnectionSpec;
	
	public DataFetcher( NodeConnectionSpec clusterConnectionSpec ) throws SharedDataException {	
		m_clusterConnectionSpec = clusterConnectionSpec;
		start(m_clusterConnectionSpec);
	}
	
	public void setConnectionParameters( String address, String userName, String password ) 
			throws SharedDataException  
	{
		super.setOatsEncryption(address, userName, password);
	}

    /**
     * Because this override does nothing, any call to setOatsEncryption on this object has no
     * effect, including calls made from within the superclass.
     */
    @Override
    public void setOatsEncryption( String url, String userName, String password)
            throws SharedDataException
    {
    	// Intentionally empty; setConnectionParameters calls the superclass version directly.
    }
   
}
