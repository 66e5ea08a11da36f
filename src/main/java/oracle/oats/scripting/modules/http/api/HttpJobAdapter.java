/*
 * Wraps one HTTPJob and exposes its request and response data, mostly by passing each call
 * straight to the job. Header lists are built from the job's MessageHeader objects on the first
 * call and cached, so later changes in the job are not reflected. The child request is also
 * wrapped once and then reused.
 */
package oracle.oats.scripting.modules.http.api;

import java.net.URL;

import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.HTTPJobResult;
import oracle.oats.lbrowser.http.MessageHeader;

public class HttpJobAdapter {
	private HTTPJob m_httpJob;
	private HttpJobAdapter m_childRequstAdapter;
	private Headers m_responseHeader;
	private Headers m_requestHeader;

	public HttpJobAdapter(HTTPJob hJob) {
		m_httpJob = hJob;
	}

	public Headers getResponseHeader() {
		// Built only on the first call; a null MessageHeader leaves the list empty but still
		// stores the raw header string.
		if (m_responseHeader == null) {
			m_responseHeader = new Headers();
			MessageHeader mh = m_httpJob.getResponseHeaders();
			if (mh != null) {
				int size = mh.getSize();
				for (int i = 0; i < size; i++) {
					// the first entry holds the status line as its value
					if (i == 0) {
						// The key of entry zero is dropped, and its value becomes a header name
						// with an empty value.
						m_responseHeader.add(mh.getValue(i), "");
					} else {
						m_responseHeader.add(mh.getKey(i), mh.getValue(i));
					}

				}
			}

			// Keeps the job's raw response header text alongside the parsed entries.
			m_responseHeader.setStr(m_httpJob.getResponseHeader());
		}
		return m_responseHeader;
	}

	public Headers getRequestHeader() {
		if (m_requestHeader == null) {
			m_requestHeader = new Headers();
			MessageHeader mh = m_httpJob.getRequestHeaders();
			if (mh != null) {
				int size = mh.getSize();
				for (int i = 0; i < size; i++) {
					String value = mh.getValue(i);
					String key = mh.getKey(i);
					// Entry zero falls back to its key when the value is null and is skipped if
					// both are null. The request list gets no raw string.
					if (i == 0) {
						if (value != null) {
							m_requestHeader.add(value, "");
						} else if (key != null) {
							m_requestHeader.add(key, "");
						}
					} else {
						m_requestHeader.add(key, value);
					}
				}
			}
		}
		return m_requestHeader;
	}

	public String getRequestString() {
		return m_httpJob.getRequestHeader();
	}

	public Exception getLastFailure() {
		return m_httpJob.getLastFailure();
	}

	public Exception getKeepAliveFailure() {
		return m_httpJob.getKeepAliveFailure();
	}

	public String getResponseMessage() {
		return m_httpJob.getResponseMessage();
	}

	public boolean getFromCache() {
		return m_httpJob.getFromCache();
	}

	public int getResponseCode() {
		return m_httpJob.getResponseCode();
	}

	public byte[] getContentBytes(boolean bReturnRawBytes) {
		return m_httpJob.getContentBytes(bReturnRawBytes);
	}

	public String getContentCharset() {
		return m_httpJob.getContentCharset();
	}

	public HttpJobAdapter getChildRequest() {
		// Wrapped lazily and then kept; while the job has no child, this returns null and checks
		// again on the next call.
		if ((m_childRequstAdapter == null) && (m_httpJob.getChildRequest() != null)) {
			m_childRequstAdapter = new HttpJobAdapter(m_httpJob.getChildRequest());
		}
		return m_childRequstAdapter;
	}

	public int getRetryTime() {
		return m_httpJob.getRetryTime();
	}

	public boolean isBinaryContents() {
		return m_httpJob.isBinaryContents();
	}

	public String getContentType() {
		return m_httpJob.getContentType();
	}

	public int getDownloadedBytes() {
		return m_httpJob.getDownloadedBytes();
	}

	public int getContentLength() {
		return m_httpJob.getContentLength();
	}

	public HTTPJobResult getCurrentResult() {
		return m_httpJob.getCurrentResult();
	}

	public URL getURL() {
		return m_httpJob.getURL();
	}

	public byte[] getPostData() {
		return m_httpJob.getPostData();
	}
	
	public byte[] getHttpData() {
		return m_httpJob.getHttpData();
	}
	
	public HTTPJob getJob() {
		return m_httpJob;
	}

	public String getContentTypeParams() {
		return m_httpJob.getContentTypeParams();
	}
	
}
