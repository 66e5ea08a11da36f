package oracle.oats.jagent.results;

/**
 * The result of a page request: title, status, sizes and timings.
 */
public interface IPageResult
{	
	/**
	 * Gets the title of the page
	 * 
	 * @return	the page's title
	 */
	public String getPageTitle();
	
	/**
	 * Returns whether the page has failed or succeeded
	 * 
	 * @return	true if the page is failed
	 */
	public boolean getPageFailed();
	
	/**
	 * Gets the script name of the page result.
	 * 
	 * @return	the script name
	 */
	public String getScriptName();
	
	/**
	 * Get the pageTimer result.
	 */
	public ICustomTestResult getPageTimerTestResult();

	/**
	 * Returns the total downloaded bytes when requesting the page
	 * 
	 * @return	The total bytes that are downloaded by a page
	 */
	public int getTotalDownloadedBytes();
	
	/**
	 * Returns the total number of warnings that occurs during the
	 * page navigation
	 * 
	 * @return	the total number of warnings for this page
	 */
	public int getTotalWarnings();
	
	/**
	 * Gets the length of time it takes to download the page
	 * 
	 * @return	the length of time needed to download the page
	 */
    public long getDownloadTime();

    /**
     * Gets the length of time it takes requesting the page
     * 
     * @return	the length of time it takes requesting the page
     */
    public long getTotalTime();
    
    /**
     * Returns the time at which the request for the page started
     * 
     * @return	the time at which the page started to be requested
     */
    public long getStartTime();

    /**
     * Returns the time at which the request for the page finished
     * 
     * @return	the time at which the page finished to be requested
     */
    public long getEndTime();

    /**
     * Returns the description of the error that failed the page, or null
     */
    public String getLastErrorString();

    /**
     * Returns the regular expression the page was checked with, or null
     */
    public String getRegexUsed();
}
