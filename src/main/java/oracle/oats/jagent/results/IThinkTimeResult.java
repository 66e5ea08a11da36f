package oracle.oats.jagent.results;

/**
 * Provides information about think time
 */
public interface IThinkTimeResult
{
    /** 
     * Gets the think time
     * @return the think time
     */
	public int getThinkTime();
	
	/** 
	 * Gets the actual think time
	 * @return the actual think time
	 */
    public int getActualThinkTime();
}
