package oracle.oats.jagent;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import oracle.oats.jagent.ivus.StartUsers;

import org.apache.log4j.Logger;

/**
 * Registry of live vusers keyed by their vuser id string; every member is static, so one list is
 * shared by the whole process.
 */
public class AgentVUserList {

	private static final Logger logger = Logger.getLogger(AgentVUserList.class);
	/**
	 * Initial capacity and concurrency level come from the expected user count and run settings,
	 * so callers may add, remove and read from many threads without locking.
	 */
	private static final ConcurrentMap<String, AbstractJavaAgent> m_allvusers = new ConcurrentHashMap<String, AbstractJavaAgent>(StartUsers.getVUCountHint(), 0.75f, AgentRunSettings.CONCURRENCY_COEFFICIENT);
	
	public static void addVuser(AbstractJavaAgent vuser) {
	    if ( logger.isDebugEnabled() )
	        logger.debug(new StringBuilder("Adding VU: ").append(vuser.IJavaAgent_GetVUserID()).toString());
	    // A second vuser with the same id replaces the first; only one entry per id is kept.
	    m_allvusers.put(vuser.IJavaAgent_GetVUserID(), vuser);
	}
	
	public static void removeVUser(AbstractJavaAgent vuser) {
	    if (logger.isDebugEnabled())
	        logger.debug(new StringBuilder("Removing VU: ").append(vuser.IJavaAgent_GetVUserID()).toString());
	    // Removal is by id, so removing a vuser also removes any other instance that was
	    // registered under the same id.
	    m_allvusers.remove(vuser.IJavaAgent_GetVUserID());
	}

	public static AbstractJavaAgent getVUser(String id) {
	    return m_allvusers.get(id);
	}

	public static Collection<AbstractJavaAgent> getVUsers() {
	    // This is a live view of the map, not a copy; it reflects later adds and removes and
	    // iterating it never throws ConcurrentModificationException.
	    return m_allvusers.values();
	}

	/**
	*  Splits the registered vusers into two lists: those whose ids were
	*  requested and those whose ids were not.
	* 
	*  @param all
	*            specifies whether to return list of all vusers or just a filtered
	*            set based on vuids passed
	*  @param vuids
	*            specifies the vuser ids
	*  @param yes
	*            receives the vusers that were requested
	*  @param no
	*            receives the vusers that were not requested
	* 
	*/
	public static void getVUsers(final boolean all, final int[] vuids, final List<Object> yes, final List<Object> no) {
	    // With all set, every registered vuser goes to yes and nothing is added to no.
	    Collection<AbstractJavaAgent> agents = m_allvusers.values();

	    // if want all then add all to yes and return
	    if (all) {
	        yes.addAll(agents);
	        return;
	    }

	    // else, parse out which ones to return and which ones not to
	    // Note that this will return inactive vusers as well
	    int i;

	    // if no vuser ids were given, then add all vusers to "no"
	    if (vuids == null || vuids.length == 0) {
	        no.addAll(agents);
	        return;
	    }

	    // given list of vuser ids: 1, 2, 3
	    // containing   {1 - VU, 3 - VU, 4 - VU}
	    // should return: 1 - yes, 3 - yes, 4 - no

	    // get the vuids we are looking for and put them in a fast searchtable
	    String key;
	    // Ids are matched as decimal strings, so the int 3 matches only the key "3"; a key such as
	    // "03" would land in no.
	    Set<String> requestIDs = new HashSet<String>(vuids.length);
	    for (i = 0; i < vuids.length; i++) {
	        requestIDs.add(String.valueOf(vuids[i]));
	    }

	    // cycle through all the vusers and put them into two lists: yes and no
	    // include only the ones asked for in the yes list
	    for (Map.Entry<String, AbstractJavaAgent> e : m_allvusers.entrySet()) {
	        
	        AbstractJavaAgent v;
	        
	        key = e.getKey();
	        v = e.getValue();
	        
	        if (requestIDs.contains(key)) {
	            yes.add(v);
	        } else {
	            no.add(v);
	        }
	    }
	}
	
	public static void removeAllUsers() {
	    m_allvusers.clear();
	}
}
