package oracle.oats.tester.script;

import oracle.oats.jagent.results.ICustomTest;
import oracle.oats.jagent.results.ICustomTestResult;

/**
 * A class that compares the results of a timer against an expected value.
 * Will be either a minimum or maximum value, or a range between them.
 * <p>
 * To use, set appropriate max and min values for this, then call
 * performTest([timeduration_ms]).
 * <p>
 * Examples:
 * <p>
 * TimerTest test = new TimerTest("Test", 100, -1);
 * test.performTest(2000);<br>
 * assertTrue(test.getResult().isPassed()); // True if timer was acceptable.<br>
 * <p>
 * TimerTest test1 = new TimerTest("Test", -1, 50);
 * test1.performTest(10);<br>
 * assertTrue(test1.getResult().isPassed()); // True if timer was acceptable.<br>
 * <p>
 * This object can also be used if one sets the start and end times separately
 * using the methods setStartTime, setEndTime, and then performTest().
 * 
 */
public class TimerTest implements ICustomTest {
    
    private String m_sName;
    private int m_iMinDuration = -1;
    private int m_iMaxDuration = -1;
    private long m_startTime = 0;
    private long m_endTime = 0;
    private TimerTestResult m_result;
    
    /**
     * Sets up the timer test. Times must be in ms.
     * 
     * @param name The name of this check, to appear in the reports.
     * 
     * @param min The minimum time the duration can be. Set to -1 if there is no minimum.
     * 
     * @param max The maximum time the duration can be, or -1 if there is no maximum.
     */
    public TimerTest(String name, int min, int max) {
        m_sName = name;
        m_iMinDuration = min;
        m_iMaxDuration = max;
    }
    
    /**
     * Sets the name of the check that will appear in the report.
     */
    @Override
    public void setName(String name) {
        m_sName = name;
    }
    
    /**
     * Gets the name of the check. Used for display in the report.
     * @return The name of the check.
     */
    @Override
    public String getName() {
        return m_sName;
    }

    /**
     * Gets the result set saved in this object. Will only exist after either
     * the performTest(double) method or the performTest() method is called.
     * Null otherwise.
     * 
     * @return The result object, or null.
     */
    @Override
    public ICustomTestResult getResult() {
        return m_result;
    }

    /**
     * Sets the minimum duration a timer duration must be before it is
     * considered successful.
     * <p>
     * Use 'isPassed' in the result to determine if the test was successful.
     * @param minDuration
     *            The min duration in ms, or -1 if there is no minimum.
     */
    public void setMinDuration(int minDuration) {
        m_iMinDuration = minDuration;
    }

    /**
     * Gets the minimum duration this object has been set against.
     * 
     * @return The minimum duration expected, in ms.
     */
    public int getMinDuration() {
        return m_iMinDuration;
    }
    
    /**
     * Sets the maximum duration a timer duration can be before it is considered
     * a failure
     * 
     * @param maxDuration
     *            The max duration in ms, or -1 if there is no maximum.
     */
    public void setMaxDuration(int maxDuration) {
        m_iMaxDuration = maxDuration;
    }

    /**
     * Gets the maximum duration this object has been set against.
     * 
     * @return The maximum duration allowable in ms.
     */
    public int getMaxDuration() {
        return m_iMaxDuration;
    }

    /**
     * Tests the specified time duration.
     * 
     * @param timedResult
     *            The timer result to test, in ms.
     */
    public void performTest(double timedResult) {
        // -1 disables a bound, and both bounds are inclusive. For example, with min 100 and max
        // 200, a duration of 100 passes and 201 fails.
        boolean isFailed = (m_iMinDuration != -1 && timedResult < m_iMinDuration)
            || (m_iMaxDuration != -1 && timedResult > m_iMaxDuration);
        // Each call replaces the previous result object.
        m_result = new TimerTestResult(isFailed, this);
    }

    /**
     * Sets the start time of the timer.
     * 
     * @param startTimeMillis The start time, in ms.
     */
    public void setStartTime(long startTimeMillis) {
        m_startTime = startTimeMillis;
    }
    
    /**
     * Sets the end time of the timer.
     * 
     * @param endTimeMillis The end time, in ms.
     */
    public void setEndTime(long endTimeMillis) {
        m_endTime = endTimeMillis;
    }
    
    /**
     * Gets the total time the timer executed for.
     * 
     * @return The time the timer took to run.
     */
    public long getElapsedTime() {
        // No check is made that both times were set; with only the end set, this returns the raw
        // end timestamp.
        return m_endTime - m_startTime;
    }

    /**
     * Performs the actual test, based on the values it has already been set.
     */
    public void performTest() {
        // The same rule as performTest(double), applied to the elapsed end-minus-start time; a
        // negative elapsed time fails when a minimum is set.
        boolean isFailed = (m_iMinDuration != -1 && getElapsedTime() < m_iMinDuration)
                        || (m_iMaxDuration != -1 && getElapsedTime() > m_iMaxDuration);
        m_result = new TimerTestResult(isFailed, this);
    }
}
