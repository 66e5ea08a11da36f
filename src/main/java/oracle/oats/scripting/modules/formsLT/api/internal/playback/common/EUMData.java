/*
 * Holds two durations, the time spent by the server and the time spent by the database. Both are
 * set once in the constructor and read back through getters, and no setters exist.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

public class EUMData
{
    //Members
    private long mServerTime;
    private long mDbTime;

    /**
     * A structure to store EUM data.
     * 
     * @param serverTime
     *            The time spent by the server.
     * @param dbTime
     *            The time spent by the Database.
     */
    public EUMData(long serverTime, long dbTime)
    {
        mServerTime = serverTime;
        mDbTime = dbTime;
    }

    /**
     * @return Server time.
     */
    public long getServerTime()
    {
        return mServerTime;
    }

    /**
     * @return DB time.
     */
    public long getDBTime()
    {
        return mDbTime;
    }
}
