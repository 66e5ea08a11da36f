/*
 * Download-manager parser that collects image paths referenced by Hyperion pages and scripts.
 * shouldParseResponse selects responses by URL, and parseResources extracts paths with regular
 * expressions. When the body names a string bundle, each path is prefixed with that bundle, and
 * the results are added to the caller's set. main only prints one URL resolved against a base and
 * is not called by the parser.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Set;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerSettings;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.IDownloadManagerResourceParser;

public class HyperionDownloadResourceParser implements IDownloadManagerResourceParser {

	/**
	 * Captures the quoted .png path in a createMenuItem call. For example, createMenuItem(x,
	 * "img/a.png", yields img/a.png.
	 */
	private static final String PNG_IN_JS_REGEX = "createMenuItem\\(.*?\"([^\"]+?\\.png)\",";
	private static final String PNG_IN_JS_REGEX2 = "createSubmenu\\(.*?\"([^\"]+?\\.png)\",";
	private static final String JS_SUFFIX = ".js";
	/**
	 * Captures the src of any img tag, whatever the file type.
	 */
	private static final String PNG_IN_XML_REGEX = "<img.+?src=\"([^\"]+?)\"";
	private static final String JSPX_SUFFIX = ".jspx";

	private static final String BUNDLE_REGEX = "BpmStringBundle.getStringBundle\\(\"(.+?)\"\\);";

	/**
	 * Because ".jspx" contains ".js", a .jspx URL without a text content type still returns true
	 * through the second branch. A URL such as "a.js?v=1" is also accepted here, yet
	 * parseResources collects no images from it because that method requires the URL to end with
	 * ".js".
	 */
	public boolean shouldParseResponse(Response lastResponse) {
		if ( lastResponse.getRequest().getUrl().contains(JSPX_SUFFIX) && lastResponse.getContentType() != null
				&& lastResponse.getContentType().contains("text") ) {
			return true;
		} else if ( lastResponse.getRequest().getUrl().contains(JS_SUFFIX) ) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public void parseResources(Response lastResponse, Set<String> resourceSet, DownloadManagerSettings settings)
			throws Exception {
		String contents = lastResponse.getContents();
		List<String> resources = null;
		// The .jspx test must come first, because a .jspx URL also contains ".js".
		if ( lastResponse.getRequest().getUrl().contains(JSPX_SUFFIX) ) {
			resources = PatternSolver.solveIt(PNG_IN_XML_REGEX, contents);
		} else if ( lastResponse.getRequest().getUrl().endsWith(JS_SUFFIX) ) {
			resources = PatternSolver.solveIt(PNG_IN_JS_REGEX, contents);
			// Adds the createSubmenu matches to the createMenuItem matches. If the first search
			// returned null, the second search's result is used on its own.
			if ( resources != null ) {
				resources.addAll(PatternSolver.solveIt(PNG_IN_JS_REGEX2, contents));
			} else {
				resources = PatternSolver.solveIt(PNG_IN_JS_REGEX2, contents);
			}
		}

		List<String> bundle = PatternSolver.solveIt(BUNDLE_REGEX, contents);
		if ( bundle != null && bundle.size() > 0 && resources != null ) {
			// Only the first bundle match is used. For example, bundle "hfm" and resource
			// "images/a.png" give "/hfm/images/a.png".
			String bundleStr = '/' + bundle.get(0) + '/';
			for ( int i = 0; i < resources.size(); i++ ) {
				resources.set(i, bundleStr + resources.get(i));
			}
		}

		if ( resources != null ) {
			for ( String resourceURL : resources ) {
				// Null entries are skipped, and duplicate paths collapse in the set.
				if ( resourceURL != null ) {
					resourceSet.add(resourceURL);
				}
			}
		}
	}

	/**
	 * Resolving an absolute path keeps the base's scheme, host and port but replaces its whole
	 * path.
	 */
	public static void main(String[] args) throws MalformedURLException {
		String vase = "http://host.example:19000/hfmadf/globalworkspacenav/bpm/hfmmodules/oracle/apps/epm/hfmadf/application/handler.js";
		URL base = new URL(vase);
		URL newURL = new URL(base, "/faces/images/oracle/epm/fm/submission_phase.png");
		System.out.println(newURL.toString());
	}

}
