package oracle.oats.jagent.results;

/**
 * A named custom test (checkpoint) that holds a single result.
 */
public interface ICustomTest
{
    /**
     * Sets the name of the custom test. This name can be added to
     * the result reports
     * 
     * @param name		The new name.
     */
    public void setName(String name);
    
    /**
     * Gets the name of the custom test. This name can be added to
     * the result reports
     * 
     * @return
     * The name of the custom test
     */
    public String getName();
    
    /**
     * Gets the result of this custom test and can be used 
     * to check whether the test has passed or not 
     * 
     * @return	the custom test's result. 
     */
    
    public ICustomTestResult getResult();
}
