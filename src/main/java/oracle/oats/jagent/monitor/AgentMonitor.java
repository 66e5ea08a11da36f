package oracle.oats.jagent.monitor;

import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.util.workpool.IThreadPoolMonitor;
import oracle.oats.utilities.sysinfo.JVMDataModel;
import oracle.oats.utilities.sysinfo.SystemInfoProvider;

import org.apache.log4j.Logger;

/**
 * This class is used to monitor the Java Agent for potential problems. 
 * 
 */
public class AgentMonitor extends Thread implements IAgentMonitorListener {
	
	
	/**
	 * Specifies the interval at which usage statistics are logged. 
	 */
	private static final long REPORT_INTERVAL = 30000L;

	/**
	 * There can only be one instance of this monitor.
	 */
	private static final AgentMonitor g_theOnlyInstance = new AgentMonitor();
	
	/**
	 * Pause in milliseconds between two checks.
	 */
	private static final int MIN_INTERVAL = 10000; 
	
	/**
	 * Listeners notified of alert and critical warnings.
	 */
	private IAgentMonitorListener[] m_listeners;

	/**
	 * Returns the single instance of this class.
	 * 
	 * @return the single, unique instance of this class
	 */
	public static AgentMonitor getTheOnlyInstance() {
		return g_theOnlyInstance;
	}
	
	/**
	 * 
	 * @return the thread pool monitor of the single instance
	 */
	public static IThreadPoolMonitor getThreadPoolMonitor() {
		return g_theOnlyInstance.m_threadPoolMonitor;
	}
	

	/**
	 * Adds an agent monitor listener to this monitor. 
	 * 
	 * @pre listener != null
	 * @param listener an AgentMonitorListener 
	 */
	public synchronized void addListener(IAgentMonitorListener listener) {
		// The array is replaced rather than changed in place, so the unsynchronized loops in
		// onAlertWarning and onCriticalWarning see either the old or the new array, never a
		// half-built one.
		if (m_listeners == null) {
			m_listeners = new IAgentMonitorListener[1];
			m_listeners[0] = listener;
		} else {
			ArrayList<IAgentMonitorListener> listeners = new ArrayList<IAgentMonitorListener>();
			for (int i = 0; i < m_listeners.length; i++)
				listeners.add(m_listeners[i]);
			listeners.add(listener);
			m_listeners = listeners
					.toArray(new IAgentMonitorListener[listeners.size()]);
		}
	}

	/**
	 * Starts AgentMonitor service.
	 */
	public synchronized static void startMonitoring() {
		// A Thread can only be started once, so this guards against a second start. After stopWork
		// the thread cannot be restarted.
		if (!g_theOnlyInstance.isAlive())
			g_theOnlyInstance.start();
	}

	/**
	 * Stops AgentMonitor service.
	 */
	public synchronized static void stopMonitoring() {
		g_theOnlyInstance.stopWork();
	}

	/**
	 * A {@link Logger} object.
	 */
	private Logger m_logger = LoggerHelper.getLogger(AgentMonitor.class
			.getName());

	/**
	 * Used for determining the amount of memory available to the agent
	 */
	private SystemMemoryChecker m_memChecker;
	
	/**
	 * Tracks the occupation of the worker thread pool
	 */
	private ThreadPoolMonitor m_threadPoolMonitor;
	
	/**
	 * A flag which indicates if this monitor is stopped or not.
	 */
	private volatile boolean m_stop = false;
	
	static {
		// garbage collection is registered as a listener by default
		g_theOnlyInstance.addListener(new GarbageCollector());
	}
	
	
	/**
	 * Class constructor.
	 */
	public AgentMonitor() {
		m_memChecker = new SystemMemoryChecker(this);
		m_threadPoolMonitor = new ThreadPoolMonitor(this);
		setName("AgentMonitor");
	}
	
	public void run() {
		m_logger.info("Starting Agent Monitor");

		try {
			// The thread pool checker runs on its own thread and the memory checker runs on this
			// thread; both loops end once m_stop is set.
			Thread poolThread = new Thread(new Runnable() {
				public void run() {
					m_threadPoolMonitor.run();
				}
			}, "AgentMonitor-ThreadPool");
			poolThread.start();
			while(!m_stop) {
				m_memChecker.run();
				
				synchronized (this){
					wait(MIN_INTERVAL);
				}
			}// end of while
		} catch (Exception e) {
			m_logger.error("Exception starting agent monitor", e);
		} catch (Error er) {
			m_logger.error("Error starting agent monitor", er);
		}
	}
	
	/**
	 * Signals the monitor to stop checking.
	 */
	public void stopWork() {
		// m_stop is volatile; the notify inside the lock wakes the wait so the loop can
		// re-read the flag.
		m_stop = true;
		synchronized (this) {
			notify();
		}
	}
	
	/**
	 * Forwards an alert warning to all registered listeners.
	 */
	public void onAlertWarning(GenericThreshold t) {
		if ( m_listeners == null)
			return;
		
		for ( int i=0;i<m_listeners.length;i++ )
			m_listeners[i].onAlertWarning(t);
	}

	public void onCriticalWarning(GenericThreshold t) {
		if ( m_listeners == null)
			return;
		
		for ( int i=0;i<m_listeners.length;i++ )
			m_listeners[i].onCriticalWarning(t);
	}
	
	/**
	 * Helper class used to check the heap memory usage of this JVM
	 */
	private class SystemMemoryChecker implements Runnable{
		
		/**
		 * Provides the system information to this monitor
		 */
		private final SystemInfoProvider systemInfoProvider;
		
		/**
		 * Whether or not this system is running a 64 bit VM
		 */
		private final boolean is64BitVM;
		
		/**
		 * Provides an offset for max used memory, to allow for instance
		 * proper percentage calculation if heap is given unlimited memory
		 */
		private long m_maxMemoryOffset;
		
		/**
		 * {@link GenericThreshold} for checking whether or not to 
		 * run a garbage collection.
		 */
		private GenericThreshold m_threshold;
		
		public SystemMemoryChecker(IAgentMonitorListener listener) {
			systemInfoProvider = SystemInfoProvider.getInstance();
			is64BitVM = systemInfoProvider.getJVMDataModel() == JVMDataModel.Width64Bits;
			// Set from the system property oracle.jvm.maxMemoryOffset, default 0; it is subtracted
			// from the max heap before computing the fraction used.
			m_maxMemoryOffset = Long.getLong("oracle.jvm.maxMemoryOffset", 0);
			m_threshold = new GenericThreshold("Memory usage", IAgentMonitorListener.THRESHOLD_TYPE_MEMORY, 
					listener);
		}
		
		@Override
		public String toString() {
			return "SystemMemoryChecker";
		}

		private boolean isMemoryMetricAvailable(long value) {
			// On a 32-bit VM only the low 32 bits are compared with -1.
			return is64BitVM ? value != -1L : (int)value != -1;
		}
		
		@Override
		public void run() {
			long last = System.currentTimeMillis();
			
			while (!m_stop) {
				MemoryUsage heapMemUsage;
				MemoryUsage nonHeapMemUsage;
				heapMemUsage = systemInfoProvider
						.getCollectionMemoryUsage(MemoryType.HEAP);
				nonHeapMemUsage = systemInfoProvider
						.getCollectionMemoryUsage(MemoryType.NON_HEAP);
				// Usage is logged at most once per REPORT_INTERVAL (30 s) while checks run every
				// MIN_INTERVAL (10 s).
				if (System.currentTimeMillis() - last >= REPORT_INTERVAL) {
					if (heapMemUsage != null) {
						m_logger.info(String
						.format("%nHeap Usage (bytes):%n\tinitial: %s%n\tused: %d%n\tcommited: %d%n\tmax: %s",
								isMemoryMetricAvailable(heapMemUsage.getInit()) ? String
										.valueOf(heapMemUsage.getInit())
										: "N/A", // can be -1
								heapMemUsage.getUsed(), heapMemUsage
										.getCommitted(),
								isMemoryMetricAvailable(heapMemUsage.getMax()) ? String
										.valueOf(heapMemUsage.getMax())
										: "N/A")); // can be -1
					}
					if (nonHeapMemUsage != null) {
						m_logger.info(String
						.format("%nNon-Heap Usage (bytes):%n\tinitial: %s%n\tused: %d%n\tcommited: %d%n\tmax: %s",
								isMemoryMetricAvailable(nonHeapMemUsage.getInit()) ? String
										.valueOf(nonHeapMemUsage.getInit())
										: "N/A", // can be -1
								nonHeapMemUsage.getUsed(), nonHeapMemUsage
										.getCommitted(),
								isMemoryMetricAvailable(nonHeapMemUsage.getMax()) ? String
										.valueOf(nonHeapMemUsage.getMax())
										: "N/A")); // can be -1
					}
					
					last = System.currentTimeMillis();
				}

				if ( heapMemUsage != null ) {
					boolean pctUsedAvailable = isMemoryMetricAvailable(heapMemUsage.getMax());
					
					// Example: 900 MB used of a 1000 MB max with no offset gives 0.9, above the
					// default alert level of 0.85.
					float pctUsed = pctUsedAvailable ? (float) heapMemUsage.getUsed()
							/ (heapMemUsage.getMax() - m_maxMemoryOffset) : -1.0f;
					
					if ( pctUsedAvailable)
						m_threshold.checkThreshold(pctUsed);
				}
				
				try {
					Thread.sleep(MIN_INTERVAL);
				} catch ( Exception e ) {
					//no-op
				}
			}
		}
	}
	
	/**
	 * Helper class for checking thread pool occupation
	 */
	private class ThreadPoolMonitor implements IThreadPoolMonitor {
		
		/**
		 * Tracks the number of active worker threads currently
		 */
		private volatile int m_activeWorkerThreads = 0;
		
		/**
		 * Tracks the total number of worker threads currently
		 */
		private int m_totalWorkerThreads = 0;
		
		/**
		 * {@link GenericThreshold} for checking whether or not the thread pool
		 * is a resource bottleneck
		 */
		private final GenericThreshold m_threshold;

		public ThreadPoolMonitor(IAgentMonitorListener listener) {
			m_threshold = new GenericThreshold("Thread pool", IAgentMonitorListener.THRESHOLD_TYPE_THREAD_POOL, listener);
		}

		@Override
		public synchronized void workerThreadStarted() {
			// The active counter is changed from worker threads under this object's lock.
			m_activeWorkerThreads++;
		}

		@Override
		public synchronized void workerThreadFinished() {
			m_activeWorkerThreads--;
		}

		@Override
		public void setNumWorkerThreads(int numThreads) {
			m_totalWorkerThreads = numThreads;
		}
		
		public void run() {
			long last = System.currentTimeMillis();
			while (!m_stop) {
				// Until a pool size has been set there is nothing to check, but the loop still
				// sleeps between checks.
				if (m_totalWorkerThreads > 0) {

					if (System.currentTimeMillis() - last >= REPORT_INTERVAL) {
						int active = m_activeWorkerThreads;
						int total = m_totalWorkerThreads;
						
						// Example: 17 active of 20 total gives 0.85, right at the alert level,
						// which it must exceed to fire.
						float pctUsed = ((float) active) / total;
						m_logger.info(new StringBuilder("active threads:  ")
								.append(active).toString());
						m_logger.info(new StringBuilder("total threads:   ")
								.append(total).toString());
						m_logger.info(new StringBuilder("% used threads:  ")
								.append(pctUsed).toString());
						last = System.currentTimeMillis();
						
						m_threshold.checkThreshold(pctUsed);
					}
				}
				
				try {
					Thread.sleep(MIN_INTERVAL);
				} catch ( Exception e ) {
					// no-op
				}
			}
		}
	}

}
