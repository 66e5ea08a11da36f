/*
 * Mutable result of one AMF call. It holds the underlying HTTP response, the response body as raw
 * bytes, XML and AmfMessage, a link back to the AmfRequest that produced it, a description, and
 * any playback exception. Every field starts null and is filled only by its setter, so readers
 * must handle values that were never set.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.Response;

public class AmfResponse {

	private Response m_httpResponse;
	private byte[] m_amfResponseBytes;
	private String m_amfResponseMsgXml;
	private AmfRequest m_amfRequest;
	/**
	 * Keeps a failure as data instead of throwing it; null means none was recorded.
	 */
	private AbstractScriptException m_exception;
	private AmfMessage m_amfResponseMsg;
	private String m_description;

	public void setHttpResponse(Response response) {
		this.m_httpResponse = response;
	}

	public Response getHttpResponse() {
		return m_httpResponse;
	}

	public void setAmfMessage(AmfMessage amfRespMsg) {
		this.m_amfResponseMsg = amfRespMsg;

	}

	public AmfMessage getAmfMessage() {
		return m_amfResponseMsg;
	}

	/**
	 * The array is kept by reference and not copied.
	 */
	public void setAmfMessageBytes(byte[] responseBytes) {
		this.m_amfResponseBytes = responseBytes;

	}

	public byte[] getAmfMessageBytes() {
		return m_amfResponseBytes;
	}

	public void setAmfMessageXml(String amfResponseMsgXml) {
		this.m_amfResponseMsgXml = amfResponseMsgXml;
	}

	public String getAmfMessageXml() {
		return m_amfResponseMsgXml;
	}

	public void setAmfRequest(AmfRequest amfRequest) {
		m_amfRequest = amfRequest;
	}

	public AmfRequest getAmfRequest() {
		return m_amfRequest;
	}

	public void setPlaybackException(AbstractScriptException playbackException) {
		this.m_exception = playbackException;
	}

	public AbstractScriptException getPlaybackException() {
		return m_exception;
	}

	public void setDescription(String description) {
		this.m_description = description;
	}

	public String getDescription() {
		return m_description;
	}

}
