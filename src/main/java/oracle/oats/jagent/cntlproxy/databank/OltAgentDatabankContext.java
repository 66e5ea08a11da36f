/*
 * Builds, for each databank alias, a session whose records come from remote data sources reached
 * over JMS, and hands out copies of those sessions. The constructor walks the aliases in order and
 * registers one container per alias in the inherited contextSessions map. It builds and opens data
 * sources only when it inserted that container itself, so a repeated alias reuses the first
 * container and costs nothing. All the aliases share one time budget: each open may use whatever
 * time is left, and the time it took is then deducted. The container receives either the finished
 * session or the failure that stopped initialization.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.common.databank.AbstractDatabankContext;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.DatabankSession;
import oracle.oats.common.databank.LatchedDatabankContainer;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.BufferedDatabankDataSource;
import oracle.oats.common.databank.datasource.CacheDatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.PooledDatabankDataSource;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.runitem.IRunItem;
import oracle.oats.utilities.EncryptionService;

/**
 * Databank context used by OLT agents.
 */
class OltAgentDatabankContext extends AbstractDatabankContext<OltAgentDatabankSession> {
	/**
	 * Number of remote data sources pooled per alias when the cursor is not shared; a shared
	 * cursor uses exactly one.
	 */
	private static final int DEFAULT_DATASOURCE_POOL_SIZE = 3;
	private static final int DEFAULT_CACHE_ENTRY_COUNT = 20;
	private static final int DEFAULT_CACHE_CONCURRENCY_LEVEL = 100;
	private static final int DEFAULT_CACHE_CLEANUP_PERIOD = 10;
	private static final int DEFAULT_BUFFER_SIZE = 20;

	/**
	 * Single-threaded scheduler shared by every context, used by each cache data source for its
	 * periodic cleanup.
	 */
	private static final ScheduledExecutorService CACHE_CLEANUP_EXECUTOR = Executors.newScheduledThreadPool(1);

	class OltDatabankSessionContainer extends LatchedDatabankContainer<OltAgentDatabankSession> {
	}

	/**
	 * Both the read timeout and the overall init timeout are passed in as a unit plus a count and
	 * converted at the point of use.
	 */
	OltAgentDatabankContext(final String contextName,
                            final DatabankProvider provider,
                            final IRunItem script,
                            final DatabankOptions[] dbOptions,
                            final ArrayList<DataBankInfo> dbInfos,
                            final EncryptionService encryptionService,
							final NodeConnectionSpec clusterConnectionSpec,
                            final TimeUnit readTimeoutUnit,
                            final long readTimeoutUnits,
                            final TimeUnit unit,
			                final long timeout) throws DatabankException {
		super(contextName, provider);
		// The shared budget for all aliases, in nanoseconds. For example, with 10 s in total, if
		// the first alias takes 4 s to open, the second alias gets 6 s.
		long timeoutNanos = unit.toNanos(timeout);
		for (DataBankInfo databankInfo : dbInfos) {
			// The check runs before each alias, so a budget used up by earlier aliases fails the
			// next one at once, before any container is created for it.
			if (timeoutNanos <= 0) {
				throw DatabankException.createDatabankFailedToInitializeException(contextName, databankInfo.getAlias(), new TimeoutException());
			}
			LatchedDatabankContainer<OltAgentDatabankSession> sessionContainer = new OltDatabankSessionContainer();
			// putIfAbsent returns the container already present for this alias, or null when ours
			// was inserted. Only in the null case does this constructor initialize the alias.
			final LatchedDatabankContainer<OltAgentDatabankSession> returnedSessionContainer = contextSessions.putIfAbsent(databankInfo.getAlias(), sessionContainer);
			sessionContainer = (returnedSessionContainer == null) ? sessionContainer : returnedSessionContainer;
			final long startTime = System.nanoTime();
			if (returnedSessionContainer == null) {
				try {
					final UsageMode usageMode = getUsageMode(databankInfo.getAlias(), dbOptions, databankInfo);
					final DatabankDataSource dds = null;
					// A shared cursor needs one remote data source. Otherwise a pool of
					// DEFAULT_DATASOURCE_POOL_SIZE is created, each data source with the same
					// connection spec, instance name, context name and alias.
					final int poolSize = (usageMode.sharedCursor ? 1 : DEFAULT_DATASOURCE_POOL_SIZE);
					final OltAgentDatabankDataSource[] dataSources = new OltAgentDatabankDataSource[poolSize];
					for (int i = 0; i < dataSources.length; i++) {
						dataSources[i] = new OltAgentDatabankDataSource(clusterConnectionSpec, getProvider().getInstanceName(), null, getName(),
								databankInfo.getAlias());
					}
					final PooledDatabankDataSource pooledDataSource = new PooledDatabankDataSource(dataSources);
					final DatabankDataSource dataSource;
					// A shared cursor is wrapped in a read-ahead buffer. Otherwise the pool goes
					// behind a cache that the shared executor cleans up. Both wrappers use the
					// fetch count when it is positive and 20 otherwise, so a fetch count of 0
					// gives 20.
					if (usageMode.sharedCursor) {
						dataSource = new BufferedDatabankDataSource(pooledDataSource, (databankInfo.getFetchCount() > 0) ? databankInfo.getFetchCount() : DEFAULT_BUFFER_SIZE);
					} else {
						dataSource = new CacheDatabankDataSource(pooledDataSource, CACHE_CLEANUP_EXECUTOR, DEFAULT_CACHE_ENTRY_COUNT, DEFAULT_CACHE_CONCURRENCY_LEVEL, DEFAULT_CACHE_CLEANUP_PERIOD, (databankInfo.getFetchCount() > 0) ? databankInfo.getFetchCount() : DEFAULT_BUFFER_SIZE);
					}
					// The open receives the whole remaining budget. A false result means it did
					// not finish in time, and it is reported as a TimeoutException cause.
					if (!dataSource.open(TimeUnit.NANOSECONDS, timeoutNanos)) {
						throw DatabankException.createDatabankFailedToInitializeException(contextName, databankInfo.getAlias(), new TimeoutException());
					}
					// The session stores the read timeout that all later reads on this alias will
					// use.
					sessionContainer.set(new OltAgentDatabankSession(this, databankInfo.getAlias(), usageMode, dataSource, readTimeoutUnit, readTimeoutUnits));
				} catch (final DatabankDataSourceException e) {
					// Data source errors are wrapped as an initialization failure. Either kind of
					// failure is recorded in the alias's container before it is rethrown, so the
					// container holds the error instead of a session.
					final DatabankException de = DatabankException.createDatabankFailedToInitializeException(contextName, databankInfo.getAlias(), e);
					sessionContainer.set(de);
					throw de;
				} catch (final DatabankException e) {
					sessionContainer.set(e);
					throw e;
				}
				// Only aliases this constructor actually opened use up budget. Aliases whose
				// container already existed are skipped without a deduction.
				timeoutNanos -= System.nanoTime() - startTime;
			}
		}
	}

	@Override
	public DatabankSession getSession(final String alias) throws DatabankException {
		// The cast relies on every container here holding an OltAgentDatabankSession. The caller
		// receives cloneSession()'s result, not the stored instance.
		final OltAgentDatabankSession session = (OltAgentDatabankSession)super.getSession(alias);
		return session.cloneSession();
	}

    /**
     * Uses the first option whose alias matches. Source type, and range bounds when the option
     * enables a range, are written onto the object the option's getUsageMode() returns. With no
     * matching option, a new default UsageMode gets only the source type.
     */
    protected UsageMode getUsageMode(final String alias, final DatabankOptions[] dbOptions, DataBankInfo dbInfo)
    {
        DatabankOptions thisDbOption = null;
    	for (final DatabankOptions dbOption : dbOptions) {
    		if (dbOption.getAlias().equals(alias)) {
                thisDbOption = dbOption;
        		break;
        	}
    	}

        if (thisDbOption != null) {
            UsageMode usageMode = thisDbOption.getUsageMode();
            usageMode.sourceType = dbInfo.getSourceType();
    	    if (!thisDbOption.isUseRange()) {
    	        return usageMode;
    	    } else {
        		usageMode.m_rangeMin = thisDbOption.getRangeMinimum();
        		usageMode.m_rangeMax = thisDbOption.getRangeMaximum();
        		usageMode.m_useRange = true;
                return usageMode;
    	    }
        } else {
            UsageMode defaultMode = new UsageMode();
            defaultMode.sourceType = dbInfo.getSourceType();
            return defaultMode;
    	}
    }
}
