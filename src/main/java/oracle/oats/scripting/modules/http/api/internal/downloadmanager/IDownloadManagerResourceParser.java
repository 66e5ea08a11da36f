package oracle.oats.scripting.modules.http.api.internal.downloadmanager;

import java.util.Set;

import oracle.oats.scripting.modules.http.api.Response;

/**
 * Abstraction layer to allow different resource parsers to be added to the {@link DownloadManagerHandler} at runtime.
 * All download resource parsers should implement this interface 
 * 
 *
 */
public interface IDownloadManagerResourceParser {
	
	/**
	 * @param lastResponse the response to parser.
	 * @return <code>true</code> if the response should be parsed
	 */
	boolean shouldParseResponse(Response lastResponse); 
	
	/**
	 * @param lastResponse the response to parser.
	 * @param result The result set where all found resources should be added
	 * @param settings the DownloadManagerSettings
	 * @throws Exception  
	 */
	void parseResources(Response lastResponse, Set<String> result, DownloadManagerSettings settings) throws Exception;
}
