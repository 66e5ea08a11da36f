package oracle.oats.jwgPro.databank;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.DatabankProviderFactory;
import oracle.oats.common.databank.LatchedDatabankContainer;

/**
 * This class provides an abstraction for obtaining DatabankProviders
 * encapsulating access to all databanks of a given session, and managing the
 * lifecycle of such providers.
 */
public class DatabankManager {

    /**
     * Latched holder for a session's provider, so concurrent callers wait until the first caller
     * stores a provider or an exception.
     */
    class StandaloneDatabankProviderContainer extends LatchedDatabankContainer<StandaloneDatabankProvider> {

    }

    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;
    /**
     * Seconds to wait for a provider still being prepared before a session can be closed.
     */
    private static final long STANDALONE_DATABANK_SHUTDOWN_TIMEOUT = 120;
    private static final DatabankManager SINGLETON = new DatabankManager();

    /**
     * Default wait in seconds used by the overload without an explicit timeout.
     */
    private long m_databankPreparationTimeout = 30; // unit is given with
                                                    // TIMEOUT_UNIT, see above

    /**
     * Returns the singleton instance of the <code>DatabankManager</code>
     * class.
     *
     * @return the singleton instance of this class.
     */
    public static DatabankManager getInstance() {
        return SINGLETON;
    }

    private final ConcurrentHashMap<String, StandaloneDatabankProviderContainer> databankProviders = new ConcurrentHashMap<String, StandaloneDatabankProviderContainer>();

    private DatabankManager() {
    }

    public void setDatabankPreparationTimeout(final long timeout) {
        // Zero or negative values are ignored and the previous timeout stays in force.
        if (timeout > 0) {
            m_databankPreparationTimeout = timeout;
        }
    }

    /**
     * Closes and removes databanks for the given session.
     *
     * @param sessionId
     *            Session to deal with.
     * @throws DatabankException
     *             in case there is a problem closing databanks for the given
     *             session.
     */
    public void closeSessionDatabanks(final String sessionId) throws DatabankException {
        // The entry is removed first, so later calls for this session start a fresh provider; an
        // unknown session id gives a NullPointerException.
        final StandaloneDatabankProvider provider = databankProviders.remove(sessionId).get(TIMEOUT_UNIT,
                STANDALONE_DATABANK_SHUTDOWN_TIMEOUT);
        provider.close();
    }

    /**
     * Attempts to get a <code>DatabankProvider</code> instance for the given
     * session. A fresh provider will be returned for any new session.
     *
     * @param sessionId
     *            Id of the session in question.
     * @param params
     *            Additional parameters for <code>DatabankProvider</code>s,
     *            depending on the script's type
     */
    public DatabankProvider getDatabankProvider(final String sessionId, final Object... params)
            throws DatabankException {
        return getDatabankProvider(sessionId, TIMEOUT_UNIT, m_databankPreparationTimeout, params);
    }

    /**
     * Attempts to get a <code>DatabankProvider</code> instance for the given
     * session. A fresh provider will be returned for any new session.
     *
     * @param sessionId
     *            Id of the session in question.
     * @param unit
     *            time unit for the <code>timeout</code> parameter
     * @param timeout
     *            the maximum amount of <code>unit</code> time this call can
     *            take.
     * @param params
     *            Additional parameters for <code>DatabankProvider</code>s,
     *            depending on the script's type
     */
    public DatabankProvider getDatabankProvider(final String sessionId, final TimeUnit unit, final long timeout,
            final Object... params) throws DatabankException {
        // check if databanks are already prepared for this session
        StandaloneDatabankProviderContainer providerContainer = new StandaloneDatabankProviderContainer();
        // putIfAbsent lets exactly one caller per session install the container; every other
        // caller receives the existing one.
        final StandaloneDatabankProviderContainer returnedProviderContainer = databankProviders.putIfAbsent(sessionId,
                providerContainer);
        providerContainer = returnedProviderContainer == null ? providerContainer : returnedProviderContainer;

        // this is the case when there still were no databanks for this session
        if (returnedProviderContainer == null) {
            try {
                // Only the caller that installed the container builds the provider, and set
                // releases the waiting callers.
                return providerContainer.set((StandaloneDatabankProvider) DatabankProviderFactory.getProvider(
                        StandaloneDatabankProviderConfigurator.getProviderName(), unit, timeout, params));
            } catch (final DatabankException e) {
                // The failure is stored so waiting callers get the exception instead of blocking
                // until the timeout.
                providerContainer.set(e);
                throw e;
            }
        } else {
            // Later callers wait up to the timeout for the first caller's result.
            return providerContainer.get(unit, timeout);
        }
    }
}
