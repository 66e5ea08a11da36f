/*
 * Finds downloadable resources in a response body when its content type is HTML, plain text or
 * XML. shouldParseResponse is the gate a caller checks first. parseResources then tokenizes the
 * body and hands every node to HttpContentParser.filterByDM, which adds matches to the caller's
 * set according to the settings.
 */
package oracle.oats.scripting.modules.http.api.internal.downloadmanager;

import java.util.Set;

import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.HttpContentParser;

import org.htmlparser.Node;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.scanners.ScriptScanner;
import org.htmlparser.util.ParserException;

/**
 * 
 * This class is to parse the input DownloadManagerSettings.class and get all of the
 * Internal downloadable Resource links from current HTTP response. 
 * 
 *
 */
public class DefaultDownloadResourceParser implements
		IDownloadManagerResourceParser {

	@Override
	public void parseResources(Response lastResponse,
			Set<String> resourceSet, DownloadManagerSettings settings) throws ParserException  {
		
		String contents = lastResponse.getContents();
			
		// These are static library flags, so turning off strict comment and script handling here
		// applies to every lexer in the process, not only the one built below.
		Lexer.STRICT_REMARKS = false;
		ScriptScanner.STRICT = false;
		Lexer lexer = new Lexer(contents);
		
		Node node;
		while ((node = lexer.nextNode(false)) != null) {
			HttpContentParser.filterByDM(node, settings, resourceSet);
		}
	}

	@Override
	public boolean shouldParseResponse(Response lastResponse) {
        boolean result = false;
		Headers headers = lastResponse.getHeaders();
		if (headers == null){
			return false;
		}
		
		// The header is matched by case-insensitive substring, so "text/html; charset=UTF-8"
		// qualifies, while a missing header yields false.
		String sContentType = headers.get("content-type");
        if (sContentType != null && (sContentType.toLowerCase().contains("text/html")||
                                    sContentType.toLowerCase().contains("text/plain") || 
                                    sContentType.toLowerCase().contains("text/xml"))){
            result = true;            
        }
        return result;
		
	}

}
