/*
 * Listens for virtual-user events and turns finished steps and iterations into load-test counters.
 * These are sent through the user's Counters object under the root script's name. When a step
 * ends, its download time is replaced by its recursive total and it is reported as a page. When a
 * script run ends, the iteration gets the same treatment and per-iteration averages follow. Hits
 * and bytes arrive from outside through the increase methods and pages from endPageReport, and all
 * three tallies are zeroed after each iteration report.
 */
package oracle.oats.scripting.modules.basic.api.internal.counters;

import oracle.oats.scripting.modules.basic.api.Counters;
import oracle.oats.scripting.modules.basic.api.Counters.AggType;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.StepResult.ResultType;

public class LoadTestCountersReporter implements IIteratingVUserListener {
	public static final String LC_PAGES_RECEIVED = "Pages Rcvd/sec";
	public static final String LC_TRANSACTIONS_COMPLETED = "Trans/sec";
	public static final String LC_FAILED_TRANSACTIONS = "Trans Failed/sec";
	public static final String LC_WARNING_TRANSACTIONS = "Trans Warning/sec";
	public static final String LC_PERFORMANCE_AVG = "Avg Performance (sec)";
	public static final String LC_PERFORMANCE_MIN = "Fastest Performance (sec)";
	public static final String LC_PERFORMANCE_MAX = "Slowest Performance (sec)";
	public static final String LC_DOWNLOAD_TIME_AVG = "Avg Server Time (sec)";
	public static final String LC_PAGES_AVG = "Avg Pages/Trans";
	public static final String LC_GETS_AVG = "Avg Hits/Trans";
	public static final String LC_BYTES_AVG = "Avg Kb/Trans";
	public static final String LC_BYTES_MAX = "Max Kb/Trans";
	public static final String LC_BYTES_MIN = "Min Kb/Trans";
	public static final String LC_AVG_SQUARE = "Avg Squared Performance";

	private final Counters m_reportSender;
	private final IteratingVUser m_vu;

	/**
	 * Per-iteration tallies, read and then reset by endTransactionReport.
	 */
	private int m_hitsRun = 0;
	private long m_bytesRun = 0;
	private int m_pagesRun = 0;

	public LoadTestCountersReporter(IteratingVUser vu) {
		this.m_vu = vu;
		m_reportSender = m_vu.counters;

		m_hitsRun = 0;
		m_bytesRun = 0;
		m_pagesRun = 0;
	}

	protected final IteratingVUser getVU() {
		return m_vu;
	}

	public final String getScriptName() {
		return getVU().getScript().getScriptPackage().getScriptName();
	}

	/**
	 * Follows getParentUser links to the user with no parent, so nested users report under the
	 * outermost script; runs on every report.
	 */
	protected final String getRootScriptName() {
		IteratingVUser current = getVU();
		IteratingVUser parent = (IteratingVUser) current.getParentUser();
		while (parent != null) {
			current = parent;
			parent = (IteratingVUser) current.getParentUser();
		}
		return current.getScript().getScriptPackage().getScriptName();
	}

	public final void increaseHitCounts() {
		m_hitsRun++;
	}

	public final void increaseByteCounts(long bytesNumber) {
		m_bytesRun += bytesNumber;
	}

	@Override
	public void onEvent(IteratingVUserEvent event) {
		switch (event.getType()) {
		case afterEndStep:
			// The first event argument is the finished step; its stored download time is
			// overwritten with the subtree total before reporting.
			StepResult finishedStepResult = (StepResult)event.getArguments()[0];
			long totalDownloadTime = BasicReportUtil.calcCurrDownloadTime(finishedStepResult);
			finishedStepResult.setDownloadTime(totalDownloadTime);
			
			endPageReport(finishedStepResult);
			break;
		case afterScriptRun:
			// The current iteration is rolled up the same way before the transaction report.
			long iterationDownloadTime = BasicReportUtil.calcCurrDownloadTime(getVU().iterationResult);
			getVU().iterationResult.setDownloadTime(iterationDownloadTime);
			 
			this.endTransactionReport(getVU().iterationResult);
			break;
		case beforeScriptRun:
		case afterScriptInitialize:
		case beforeEndStep:
		default:
			break;
		}
	}

	/**
	 * Only when resources are timers and the step is a test result, it reports a completion, a
	 * failure on error and a warning if any warnings exist. It also reports elapsed seconds and
	 * their square, e.g. 2500 ms gives 2.5 and 6.25.
	 */
	public void endServerRespTestReport(StepResult stepResult) {
		if (!m_reportSender.isTreatResourcesAsTimers())
			return;

		if (ResultType.TestResult.equals(stepResult.getResultType())) {
			// data preparation
			String timerName = BasicReportUtil.createTimerName(stepResult);
			String niceName = stepResult.getStepName();

			// counters reporting
			report(timerName, null, LC_TRANSACTIONS_COMPLETED, AggType.Sum, 1,
					niceName);
			if (stepResult.hasError())
				report(timerName, null, LC_FAILED_TRANSACTIONS, AggType.Sum, 1,
						niceName);
			if ((stepResult.getWarnings() != null)
					&& (stepResult.getWarnings().length > 0))
				report(timerName, null, LC_WARNING_TRANSACTIONS, AggType.Sum,
						1, niceName);

			// counters reporting
			double elapsedTime = (double) (stepResult.getFinishTime() - stepResult
					.getStartTime()) / 1000;
			report(timerName, null, LC_PERFORMANCE_AVG, AggType.Average,
					elapsedTime, niceName);
			report(timerName, null, LC_AVG_SQUARE, AggType.Average, elapsedTime
					* elapsedTime, niceName);
		}
	}

	/**
	 * Same counts as endServerRespTestReport, without the elapsed-time counters.
	 */
	public void endTestResport(StepResult stepResult) {
		if (!m_reportSender.isTreatResourcesAsTimers())
			return;

		if (ResultType.TestResult.equals(stepResult.getResultType())) {
			// data preparation
			String timerName = BasicReportUtil.createTimerName(stepResult);
			String niceName = stepResult.getStepName();

			// counters reporting
			report(timerName, null, LC_TRANSACTIONS_COMPLETED, AggType.Sum, 1,
					niceName);
			if (stepResult.hasError())
				report(timerName, null, LC_FAILED_TRANSACTIONS, AggType.Sum, 1,
						niceName);
			if ((stepResult.getWarnings() != null)
					&& (stepResult.getWarnings().length > 0))
				report(timerName, null, LC_WARNING_TRANSACTIONS, AggType.Sum,
						1, niceName);
		}
	}

	public void endPageReport(StepResult stepResult) {
		if (stepResult == null)
			return;
		// Resource, comment and test steps are never reported here.
		if (ResultType.ResourceResult.equals(stepResult.getResultType())
				|| ResultType.CommentResult.equals(stepResult.getResultType())
				|| ResultType.TestResult.equals(stepResult.getResultType()))
			return;

		// only plain page steps count as received pages
		if (!ResultType.IterationResult.equals(stepResult.getResultType())
				&& !ResultType.CallableResult
						.equals(stepResult.getResultType())
				&& StepResult.class.equals(stepResult.getClass())) {
			// The exact-class check excludes every StepResult subclass even when its type passes;
			// the count goes under an empty timer name.
			report("", null, LC_PAGES_RECEIVED, AggType.Sum, 1);
			m_pagesRun++;
		}

		// Computed before the page-timer check but used only after it; dividing by 1000 turns 1500
		// ms into 1.5 seconds.
		long totalTime = stepResult.getFinishTime()
				- stepResult.getStartTime() ;
		long totalDownloadTime = stepResult
				.getDownloadTime();

		// Without page timers, only the received-page count above is reported for this step.
		if (!m_reportSender.isTreatPageAsTimers())
			return;

		// data preparation
		String timerName = BasicReportUtil.createTimerName(stepResult);
		String niceName = stepResult.getStepName();

		// counters reporting
		report(timerName, null, LC_TRANSACTIONS_COMPLETED, AggType.Sum, 1,
				niceName);
		if (stepResult.hasError())
			report(timerName, null, LC_FAILED_TRANSACTIONS, AggType.Sum, 1,
					niceName);
		if ((stepResult.getWarnings() != null)
				&& (stepResult.getWarnings().length > 0))
			report(timerName, null, LC_WARNING_TRANSACTIONS, AggType.Sum, 1,
					niceName);

		// counters reporting
		double elapsedTime = (double) totalTime / 1000;
		double downloadTime = (double) totalDownloadTime / 1000;
		report(timerName, null, LC_PERFORMANCE_AVG, AggType.Average,
				elapsedTime, niceName);
		report(timerName, null, LC_AVG_SQUARE, AggType.Average, elapsedTime
				* elapsedTime, niceName);
		report(timerName, null, LC_DOWNLOAD_TIME_AVG, AggType.Average,
				downloadTime, niceName);
	}

	/**
	 * An iteration with an error also goes through endPageReport, so it can be reported as its own
	 * timer.
	 */
	public void endTransactionReport(IterationResult result) {
		if (result.getError() != null)
			endPageReport(result);

		// Tallies go out under an empty timer name; bytes are divided by 1000, so 2048 bytes
		// become 2.048 Kb, reported as average, minimum and maximum.
		report("", null, LC_GETS_AVG, AggType.Average, m_hitsRun);

		double dbytes = (double) m_bytesRun / 1000;
		report("", null, LC_BYTES_AVG, AggType.Average, dbytes);
		report("", null, LC_BYTES_MIN, AggType.Minimum, dbytes);
		report("", null, LC_BYTES_MAX, AggType.Maximum, dbytes);
		report("", null, LC_PAGES_AVG, AggType.Average, m_pagesRun);

		/* Iteration Counting Data */
		long totalTime = 0;
		long totalDownloadTime = 0;

		totalDownloadTime = result.getDownloadTime();

		// Iteration time in seconds feeds the average, squared average, fastest and slowest
		// counters.
		totalTime = result.getFinishTime() - result.getStartTime();

		double elapsedTime = (double) totalTime / 1000;
		double downloadTime = (double) totalDownloadTime / 1000;
		report("", null, LC_PERFORMANCE_AVG, AggType.Average, elapsedTime);
		report("", null, LC_DOWNLOAD_TIME_AVG, AggType.Average, downloadTime);
		report("", null, LC_AVG_SQUARE, AggType.Average, elapsedTime
				* elapsedTime);
		report("", null, LC_PERFORMANCE_MIN, AggType.Minimum, elapsedTime);
		report("", null, LC_PERFORMANCE_MAX, AggType.Maximum, elapsedTime);
		
		// Reset only after reporting, so the next iteration's tallies start from zero.
		m_hitsRun = 0;
		m_bytesRun = 0;
		m_pagesRun = 0;
	}

	/**
	 * This overload sends an empty nice name; both resolve the root script name on each call.
	 */
	public void report(String timerName, String timerId, String counterName,
			AggType aggType, double value) {
		m_reportSender.report(this.getRootScriptName(), timerName, timerId,
				counterName, aggType, value, "");
	}

	public void report(String timerName, String timerId, String counterName,
			AggType aggType, double value, String niceName) {
		m_reportSender.report(this.getRootScriptName(), timerName, timerId,
				counterName, aggType, value, niceName);
	}

	public boolean isTreatResourcesAsTimers() {
		return m_reportSender.isTreatResourcesAsTimers();
	}
}
