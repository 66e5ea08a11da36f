/*
 * Builds a DIME-encoded HTTP post body from a SOAP request and attached files.
 * WrapPostdataWithDIME sets Content-Type to application/dime and passes the SOAP text through
 * SecurityUtil with the SOAP action and properties. It then maps properties whose keys start with
 * "Attachment:" to file paths and content ids, and reads a dimechunksize header. It hands these to
 * EncodeFilesToDIME and sets Content-Length from the result. EncodeFilesToDIME writes the envelope
 * as the first DIME record and each file as a later record through DimeGen. isNeedDIMEWrap reports
 * whether any Content-Type header mentions dime.
 */
package oracle.oats.scripting.modules.webService.api.internal.utilities.dime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.webService.api.exceptions.XMLParserException;
import oracle.oats.scripting.modules.webService.api.internal.utilities.AttachmentUtilities;
import oracle.oats.scripting.modules.webService.api.internal.utilities.SecurityUtil;

import org.apache.log4j.Logger;

/**
* This class represents the builder to wrap post data with DIME.
*/
public class DIMEBuilder 
{
    public final static String ATTACHMENTTAG="Attachment";
    protected static Logger m_logger = LoggerHelper.getLogger(DIMEBuilder.class.getName());

    /**
     * Encode SOAP and a list of files to DIME
     * @param strSOAPMessage - The SOAP message
     * @param alAttachment - A map of files for attachment to their content ids
     * @return - Encocded DIME message(so soap with attachments follow)
     */
    public static byte[] EncodeFilesToDIME(String strSOAPMessage, Map<String,String> alAttachment, long maxChunkSize){
                //map soap message with attachments
            try {
					// If rebuilding fails, the error is only logged and the SOAP text passed in is
					// encoded as it is.
					strSOAPMessage= AttachmentUtilities.rebuildSoap(strSOAPMessage,alAttachment);
        		} catch (Exception e1) {
        			m_logger.error(e1.toString());
        		}
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Parts are only queued here; nothing reaches baos until buildMessage, which marks the
            // first record as message begin and the last as message end.
            DimeGen gen = new DimeGen(baos);
            // The envelope namespace becomes the record type: SOAP 1.2 when the message contains
            // its namespace, otherwise SOAP 1.1.
            String dimeType="http://schemas.xmlsoap.org/soap/envelope/";
            if(strSOAPMessage.contains("http://www.w3.org/2003/05/soap-envelope"))
            	dimeType="http://www.w3.org/2003/05/soap-envelope";
            DimePart part = new DimePart(strSOAPMessage.getBytes(Charset.forName("UTF-8")), TypeNameFormat.URI,
                           dimeType, "uuid:"+UUID.randomUUID().toString());
            gen.addBodyPart(part);
            for(Object key: alAttachment.keySet()) {
                FileDataSource fileDataSource = new FileDataSource((String)key);
                DataHandler dataHandler = new DataHandler(fileDataSource);
                String contentID	=alAttachment.get(key);
                // Only the text after the first '>' is kept, so "<a>b" gives "b" and "<cid>" gives
                // an empty id; with no '>', indexOf returns -1 and the whole id is kept.
                int endIndex=contentID.indexOf(">");
                String newContentID=contentID.substring(endIndex+1);
                // A blank content id is replaced by a fixed id.
                if(contentID==null || contentID.trim().length()==0){
                	newContentID="7d02e51314c01de";
                }     
                // File records use the MIME type format with the DataHandler's content type.
                part = new DimePart(dataHandler, newContentID);
                gen.addBodyPart(part);
            }
            try {
                gen.buildMessage();
                return baos.toByteArray();
            }catch(IOException ioe){
                // A write failure is rethrown unchecked with its cause.
                throw new IllegalStateException(ioe.toString(), ioe);
            }
    }
    
    public static boolean isNeedDIMEWrap(Headers headers){
    	if(headers!=null){
    		for(int i = 0; i<headers.size();i++){
   		 		Header hh=headers.getHeader(i);
   		 		// Header names are matched by a case-insensitive prefix, and values by a
   		 		// case-insensitive search for "dime".
   		 		if(hh.getName().toLowerCase().startsWith("Content-Type".toLowerCase()))
   		 			if(hh.getValue().toLowerCase().indexOf("dime")!=-1)
   		 				return true;
   		 	}
    		return false;
    	}
    	return false;
    }

    public static byte[] WrapPostdataWithDIME(Headers headers, String requestSoap, Properties pro)throws XMLParserException{
    	String contentTypeValue = "application/dime";
    	headers=AttachmentUtilities.ReConstructHeader(headers,"Content-Type", contentTypeValue);
   	 	if (requestSoap=="") requestSoap.getBytes();
   	 	SecurityUtil securityUtil=new SecurityUtil();
   	 //rebuild soap based on profile selection 
   	 	requestSoap=securityUtil.ConstructRequest(requestSoap,AttachmentUtilities.getSoapAction(headers), pro);
   	 	Map<String,String> hpAttachments = new HashMap<String,String>();
   	 	if(pro!=null){
   	 	 	for (Iterator it = pro.keySet().iterator(); it.hasNext();){
   			 	String key = (String) it.next();
   			 	// A key such as "Attachment:/tmp/a.xml" becomes the path "/tmp/a.xml", with the
   			 	// property value as its content id.
   			 	if(key.startsWith(ATTACHMENTTAG+":")){
   			 		//remove prefix "Attachment:"
   			 		hpAttachments.put(key.replace(ATTACHMENTTAG+":", ""), pro.getProperty(key));
   			 	 }
   	 	 	}	 	
   	 	}
   	 	
   	 	// This stays 0 when no header name contains dimechunksize or when the value does not parse
   	 	// as a long.
   	 	long maxChunkSize=0;
   	 	//handle dime chunksize	 
		if(headers!=null){
	   		 for(int i = 0; i<headers.size();i++){
	  		 		Header hh=headers.getHeader(i);
				 if (hh.getName().toLowerCase().indexOf("dimechunksize")!=-1){
	  			 	try{
	  			 		maxChunkSize=Long.parseLong(hh.getValue());
	  			 	}catch(Exception e){maxChunkSize=0;} 			 	
			 	}
	    	}
		}

		byte[] postdata=DIMEBuilder.EncodeFilesToDIME(requestSoap,hpAttachments,maxChunkSize);
		// Content-Length is set to the byte length of the encoded DIME body.
		headers.add(new Header[]{new Header("Content-Length",  String.valueOf(postdata.length), Header.HeaderAction.Modify)});
		return postdata;
    }
}
