/*
 * Builds an MTOM/XOP multipart request body from a SOAP envelope and a set of attachment files.
 * WrapPostdataWithMTOM applies security processing to the SOAP, gathers the attachment properties,
 * and replaces the Content-Type header with a multipart/related XOP type that it generates itself.
 * It then calls GenMTOMStream, which reads the boundary and start id back from those headers.
 * GenMTOMStream writes the root part, with cid: references turned into xop:Include elements by
 * ReConstructSOAP, followed by one binary part per file. isNeedMTOMWrap reports whether any header
 * value declares the XOP type.
 */
package oracle.oats.scripting.modules.webService.api.internal.utilities.mtom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.webService.api.exceptions.XMLParserException;
import oracle.oats.scripting.modules.webService.api.internal.utilities.AttachmentUtilities;
import oracle.oats.scripting.modules.webService.api.internal.utilities.SecurityUtil;

import org.apache.log4j.Logger;

public class MTOMBuilder
{
	protected static Logger	m_logger	= LoggerHelper.getLogger(MTOMBuilder.class.getName());
	/**
	 * Each attachment map key is a file path and its value holds the Content-ID after the last ">"
	 * it contains. Any exception is logged and rethrown as an unchecked exception.
	 */
	public static byte[] GenMTOMStream(Headers headers, String strSOAP, HashMap<String, String> hpAttachments)
	{

		try
		{
			String strHeaderValue = "";
			String startId = null;
			HashMap<String, String> hmHead = new HashMap<String, String>();

			if (headers != null)
			{
				for (int i = 0; i < headers.size(); i++)
				{
					Header hh = headers.getHeader(i);

					// The match ignores case. If several header values match, the last one
					// supplies the boundary; if none does, the boundary is extracted from an empty
					// string.
					if (hh.getValue().toLowerCase().indexOf("type=\"application/xop+xml\"".toLowerCase()) != -1)
					{
						strHeaderValue = hh.getValue();
					}
					
					String strfileheader = hh.getName();
					String strfilevalue = hh.getValue();
					hmHead.put(strfileheader, strfilevalue);
					// get start id
					if (hh.getName().startsWith("Content-Type"))
					{
						// The start id comes from the last header whose name starts with
						// Content-Type. It becomes the root part's Content-ID, so it has to agree
						// with the start parameter of that header.
						startId = AttachmentUtilities.extractStartId(hh.getValue());
					}
				}
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			String strBoundary = AttachmentUtilities.extractBoundary(strHeaderValue);

			// write first boundary
			baos.write("\r\n".getBytes());
			// The extracted boundary is written as it stands: extractBoundary already put the "--"
			// in front that makes the boundary value a delimiter line.
			baos.write((strBoundary).getBytes());
			baos.write("\r\n".getBytes());
			// The root part always declares an XOP package with inner type text/xml, whatever SOAP
			// version the headers indicate.
			baos.write(("Content-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"" + "\r\n").getBytes());
			baos.write(("Content-Transfer-Encoding: 8bit" + "\r\n").getBytes());

			baos.write(("Content-ID: <" + startId + ">"+ "\r\n").getBytes());
			baos.write("\r\n".getBytes());
			// The SOAP is rewritten before it is written, so each cid: reference points through
			// xop:Include at an attachment part written below.
			strSOAP = ReConstructSOAP(strSOAP, hpAttachments);
			// The SOAP is encoded as UTF-8 to match the charset declared above; header lines use
			// the platform default encoding.
			baos.write(strSOAP.getBytes("UTF-8"));

			baos.write("\r\n".getBytes());

			if (hpAttachments.size() != 0)
			{
				// Parts are written in the iteration order of the HashMap, which the map does not
				// fix.
				Iterator it = hpAttachments.keySet().iterator();

				while (it.hasNext())
				{
					String strKey = (String) it.next();

					File f = new File(strKey);
					String strMIMEHead = "";
					strMIMEHead = "\r\n";
					strMIMEHead += strBoundary + "\r\n";

					String contentID = hpAttachments.get(strKey);
					// Only the text after the first ">" is kept. For example, "<a>part1" yields
					// "part1", while "part1" has no ">", so indexOf returns -1 and the whole value
					// is kept.
					int endIndex = contentID.indexOf(">");
					contentID = contentID.substring(endIndex + 1);					
					if (contentID == null || (contentID.trim().length() == 0))
					{
						contentID = "7d02e51314c01de";
					}

					strMIMEHead += "Content-ID" + ": " + "<" + contentID + ">"
							+ "\r\n";
					strMIMEHead += "Content-Type" + ": "
							+ "application/octet-stream" + "\r\n";
					strMIMEHead += "Content-Transfer-Encoding" + ": binary"
							+ "\r\n";
					strMIMEHead += "\r\n";

					// Each file is read fully into memory. A read failure is caught below and
					// turned into a RuntimeException.
					byte[] data = AttachmentUtilities.getBytesFromFile(f);

					baos.write(strMIMEHead.getBytes());
					baos.write(data);
				}

				// write last boundary
				baos.write(("\r\n" + strBoundary + "--").getBytes());
			}
			else
			{
				baos.write((strBoundary + "--").getBytes());
			}

			baos.write("\r\n".getBytes());
			
			return baos.toByteArray();
		}
		catch (Exception e)
		{
			m_logger.error("Failed to build MTOM request body", e);
			throw new RuntimeException(e);
		}		
	}

	public static boolean isNeedMTOMWrap(Headers headers)
	{
		if (headers != null)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				Header hh = headers.getHeader(i);
				if (hh.getValue().toLowerCase().indexOf("type=\"application/xop+xml\"".toLowerCase()) != -1)
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	public static byte[] WrapPostdataWithMTOM(Headers headers, String requestSoap, Properties pro) throws XMLParserException
	{
		byte[] postdata;
		if (requestSoap == "")
		{
			requestSoap.getBytes();
		}
		
		// for security headers:
		SecurityUtil securityUtil = new SecurityUtil();
		// Security processing runs first, using the SOAPAction taken from the headers as they
		// arrived, before the Content-Type header is replaced.
		requestSoap = securityUtil.ConstructRequest(requestSoap, AttachmentUtilities.getSoapAction(headers), pro);
		
		HashMap<String, String> hpAttachments = new HashMap<String, String>();
		if (pro != null)
		{
			Iterator it = pro.keySet().iterator();
			while (it.hasNext())
			{
				String key = (String) it.next();
				if (key.startsWith("Attachment:"))
				{
					// Keys look like "Attachment:<path>". For example, "Attachment:/tmp/a.bin"
					// maps the path "/tmp/a.bin" to that property's Content-ID value.
					hpAttachments.put(key.replace("Attachment:", ""),
							pro.getProperty(key));
				}
			}
		}		
	
		boolean version11 = false;
		if (headers != null)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				Header hh = headers.getHeader(i);

				// Any header named SOAPAction, in any case, marks the request as SOAP 1.1; without
				// one it is treated as SOAP 1.2.
				if (hh.getName().equalsIgnoreCase("SOAPAction"))
				{
					version11 = true;
					break;
				}
			}
		}		
		// construct new Content-Type:
		String contentTypeValue = "multipart/related"
				+ "; type=\""
				+ "application/xop+xml"
				+ "\"; start=\""+"<rootpart@example.org>"+"\"; start-info=\""+"text/xml"+"; charset=utf-8\"; boundary=" + "--MIMEBoundary"
				+ (System.currentTimeMillis() * Math.random());

		// Both forms end in boundary=--MIMEBoundary followed by the string form of a double
		// (current millis times a random value), so the boundary can contain "." or "E". The 1.2
		// form uses application/soap+xml as start-info and adds an action parameter.
		if(!version11)
		{
			// SOAP 1.2
			contentTypeValue = "multipart/related"
					+ "; type=\""
					+ "application/xop+xml"
					+ "\"; start=\""+"<rootpart@example.org>"+"\"; start-info=\""+"application/soap+xml"+"; charset=utf-8\"; action="+AttachmentUtilities.getSoapAction(headers)+"; boundary=" + "--MIMEBoundary"
					+ (System.currentTimeMillis() * Math.random());
		}

		// set MTOM content type
		headers = AttachmentUtilities.ReConstructHeader(headers, "Content-Type",
				contentTypeValue);
		// GenMTOMStream extracts the boundary and start id from these rewritten headers, so the
		// Content-Type replacement has to happen first.
		postdata = GenMTOMStream(headers, requestSoap, hpAttachments);
		// Content-Length can only be set once the body exists. It is added with the Modify action.
		headers.add(new Header[] { new Header("Content-Length", String
				.valueOf(postdata.length), Header.HeaderAction.Modify) });
		return postdata;
	}

	private static String ReConstructSOAP(String strSOAP, HashMap<String, String> hpAttachments)
	{
		// Only this exact declaration, with double quotes and lowercase utf-8, is removed.
		strSOAP = strSOAP.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").trim();
		// Only a single space between tags is collapsed; other whitespace stays.
		strSOAP = strSOAP.replace("> <", "><");
		// check for mtom attachment

		if (hpAttachments.size() != 0)
		{
			Iterator it = hpAttachments.keySet().iterator();

			while (it.hasNext())
			{
				String strKey = (String) it.next();

				String contentID = hpAttachments.get(strKey);
				int endIndex = contentID.indexOf(">");
				contentID = contentID.substring(endIndex + 1);
				
				if (strSOAP.contains("cid:" + contentID))
				{
					// Every occurrence is replaced. For example, <data>cid:part1</data> becomes
					// <data><xop:Include ... href="cid:part1"/></data>.
					strSOAP = strSOAP.replace("cid:" + contentID,
							"<xop:Include xmlns:xop='http://www.w3.org/2004/08/xop/include'  href=\"" + "cid:" + contentID + "\"" + "/>");
				}
			}
			
			return strSOAP;
		}
			
		return strSOAP;
	}

	
}
