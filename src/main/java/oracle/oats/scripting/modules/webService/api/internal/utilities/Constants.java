/*
 * Holds the string literals used to build and pick apart SOAP and multipart attachment messages:
 * content types, header names, boundary and start markers, and the SOAP envelope namespaces.
 */
package oracle.oats.scripting.modules.webService.api.internal.utilities;

/**
 * Constant for Attachment
 *
 *
 */
public interface Constants {
	  String TEXT_XML = "text/xml";
	  String APPLICATION_XML = "application/soap+xml";
	  String APPLICATION_DIME = "application/dime";
	  String CHARSET_ENCODING = "UTF-8";
	  String MULTIPART_RELATED = "multipart/related";
	  String SOAP_ACTION = "SOAPAction";
	  String CONTENT_TYPE_ACTION = "action";
	  String CONTENT_TYPE = "Content-Type";
	  String CONTENT_LENGTH = "Content-Length";
	  String BOUNDARY = "Boundary";
	  /**
	   * Default MIME boundary text, including the leading two dashes.
	   */
	  String MIME_BOUNDARY = "--MIMEBoundary";
	  /**
	   * For 'start="<abc>"', extractStartId finds this marker at 0, looks for GT_TAG from index
	   * 10, finds it at 11, and returns "abc".
	   */
	  String START = "start=\"<";
	  String CONTENT_ID = "Content-ID";
	  String CONTENT_ID_STRING = "7d02e51314c01de";
	  String CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
	  String BINARY_STREAM = "application/octet-stream";
	  /**
	   * HTTP and MIME lines end in CRLF.
	   */
	  String RETURNTAG = "\r\n";
	  String MTOMFLAG = "type=\"application/xop+xml\"";
	  /**
	   * rebuildSoap removes this exact declaration before inlining attachments.
	   */
	  String XMLTAG = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
	  String ATTACHMENT_TAG = "Attachment:";
	  String LT_TAG ="<";
	  String GT_TAG = ">";
	  /**
	   * Envelope namespace URIs for SOAP 1.1 and SOAP 1.2.
	   */
	  String SOAP11_ENVELOPE_NS="http://schemas.xmlsoap.org/soap/envelope/";
	  String SOAP12_ENVELOPE_NS="http://www.w3.org/2003/05/soap-envelope";
}
