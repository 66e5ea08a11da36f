/*
 * Builds a SOAP-with-Attachments multipart/related request body. WrapPostdataWithSWA applies
 * security processing to the SOAP and chooses SOAP 1.1 or 1.2 by whether a SOAPAction header
 * exists. It then replaces the Content-Type header with a generated multipart type and reads the
 * boundary and start id back from the rewritten headers. GenSwAStream writes the SOAP root part
 * followed by one part per attachment file, each typed from its file name by getContentType, and
 * the caller finally adds Content-Length. isNeedSWAWrap detects any multipart/related Content-Type
 * header.
 */
package oracle.oats.scripting.modules.webService.api.internal.utilities.swa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.activation.MimetypesFileTypeMap;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.webService.api.exceptions.XMLParserException;
import oracle.oats.scripting.modules.webService.api.internal.utilities.AttachmentUtilities;
import oracle.oats.scripting.modules.webService.api.internal.utilities.SecurityUtil;

import org.apache.log4j.Logger;

public class SWABuilder
{
	protected static Logger	m_logger	= LoggerHelper.getLogger(SWABuilder.class.getName());
	
	public static boolean isNeedSWAWrap(Headers headers)
	{
		if (headers != null)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				Header hh = headers.getHeader(i);
				if (hh.getName().toLowerCase().indexOf("Content-Type".toLowerCase()) != -1)
				{
					// Both checks ignore case and match substrings, so an MTOM multipart/related
					// type also counts.
					if(hh.getValue().toLowerCase().indexOf("multipart/related".toLowerCase()) != -1)
					{
						return true;
					}
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	public static byte[] WrapPostdataWithSWA(Headers headers, String requestSoap, Properties pro) throws XMLParserException 
	{
		byte[] postdata;
		if (requestSoap == "")
		{
			requestSoap.getBytes();
		}
		
		// for security headers:
		SecurityUtil securityUtil = new SecurityUtil();
		requestSoap = securityUtil.ConstructRequest(requestSoap, AttachmentUtilities.getSoapAction(headers), pro);
		
		boolean version11 = false;
		if (headers != null)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				Header hh = headers.getHeader(i);

				// A SOAPAction header, in any case, means SOAP 1.1; otherwise the SOAP 1.2 form
				// below is used.
				if (hh.getName().equalsIgnoreCase("SOAPAction"))
				{
					version11 = true;
					break;
				}
			}
		}
		
		
		
		// construct new Content-Type:
		String contentTypeValue = 
			"multipart/related"
				+ "; type=\""
				+ "text/xml"
				+ "\"; start=\""+"<rootpart@example.org>"+"\"; \tboundary=" + "--MIMEBoundary"
				+ (System.currentTimeMillis() * Math.random());

		// SOAP 1.2 uses application/soap+xml as the type and adds an action parameter. The
		// boundary is again "--MIMEBoundary" plus a double's string form.
		if(!version11)
		{
			//SWA soap 1.2
			contentTypeValue = "multipart/related"
				+ "; type=\""
				+ "application/soap+xml"
				+ "\"; start=\""+"<rootpart@example.org>"+"\"; action="+AttachmentUtilities.getSoapAction(headers)+"; boundary=" + "--MIMEBoundary"
				+ (System.currentTimeMillis() * Math.random());
		}
		
		// set SWA content type
		headers = AttachmentUtilities.ReConstructHeader(headers, "Content-Type",
				contentTypeValue);
		
		String boundary = null;
		String startId = null;
		Map<String, String> hpAttachments = new HashMap<String, String>();
		if (pro != null)
		{
			Iterator it = pro.keySet().iterator();
			while (it.hasNext())
			{
				String key = (String) it.next();
				if (key.startsWith("Attachment:"))
				{
					hpAttachments.put(key.replace("Attachment:", ""),
							pro.getProperty(key));
				}
			}
		}
		// This loop runs after the Content-Type rewrite, so it reads the boundary and start id
		// from the headers that ReConstructHeader returned. The last Content-Type header wins.
		if (headers != null)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				Header hh = headers.getHeader(i);

				// extract boundary
				if (hh.getName().startsWith("Content-Type"))
				{
					
					startId = AttachmentUtilities.extractStartId(hh.getValue());
					boundary = AttachmentUtilities.extractBoundary(hh.getValue());
					if(boundary != null){
						//remove the prefix: "--"
						boundary = boundary.substring(2);
					}
				}
				
			}
		}
		
		postdata = GenSwAStream(requestSoap, hpAttachments, startId, boundary, version11);
		
		headers.add(new Header[] { new Header("Content-Length", String
				.valueOf(postdata.length), Header.HeaderAction.Modify) });
		return postdata;
	}

	/**
	 * hmHeader maps attachment file paths to Content-ID values. If writing fails, the error is
	 * logged and rethrown as an unchecked exception.
	 */
	public static byte[] GenSwAStream(String strSOAP, Map hmHeader, String strStartId, String outerBoundary, boolean version11)
	{
		// The root part type follows the version decided by the caller: text/xml for 1.1 and
		// application/soap+xml for 1.2.
		String SOAPContentType;
		if(version11){
			SOAPContentType = "text/xml";
		}
		else{
			SOAPContentType = "application/soap+xml";
		}
		
		
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		try
		{
			// write first boundary			
			bytesOut.write(("--"+ outerBoundary).getBytes("UTF-8"));
			bytesOut.write("\r\n".getBytes());
			
			// write first part header(soap body) 
			bytesOut.write(("Content-Type" + ": "+ SOAPContentType +"; charset=" + "UTF-8")
					.getBytes());
			bytesOut.write("\r\n".getBytes());
			
			bytesOut.write(("Content-Transfer-Encoding: binary").getBytes());
			bytesOut.write("\r\n".getBytes());
			
			bytesOut.write(("Content-ID" + ": " + "<"
							+ strStartId + ">").getBytes());
			bytesOut.write("\r\n".getBytes());
			bytesOut.write("\r\n".getBytes());
			
			// write soap body
			StringWriter bufferedSOAPBody = new StringWriter();
			// The SOAP passes through AttachmentUtilities.rebuildSoap together with the attachment
			// map before it is encoded as UTF-8.
			bufferedSOAPBody.append(AttachmentUtilities.rebuildSoap(strSOAP, hmHeader));
			bytesOut.write(bufferedSOAPBody.toString().getBytes("UTF-8"));
			bytesOut.write("\r\n".getBytes());

			// write the other parts
			for (Object key : hmHeader.keySet()) {
				 String contentID = (String) hmHeader.get(key);				 
				 int endIndex = contentID.indexOf(">");
				 // Only the text after the first ">" is kept; for example, "<a>img1" gives "img1".
				 // An empty result falls back to a fixed id.
				 contentID = contentID.substring(endIndex + 1);
				 if (contentID == null || (contentID.trim().length() == 0)){
					 contentID = "7d02e51314c01de";
				 }
				 File file = new File((String) key);
				 //write top boundary
				bytesOut.write(("--"+ outerBoundary).getBytes("UTF-8"));
				bytesOut.write("\r\n".getBytes());
				
				// The part type is chosen from the file name, not from its bytes.
				bytesOut.write(("Content-Type" + ": "+ getContentType(file)).getBytes());
				bytesOut.write("\r\n".getBytes());
				
	            bytesOut.write(("Content-Transfer-Encoding" + ": binary").getBytes());
				bytesOut.write("\r\n".getBytes());
				
	            bytesOut.write(("Content-ID" + ": " + "<" + contentID + ">").getBytes());
	            bytesOut.write("\r\n".getBytes());
				  				
				bytesOut.write("\r\n".getBytes());
				
	            byte[] data = AttachmentUtilities.getBytesFromFile(file);
				bytesOut.write(data);
				// The trailing CRLF puts the next delimiter on its own line.
				bytesOut.write("\r\n".getBytes());
	          }
			
			// The closing delimiter ends with "--". With no attachments it follows directly after
			// the root part.
			bytesOut.write(("--"+ outerBoundary+"--").getBytes());
			bytesOut.write("\r\n".getBytes());
		}
		catch(Exception e)
		{
			m_logger.error(e.toString());
			throw new RuntimeException(e);
		}
		
		return bytesOut.toByteArray();
	}

	private static String getContentType(File attachment) {
		// PDF files get an explicit MIME type
		if(attachment.getAbsolutePath().endsWith("pdf")) {
			return "application/pdf";
		}
		
		MimetypesFileTypeMap fileTypeMap = new MimetypesFileTypeMap();
		// MimetypesFileTypeMap looks the type up by file extension and returns
		// application/octet-stream for names it does not know.
		return fileTypeMap.getContentType(attachment);
	}
}
