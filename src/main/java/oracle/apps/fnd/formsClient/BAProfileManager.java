package oracle.apps.fnd.formsClient;

import java.util.Hashtable;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
 * Profile store that fetches values through the sender and caches them; a profile stays cached for
 * the life of this object.
 */
public class BAProfileManager implements  ProfileStore
{
     /* Retrieve BA profile settings   */

    //=======================instance data ===========================
    public static final String RCS_ID="$Header: BAProfileManager.java 115.5 2005/06/02 21:01:04 devuser ship $";
    private BAContext mContext;
    private Hashtable mCache;
    private UserAreaSender mSender;
    private boolean m_debug = false;

    //========================methods ===============================
    public BAProfileManager(BAContext context)
    {
        super();
        mContext = context;
        mCache = new Hashtable();
        mSender = context.mSender;

        if (mSender!= null)
        {
        } else
        {
            // A manager without a sender cannot fetch anything, so construction fails at once.
            throw(new RuntimeException("mContext.mSender is null"));
        }
    }

    //======================== ProfileStore implementation ================
    public synchronized String getProfile(String pname)
    {
        String profileValue;
        profileValue = (String) mCache.get(pname);

        if (profileValue == null)
        {
            // get it remotely, and cache it for subsequent requests...
            // the servlet should call setProfile when it has
            // fetched the profile value...

            mSender.add(pname);
            mSender.send("GETPROFILE");

            // Loop guards against spurious wakeups; it exits only after setProfile caches this
            // profile, and an interrupt is swallowed so waiting resumes.
            while (!mCache.containsKey(pname))
            {
                try
                {
                    // wait releases this object's monitor, which lets setProfile on another thread
                    // enter and deliver the value.
                    this.wait();
                }
                catch (InterruptedException intx)
                {
                }
            }

            // There is no need to set the profile value again,
            // since the other thread already did.
            profileValue = (String) mCache.get(pname);
        }
         // make sure we return something reasonable
        if (profileValue == null)
        {
            // When no value comes back, the profile name itself is returned so callers never
            // receive null.
            profileValue = pname;
        }

        return profileValue;
    }


    public String getSpecificProfile(String pname, String app, String level_val, String level_val_app)
    {
        // TODO: do this
        return null;
    }


    public void clear()
    {
    }


    /* Set a profile's setting */
    public synchronized boolean setProfile(String pname, String pvalue)
    {
        boolean retval = true;
        // Caching before notifyAll means the woken getProfile finds the value in the cache.
        mCache.put(pname, pvalue);

        this.notifyAll();

        return retval;
    }

    /**
     * Updates the local cache first, then sends the name and value, in that order, with the
     * PUTPROFILE command.
     */
    public boolean putProfile(String pname, String pvalue)
    {
        boolean retval = true;

    	// store it in the cache
        mCache.put(pname, pvalue);
        
    	// put it back
    	mSender.add(pname);
    	mSender.add(pvalue);
    	mSender.send("PUTPROFILE");

        return retval;
    }

    
    public boolean saveSpecificProfile( String pName,
                                        String newValue,
                                        String level,
                                        String levelValue,
                                        String levelValueAppId) 
    {
        return(true);
    }


    public void clearSpecificProfile(String profileOptionName, 
    								 ProfileOptionLevel level, 
    								 String appShortName, 
    								 String levelValue, 
    								 String levelValueAppId) 
    {
        throw(new RuntimeException("unsupported operation"));

    }

}
