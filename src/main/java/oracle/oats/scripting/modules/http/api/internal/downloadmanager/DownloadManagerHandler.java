/*
 * Gathers the set of resources to download from a response by running each registered parser that
 * accepts it over one shared set, filtered by per-resource-type flags. The flags are either all
 * enabled (no-arg constructor) or copied from the current virtual user's settings. Only with a
 * virtual user are the results also logged against its step result. Parsers must be added through
 * addResourceParser before parseDownloadResources finds anything; with none registered the result
 * is empty.
 */
package oracle.oats.scripting.modules.http.api.internal.downloadmanager;

import static oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerConstants.DOWNLOAD_MANAGER_APPLET;
import static oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerConstants.DOWNLOAD_MANAGER_CSS;
import static oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerConstants.DOWNLOAD_MANAGER_EMBEDED_OBJECT;
import static oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerConstants.DOWNLOAD_MANAGER_IMG;
import static oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerConstants.DOWNLOAD_MANAGER_SCRIPT;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.http.api.Response;

/**
 * Collects downloadable resources of a response using the registered resource parsers.
 */
public class DownloadManagerHandler {
	
	private final DownloadManagerSettings m_settings;
	private final List<IDownloadManagerResourceParser> m_resourceParsers = new ArrayList<IDownloadManagerResourceParser>();
	/**
	 * Null when built without a provider, in which case parseDownloadResources skips logging.
	 */
	private final IteratingVUser m_vu;
	
	public DownloadManagerHandler(){
		m_settings = new DownloadManagerSettings();
		m_vu = null;
		m_settings.put(DOWNLOAD_MANAGER_CSS, true);
		m_settings.put(DOWNLOAD_MANAGER_IMG, true);
		m_settings.put(DOWNLOAD_MANAGER_EMBEDED_OBJECT, true);
		m_settings.put(DOWNLOAD_MANAGER_SCRIPT, true);
		m_settings.put(DOWNLOAD_MANAGER_APPLET, true);
	}
	
	public DownloadManagerHandler(IVUserProvider vuProvider){
		m_settings = new DownloadManagerSettings();
		m_vu = vuProvider.getCurrentVUSer();
		// Settings are read once here, so later changes to the virtual user's settings are not
		// seen by this handler.
		m_settings.put(DOWNLOAD_MANAGER_CSS, m_vu.settings.getBoolean(DOWNLOAD_MANAGER_CSS));
		m_settings.put(DOWNLOAD_MANAGER_IMG, m_vu.settings.getBoolean(DOWNLOAD_MANAGER_IMG));
		m_settings.put(DOWNLOAD_MANAGER_EMBEDED_OBJECT, m_vu.settings.getBoolean(DOWNLOAD_MANAGER_EMBEDED_OBJECT));
		m_settings.put(DOWNLOAD_MANAGER_SCRIPT, m_vu.settings.getBoolean(DOWNLOAD_MANAGER_SCRIPT));
		m_settings.put(DOWNLOAD_MANAGER_APPLET, m_vu.settings.getBoolean(DOWNLOAD_MANAGER_APPLET));
	}
	
	public void addResourceParser(IDownloadManagerResourceParser newParser) {
		// Nulls and parsers already in the list (by equals) are ignored, so each parser runs at
		// most once per parse.
		if (newParser != null && !m_resourceParsers.contains(newParser)) {
			m_resourceParsers.add(newParser);
		}
	}
		
	public boolean shouldFilter(String urlToMatch) {
		boolean result = false;
		return result;
	}
	
	public DownloadManagerSettings getSettings() {
		return m_settings;
	}

	/**
	 * Using parsers get a list of resources specified in the response
	 * @param lastResponse the response used to parse resources 
	 * @return returns a list of resources as a string set.  Duplicate values are removed. 
	 * @throws Exception  
	 */
	public Set<String> parseDownloadResources(Response lastResponse) throws Exception {
		Set<String> resourceSet = new HashSet<String>();
		// Parsers run in registration order and all write into one HashSet, so a URL found by
		// several parsers appears once.
		for (IDownloadManagerResourceParser resourceParser : m_resourceParsers) {
			if (resourceParser.shouldParseResponse(lastResponse)) {
				resourceParser.parseResources(lastResponse, resourceSet, getSettings());
			}
		}
		// The requesting URL identifies the page these resources belong to in the log.
		String documentStr = lastResponse.getRequest().getUrl();
		if(m_vu!=null){
		m_vu.getVULogging().logDownloadResources(resourceSet,
				documentStr, m_vu.stepResult);
		}
		return resourceSet;
	}
}
