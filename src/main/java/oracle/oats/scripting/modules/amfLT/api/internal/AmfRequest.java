/*
 * Mutable holder for one AMF POST: a fixed target URL, a header set, and the request body in three
 * forms (raw bytes, XML text, AmfMessage). Each form has its own setter and nothing here keeps the
 * three consistent with one another.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;

public class AmfRequest {

	public static final String HEADER_CONTENT_TYPE_NAME = "Content-Type";
	public static final String HEADER_CONTENT_TYPE_VALUE = "application/x-amf";

	public static final String HEADER_FLASH_VERSION_NAME = "x-flash-version";
	public static final String HEADER_FLASH_VERSION_DEFAULT_VALUE = "10,0,32,18";

	private final String m_postURL;
	/**
	 * Public and mutable, so callers can also change the headers directly as well as through the
	 * methods below.
	 */
	public Headers m_amfHeaders;

	private byte[] m_amfRequestBytes;

	private String m_amfRequestXmlMsg;

	private AmfMessage m_amfRequestMsg;

	/**
	 * Every request starts with the AMF content type header and a default flash version header,
	 * both using the Modify action.
	 */
	public AmfRequest(String url) {
		this.m_postURL = url;

		// Headers
		Header contentTypeHeader = new Header(HEADER_CONTENT_TYPE_NAME, HEADER_CONTENT_TYPE_VALUE,
				Header.HeaderAction.Modify);

		Header flashVersionHeader = new Header(HEADER_FLASH_VERSION_NAME, HEADER_FLASH_VERSION_DEFAULT_VALUE,
				Header.HeaderAction.Modify);

		m_amfHeaders = new Headers(contentTypeHeader, flashVersionHeader);

	}

	public String getPostURL() {
		return m_postURL;
	}

	/**
	 * Goes through setIfExist, while addCustomHeader goes through add.
	 */
	public void overrideExistingHeader(Header header) {
		m_amfHeaders.setIfExist(header);
	}

	public void addCustomHeader(Header header) {
		m_amfHeaders.add(header);
	}

	public Headers getHeaders() {
		return m_amfHeaders;
	}

	public String getAmfMessageXml() {
		return m_amfRequestXmlMsg;
	}

	public void setAmfMessageXml(String theMessage) {
		m_amfRequestXmlMsg = theMessage;
	}

	public byte[] getAmfMessageBytes() {
		return m_amfRequestBytes;
	}

	/**
	 * The array is stored and returned by reference, so later changes the caller makes to it show
	 * through.
	 */
	public void setAmfMessageBytes(byte[] theMessageAsByteArray) {
		m_amfRequestBytes = theMessageAsByteArray;
	}

	public void setAmfMessage(AmfMessage amfMsg) {
		m_amfRequestMsg = amfMsg;
	}

	public AmfMessage getAmfMessage() {
		return m_amfRequestMsg;
	}

}
