package oracle.oats.client.controller;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import oracle.oats.exception.FrameworkException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

/**
 * Monitors ramp rates in the Load Test. This does not necessarily have to be a
 * part of a Load Test.
 * 
 * 
 */
public class RampMonitor implements Serializable {

	/**
	 * Serial Version ID for this class.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * The start trigger for the ramp.
	 */
	private ITrigger m_start = null;

	/**
	 * The ramp trigger
	 */
	private ITrigger m_rampTrigger = null;

	/**
	 * The stop ramp trigger.
	 */
	private ITrigger m_stopRamp = null;

	/**
	 * The stop test trigger.
	 */
	private ITrigger m_stopTest = null;

	/**
	 * group data for the ramp monitor
	 */
	private GroupData m_groupData = null;

	/**
	 * warm up time boolean
	 */
	private boolean m_warmUp = false;

	/**
	 * use hardware estimation option
	 */
	private boolean m_hardwareEstimation = false;

	/**
	 * Constructor for RampMonitor class.
	 */
	public RampMonitor() {
	}

	/**
	 * This constructor takes an existing RampMonitor object as it's data source
	 * (and essentially becomes a copy of it).
	 * 
	 * @param srcMonitor
	 *            source RampMonitor object
	 */
	public RampMonitor(RampMonitor srcMonitor) {
		// Triggers are copied through copy() and group data through the copy constructor. Later
		// edits to the source monitor therefore do not reach this one.
		m_start = (srcMonitor.m_start != null) ? srcMonitor.m_start.copy()
				: null;
		m_rampTrigger = (srcMonitor.m_rampTrigger != null) ? srcMonitor.m_rampTrigger
				.copy() : null;
		m_stopRamp = (srcMonitor.m_stopRamp != null) ? srcMonitor.m_stopRamp
				.copy() : null;
		m_stopTest = (srcMonitor.m_stopTest != null) ? srcMonitor.m_stopTest
				.copy() : null;
		m_groupData = (srcMonitor.m_groupData != null) ? new GroupData(
				srcMonitor.m_groupData) : null;
		m_warmUp = srcMonitor.m_warmUp;
		m_hardwareEstimation = srcMonitor.m_hardwareEstimation;
	}

	/**
	 * Returns the start
	 * 
	 * @return Returns the start.
	 */
	public ITrigger getStart() {
		return m_start;
	}

	/**
	 * Sets the value of the start.
	 * 
	 * @param start
	 *            The start to set.
	 */
	public void setStart(ITrigger start) {
		this.m_start = start;
	}

	/**
	 * Returns the rampTrigger
	 * 
	 * @return Returns the rampTrigger.
	 */
	public ITrigger getRampTrigger() {
		return m_rampTrigger;
	}

	/**
	 * Sets the value of the rampTrigger.
	 * 
	 * @param rampTrigger
	 *            The rampTrigger to set.
	 */
	public void setRampTrigger(ITrigger rampTrigger) {
		this.m_rampTrigger = rampTrigger;
	}

	/**
	 * Returns the stopRamp
	 * 
	 * @return Returns the stopRamp.
	 */
	public ITrigger getStopRamp() {
		return m_stopRamp;
	}

	/**
	 * Sets the value of the stopRamp.
	 * 
	 * @param stopRamp
	 *            The stopRamp to set.
	 */
	public void setStopRamp(ITrigger stopRamp) {
		this.m_stopRamp = stopRamp;
	}

	/**
	 * Returns the stopTest
	 * 
	 * @return Returns the stopTest.
	 */
	public ITrigger getStopTest() {
		return m_stopTest;
	}

	/**
	 * Sets the value of the stopTest.
	 * 
	 * @param stopTest
	 *            The stopTest to set.
	 */
	public void setStopTest(ITrigger stopTest) {
		this.m_stopTest = stopTest;
	}

	/**
	 * Returns the group data
	 * 
	 * @return Returns the group data.
	 */
	public GroupData getGroupData() {
		return m_groupData;
	}

	/**
	 * Sets the value of group data.
	 * 
	 * @param groupData
	 *            The group data to set.
	 */
	public void setGroupData(GroupData groupData) {
		m_groupData = groupData;
	}

	/**
	 * Returns the warmUp boolean
	 * 
	 * @return Returns the warmUp.
	 */
	public boolean isWarmUp() {
		return m_warmUp;
	}

	/**
	 * Returns the hardwareEstimation boolean
	 * 
	 * @return Returns the hardwareEstimation.
	 */
	public boolean isHardwareEstimation() {
		return m_hardwareEstimation;
	}

	/**
	 * Sets the hardwareEstimation boolean
	 * 
	 * @param hardwareEstimation
	 */
	public void setHardwareEstimation(boolean hardwareEstimation) {
		this.m_hardwareEstimation = hardwareEstimation;
	}

	/**
	 * Sets the m_warmUp
	 * 
	 * @param warmUp
	 */
	public void setWarmUp(boolean warmUp) {
		this.m_warmUp = warmUp;
	}

	@Override
	public String toString() {
		try {
			// If XML serialization fails for any reason, a fixed placeholder is returned so that
			// toString never throws.
			return XmlSerializer.save(this, null);
		} catch (Exception e) {
			return "<RampMonitor data='...'/>";
		}
	}

	/**
	 * Fails if the start and stop test triggers resolve to the same time.
	 */
	public void checkConflicts() throws FrameworkException {
		if (m_start != null && m_stopTest != null) {
			// Conflicts are detected only when both triggers are TimeTriggers. Other trigger
			// combinations are never rejected.
			if (m_start instanceof TimeTrigger
					&& m_stopTest instanceof TimeTrigger) {
				// The stop trigger goes through the same resolution as the start. A stop trigger
				// whose type is not START_AT_TIME resolves to null, and then no conflict is
				// reported.
				Date startDate = this.getStartTime((TimeTrigger) m_start);
				Date stopDate = this.getStartTime((TimeTrigger) m_stopTest);
				if (startDate != null && stopDate != null
						&& startDate.equals(stopDate)) { // same time !
					throw new FrameworkException(1, 0,
							"ctl.session.equalStartStopTime", null, null);
				}
			}
		}
	}

	/**
	 * Resolves the start time of a START_AT_TIME trigger. A time-only value is
	 * placed on the current date, or the next day if already past.
	 * 
	 * @param trigger
	 *            the time trigger to read
	 * @return the resolved start time, or null if the trigger has none
	 */
	private Date getStartTime(TimeTrigger trigger) throws FrameworkException {
		Date startTime = null;
		if ((trigger.getTriggerType() == ITrigger.TriggerType.START_AT_TIME)
				&& trigger.getStartTime() != null
				&& trigger.getStartTime().length() > 0) {
			// The full date-time format is tried first. If it fails, the value is parsed as a time
			// of day, and if that also fails a timeFormat error is thrown. Both formats depend on
			// the default locale.
			DateFormat format = DateFormat.getDateTimeInstance();

			try {
				startTime = format.parse(trigger.getStartTime());
			} catch (ParseException e) {
				// time only -- use current date
				boolean ex = false;
				try {
					format = DateFormat.getTimeInstance();
					Date now = new Date();
					Calendar nowCal = Calendar.getInstance();
					nowCal.setTime(now);
					startTime = format.parse(trigger.getStartTime());
					Calendar startCal = Calendar.getInstance();
					startCal.setTime(startTime);
					// The parsed time of day is moved onto today's year, month and date, keeping
					// its hours and minutes.
					startCal.set(Calendar.DATE, nowCal.get(Calendar.DATE));
					startCal.set(Calendar.MONTH, nowCal.get(Calendar.MONTH));
					startCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
					startTime = startCal.getTime();
					// A time already past today is pushed forward 86,400,000 ms, which is one day.
					// For example, at 15:00 an entry of 09:00 resolves to 09:00 tomorrow.
					if (startTime.before(now)) {
						long millis = startTime.getTime();
						millis += 1000 * 60 * 60 * 24L;
						startTime = new Date(millis);
					}
				} catch (ParseException e2) {
					ex = true;
				}
				if (ex) {
					throw new FrameworkException(1, 0,
							"ctl.session.timeFormat", null, null);
				}
			}
		}
		return startTime;
	}
}
