package oracle.oats.scripting.modules.webService.api.internal.utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.utilities.FileUtil;

import org.apache.axiom.attachments.Attachments;
import org.apache.commons.codec.binary.Base64;

/**
 * Attachment Utilities for Attachment support
 * 
 *
 */
public class AttachmentUtilities {
	

	private static final String CID_TAG = "cid:";

	/**
	 * Get the SOAP Action from vector list.
	 * 
	 * @param headers (of type Headers)
	 *            
	 * @return SOAP Action
	 */
	public static String getSoapAction(Headers headers) {
		// This default is returned when no header supplies an action, including for null headers.
		String action = "SoapActionExample";
		if (headers != null) {
			for (int i = 0; i < headers.size(); i++) {
				Header header = headers.getHeader(i);
				// A SOAPAction header wins and stops the scan; a Content-Type action found earlier
				// is overwritten by it.
				if (header.getName().equalsIgnoreCase(Constants.SOAP_ACTION)) {
					action = header.getValue();
					break;
				} else if (header.getName()
						.equalsIgnoreCase(Constants.CONTENT_TYPE)) {
					String[] strAllItem = header.getValue().split(";");
					for (String item : strAllItem) {
						// Takes the action parameter of a SOAP 1.2 Content-Type, e.g.
						// "action=urn:Get" gives "urn:Get"; quotes around the value are kept.
						if (item.trim().startsWith(Constants.CONTENT_TYPE_ACTION)) {
							String[] typeAction = item.trim().split("=");
							if (typeAction.length == 1)
								action = typeAction[0].replace(Constants.CONTENT_TYPE_ACTION, "");
							else
								action = typeAction[typeAction.length - 1];

							break;
						}
					}
				}
			}
		}

		return action;
	}
	
	/**
	 * Re-construct the Header if not present
	 * @param headers (of type Headers)
	 * @param name
	 * @param value
	 * @return new headers
	 */
	public static Headers ReConstructHeader(Headers headers, String name,String value){
		boolean isContains = false;
		if (headers != null) {
			for (int i = 0; i < headers.size(); i++) {
				Header header = headers.getHeader(i);
				if (header.getName().equalsIgnoreCase(name)) {
					isContains = true;
					// Every header matching name case-insensitively gets the value, not just the
					// first.
					header.setValue(value);					
				}
			}
		}
		// A null headers argument reaches this add and throws NullPointerException.
		if (!isContains)
			headers.add( new Header(name, value, Header.HeaderAction.SetIfNotSet));
		
		return headers;
	}
	

	/**
	 * Extract the Start ID from 'start="<..>"'
	 * 
	 * @param strLine of type String
	 * @return start
	 */
	public static String extractStartId(String strLine) {
		String startId = null;
		int start = strLine.indexOf(Constants.START);
		if (start >= 0) {
			// The search starts two characters past the start prefix, so the id must be at least
			// two characters long to be found.
			int end = strLine.indexOf(Constants.GT_TAG,
					start + Constants.START.length() + 2);
			if (end > start) {
				// For 'start="<abc>"' this returns "abc", without the angle brackets.
				startId = strLine.substring(start + Constants.START.length(), end);
			}
		}
		return startId;
	}

	/**
	 * The extract boundary
	 * 
	 * @param strLine
	 * @return
	 */

	public static String extractBoundary(String strLine) {
		String[] strAllItem = strLine.split(";");
		for (int i = 0; i < strAllItem.length; i++) {
			// Matches "boundary" anywhere in the segment, case-insensitively; a value containing
			// "=" splits into more than two parts and is skipped.
			if (strAllItem[i].toLowerCase().indexOf( Constants.BOUNDARY.toLowerCase()) != -1) {
				String[] strBoundaryItem = strAllItem[i].split("=");
				if (strBoundaryItem.length == 2) {
					// The "--" prefix turns the parameter value into the delimiter line, e.g.
					// boundary=xyz gives "--xyz".
					return "--" + strBoundaryItem[1].replace("\"", "");
				}
			}
		}
		return null;
	}

	/**
	 * To read the file and return the byte[]
	 * 
	 * @param file
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
		FileInputStream input = new FileInputStream(file);
		try {
			byte[] bytes = FileUtil.readBytesFromFile(input);
			return bytes;
		} catch (IOException io) {
			throw io;
		} finally {
			// The stream is closed on every path, including when reading fails.
			input.close();
		}
	}
	
	/**
	 * Rebuild the SOAP envelope with Attachment data
	 * 
	 * @param soap
	 * @param attachments
	 * @return  String with attachment string
	 * @throws Exception
	 */	
	public static String rebuildSoap(String soap, Attachments attachments)
			throws Exception {
		// The XML declaration is dropped and "> <" collapsed before the content-id lookup.
		soap = soap.replace(Constants.XMLTAG, "").trim();
		soap = soap.replace("> <", "><");
		String[] ids = attachments.getAllContentIDs();
		for (String cid : ids) {
			// Only ids referenced as "cid:<id>" in the envelope are inlined; the reference is
			// replaced by the Base64 encoded attachment bytes.
			String contentID = CID_TAG + cid;
			if (soap.contains(contentID)) {
				// A maxSize of -1 reads the whole attachment into memory.
				InputStream in = attachments.getDataHandler(cid).getInputStream();
				byte[] data;
				try {
					data = readAll (in, -1).toByteArray();
				} finally {
					in.close();
				}
				String content = new String(Base64.encodeBase64(data));
				soap = soap.replace(contentID, content);
			}
		}
		return soap;
	}
	
	
	/**
	 * Rebuild the SOAP envelop with Attachment data
	 * @param soap
	 * @param alAttachment
	 * @return String with attachment string
	 * @throws Exception
	 */
	public static String rebuildSoap(String soap, Map<String, String> alAttachment)
			throws Exception {
		Attachments attachments = new Attachments();
		for (Object key : alAttachment.keySet()) {
			// Map keys are file paths; values are content ids, with any text up to and including
			// the first ">" stripped.
			FileDataSource fileDataSource = new FileDataSource((String) key);
			DataHandler dataHandler = new DataHandler(fileDataSource);
			String contentID = alAttachment.get(key);
			int endIndex = contentID.indexOf(Constants.GT_TAG);
			contentID = contentID.substring(endIndex+1);
			attachments.addDataHandler(contentID, dataHandler);
		}
		return rebuildSoap(soap, attachments);
	}

	/**
	 * Read the instream to get the data
	 * 
	 * @param instream (of type InputStream)
	 * @param maxSize (of type long)
	 * @return
	 * @throws IOException
	 */
	public static ByteArrayOutputStream readAll (final InputStream instream,
			long maxSize) throws IOException
		{
		ByteArrayOutputStream outstream = new ByteArrayOutputStream(4096);
		byte[] buffer = new byte[4096];
		int read = 0, len;
		int toRead = buffer.length;
		// A positive maxSize caps the total bytes read, e.g. maxSize 5000 reads 4096 then 904;
		// zero or negative means no limit.
		if(maxSize > 0 && read+toRead > maxSize)
			toRead = (int) (maxSize - read);
		// The loop ends when read returns 0 or -1, which includes toRead becoming 0 once the cap
		// is reached.
		while ((len = instream.read(buffer, 0, toRead)) > 0) {
			outstream.write(buffer, 0, len);
			read += len;
			if(maxSize > 0 && read+toRead > maxSize)
				toRead = (int) (maxSize - read);
			}
		outstream.close();
		return outstream;
		}
}
