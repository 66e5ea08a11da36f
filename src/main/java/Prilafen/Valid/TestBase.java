package Prilafen.Valid;

import Prilafen.Services.IOptions;

/**
 * Base of the playback validation tests: each compares a recorded page or object with the one
 * seen during playback and writes its result (TestResultEnum: 0 not run, 1 passed, 2 warning,
 * 3 failed) into the TestData it is given.
 */
public class TestBase extends system.Object
{
    private IOptions m_options;

    public TestBase(IOptions options)
    {
        m_options = options;
    }

    public TestBase(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public IOptions get_Options()
    {
        return m_options;
    }

    /**
     * Runs the test on testData and returns whether it passed; a test that is not run this way
     * leaves the result as not run.
     */
    public boolean PerformTest(TestData testData)
    {
        testData.set_TestResult(0);
        return false;
    }

    /**
     * The result to report when the check governed by the option fails: the option holds that
     * TestResultEnum value (2 warning, 3 failed; 0 leaves the test as not run).
     */
    public int OptionToTestResultEnum(int option)
    {
        int value = m_options == null ? 3 : m_options.GetOptionInteger(option);
        return (value < 0 || value > 3) ? 3 : value;
    }
}
