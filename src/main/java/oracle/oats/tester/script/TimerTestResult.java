package oracle.oats.tester.script;

import oracle.oats.jagent.results.ICustomTest;
import oracle.oats.jagent.results.ICustomTestResult;

/**
 * Returned from a TimerTest object, containing the results of a timer test.
 * 
 */
public class TimerTestResult implements ICustomTestResult {

    /**
     * The failure flag is stored and isPassed returns its inverse.
     */
    private boolean m_isFailed;
    /**
     * This keeps a reference to the live test, so changes to that test's bounds or name after the
     * result is created show through this link.
     */
    private TimerTest m_originalTest;
    
    /**
     * Creates a new timer test result object.
     * 
     * @param isFailed True if the timer test failed, otherwise false.
     * @param originalTest The original timer test that spawned this result.
     */
    public TimerTestResult(boolean isFailed, TimerTest originalTest) {
        m_isFailed = isFailed;
        m_originalTest = originalTest;
    }
    
    /**
     * Determines whether the original test passed or failed.
     * 
     * @return True if the test passed, otherwise false.
     */
    @Override
    public boolean isPassed() {
        return !m_isFailed;
    }

    /**
     * Gets the timer test that produced this result.
     * 
     * @return The original timer test.
     */
    @Override
    public ICustomTest getLinkedTest() {
        return m_originalTest;
    }

}
