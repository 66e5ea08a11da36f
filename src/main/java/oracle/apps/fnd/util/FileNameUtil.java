package oracle.apps.fnd.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;

/** 
 * Class: FileNameUtil
 * 
 * Utility class for multi-byte charset file name handling.
 */
public class FileNameUtil {
	public static final String RCS_ID = "$Header: FileNameUtil.java 115.6 2005/03/22 02:56:23 rsuzuki ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.util");

	private static final String JAVA_DEFAULT_ENCODING = "UTF-8";
	private static final String DEFAULT_LANGUAGE = "en";
	
	private static String javaEncoding = null;	
	
	/** 
     * Return downloadable file name.
     *
     * @param req HttpServetRequest
     * @param orgFName original file name
     * @param defaultName defaule file name in case of error
     * @return downloadable file name
     */
	public static String getDownloadableFileName(HttpServletRequest req,
                                                 String orgFName,
                                                 String defaultName) {
       // The encoding is read from the profile once and cached for the whole JVM; later requests
       // reuse it whatever their dbc.
       if (javaEncoding == null) {
		   String secureDir = System.getProperty("FND_TOP") + File.separator + 
						  "secure";
		   String dbcFile = ((ServletRequest) req).getParameter("dbc");
           // The dbc name is taken from the request parameter, then the cookie, then the
           // JTFDBCFILE property. A candidate is used only if it resolves inside FND_TOP/secure.
           if (dbcFile == null || !isInsideDir(secureDir, dbcFile))
               dbcFile = getCookieValue(req, "dbc");
		   if (dbcFile == null || !isInsideDir(secureDir, dbcFile))
			   dbcFile = parseDBC(System.getProperty("JTFDBCFILE"));
		
           String fname = secureDir + File.separator +
                          dbcFile;
		   Context c = new AppsContext(fname);
		   javaEncoding = c.getProfileStore().getProfile("FND_DOWNLOAD_FILENAME_ENCODING");
		   if (javaEncoding == null)
			   javaEncoding = JAVA_DEFAULT_ENCODING;			
	   }
       
	   return getDownloadableFileName(req, orgFName, defaultName, javaEncoding);
	}
	
	/** 
     * Return downloadable file name.
     *
     * @param req HttpServetRequest
     * @param orgFName original file name
     * @param defaultName defaule file name in case of error
     * @param fileNameEncodingJavaCharset charset encoding java file name
     * 
     * @return downloadable file name
     */
	private static String getDownloadableFileName(HttpServletRequest req,
												 String orgFName,
												 String defaultName,
												 String fileNameEncodingJavaCharset) {
        
		String retval = orgFName;
		BrowserDetector bd = new BrowserDetector(req);
		String clientLang = bd.getLanguage();
		if (clientLang == null)
			clientLang = DEFAULT_LANGUAGE;
		
		if (bd.isIE()) {
			// IE: percent-encode the file name in the configured charset
			retval = encode(orgFName, fileNameEncodingJavaCharset);
		} else if (bd.isFirefox() || bd.isMozzila()) {
			// Encode file name as fileNameEncodingJavaCharset'clientLang'xxx
			retval = fileNameEncodingJavaCharset + "'" + clientLang + "'" + encode(orgFName, fileNameEncodingJavaCharset);			
		} else {
			// Other browsers: fall back to the default name for non ascii file names,
			// keeping the original extension.
			if (checkNonASCII(orgFName)) {
				// For "report.pdf" with a non-ASCII name and default "file", the result is
				// "file.pdf".
				retval = defaultName + parseFileExtension(orgFName);
			}
		}

		return retval;
	}
	
	/** 
     * It checks non ascii characters in the file name
	 *
     * @param fname String of name
     * @return true if the file name includes non ascii.
     */
	private static boolean checkNonASCII(String fname) {
		boolean non_ascii = false;
		for (int i=0; i<fname.length(); i++) {
			// Control characters below 0x20, and DEL and anything above it, count as non-ASCII
			// here too.
			if (fname.charAt(i) < 0x20 || fname.charAt(i) > 0x7e) {
				non_ascii = true;
				break;
			}
		}
		return non_ascii;
	}
	
	/** 
     * Method to parse file extension
     *
     * @param fname string for file name
     * @return file extension
     */
	private static String parseFileExtension(String fname) {
		int dotPos = fname.lastIndexOf(".");
		String retval = "";
		if (dotPos != -1)
			try {
				retval = fname.substring(dotPos, fname.length());
			} catch (StringIndexOutOfBoundsException sbe) {
				retval = "";
			}
		return retval;
	}
	
	/** 
     * Encode to URL encoded character
     *
     * @param fname string for file name
	 * @param encoding java char set to encode the unicode character to a sequnce of one byte
     * @return file name encoded to be file name without unicode
     */
	private static String encode(String fname, String encoding) {
		// characters that are left unescaped
		String good =
		    "-_.!~*'()"
		  + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
		  + "abcdefghijklmnopqrstuvwxyz"
		  + " "
		  + "0123456789";
		char escape = '%';
		int capsDiff = (int) 'a' - (int) 'A';

		StringBuffer buf = new StringBuffer(fname.length());
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		OutputStreamWriter writer;
		try {
			writer = new OutputStreamWriter(bOut, encoding);
		} catch (UnsupportedEncodingException uee) {
			// An unknown charset falls back to the platform default encoding.
			writer = new OutputStreamWriter(bOut);
		}
		
		for (int i = 0; i < fname.length(); i++) {
			char c = fname.charAt(i);
			if (good.indexOf(c) == -1) {
				try {
					// Each character is encoded on its own, so a surrogate pair written as two
					// separate chars may not encode correctly.
					writer.write(c);
					writer.flush();
				} catch (IOException ex) {
					bOut.reset();
					continue;
				}
				byte[] ba = bOut.toByteArray();
				for (int j = 0; j < ba.length; j++) {
					buf.append(escape);				
					char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
					// The hex digits are upper-cased, so a byte 0xE6 becomes "%E6".
					if (Character.isLetter(ch))
						ch -= capsDiff;
					buf.append(ch);
					ch = Character.forDigit(ba[j] & 0xF, 16);
					if (Character.isLetter(ch))
						ch -= capsDiff;
					buf.append(ch);
				}
				bOut.reset();
			} else {
				buf.append(c);
			}
		}
		
		return buf.toString();
	}
	
	/** Return true if the named file resolves to a location inside dir */
	private static boolean isInsideDir(String dir, String name) {
		try {
			String base = new File(dir).getCanonicalPath();
			String path = new File(dir, name).getCanonicalPath();
			// A trailing separator is added so that a sibling such as "secure2" does not match the
			// "secure" prefix.
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/** Return the value of the named cookie, or null if it is not set */
	private static String getCookieValue(HttpServletRequest req, String name) {
		String val = null;
		Cookie[] cookies = req.getCookies();
		if (cookies == null)
			return null;
		boolean complete = false;
		for (int i=0; i<cookies.length && !complete; i++) {
			Cookie cookie = cookies[i];
			if (cookie.getName().equals(name)) {
				val = cookie.getValue();
				complete = true;
			}
		}
		return val;
	}
    
	/** Return dbc file name 
	 *
     * @param dbcFile string of dbc full path name
     * @return dbc file name without extention 
     */
	private static String parseDBC(String dbcFile) {
		String dbc = null;
		if (dbcFile == null)
			return null;

		// For "/x/y/prod.dbc" the result is "prod"; a name with no separator is used whole.
		int begin = dbcFile.lastIndexOf(File.separator);
		if (begin == -1) 
			begin = 0;
		else 
			begin++;
		int end = dbcFile.length();
		if (dbcFile.endsWith(".dbc"))
			end = end - 4;
		dbc = dbcFile.substring(begin, end);
		
		return dbc;
	}    
}
