/*
 * Runs as one high-priority singleton thread that, once per poll interval, snapshots the
 * registered virtual users, collects their status reports and counter data into the shared
 * DSCounter, and pushes counter definitions, counter values, a heart beat, user reports and queued
 * hardware estimation models to the callback. Users that report all done are removed from the user
 * list during the pass, and the callback's semaphore permit method is called once none of the
 * snapshot remain. Static helpers reach the same instance for ramp-up reports and counter resets.
 * Every send is skipped while no callback is set, so setCallback should come before startWork, and
 * setStop ends the loop after the current pass.
 */
package oracle.oats.jagent;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.common.vulogging.report.RampupReport;
import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterValueRecord;
import oracle.oats.jagent.counter.DSCounter;
import oracle.oats.jagent.ivus.AgentInfoRampup;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.estimation.EstimationModel;

import org.apache.log4j.Logger;

/**
 *
 * A thread that collects all JavaVUsers and their stats from the AgentVUserList and
 * reports them to a callback periodically. After each call, clears the internal list of
 * reports since the next round will have new ones.
 */
public class ReportSender extends Thread {
	/**
	 * As a double equal to Long.MAX_VALUE, any user count divided by it is below one, so
	 * workTaskCount is 1 for every nonempty list and a single pool task handles all users, with
	 * startIndex 0 and taskCount equal to users.length.
	 */
	private static final double VUSERS_PER_TASK = Long.MAX_VALUE;
	private static final int DEFAULT_INTERVAL = 5000;
	/**
	 * Created during class initialization, so the constructor's thread pool starts when the class
	 * is first used.
	 */
	private static final ReportSender g_onlyInstance = new ReportSender();
	
	private static final Logger g_counterLogger = LoggerHelper.getCounterLogger();
	private static final Logger g_logger = LoggerHelper.getLogger(ReportSender.class.getName());
	private static DSCounter g_dsc = new DSCounter(true, RawDataCounterTap.SINGLETON);
	/**
	 * Read once at class load, in milliseconds; a non-numeric property value makes new Integer
	 * throw NumberFormatException during class initialization.
	 */
	private static int g_statusPollInterval = new Integer(System.getProperty("javaagent.reportSenderInterval", Integer.toString(DEFAULT_INTERVAL)));
	private VUserTotalsCounter m_vuTotalsCounter = new VUserTotalsCounter();
	private IReportSenderCallback m_callback;
	private final AtomicBoolean m_stop = new AtomicBoolean(false);
	private final Master workPool;
	@SuppressWarnings("unused")
	private final boolean forceSending = false;
	/**
	 * Filled by other code through getMonitoringReports and emptied by drainMonitoringReports on
	 * each pass that gets past the almost-done check.
	 */
	private final Queue<EstimationModel> monitoringReports = new ConcurrentLinkedQueue<>();
	
	public static DSCounter getGlobalDSCounters()
	{
		return g_dsc;
	}
	
	public static void clearGlobalCounters() {
		// A fresh counter has m_bReset false and m_aggMS 0, so its merges do nothing until run
		// calls reset at the start of the next pass.
		g_onlyInstance.m_vuTotalsCounter = new VUserTotalsCounter();
		g_dsc.resetCounters();
	}

	public static ReportSender getTheReportSender() {
		return g_onlyInstance;
	}

	private ReportSender() {
		setName("ReportSender");
		setPriority(Thread.MAX_PRIORITY);
		// Sized at twice the processor count, e.g. 16 threads on 8 processors, though each pass
		// submits one task.
		workPool = Master.startThreadPool(Runtime.getRuntime().availableProcessors()*2, "ReportSender");
	}
	
	public void setCallback(IReportSenderCallback callBack) {
		m_callback = callBack;
	}
	
	public IReportSenderCallback getCallback() {
		return m_callback;
	}

	public void startWork() {
		start();
	}
	
	public void setStop( boolean stop ) {
		m_stop.set( stop );
	}
	
	public static void setReportSenderInterval(int interval) {
		if(interval > 0 ) {
			// Picked up by the next sleep computation in run; zero or a negative value restores
			// the 5000 ms default.
			g_statusPollInterval = interval ;
		} else {
			g_statusPollInterval = DEFAULT_INTERVAL ;
		}
	}

	public Queue<EstimationModel> getMonitoringReports() {
		return monitoringReports;
	}
	
	/* static methods */
	public static boolean sendRampupReport(AgentInfoRampup ramp, boolean alwaysSend, int iterations) {
		// Returns false for a null ramp, when alwaysSend is false and the stable run count differs
		// from iterations, or when anything throws; otherwise it counts this user ready and
		// returns true whether or not a report went out.
		try {
			if (ramp == null )
				return false;
			if (!alwaysSend) {
				if ( ramp.getStableRuns() != iterations )
					return false;
			}
			ramp.oneUserIsReady();
			// The RampupReport is built only for a positive group id and only when the ready count
			// equals the total, e.g. once all three users of a group of 3 are ready.
			if (ramp.getGroupID() > 0 && ramp.getTotalUsers() == ramp.getUsersReady()) {
				List<IReport> reports = new ArrayList<IReport>();
				reports.add(new RampupReport( ramp.getGroupID(), ramp.getTotalUsers()));
				if (g_onlyInstance.m_callback != null) {
					g_onlyInstance.m_callback.sendVusersReport(reports);
				}
			}
		} catch (Exception e) {
			g_logger.error("Exception occurred in sendRampupReport(): " + e.getMessage() );
			return false;
		}
		return true;
	}
	
	/*
	 * sends any queued hardware estimation reports
	 */
	public void flushHardwareEstimationReport(){
		// Reports are polled off the queue one by one, so each queued report is sent once.
		EstimationModel[] drained = drainMonitoringReports();
		if(m_callback != null && drained.length > 0) {
			m_callback.sendHardwareEstimationReport(drained);
		}
	}

	/**
	 * Polls until the queue is empty; a report offered after the last poll stays queued for the
	 * next flush.
	 */
	private EstimationModel[] drainMonitoringReports() {
		List<EstimationModel> drained = new ArrayList<EstimationModel>();
		EstimationModel report;
		while ((report = monitoringReports.poll()) != null) {
			drained.add(report);
		}
		return drained.toArray(new EstimationModel[drained.size()]);
	}

	/**
	 * Override Run Method, to report various useful information to agent server machine
	 */
	@Override
	public void run() {
		try {
			if(g_logger.isDebugEnabled()) {
				g_logger.debug("ReportSender started, polling interval = " + g_statusPollInterval);
			}
			
			final List<IReport> reports = new ArrayList<IReport>();
			final List<CounterDefinition> counterAnnouncements = new ArrayList<CounterDefinition>();
			final List<CounterValueRecord> counterReports = new ArrayList<CounterValueRecord>();
			// Long.MAX_VALUE marks that no pass has run yet, so the first pass starts without
			// sleeping.
			long nanosLastExecuted = Long.MAX_VALUE;
			
			while( !m_stop.get() ) {
				long nanosNow = System.nanoTime();
				// Sleeps what remains of the interval since the previous pass began its work: with
				// 5000 ms and 1.2 s elapsed, (5e9 - 1.2e9) / 1e6 gives 3800 ms; a pass longer than
				// the interval gives a negative value and no sleep.
				long timeLeftToSleep = nanosLastExecuted == Long.MAX_VALUE ? 0 :
					(long)Math.floor((g_statusPollInterval * 1E06 - (nanosNow - nanosLastExecuted)) / 1E06);

				if (g_logger.isDebugEnabled()) {
					g_logger.debug("Sleeping: " + (timeLeftToSleep > 0 ? timeLeftToSleep : 0) + "ms");
				}
				
				if( !m_stop.get() && timeLeftToSleep > 0 ) {
					try {
						sleep( timeLeftToSleep );
					} catch( InterruptedException e ) {
						// The interrupt only sets the flag, so this pass still runs to the end and
						// the loop exits at its next check.
						setStop(true);
					}
				}
				
				// Taken before the work, so the interval is measured from the start of one pass to
				// the start of the next.
				nanosLastExecuted = System.nanoTime();
				
				try {
					final AbstractJavaAgent[] users = AgentVUserList.getVUsers().toArray(new AbstractJavaAgent[0]);
	
					if (g_logger.isDebugEnabled()) {
						g_logger.debug("Processing " + users.length + " VUs");						
					}
					
					// An empty list skips counters, heart beat and reports for this pass; the next
					// sleep still counts from the timestamp above.
					if( users.length == 0 ) {
						continue;
					}
	
					/* create tasks */
					final AtomicInteger activeUserCount = new AtomicInteger(users.length);
					final int workTaskCount = (int) Math.ceil(users.length / VUSERS_PER_TASK); 
					
					if (g_logger.isDebugEnabled()) {
						g_logger.debug("Creating " + workTaskCount + " report sender tasks");
					}
					
					// Zeroing before the task adds every user makes the totals reflect only this
					// snapshot, and it makes the first addVU re-read the session details.
					m_vuTotalsCounter.reset();
					
					final Future<?>[] workFutures = new Future<?>[workTaskCount];
					
					for (int i = 0; i < workTaskCount; ++i ) {
						final int currentWorkTask = i;
						
						workFutures[i] = workPool.addWork(new Callable<String>() {
							private final int startIndex = (int) (currentWorkTask * VUSERS_PER_TASK);
							private final int taskCount = currentWorkTask == workTaskCount-1 ? users.length-startIndex : (int) VUSERS_PER_TASK; 
							
							@Override
							public String call() {
								if (g_logger.isDebugEnabled()) {
									g_logger.debug("Thread " + Thread.currentThread() + ": processing VUs [" + startIndex + "; " + (startIndex + taskCount-1) +"]");						
								}
								
								// Each user is counted, removed from the user list and subtracted
								// from activeUserCount when all done, then asked to add its status
								// reports to the shared reports list and to merge its counters
								// into g_dsc.
								for (int i = startIndex; i < taskCount; ++i) {
									final AbstractJavaAgent vuser = users[i];

									m_vuTotalsCounter.addVU(vuser);
		
									if (vuser.IJavaAgent_IsAllDone()) {
										AgentVUserList.removeVUser(vuser);
										activeUserCount.decrementAndGet(); 
									}
									
									vuser.IJavaAgent_HandleStatusPollReport( reports );
									vuser.IJavaAgent_MergeCounterData(g_dsc);
								}							
								return (Thread.currentThread() + " VUs [" + startIndex + "; " + (startIndex + taskCount -1) + "]");
							}
						});
					}

					/* wait for all tasks to complete */
					for (Future<?> future : workFutures) {
						if (future != null) {
							// get blocks until the task ends; a task that throws surfaces here as
							// ExecutionException, which the catch below logs, so nothing is sent
							// on that pass.
							String result = (String) future.get();
							
							if (g_logger.isDebugEnabled()) {
								g_logger.debug(result + ": Done");						
							}
						}
					}
					
					// Merged only after all tasks end, so the Number of VUs values include every
					// user of the snapshot.
					m_vuTotalsCounter.mergeCounterData(g_dsc);

					// Both lists are cleared after sending and also when no callback is set, in
					// which case that pass's definitions and values are dropped.
					g_dsc.prepareCounterReports(counterAnnouncements, counterReports);

					if( counterAnnouncements.size() != 0 ) {
						if (g_counterLogger.isInfoEnabled()) {
							for (int i = 0; i < counterAnnouncements.size(); ++i) {
								g_counterLogger.debug(counterAnnouncements.get(i).toString());
							}
						}
						
						if (m_callback != null) {
							m_callback.sendCounterDefinitions(counterAnnouncements.toArray(new CounterDefinition[counterAnnouncements.size()]));
							
							if (g_counterLogger.isInfoEnabled()) {
								g_counterLogger.debug("Sent " + counterAnnouncements.size() + " counter definitions");
							}
						}

						counterAnnouncements.clear();
					}
					
					if( counterReports.size() != 0 ) {
						if (g_counterLogger.isDebugEnabled()) {
							for (int i = 0; i < counterReports.size(); ++i) {
								g_counterLogger.debug(counterReports.get(i).toString());
							}
						}
						
						if (m_callback != null)  {
							m_callback.sendCounterValues(counterReports.toArray(new CounterValueRecord[counterReports.size()]));
							
							if (g_counterLogger.isInfoEnabled()) {
								g_counterLogger.debug("Sent " + counterReports.size() + " counter values");
							}
						}

						counterReports.clear();
					}
					
					// Sent on every pass that had at least one user, even when there were no
					// counters.
					if (m_callback != null) {
						// send a heart beat message to the controller
						m_callback.sendReportMessage("heart beat");
						if (g_logger.isDebugEnabled()) {
							g_logger.debug("Sent a heart beat message");
						}
					}
	
					// While every remaining user is almost done, the pass stops here: user reports
					// stay in the list and add to the next pass's, and hardware reports and the
					// permit wait; users removed above no longer count because the check re-reads
					// the list.
					if(checkIfFinishingLastVusers()){
						continue;
					}
					
					if (reports.size() > 0) {
						if (m_callback != null) {
							m_callback.sendVusersReport( reports );
						}
						reports.clear();
					}

					flushHardwareEstimationReport();
	
					/* all VUs of this round are done: release the race condition semaphore permit */
					if( users.length > activeUserCount.get() && activeUserCount.get() == 0 ) {
						if (g_logger.isDebugEnabled()) {
							g_logger.debug("We have no more VUs and all reports have been sent");							
						}
						if (m_callback != null) {
							m_callback.reportSenderAllVUsDoneRaceConditionSemaphorePermit();
						}
					}
				} catch (Exception e) {
					// Catching per pass keeps the thread looping after a failed pass; only the
					// outer Throwable catch ends the thread.
					g_logger.error("Exception occurred in ReportSender.run(): ", e);
				}
			} /* while */
		} catch (Throwable t) {
			g_logger.error("Exception in ReportSender.run()", t);
		} 
	}

	/**
	 * Returns true when every user that is not all done is almost done, e.g. 3 users with 1 all
	 * done and 2 almost done gives 2 equals 2; with all users all done both counts are 0 and it is
	 * also true. An empty list returns false, so final reports go out once done users are removed.
	 */
	private synchronized boolean checkIfFinishingLastVusers(){
		final AbstractJavaAgent[] users = AgentVUserList.getVUsers().toArray(new AbstractJavaAgent[0]);
		if(users == null || users.length == 0){
			return false;
		}

		final AtomicInteger almostFinishedUserCount = new AtomicInteger(0);
		final AtomicInteger activeUserCount = new AtomicInteger(users.length);
		for (AbstractJavaAgent vuser : users) {
			if( vuser.IJavaAgent_IsAllDone() ){
				activeUserCount.decrementAndGet();
			} else if( vuser.IJavaAgent_IsAlmostDone() ){
				almostFinishedUserCount.incrementAndGet();
			}
		}
		if(almostFinishedUserCount.get() == activeUserCount.get()){
			return true;
		}
		return false;
	}

	/**
	 * VUser report field indices
	 */
	protected static final int REPTYPE_REP = 0;
	protected static final int VNUM_REP = REPTYPE_REP + 1;
	protected static final int STATE_REP = VNUM_REP + 1;
	protected static final int COMMON_REPS = STATE_REP + 1;
	/**
	 * Shares index 3 with COMMON_REPS: the common fields take 0 to 2 and subtype-specific fields
	 * start at 3.
	 */
	protected static final int SUBTYPE_REP = COMMON_REPS;
	protected static final int TOTAL_RUNS_REP = SUBTYPE_REP + 1;
	protected static final int FAILED_RUNS_REP = TOTAL_RUNS_REP + 1;
	protected static final int LAST_RUN_AVG_ETIME_REP = FAILED_RUNS_REP + 1;
	protected static final int LAST_RUN_ONLYDOWNLOAD_TIME_REP = LAST_RUN_AVG_ETIME_REP + 1;
	protected static final int WORST_ERRORS_REP = LAST_RUN_ONLYDOWNLOAD_TIME_REP + 1;
	protected static final int LAST_ERROR_REP = WORST_ERRORS_REP + 1;
	protected static final int CURRENT_ITM_NAME_REP = LAST_ERROR_REP + 1;
	protected static final int CURRENT_PAGE_NAME_REP = CURRENT_ITM_NAME_REP + 1;
	protected static final int DATA_CURRENT_RECNUMBER_REP = CURRENT_PAGE_NAME_REP + 1;
	/**
	 * Evaluates to 13, so ISERV_REPS below is 14, the number of indices from 0 to 13.
	 */
	protected static final int DATA_CURRENT_PAGE_PARS_REP = DATA_CURRENT_RECNUMBER_REP + 1;
	
	// Last index
	protected static final int ISERV_REPS = DATA_CURRENT_PAGE_PARS_REP + 1;
}
