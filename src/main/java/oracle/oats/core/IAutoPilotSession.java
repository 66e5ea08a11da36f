package oracle.oats.core;

/**
 * A new unit of tracking for autopilot.
 */public interface IAutoPilotSession 
{
    /**
     * Total VU count in the profile (so far)
     */public int totalUserCount();
    /**
     * Total VU count in the sync point in this profile (so far)
     * @param syncPointName the syncpoint
     */public int totalSyncPointUserCount(String syncPointName);
    /**
     * The data repository that this autopilot is collecting data in.
     */public String getDataRepository();
    
    /**
     * A particular Profile begins
     * @param profileName the profile
     * @param userCount the number of entries instantiated on it.
     */public void setProfileStarted(String profileName, int userCount);
    /**
     * Counterpart to setProfileStarted for the same profile name.
     */
    public void setProfileStopped(String profileName);
    
    /**
     * Returns true when the session is still tracking
     */public boolean isRunning();
    /**
     * Returns true when the question was answered, and all data is collected.
     */public boolean isFinished();
    /**
     * Returns true when the waiting for more data is going on.
     */public boolean isWaiting();
    /**
     * Sets the session to finished.
     */public void setFinished();
    /**
     * Ends tracking without the session counting as answered.
     */
    public void abort();
    
    /**
     * Reports one completed iteration of a virtual user within a profile and ramp.
     */
    public void finishVUIteration(int vuId, String profileName,int rampId);    
    public void finishRampStep(int rampId, int stepNumber);
    /**
     * The success flag says whether the ramp ended normally; totalVUS is the number of users it
     * ran.
     */
    public void finishRamp(int rampId, long totalVUS, boolean success);    
}
