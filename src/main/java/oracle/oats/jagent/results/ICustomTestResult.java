package oracle.oats.jagent.results;

/**
 * The result of a custom test. It holds the verification status and
 * the test it belongs to.
 */
public interface ICustomTestResult
{

    /**
     * Returns whether the test has passed or not.
     * 
     * @return true if the test has passed
     */
    public boolean isPassed();
    
    /**
     * Returns the custom test that is linked to this result.
     * 
     * @return	an customTest object
     */
    public ICustomTest getLinkedTest();
}
