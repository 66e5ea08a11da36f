package oracle.oats.lbrowser.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <code>AuthMgr</code> maintains Basic Authentication information
 * (uid/password) for various realms.
 * The information is maintained internally using <code>Authenticate</code>
 * objects.
 */
public final class AuthMgr
{
    /**
     * Contains Authenticate's
     */
    private List<Authenticate> m_authenticates;

    /**
     * Contains cached Authenticate's
     */
    private Map<String, Authenticate> m_cachedAuths = new HashMap<String, Authenticate>();

    /**
     * Logger of this class
     */
    private Logger          m_logger     = Logger.getLogger(AuthenticateHandler.class.getName());

    /**
     * Constructor
     * 
     * @param size The number of entries in <code>AuthMgr</code>
     */
    public AuthMgr(int size)
    {
        // The size is only the initial capacity; the list grows beyond it.
        m_authenticates = new ArrayList<Authenticate>(size);
    }

    /**
     * Add a authentication information.
     * The information is sorted by the length of <code>realm</code>.
     * 
     * @param realm
     * @param userid
     * @param password
     */
    public void add(String realm, String userid, String password)
    {
        add(new Authenticate(realm, userid, password));
    }

    public void add(String realm, String userid, String password, boolean bNTLMv2)
    {
        add(new Authenticate(realm, userid, password, bNTLMv2));
    }
    
    public void add(String realm, String userid, String password, String mechanism)
    {
        add(new Authenticate(realm, userid, password, mechanism));
    }

    /**
     * Add a authentication information.
     * The information is sorted by the length of <code>realm</code>.
     * 
     * @param auth
     */
    public void add(Authenticate auth)
    {
        int count = m_authenticates.size();
        int len = auth.getRealm().length();
        int i;
        // Keeps the list ordered by realm length, longest first. A new entry goes before the first
        // shorter realm and after equal lengths, so lengths 10,5,5 plus 5 gives 10,5,5,5.
        for (i = 0; i < count && len < m_authenticates.get(i).getRealm().length(); i++);
        m_authenticates.add(i, auth);
        if (m_logger.isInfoEnabled())
            m_logger.info("Added authentication entry: " + auth.dumpAsStrng(""));
    }

    /**
     * Remove a authentication information.
     * 
     * @param realm
     */
    public void remove(String realm)
    {
        int count = m_authenticates.size();
        for (int i = 0; i < count; i++)
        {
            Authenticate auth = m_authenticates.get(i);
            // Only the first entry with that realm is removed; duplicates stay. The lookup cache
            // is not cleared here.
            if (realm.equals(auth.getRealm()))
            {
                m_authenticates.remove(i);
                if (m_logger.isInfoEnabled())
                    m_logger.info("Removed authentication entry: " + auth.dumpAsStrng(""));
                return;
            }
        }
    }

    /**
     * Remove all authentication entries
     */
    public void empty()
    {
        // The lookup cache is not cleared, so earlier results can still be returned until
        // clearCache() is called.
        m_authenticates.clear();
    }

    /**
     * Get <code>Authenticate</code> information according to <code>realm</code>.
     * 
     * @param realm
     * @param exact If <code>exact</code> is <code>true</code>, the same
     *              realm as <code>realm</code> is to be searched. If
     *              <code>exact</code> is <code>false</code>, the longest realm
     *              that begins with <code>realm</code> or that <code>realm</code>
     *              begins with is to be searched. 
     * @return <code>Authenticate</code> object that represents entry corresponding
     * to <code>realm</code>.
     */
    public Authenticate getAuthenticateInformation(String realm, boolean exact)
    {
        if (m_logger.isDebugEnabled())
            m_logger.info("getAuthenticateInformation("+realm+","+exact);
        
        // The cache is keyed by the raw realm including query and scheme. A miss is cached too, as
        // a blank entry.
        if (m_cachedAuths.get(realm) != null)
            return m_cachedAuths.get(realm);

        
        int ques = realm.indexOf("?"); 
        String rlm = null;
        if (ques != -1)
            rlm = realm.substring(0,realm.indexOf("?"));
        else
            rlm = realm;
        if (rlm != null && "*".equalsIgnoreCase(rlm) == false)
        {
            rlm = rlm.toLowerCase();
            if (rlm.startsWith("http://"))
                rlm = rlm.substring(7);
            else if (rlm.startsWith("file://"))
                rlm = rlm.substring(7);
            else if (rlm.startsWith("https://"))
                rlm = rlm.substring(8);
        }
        else
        {
            // "*" matches as an empty realm, which every stored realm starts with in non-exact
            // mode.
            rlm = "";
        }
  
        int count = m_authenticates.size();
        
        /* Searches the entire list and returns the best match */
        int longestMatch = -1;
        // A blank entry is returned when nothing matches, never null; its getAuthorization()
        // returns null.
        Authenticate authMatched = new Authenticate("", "", "");
        for (int i = 0; i < count; i++)
        {
            Authenticate auth = m_authenticates.get(i);

            // Exact mode returns the first equal realm. Since the list is length-ordered, that is
            // the earliest added among equal realms.
            if (exact)
            {
                if (rlm.equals(auth.getRealm()))
                {
                    authMatched = auth;
                    break;
                }
            }
            else
            {
                // We do this so that records in the list are not sensitive to their ordering.
                if (auth.getRealm().startsWith(rlm) || rlm.startsWith(auth.getRealm()))
                {
                    // A prefix match in either direction counts. The longest stored realm wins,
                    // and on equal length the earlier entry is kept.
                    if (auth.getRealm().length() > longestMatch)
                    {
                        longestMatch = auth.getRealm().length();
                        authMatched = auth;
                    }
                    // An equal realm cannot be beaten by a longer one among prefixes of rlm, but a
                    // longer realm that starts with rlm placed earlier was already taken.
                    if (rlm.equals(auth.getRealm()))
                        break;
                }
            }
        }
        
        /* Return a blank authentication if we cant find anything */
        m_cachedAuths.put(realm, authMatched);
        return authMatched;
    }

    /**
     * Clears the cached Authenticates
     */
    public void clearCache()
    {
        m_cachedAuths.clear();
    }

    /**
     * Get a string that describes the entries.
     *
     * @param leadingSpace
     * @return A string that describes the entries.
     */
    public String dumpAsString(String leadingSpace)
    {
        // The output lists realm and user name only; passwords are never included.
        StringBuilder buf = new StringBuilder();

        buf.append(leadingSpace).append("AuthMgr\n");
        for (int i = 0; i < m_authenticates.size(); i++)
        {
            buf.append(m_authenticates.get(i).dumpAsStrng(leadingSpace + "  "));
            buf.append("\n");
        }
        return buf.toString();
    }
}
