/*
 * Collects the IResultsCreator services registered with the OSGi framework, optionally narrowed by
 * the prefix of the bundle's symbolic name. getResultsCreators calls the synchronized refresh,
 * which pairs each service with its bundle name in a private wrapper. The refresh keeps acquired
 * services in a static map keyed by reference, and all callers share that map. Filtering then runs
 * on the caller's own list outside the lock.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class ResultsCreators {
	private static final Logger logger = Logger.getLogger(ResultsCreators.class.getName());
	/**
	 * Only the synchronized refresh reads or changes this plain HashMap, and that is what guards
	 * it.
	 */
	private static final Map<ServiceReference, IResultsCreator> s_creators = new HashMap<ServiceReference, IResultsCreator>();
	
	/**
	 * References are queried afresh on every call; each service is acquired once and reused.
	 * Returns an empty list, never null, when no creator is registered or the lookup throws.
	 */
	private static synchronized List<ResultsCreatorWrapper> refreshResultsCreators(){
		List<ResultsCreatorWrapper> resultsCreatorWrapper = new ArrayList<ResultsCreatorWrapper>();
		
		BundleContext bc = BasicApiPlugin.getDefault().getBundleContext();
		
		try{
				ServiceReference[] res = bc.getServiceReferences(IResultsCreator.class.getName(), null);

				if (res!=null){
					// Drops cached entries whose references are no longer registered, so the map
					// only holds live registrations. A service that is registered again gets a new
					// reference and is acquired afresh.
					s_creators.keySet().retainAll(Arrays.asList(res));
					for (ServiceReference reference : res) { 	
						IResultsCreator creator = s_creators.get(reference);
						if (creator == null) {
							creator = (IResultsCreator)bc.getService(reference);
							// A null service is not cached, so the next refresh tries again. It is
							// still wrapped below, so the results can contain null.
							if (creator != null)
								s_creators.put(reference, creator);
						}
						resultsCreatorWrapper.add(new ResultsCreatorWrapper(creator, reference.getBundle().getSymbolicName() ));                
								
					}
					
					return resultsCreatorWrapper;
				}
			}catch (Exception e) {
				logger.error("Failed to get the registed Results Creator", e);
			} 
			return resultsCreatorWrapper;
	}
	
	private static class ResultsCreatorWrapper{
		IResultsCreator m_resultsCreator; 
		String m_bundleName;
		
		private ResultsCreatorWrapper(IResultsCreator resultsCreator, String bundleName){
			m_resultsCreator = resultsCreator;
			m_bundleName = bundleName; 
		}

	}
	
	
	/**
	 * return all the results creator based on the filter's startWith string.
	 * @param filters bundle name prefixes, or null for all
	 * @return List<IResultsCreator>
	 */
	public static List<IResultsCreator> getResultsCreators(List<String> filters){
		List<IResultsCreator> resultsCreators = new ArrayList<IResultsCreator>();
		
		List<ResultsCreatorWrapper> resultsCreatorWrapper = refreshResultsCreators();
		for (ResultsCreatorWrapper creatorWrapper:resultsCreatorWrapper ){
			// Null filters returns every creator; an empty filter list returns none.
			if (filters == null){
				resultsCreators.add(creatorWrapper.m_resultsCreator);
				continue;
			}
			for (String filter:filters){
				if (creatorWrapper.m_bundleName.startsWith(filter)){
					resultsCreators.add(creatorWrapper.m_resultsCreator);
					// The break keeps a creator that matches several prefixes, such as "com" and
					// "com.a" for bundle "com.a.b", from appearing twice.
					break;
				}
			}
		}
		return resultsCreators;
	}
	
}
