package oracle.oats.datasources;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.JMSException;
import javax.naming.InitialContext;

import oracle.oats.client.IPollResponse;
import oracle.oats.datasources.exception.DataSourceException;
import oracle.oats.jms.empjmswrapper.JMSConnection;
import oracle.oats.jms.empjmswrapper.JMSWrapper;
import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;

/**
 * Reference-counts shared JMS resources: one wrapper per subscriber key and one connection per
 * cluster URL, each closed only when its last reference is released. The maps are plain HashMaps,
 * so callers must not use one handler from several threads at once.
 */
public class SubscriptionHandler {

	private static Logger s_logger = Logger.getLogger(SubscriptionHandler.class.getName());

	// all subscriptions that are currently started and active indexed by
	// subscriber key
	private Map<String, JMSWrapper> m_allSubscribers;

	// all JMS clients active one entry for each cluster
	// indexed by url for cluster
	private Map<String, JMSConnection> m_allConnections;

	private Properties m_commonProperties;

	public SubscriptionHandler() {
		m_allSubscribers = new HashMap<String, JMSWrapper>();
		m_allConnections = new HashMap<String, JMSConnection>();
		m_commonProperties = new Properties();
		// Every outgoing message carries this AgentID; per-subscriber reply properties are merged
		// with it in sendMessage.
		m_commonProperties.put("AgentID", "*DATASOURCE*");
	}

	/**
	 * Looks up and returns a subscriber previously added by sub. Will return
	 * null if the subscription has not been previously added.
	 */
	public JMSWrapper getSubscriber(ISubscriber sub) {
		return m_allSubscribers.get(sub.getKey());
	}

	/**
	 * Looks up and returns a subscriber previously added by a subscription
	 * corresponding to subKey. Will return null if the subscription has not
	 * been previously added.
	 */
	public JMSWrapper getSubscriber(String subKey) {
		return m_allSubscribers.get(subKey);
	}

	/**
	 * Starts the given subscription
	 */
	public void startOneSubscription(ISubscriber sub) throws DataSourceException {
		if (sub == null) return;

		if (s_logger.isInfoEnabled()) {
			s_logger.info(new StringBuilder("start subscriber: ").append(sub.getKey()).toString());
		}

		try {
			JMSWrapper wrapper = m_allSubscribers.get(sub.getKey());
			// A wrapper whose connection was closed is replaced, so a restart after a connection
			// drop builds a fresh wrapper instead of reusing a dead one.
			if (wrapper == null || wrapper.getConnection().isClosed()) {
				JMSConnection c = m_allConnections.get(sub.getDcClusterConnectionSpec().getUrl());
				InitialContext ctx = JndiLookup.createInitialContext(sub.getDcClusterConnectionSpec());
				try {
					// Connections are shared by cluster URL; a missing or closed one is replaced
					// in the map so later subscribers on the same cluster reuse the new one.
					if (c == null) {
						c = new JMSConnection(ctx, sub.getDcClusterConnectionSpec());
						m_allConnections.put(sub.getDcClusterConnectionSpec().getUrl(), c);
					} else if (c.isClosed()) {
						c = new JMSConnection(ctx, sub.getDcClusterConnectionSpec());
						m_allConnections.put(sub.getDcClusterConnectionSpec().getUrl(), c);
					}

					// inc connection reference
					c.addReference();

					wrapper = JMSWrapper.createWrapper(sub.getSubscriptionType(), c, sub.getDestination());
					wrapper.createSenderReceiver(true, null);
				} finally {
					// The JNDI context is only needed to build the connection and wrapper, so it
					// is closed even when creation fails.
					ctx.close();
				}

				m_allSubscribers.put(sub.getKey(), wrapper);
			}

			// increase reference so we close only when all subscribers are closed
			wrapper.addReference();

		} catch (Exception e) {
			s_logger.error(new StringBuilder("Error starting subscription: ").append(sub.getKey()).toString(), e);
			// notify caller
			throw new DataSourceException(0, "subscriptionStartError", new Object[] { sub.getKey() }, e);
		}
	}

	/**
	 * Starts the given subscriptions
	 */
	public void startSubscription(ISubscriber[] subs) throws DataSourceException {
		if (subs == null) return;

		for (int i = 0; i < subs.length; i++) {
			startOneSubscription(subs[i]);
		}
	}

	/**
	 * Stops all subscriptions currently open for sub
	 */
	public void stopOneSubscriber(ISubscriber sub) {
		if (sub == null) return;

		if (s_logger.isInfoEnabled()) {
			s_logger.info(new StringBuilder("stop subscriber: ").append(sub.getKey()).toString());
		}

		try {
			JMSWrapper wrapper = m_allSubscribers.get(sub.getKey());
			if (wrapper == null) return;

			// A stop for an unknown key returns above without touching any count, so extra stops
			// are harmless.
			wrapper.decReference();

			if (wrapper.getReferenceCount() == 0) {
				if (s_logger.isDebugEnabled()) {
					s_logger.debug(new StringBuilder("Wrapper closing: ").append(wrapper.toString()).toString());
				}
				JMSConnection c = wrapper.getConnection();
				c.decReference();
				if (c.getReferenceCount() == 0) {
					if (s_logger.isDebugEnabled()) {
						s_logger.debug(new StringBuilder("Connection closing: ").append(c.toString()).toString());
					}
					// Removed from the map before close so no new start can pick up a connection
					// that is being closed.
					m_allConnections.remove(sub.getDcClusterConnectionSpec().getUrl());
					c.close();
				}

				// remove this one from the listing
				m_allSubscribers.remove(sub.getKey());

				// close allocated JMS resources
				wrapper.close();
			}

		} catch (Throwable e) {
			// Throwable is swallowed so that stopping an array of subscribers continues past a
			// failing one.
			s_logger.error(new StringBuilder("Error stopping subscriber: ").append(sub.getKey()).toString(), e);
			// no need to notify caller
		}
	}

	/**
	 * Stops subscriptions from subs
	 */
	public void stopSubscription(ISubscriber[] subs) {
		if (subs == null) return;

		for (int i = 0; i < subs.length; i++) {
			stopOneSubscriber(subs[i]);
		}
	}

	/**
	 * Lists all the open and active subscriptions
	 */
	public String[] listSubscribers() {
		return m_allSubscribers.keySet().toArray(new String[0]);
	}

	/**
	 * Send a message to one or more subscribers
	 * 
	 *@param subscribers
	 *            array of subscribers to send to
	 *@param object
	 *            data to send
	 */
	public void sendMessage(ISubscriber[] subscribers,
							Serializable object,
							DataCollectorManager fwm) {

		if (subscribers == null) return;

		for (ISubscriber currentSub : subscribers) {
			JMSWrapper wrapper = getSubscriber(currentSub);

			try {
				if (wrapper != null) {
					Properties myProperties = null;

					if (currentSub.getProperties() != null) {
						// Mutates the subscriber's own properties object: the common properties
						// are written into it and stay there after the send, overriding same-named
						// reply properties.
						myProperties = (Properties) currentSub.getProperties().get("jms.reply.properties");
					}

					if (myProperties != null) {
						// send with the subscriber's reply properties plus the common ones
						myProperties.putAll(m_commonProperties);

						wrapper.sendRequestObject(object, myProperties);
					} else {
						// send with common properties only
						wrapper.sendRequestObject(object, m_commonProperties);
					}
				} else {
					s_logger.warn(new StringBuilder("JMS wrapper not found for subscriber: ").append(currentSub.getKey()).toString());
				}
			} catch (JMSException e) {
				s_logger.error(new StringBuilder("Error sending data to subscriber (sub will be dropped): ").append(currentSub.getKey()).toString(), e);
				// A send failure is reported to the manager and the subscriber is stopped, then
				// the loop continues with the remaining subscribers.
				fwm.addResponse(IPollResponse.SYSTEM_ERROR, new DataSourceException(0, "subscriptionSendError", new Object[] { currentSub.getKey() }, e));

				// invalidate subscriber
				try {
					fwm.stopSubscriptions(new ISubscriber[] { currentSub }, false);
				} catch (DataSourceException ex) {
					fwm.addResponse(IPollResponse.SYSTEM_ERROR, ex);
				}
			}
		}
	}
}
