/*
 * Caches resource text by key and fetches keys it lacks from the server through the shared sender.
 * On a miss, getResource sends the key with a GETRESOURCE command and waits on this object until
 * the key is in the cache. The wait ends only when setResource stores that key and calls
 * notifyAll. Both methods are synchronized on the same instance, so cache access and the
 * wait/notify handshake use one lock.
 */
package oracle.apps.fnd.formsClient;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class BAResourceManager
{
    //=======================instance data ===========================
    public static final String RCS_ID="$Header: BAResourceManager.java 115.1 99/10/13 11:02:33 porting shi $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");
    private Hashtable mCache;
    private UserAreaSender mSender;
    private boolean m_debug = false;
  private BAContext mContext;

    //========================methods ===============================
    public BAResourceManager(BAContext context)
    {
        super();
        mContext = context;
        mCache = new Hashtable();
        mSender = context.mSender;

        // A missing sender is only printed here, so the object is still constructed.
        if (mSender== null)
        {
            System.out.println("mContext.mSender is null");
        }
    }

    //======================== resource lookup ================
    public synchronized void setResource(String key, String value)
    {
	if (m_debug)
	    System.out.println("BAResMgr::setResource, resName = "+key+" ,resText="+value);

	// Hashtable rejects null keys and values with NullPointerException, so a null value throws
	// here before any waiter is notified.
	mCache.put(key, value);

	// Every waiting thread wakes and checks whether its own key has arrived.
	this.notifyAll();
	if (m_debug)	
	    System.out.println("BAResMgr::setResource, notified");

    }



    public synchronized String getResource(String key)
    {
	if (m_debug)
	    System.out.println("BAResMgr::getResource,resName ="+key);

	String value = (String) mCache.get(key);

        if (value == null)
        {

	    mSender.add(key);
	    mSender.send("GETRESOURCE");
	    // Waits until the reply for this key is cached, whatever other replies arrive meanwhile;
	    // interrupts are ignored.
	    while (!mCache.containsKey(key))
	    {
		try
		{
		    this.wait();
		}
		catch (InterruptedException intx)
		{
		}
	    }
	    if (m_debug) 
	    {
		System.out.println("finish waiting");
	    }
	    value = (String) mCache.get(key);
	}
	

        if (value == null)
        {
	    value = key;
        }

        return value;
    }


}
