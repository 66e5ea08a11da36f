/*
 * Static helpers that pretty-print XMLBeans objects, read a stream into memory up to a size limit,
 * and resolve a relative path against a base URL. The methods share no state and each works only
 * on its arguments.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public final class XMLUtils {
	/**
	 * Writes the object with three-space indentation and no XML declaration, and asks XMLBeans to
	 * declare namespaces aggressively so fewer prefix declarations are repeated.
	 */
	public static void prettySerialize(final XmlObject xmlObject,
			final Writer writer) throws IOException {
		final XmlOptions options = new XmlOptions();
		options.setSavePrettyPrint();
		options.setSavePrettyPrintIndent(3);
		options.setSaveNoXmlDecl();
		options.setSaveAggressiveNamespaces();
		xmlObject.save(writer, options);
	}

	/**
	 * Copies the stream into memory in chunks of up to 4096 bytes until read returns 0 or less. A
	 * maxSize of zero or below means no limit.
	 */
	public static ByteArrayOutputStream readAll(final InputStream instream,
			final long maxSize) throws IOException {
		final ByteArrayOutputStream outstream = new ByteArrayOutputStream(4096);
		final byte buffer[] = new byte[4096];
		int len, read = 0;
		int toRead = 4096;
		// Shrinks the next chunk so the total never passes maxSize. With maxSize 5000 the first
		// read asks for 4096 and the second for 904; toRead then becomes 0, read returns 0 and the
		// loop ends.
		if (maxSize > 0 && read + toRead > maxSize) {
			toRead = (int) (maxSize - read);
		}
		while ((len = instream.read(buffer, 0, toRead)) > 0) {
			outstream.write(buffer, 0, len);
			read += len;
			if (maxSize > 0 && read + toRead > maxSize) {
				toRead = (int) (maxSize - read);
			}
		}
		outstream.close();
		return outstream;
	}

    /**
     * Combines the given relative URL path (ie. "../another/../dir/../some_file.xsd")
     * with a base URL
     */
    public static String combineRelativeUrl( String baseUrl, String url) {
    	// cut any query part (for 'baseUrl', not 'url')
    	if (baseUrl.indexOf('?') > 0) baseUrl = baseUrl.substring(0, baseUrl.indexOf('?'));
    	
    	// A backslash anywhere in the base marks it Windows-style. On a platform whose separator
    	// is '/', both strings are switched to forward slashes.
    	boolean isWindowsUrl = baseUrl.indexOf('\\') >= 0; 
    	boolean isUsedInUnix = File.separatorChar == '/';    	
    	
		// just simplify to '/' when a Windows-style base URL is used on Unix
		if (isUsedInUnix && isWindowsUrl){
			baseUrl = baseUrl.replace('\\', '/');
			url = url.replace('\\', '/');
		}
		
		boolean isFile = baseUrl.startsWith("file:");		
    	// lastIndex marks the end of the base's directory part. A backslash is looked for first,
    	// so a base that mixes separators is cut at its last backslash.
    	int lastIndex = baseUrl.lastIndexOf('\\');
    	if (lastIndex == -1) 
    		lastIndex = baseUrl.lastIndexOf('/');
    	
    	if (url.startsWith("/") && !isFile){
    		lastIndex = baseUrl.indexOf("/", baseUrl.indexOf("//") + 2);    		
    		return baseUrl.substring(0, lastIndex) + url;
    	}
    	
    	while (url.startsWith(".\\") || url.startsWith("./")){
    		url = url.substring(2);
    	}
    	while (url.startsWith("../") || url.startsWith("..\\")){
    		int index = baseUrl.lastIndexOf('\\', lastIndex-1);
    		if (index == -1)
    			index = baseUrl.lastIndexOf('/', lastIndex-1);
    		if (index == -1) break;
    		baseUrl = baseUrl.substring(0, index+1);    		
    		lastIndex = index;
    		url = url.substring(3);		
    	}
  
    	int index;
    	// Removes inner "." segments by dropping two characters, so "a/./b" becomes "a/b".
    	while ( (index = url.indexOf("/./")) != -1 || (index = url.indexOf("\\.\\")) != -1){
    		if (index == -1) index = url.indexOf("\\.\\");
    		url = url.substring(0, index) + url.substring(index + 2);
    	}	
    	int dotIndex;
    	// Collapses "dir/../" inside url, so "x/y/../z" becomes "x/z".
    	while (url.indexOf("/../") != -1 || url.indexOf("\\..\\") != -1){
    		int sepIndex = -1;
    		dotIndex = url.indexOf("/../");
    		if (dotIndex == -1) {
    			dotIndex = url.indexOf("\\..\\");
    			sepIndex = url.lastIndexOf('\\', dotIndex-1);    			
    		} else {
    			sepIndex = url.lastIndexOf('/', dotIndex-1);
    		}
    		// With no separator before the segment, as in "y/../z", the loop stops and the segment
    		// is kept.
    		if (sepIndex == -1) break;
    		
    		url = url.substring(0, sepIndex) + url.substring(dotIndex+3);    		
    	}
	    
    	String result = baseUrl.substring(0, lastIndex+1) + url;
    	// Results for file: bases use the platform separator.
    	if (isFile) result = result.replace('/', File.separatorChar);    	
    	
    	return result;    	
    }
}
