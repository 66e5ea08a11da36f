/*
 * Fetches scripts and files from a remote side by sending a keyed request through the status
 * publisher, then blocking until the matching response arrives. Each public load method makes a
 * random UUID key, builds a request and hands it to sendAndReceive. sendAndReceive registers a
 * private queue under that key in m_pendingRequests before sending. Incoming messages reach
 * onJavaAgentMessage, which puts each one into the queue whose key matches. setStatusPublisher
 * must be called before any load method, since sending goes through that publisher.
 */
package oracle.oats.jagent.cntlproxy;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import oracle.oats.agent.AgentTopicWrapper;
import oracle.oats.client.IJavaAgentMessage;
import oracle.oats.request.jagent.RequestLoadFile;
import oracle.oats.request.jagent.RequestLoadScript;
import oracle.oats.request.jagent.ResponseLoadFile;
import oracle.oats.request.jagent.ResponseLoadScript;

import org.apache.log4j.Logger;

public class FileFetcher implements IJavaAgentMessageListener {
	private static final Logger logger = Logger.getLogger(FileFetcher.class.getName());
	private AgentTopicWrapper m_statusPublisher;
	// map of requestKey to BlockingQueue. Each request waits on its own
	// response queue.
	private Map<String, BlockingQueue<IJavaAgentMessage>> m_pendingRequests = Collections.synchronizedMap(new HashMap<String, BlockingQueue<IJavaAgentMessage>>());

	public FileFetcher() {
	}

	public void setStatusPublisher(AgentTopicWrapper statusPublisher) {
		this.m_statusPublisher = statusPublisher;
	}

	/**
	 * The timeout is read in timeUnit whatever the parameter name says, and the cast expects the
	 * reply to be a ResponseLoadScript whose URL is returned.
	 */
	public URL loadRemoteScript(String path, int timeoutSeconds, TimeUnit timeUnit) throws IOException {
		String key = UUID.randomUUID().toString();
		RequestLoadScript request = new RequestLoadScript(key, path);
		ResponseLoadScript response = (ResponseLoadScript) sendAndReceive(request, timeoutSeconds, timeUnit);
		return response.getUrl();
	}

	public URL loadRemoteScript(String respository, 
			String workspace, String script, int timeoutSeconds, TimeUnit timeUnit) throws IOException {
		String key = UUID.randomUUID().toString();
		RequestLoadScript request = new RequestLoadScript(key, respository, workspace, script);
		ResponseLoadScript response = (ResponseLoadScript) sendAndReceive(request, timeoutSeconds, timeUnit);
		return response.getUrl();
	}
	
	public URL requestRemoteFile(String fileName, int timeoutSeconds, 
			TimeUnit timeUnit) throws IOException {

		String key = UUID.randomUUID().toString();
		RequestLoadFile request = new RequestLoadFile(key, fileName);
		ResponseLoadFile response = (ResponseLoadFile) sendAndReceive(request, timeoutSeconds, timeUnit);
		return response.getUrl();
	}

	/**
	 * Blocks the caller until the response carrying the same key arrives or the timeout passes; a
	 * send failure, a timeout or an interrupt all surface as IOException.
	 */
	private IJavaAgentMessage sendAndReceive(IJavaAgentMessage request, int timeout, 
			   TimeUnit timeUnit) throws IOException {
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("Sending ").append(request.toString()).toString());
		
		String requestKey = request.getRequestKey();
		// The queue is registered before sending, so a reply that arrives before poll starts is
		// still kept rather than refused by onJavaAgentMessage.
		BlockingQueue<IJavaAgentMessage> responseQueue = new LinkedBlockingQueue<IJavaAgentMessage>();
		this.m_pendingRequests.put(requestKey, responseQueue);
		try {
			try {
				this.m_statusPublisher.sendJavaAgentRequestMessage(request);
			} catch (JMSException e1) {
				throw createIOException(new StringBuilder().append("Exception sending request. ").append(request.toString()).toString(), e1);
			}
			try {
				IJavaAgentMessage response = responseQueue.poll(timeout, timeUnit);
				if (response == null)
					throw new IOException("Timed out waiting for response. " + request.toString());

				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder().append("Received ").append(response.toString()).toString());

				String responseKey = response.getRequestKey();
				if (!requestKey.equals(responseKey))
					throw new IOException(new StringBuilder().append("Received wrong element. Received: ").append(responseKey).append(". Expected: ").append(requestKey).toString());
				
				return response;
			} catch (InterruptedException e) {
				throw createIOException(new StringBuilder().append("Interrupted while waiting for response. ").append(request.toString()).toString(), e);
			}

		} finally {
			// Removing the key in finally, on success or failure, means a late reply finds no
			// queue and onJavaAgentMessage returns false for it.
			this.m_pendingRequests.remove(requestKey);
		}
	}

	/**
	 * Attaches the original exception as the cause, so callers can see why the send or the wait
	 * failed.
	 */
	private static IOException createIOException(String msg, Throwable t) {
		IOException e = new IOException(msg);
		e.initCause(t);
		return e;
	}

	/**
	 * Returns true when a waiting request took the message, and false when no request with that
	 * key is pending, for example after it timed out.
	 */
	public boolean onJavaAgentMessage(IJavaAgentMessage message)throws Exception {
		String key = message.getRequestKey();
		BlockingQueue<IJavaAgentMessage> queue = this.m_pendingRequests.get(key);
		if (queue == null) {
			return false;
		}

		// The queue is unbounded, so put does not block the delivering thread.
		queue.put(message);
		return true;
	}
}
