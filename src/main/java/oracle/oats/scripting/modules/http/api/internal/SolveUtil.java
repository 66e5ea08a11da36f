package oracle.oats.scripting.modules.http.api.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.oats.lbrowser.http.MultiPartParser;
import oracle.oats.parser.javascript.ScriptLiteralPath;
import oracle.oats.parser.javascript.ScriptParseUtility;
import oracle.oats.parser.javascript.ScriptRange;
import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.basic.api.internal.InternalXML;
import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.internal.dom.JavaDomElement;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerSettings;

import org.apache.xpath.CachedXPathAPI;

/**
 * The class <b>SolveUtil</b> contains a set of solve utility methods, such as
 * solveRegex, solveXPath, etc.
 */
public class SolveUtil {
	
	private static final String REGULAR_MATCH_SOME = "(.+?)"; 
    private static final String REGULAR_MATCH_ANY = "(.*)"; 
    private static final String MULTILINE_PREFIX = "_multiline_"; 
	
    public static void main(String[] args) throws Exception{
    	String source = "String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");\n" +
		"String[] results = vars.getAll(\"var1\");String[<] results = vars.getAll(\"var1\");String[>] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");\n" +
		"<it>String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");\n" +
		"String[] results = vars.getAll(\"var1\");<=s>< first>\n" +
		"< String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");try\n" +
		" with <a> solve>String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");String[] results = vars.getAll(\"var1\");";
    
    	Variables vars = new Variables();
    	// Checks that the lazy group captures the text after "><" up to the next ">", and that the
    	// leading space is encoded as %20.
    	solveRegex("var1", "><(.+?)>", source, null, InternalEncodeOptions.EncodeURIComponent, vars);
    	String[] results = vars.getAll("var1");
    	if (results.length == 1 && results[0].equals("%20first")) {
    		System.out.println("Test case 1: Success");
    	} else {
    		System.err.println("FAILURE! Test case 1, expected: %20first");
    	}
    	vars.clearVariables();
    	
    	String source1 = "<HTML><BODY onload=\"window_onload()\"><H1>TEST</H1><p class=loginsection>Sun/Moon</p></BODY></HTML>";
    	solveRegex("var2", "<p class=loginsection>(.+?)</p>", source1, null, InternalEncodeOptions.EncodeURIComponent, vars);
    	results = vars.getAll("var2");
    	if (results.length == 1 && results[0].equals("Sun%2FMoon")) {
    		System.out.println("Test case 2: Success"); 
    	} else {
    		System.err.println("FAILURE! Test case 2, expected: Sun%2FMoon");
    	}
    	vars.clearVariables();
    	
    	
    	System.out.println("Test 3a - Execute 10,000 solves using old regex way");
    	long start = System.currentTimeMillis();
    	for(int i = 0; i < 10000; i++) {
    	    // Times the regex path alone. Test 3b below runs the same pattern through solveRegex,
    	    // which tries the bound scan first.
    	    innerSolveRegex("var1", "<(.+?)>", source, 0, InternalEncodeOptions.EncodeURIComponent, vars);
    	}
    	long duration = System.currentTimeMillis() - start;
    	System.out.println("Time to execute test 3a: " + duration);
    	if (duration > 1000) {
    	    System.err.println("FAILURE! Test case 3a took > 1000ms. On Jordan's machine, it takes 433ms");
    	}
    	results = vars.getAll("var1");
    	if (results.length == 1 && results[0].equals("%5D%20results%20%3D%20vars.getAll(%22var1%22)%3BString%5B")) {
    		System.out.println("Test case 3a: Match success");
    	} else {
    		System.err.println("FAILURE! Test case 3a, expected: %5D%20results%20%3D%20vars.getAll(%22var1%22)%3BString%5B");
    	}
    	vars.clearVariables();
    	
    	System.out.println("Test 3b - Execute 10,000 solves using new LBRB way");
    	start = System.currentTimeMillis();
    	for(int i = 0; i < 10000; i++) {
    	    solveRegex("var2", "<(.+?)>", source, 0, InternalEncodeOptions.EncodeURIComponent, vars);
    	}
    	duration = System.currentTimeMillis() - start;
    	System.out.println("Time to execute test 3b: " + duration);
    	if (duration > 200) {
    	    System.err.println("FAILURE! Test case 3b took > 200ms. On Jordan's machine, it takes 71ms");
    	}
    	results = vars.getAll("var2");
    	if (results.length == 1 && results[0].equals("%5D%20results%20%3D%20vars.getAll(%22var1%22)%3BString%5B")) {
    		System.out.println("Test case 3b: Match success");
    	} else {
    		System.err.println("FAILURE! Test case 3b, expected: %5D%20results%20%3D%20vars.getAll(%22var1%22)%3BString%5B");
    	}
    	vars.clearVariables();
    	
    	System.out.println("Test Case 4a: forms servlet solve 10,000 times with old regex way");
    	source = "/forms/lservlet;jsessionid=a42c46b25a9d094338f34ffdb71f946823d134bd27818837e46a09d04cad5d65.e38NahyQcheQci0Lch8QaxeQaxaQe0";
    	start = System.currentTimeMillis();
    	for(int i = 0; i < 10000; i++) {
    		solveRegex("ft.load", "(.*)", source, 0, InternalEncodeOptions.EncodeURIComponent, vars);
    	}
    	duration = System.currentTimeMillis() - start;
    	System.out.println("Test case 4a took " + duration);
    	if (duration > 200) {
    	    System.err.println("FAILURE! Test case 4a took > 200ms. On Jordan's macine, it takes 110");
    	}
    	results = vars.getAll("ft.load");
    	if (results.length == 1 && results[0].equals("%2Fforms%2Flservlet%3Bjsessionid%3Da42c46b25a9d094338f34ffdb71f946823d134bd27818837e46a09d04cad5d65.e38NahyQcheQci0Lch8QaxeQaxaQe0")) {
    		System.out.println("Test case 4a: Match success");
    	} else {
    		System.err.println("FAILURE! Test case 4a, expected: %2Fforms%2Flservlet%3Bjsessionid%3Da42c46b25a9d094338f34ffdb71f946823d134bd27818837e46a09d04cad5d65.e38NahyQcheQci0Lch8QaxeQaxaQe0");
    	}
    	vars.clearVariables();
    	
    	System.out.println("Test Case 4b: forms servlet solve 10,000 times with LBRB");
    	source = "/forms/lservlet;jsessionid=a42c46b25a9d094338f34ffdb71f946823d134bd27818837e46a09d04cad5d65.e38NahyQcheQci0Lch8QaxeQaxaQe0";
    	start = System.currentTimeMillis();
    	for(int i = 0; i < 10000; i++) {
    		innerSolveRegex("ft.load", "(.*)", source, 0, InternalEncodeOptions.EncodeURIComponent, vars);
    	}
    	duration = System.currentTimeMillis() - start;
    	System.out.println("Test case 4b took " + duration);
    	if (duration > 200) {
    	    System.err.println("FAILURE! Test case 4b took > 200ms. On Jordan's macine, it takes 110");
    	}
    	results = vars.getAll("ft.load");
    	if (results.length == 1 && results[0].equals("%2Fforms%2Flservlet%3Bjsessionid%3Da42c46b25a9d094338f34ffdb71f946823d134bd27818837e46a09d04cad5d65.e38NahyQcheQci0Lch8QaxeQaxaQe0")) {
    		System.out.println("Test case 4b: Match success");
    	} else {
    		System.err.println("FAILURE! Test case 4b, expected: %2Fforms%2Flservlet%3Bjsessionid%3Da42c46b25a9d094338f34ffdb71f946823d134bd27818837e46a09d04cad5d65.e38NahyQcheQci0Lch8QaxeQaxaQe0");
    	}
    	vars.clearVariables();
    	
    	System.out.println("Test case 5: Don't count an empty match");
    	source = "<html>\r\n" +
    	    		"query=\"\r\n" +
    	    		"query=ZERO\"\r\n" +
    			"query=ONE\"\r\n" +
    	    		"query=TWO\"\r\n" +
    	    		"</html>";
    	// Index 1 must skip the empty capture on the first query line, so the stored value is the
    	// second non-empty capture.
    	solveRegex("query", "query=(.*)\"", source, 1, InternalEncodeOptions.None, vars);
    	results = vars.getAll("query");
    	if (results.length == 1 && results[0].equals("ONE")) {
    		System.out.println("SUCCESS");
    	} else {
    		System.err.println("FAILED! Expected: ONE");
    	}
    }
    
    /**
     * Solves a regular expression and stores into a variable.
     * 
     * @param varName name of the variable.
     * @param pattern regular expression pattern.
     * @param source source text.
     * @param resultIndex result index.
     * @param encodeOption the encoding option
     * @param variables The global variables in this script module
     * @return <code>true</code> if successful. <code>false</code> otherwise.
     * @throws EncodingException 
     */
    public static boolean solveRegex(String varName, String pattern, String source, Integer resultIndex, InternalEncodeOptions encodeOption, 
    		Variables variables) throws EncodingException
    {
    	IEncoder encoder = HttpEncodeDelegate.getDelegate().delegateEncoder(encodeOption);
    	return solveRegex(varName, pattern, source, resultIndex, encoder, variables);
    }
    
    /**
     * Solves a regular expression and stores into a variable.
     * 
     * @param varName name of the variable.
     * @param pattern regular expression pattern.
     * @param source source text.
     * @param resultIndex result index.
     * @param encoder the encoder
     * @param variables The global variables in this script module
     * @return <code>true</code> if successful. <code>false</code> otherwise.
     * @throws EncodingException 
     */
    public static boolean solveRegex(String varName, String pattern, String source, Integer resultIndex, IEncoder encoder, Variables variables) throws EncodingException
    {
    	int indexRegex = -1;
    	// A pattern starting with the multiline prefix always goes straight to the regex engine,
    	// because the bound scan never lets a capture cross a line feed.
    	boolean isMultiLine = pattern.startsWith(MULTILINE_PREFIX);
    	// A lazy group "(.+?)" is split into literal left and right bounds around its first
    	// occurrence and tried with a plain indexOf scan first. The bounds are used as literal
    	// text, so a regex metacharacter in them will simply fail to match, and the full regex
    	// runs as the fallback. For "<p class=loginsection>(.+?)</p>" the bounds are "<p
    	// class=loginsection>" and "</p>".
    	if(!isMultiLine && (indexRegex = pattern.indexOf(REGULAR_MATCH_SOME)) >= 0)
    	{
    		String leftBound = pattern.substring(0, indexRegex);
    		String rightBound = pattern.substring(indexRegex + REGULAR_MATCH_SOME.length());
    		// A false result here covers both "no match" and "bounds not literal", so the regex
    		// path must stay as the fallback.
    		if(innerSolveLBRB(varName, leftBound, rightBound, source, resultIndex, encoder, variables))
    			return true;
    		return innerSolveRegex(varName, pattern, source, resultIndex, encoder, variables);
    	}
    	else if(!isMultiLine && (indexRegex = pattern.indexOf(REGULAR_MATCH_ANY)) >= 0)
    	{
    		String leftBound = pattern.substring(0, indexRegex);
    		String rightBound = pattern.substring(indexRegex + REGULAR_MATCH_ANY.length());
    		// The bound scan skips empty captures even for "(.*)", where regex could match an
    		// empty string. The scan's result wins whenever it finds anything.
    		if(leftBound.length() != 0 && rightBound.length() != 0)
    		{
    			if(innerSolveLBRB(varName, leftBound, rightBound, source, resultIndex, encoder, variables))
    				return true;
    			else
    				return innerSolveRegex(varName, pattern, source, resultIndex, encoder, variables);
    		}
    		else
    			return innerSolveRegex(varName, pattern, source, resultIndex, encoder, variables);
    	}
    	else return innerSolveRegex(varName, pattern, source, resultIndex, encoder, variables);
    }

    
    /**
     * Solves a regular expression and stores into a variable.
     * 
     * @param varName name of the variable.
     * @param pattern regular expression pattern.
     * @param source source text.
     * @param resultIndex result index.
     * @param encodeOption the encoding option
     * @param variables The global variables in this script module
     * @return <code>true</code> if successful. <code>false</code> otherwise.
     * @throws EncodingException 
     */
    private static boolean innerSolveRegex(String varName, String pattern, String source, Integer resultIndex, 
    		InternalEncodeOptions encodeOption, Variables variables) throws EncodingException
    {
    	IEncoder encoder = HttpEncodeDelegate.getDelegate().delegateEncoder(encodeOption);
    	return innerSolveRegex(varName, pattern, source, resultIndex, encoder, variables);
    }

    /**
     * Solves a regular expression and stores into a variable.
     * 
     * @param varName name of the variable.
     * @param pattern regular expression pattern.
     * @param source source text.
     * @param resultIndex result index.
     * @param encoder the IEncoder
     * @param variables The global variables in this script module
     * @return <code>true</code> if successful. <code>false</code> otherwise.
     * @throws EncodingException 
     */
    private static boolean innerSolveRegex(String varName, String pattern, String source, Integer resultIndex, 
    		IEncoder encoder, Variables variables) throws EncodingException
    {
    	// A null list from the solver is treated the same as no match.
    	List<String> v = PatternSolver.solveIt(PatternSolver.getPerlPatternEx(pattern), source);
    	int size = v == null ? 0 : v.size();
		if (size == 0) {
			//Fail to find match
			return false;
		}
		if(resultIndex != null) {
			// An index past the last match stores nothing and reports failure. A negative index is
			// not checked here.
			if(resultIndex >= size)
				return false;
			String result = v.get(resultIndex).toString();
			if(encoder != null)
				result = encoder.encode(result);
			// The stored value is encoded only when an encoder is given; null means the raw match
			// is stored.
			variables.setAsObject(varName, result);
		}
		else {
		    // With no resultIndex, every match is stored as one multi-valued variable, replacing
		    // any earlier values under the same name.
		    Object[] results = v.toArray();
		    if(encoder != null) {
		    	for (int i = 0; i < results.length; i++) {
		    		String result = (String)results[i];
			    	result = encoder.encode(result);
			    	results[i] = result;
		    	}
		    }
		    variables.setAllAsObject(varName, results);
		}
	    return true;
    }
    
    /**
     * Solves a LBRB expression and stores into a variable.
     * <p>
     * Leading and trailing trims are not performed.
     * 
     * @param varName name of the variable.
     * @param leftBound left bound.
     * @param rightBound right bound.
     * @param source source text.
     * @param resultIndex result index.
     * @param encodeOption the encoding option
     * @param variables The global variables in this script module 
     * @return <code>true</code> if successful. <code>false</code> otherwise.
	 * @throws EncodingException 
     */
    private static boolean innerSolveLBRB(String varName, String leftBound, String rightBound, String source, Integer resultIndex, 
    		InternalEncodeOptions encodeOption, Variables variables) throws EncodingException
    {
    	IEncoder encoder = HttpEncodeDelegate.getDelegate().delegateEncoder(encodeOption);
    	return innerSolveLBRB(varName, leftBound, rightBound, source, resultIndex, encoder, variables);
    	
    }
    
    /**
     * Solves a LBRB expression and stores into a variable.
     * <p>
     * Leading and trailing trims are not performed.
     * 
     * @param varName name of the variable.
     * @param leftBound left bound.
     * @param rightBound right bound.
     * @param source source text.
     * @param resultIndex result index.
     * @param encoder the IEncoder
     * @param variables The global variables in this script module
     * @return <code>true</code> if successful. <code>false</code> otherwise.
     */ 
    private static boolean innerSolveLBRB(String varName, String leftBound, String rightBound, String source, Integer resultIndex, 
    		IEncoder encoder, Variables variables) throws EncodingException
    {
    	List<String> vs = new ArrayList<String>();
	
    	int findCount = 0;
    	int leftLength = leftBound.length();
    	int rightLength = rightBound.length();
    	int currentIndexLeft = source.indexOf(leftBound);
    	int currentIndexRight = -1;
    	// Scans for the next left bound, then the first right bound after it; the loop ends once
    	// either is missing, so an empty result means no left bound was followed by a right bound.
    	while(currentIndexLeft >= 0 && (currentIndexRight = source.indexOf(rightBound, currentIndexLeft + leftLength)) >= 0)
    	{
    		// An empty capture is never recorded and never counted toward resultIndex; the scan
    		// resumes past this left bound. With "query=\"" followed by "query=ZERO\"", the first
    		// pair is skipped, so index 1 selects "ONE".
    		if(currentIndexRight - (currentIndexLeft + leftLength) == 0){
    			currentIndexLeft = source.indexOf(leftBound, currentIndexLeft + leftLength);
    			continue;
    		}

    		//check if breaking lines
    		int breakLineIndex = source.indexOf(10, currentIndexLeft + leftLength);
    		if (breakLineIndex != -1 && currentIndexRight >= breakLineIndex) {
    			currentIndexLeft = source.indexOf(leftBound, currentIndexLeft + leftLength);
    			continue;
    		}
    		
    		//skip matches until the required result is reached
    		if(resultIndex != null && findCount++ != resultIndex) {
    			currentIndexLeft = source.indexOf(leftBound, currentIndexRight + rightLength);
    			continue;
    		}
    		
    		//record the result
    		vs.add(source.substring(currentIndexLeft + leftLength, currentIndexRight));
    		
    		//break if result index is given
    		if(resultIndex != null)
    			break;
    		
    		//increament the left result index
    		currentIndexLeft = source.indexOf(leftBound, currentIndexRight + rightLength);
    	}
    	
    	// Encoding runs only on the kept captures. With a resultIndex, at most one capture is
    	// kept, and it is stored alone.
    	if(vs.size() > 0)
    	{
    		Object[] results = vs.toArray();
    		if(encoder != null) {
    			for (int i = 0; i < results.length; i++) {
    				String result = (String)results[i];
    				result = encoder.encode(result);
    				results[i] = result;
    			}
    		}
    		
    		if(resultIndex == null)
    			variables.setAllAsObject(varName, results);
    		else
    			variables.setAsObject(varName, results[0]);
    		return true;
    	}
	    return false;
    }
    
    /**
     * xPath try an xpath on XML document or a string.
     * 
     * @param varName name of the variable.
     * @param xpath xpath pattern.
     * @param data the target in consideration for this operation
     * @param contentType the content type of the data
     * @param resultIndex result index.
     * @param encodeOption the encoding option
     * @param cachedXPathAPIProvider The CachedXPathProvider
     * @param fastXPathAPI The FastXPathAPI provider
     * @param cachedResponse The CachedResponse this string is hosted in.
     * @param downloadManagerSettings  The downloadManagerSettings this string is hosted in.
     * @return An array of strings returned from CachedXPathAPI
     * @throws AbstractScriptException 
     * 
     */
    public static String[] solveXpath(String varName, String xpath, String data, String contentType, Integer resultIndex, InternalEncodeOptions encodeOption, 
    		CachedXPathAPIProvider cachedXPathAPIProvider, FastXPathAPI fastXPathAPI, CachedResponse cachedResponse, 
    		DownloadManagerSettings downloadManagerSettings) throws AbstractScriptException
    {
    	if (data == null) {
    		// Null data is an error rather than an empty result, so callers can tell missing
    		// content from no match.
    		throw SolveException.createSolveExceptionNoContents(varName);
    	}

    	if (XmlUtil.isMultiPart(contentType)) {
    		//retrieve xpath results from each content set and return them all
    		String[] results = solveXpathForContentTypeMultipart(varName, xpath, data, contentType, resultIndex, encodeOption, 
    				cachedXPathAPIProvider, fastXPathAPI, cachedResponse, downloadManagerSettings);
    		// The index is applied to the combined results of all parts, not within each part;
    		// parts are solved with a null index so no part truncates the list.
    		return resultIndex == null ? results :
    			(results!= null && results.length > resultIndex.intValue()) ? new String[]{results[resultIndex.intValue()]} : null;
    	}
    	else if (XmlUtil.isXmlContent(contentType)) {
    		return solveXpathForContentTypeXml(varName, xpath, data, resultIndex);
    	}
    	else {
    		return solveXPathForContentTypeHtml(varName, xpath, data, resultIndex, encodeOption, 
    				cachedXPathAPIProvider, fastXPathAPI, cachedResponse, downloadManagerSettings);
    	}
    }
    
  
    
    
    /**
     * xPath try an xpath on XML document or a string.
     * 
     * @param varName name of the variable.
     * @param xpath xpath pattern.
     * @param data the target in consideration for this operation
     * @param contentType the content type of the data
     * @param resultIndex result index.
     * @param encoder the IEncoder
     * @param cachedXPathAPIProvider The CachedXPathProvider
     * @param fastXPathAPI The FastXPathAPI
     * @param cachedResponse The CachedResponse this string is hosted in.
     * @param downloadManagerSettings  The downloadManagerSettings this string is hosted in.
     * @return An array of strings returned from CachedXPathAPI
     * @throws AbstractScriptException 
     * 
     */
    public static String[] solveXpath(String varName, String xpath, String data, String contentType, Integer resultIndex, IEncoder encoder, 
    		CachedXPathAPIProvider cachedXPathAPIProvider, FastXPathAPI fastXPathAPI, CachedResponse cachedResponse, 
    		DownloadManagerSettings downloadManagerSettings) throws AbstractScriptException
    {
    	if (data == null) {
    		throw SolveException.createSolveExceptionNoContents(varName);
    	}

    	// Unlike the overload taking an encode option, this overload has no multipart branch:
    	// multipart data falls through to HTML handling.
    	if (XmlUtil.isXmlContent(contentType)) {
    		return solveXpathForContentTypeXml(varName, xpath, data, resultIndex);
    	}
    	else {
    		return solveXPathForContentTypeHtml(varName, xpath, data, resultIndex, encoder, 
    				cachedXPathAPIProvider, fastXPathAPI, cachedResponse, downloadManagerSettings);
    	}
    }

    private static String[] solveXPathForContentTypeHtml(String varName, String xpath,
			String data, Integer resultIndex, InternalEncodeOptions encodeOption,
			CachedXPathAPIProvider cachedXPathAPIProvider, FastXPathAPI fastXPathAPI,
			CachedResponse cachedResponse, DownloadManagerSettings downloadManagerSettings) throws AbstractScriptException {
    	
    	IEncoder encoder = HttpEncodeDelegate.getDelegate().delegateEncoder(encodeOption);
    	return solveXPathForContentTypeHtml(varName, xpath, data, resultIndex, encoder, 
				cachedXPathAPIProvider, fastXPathAPI,
				cachedResponse, downloadManagerSettings);
	}

	private static String[] solveXPathForContentTypeHtml(String varName, String xpath,
			String data, Integer resultIndex, IEncoder encoder, CachedXPathAPIProvider cachedXPathAPIProvider,
			FastXPathAPI fastXPathAPI, CachedResponse cachedResponse, DownloadManagerSettings downloadManagerSettings)  throws AbstractScriptException {
    	
    	String[] results = null;
    	
    	// Expressions the fast API rejects are evaluated node by node. The first HTML root with a
    	// non-empty result wins, and later roots are not searched.
    	if (!fastXPathAPI.accept(xpath)) {
    		// Expression not accepted by FastXPathAPI; evaluate it on the parsed HTML nodes
    		// loop all html until find a hit
    		CachedXPathAPI cachedXPathAPI = cachedXPathAPIProvider.getCachedXPathAPI();
    		List<JavaDomElement> htmlNodes = HtmlParserUtil.getAllHTMLNodes(data, cachedResponse, downloadManagerSettings);
    		
    		for(int i =  0; i < htmlNodes.size(); i++) {
    			JavaDomElement rootElement = htmlNodes.get(i);
    			// Get the list returned
    			Vector<String> returnedValues = rootElement.SelectValueByXPathNew(xpath, cachedXPathAPI);
    			if(returnedValues != null && !returnedValues.isEmpty()) {
    				if(returnedValues != null && resultIndex != null){	
    					// If a root has matches but too few for the index, the search moves on to
    					// the next root instead of failing.
    					if(resultIndex < returnedValues.size()){
    						String result = returnedValues.get(resultIndex);
    						results = new String[] {result};
    						break;
    					}
    				}
    				else {
    					results = returnedValues.toArray(new String[0]);
    					break;
    				}
    			}
    		}
    	}
    	else {
    		// When the fast API already holds the parsed source, the cached copy is queried and
    		// data is not parsed again.
    		boolean useCache = fastXPathAPI.isSourceCached();
    		if (resultIndex == null) {
    			results = useCache ? fastXPathAPI.selectNodes() : fastXPathAPI.selectNodes(data);
    		}
    		else {
    			String result = useCache ? fastXPathAPI.selectNode(resultIndex.intValue())
    					: fastXPathAPI.selectNode(data, resultIndex.intValue());
    			if (result != null) {
    				results = new String[] {result};
    			}
    		}
    	}
    	
    	/*
    	 * normalize the items
    	 */
    	results = SolveUtil.refineStrings(results);
    	
    	if (results != null) {
    		// determine if this is a URL or not
    		final boolean isURLPattern = URLUtil.isURLXPattern(xpath);
    		for(int i = 0; i < results.length; i++) {
    			String result = results[i];
    			// URL-style expressions get a dot-stripping step before encoding; null entries are
    			// left as they are.
    			if (isURLPattern && result != null) {
    				result = URLUtil.stripDotFromUrlString(result);
    			}
    			if(encoder != null) {
    				result = encoder.encode(result);
    			}
    			results[i] = result;
	    	}
    	}
    	return results;
    }

	public static String[] solveXpathForContentTypeXml(String varName, String xpath, String xmlData, Integer resultIndex) 
    		throws SolveException {
    	String[] results = null;
    	try {
    		// Parse or evaluation failures become a SolveException naming the variable and the
    		// path.
    		results = XmlUtil.solveXpath(xpath, new InternalXML(xmlData));
    	} catch (InternalXMLServiceException e) {
    		throw SolveException.createSolveExceptionPath(varName, xpath, e.getLocalizedMessage());
    	}
    	if (resultIndex != null) {
    		// An out-of-range index yields null, the same as having no results at all.
    		if (resultIndex < results.length)  {
    			String result = results[resultIndex];
    			return new String[] {result};
    		}
    	}
    	else if (results.length > 0) {
    		return results;
    	}
    	return null;
    }
    

    /***
     * Parse the provided string as a multipart
     * @param varName name of the variable.
     * @param xpath xpath pattern.
     * @param data the target in consideration for this operation
     * @param contentType the content type of the data
     * @param resultIndex result index.
     * @param encodeOption the encoding option
     * @return list of strings which match the xpath
     * @throws AbstractScriptException 
     */
    private static String[] solveXpathForContentTypeMultipart(String varName, String xpath, String data, String contentType, Integer resultIndex, InternalEncodeOptions encodeOption, 
    		CachedXPathAPIProvider cachedXPathAPIProvider, FastXPathAPI fastXPathAPI, CachedResponse cachedResponse, 
    		DownloadManagerSettings downloadManagerSettings) throws AbstractScriptException {

    	MultiPartParser parser = new MultiPartParser();
    	MultiPartParser.Parts parts = parser.parse(data, contentType);
    	List<String> resultList = new ArrayList<String>();
    	// Each part is solved by its own content type, so a nested multipart part is split again
    	// recursively.
    	for (int i = 0; i < parts.getLength(); i++) {
    		MultiPartParser.Part part = parts.getPart(i);
    		String partContent = part.getContent();
    		String partContentType = part.getContentType();

    		// obtain the results for the entry
    		String[] partResults = solveXpath(varName, xpath, partContent, partContentType, null, encodeOption, 
    				cachedXPathAPIProvider, fastXPathAPI, cachedResponse, downloadManagerSettings);

    		// if results exist, append them to the overall collection
    		if (partResults != null) {
    			resultList.addAll(Arrays.asList(partResults));
    		}
    	}
    	// This returns an empty array, not null, when no part matched.
    	String[] results = resultList.toArray(new String[0]);
    	return results;


    }

    
    public static Map <ScriptLiteralPath, ScriptRange> solveGroupJavaScript(String source, String path) {
	// Null or empty source returns null without parsing.
	if (source != null && source.length() > 0)
	    return ScriptParseUtility.solveScriptLiteral(source, path);
	return (null);
    }

	public static Map<ScriptLiteralPath, ScriptRange> solveGroupJavaScript(String source, String[] paths) {
		if (source != null && source.length() > 0)
		    return ScriptParseUtility.solveGroupScriptLiteral(source, paths);
		return (null);
	}
	
	/**
	 * This method invokes refineString on each String in an array and returns the new array
	 * @param results the strings to refine
	 * @return a new array of refined strings, or the given array if it is null or empty
	 */
	private static String[] refineStrings(String results[]){
		// Null and empty arrays are returned as they are rather than copied.
		if(results != null && results.length != 0){
			String[] newResults = new String[results.length];
			for(int i =0; i< results.length; i++){
			    newResults[i] = refineString(results[i]);
			}
			return newResults;
		}
		return results;
	}
	
	/**
	 * This method returns a copy of the xpath value solved from method call
	 * @param result
	 * 		  - The String to copy
	 * @return
	 * 		  - A new String with the same characters, or null if result is null
	 */
	private static String refineString(String result){
	    if(result != null){
		// The copy gives a String that shares no storage with the value returned by the solver.
		char[] chars = result.toCharArray();
		return new String(chars);
	    }
	    
	    return null;
	}

}
