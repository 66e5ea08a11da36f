/*
 * Collects the IResultReporter services currently registered with the OSGi framework, optionally
 * narrowed to those whose providing bundle's symbolic name starts with one of the given prefixes.
 * getResultReporters drives the lookup, which pairs each service with its bundle name in a private
 * wrapper, and then filters on that name. The static set of acquired references is shared by every
 * call and thread.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Looks up every IResultReporter service registered in the OSGi framework on each call; only the
 * references already held are kept between calls.
 */
public class ResultReporters {
	
	private static final Logger logger = Logger.getLogger(ResultReporters.class.getName());
	
	// References this bundle already holds one use of, so repeated lookups do not add further uses.
	private static final Set<ServiceReference> s_acquiredReferences = Collections.synchronizedSet(new HashSet<ServiceReference>());
	
	private static List<ResultReporterWrapper> refreshResultReporters() {
		List<ResultReporterWrapper> resultReporterWrappers = new ArrayList<ResultReporterWrapper>();
		
		BundleContext bc = BasicApiPlugin.getDefault().getBundleContext();
		
		try{
			ServiceReference[] res = bc.getServiceReferences(IResultReporter.class.getName(), null);

			if (res!=null){
				
				for (ServiceReference reference : res) { 	
					IResultReporter reporter = (IResultReporter)bc.getService(reference);
					// getService raises this bundle's use count on every call. When the set
					// already holds the reference, this is a repeat acquisition, so ungetService
					// takes the extra use back and leaves one outstanding use per reference.
					if (reporter != null && !s_acquiredReferences.add(reference))
						bc.ungetService(reference);
					// A null service is still wrapped, so the returned list can hold null entries.
					resultReporterWrappers.add(new ResultReporterWrapper(reporter, reference.getBundle().getSymbolicName() ));                
							
				}
				
				return resultReporterWrappers;
			}
		}catch (Exception e) {
			logger.error("Failed to get the registed Results Reporter", e);
		} 
		// Reached with an empty list when no reporter is registered, or with the wrappers gathered
		// before an exception.
		return resultReporterWrappers;
	}
	
	private static class ResultReporterWrapper{
		IResultReporter m_resultReporter; 
		String m_bundleName;
		
		private ResultReporterWrapper(IResultReporter resultsReporter, String bundleName){
			m_resultReporter = resultsReporter;
			m_bundleName = bundleName; 
		}

	}
	
	public static List<IResultReporter> getResultReporters(List<String> filters){
		List<IResultReporter> resultReporters = new ArrayList<IResultReporter>();
		
		List<ResultReporterWrapper> resultReporterWrappers = refreshResultReporters();
		for (ResultReporterWrapper reporterWrapper:resultReporterWrappers ){
			// Null filters means no filtering; an empty filter list matches nothing.
			if (filters == null){
				resultReporters.add(reporterWrapper.m_resultReporter);
				continue;
			}
			for (String filter:filters){
				if (reporterWrapper.m_bundleName.startsWith(filter)){
					resultReporters.add(reporterWrapper.m_resultReporter);
					// The break keeps a reporter that matches two prefixes from being added twice.
					// Prefixes are plain string prefixes, so "com.a" matches both "com.a.b" and
					// "com.ab".
					break;
				}
			}
		}
		return resultReporters;
	}
}
