/*
 * Serializable reply carrying session start-up values. These are the user ID, database date, time
 * zone offset, daylight-saving flag, time zone info, horizon, language, territory and simulation
 * set. Those fields are final and fixed by the constructor. The three feature flags for
 * utilization, efficiency and useCBS stay mutable after construction.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;
import java.util.Date;


public class ContextBootstrapReply implements Serializable
{
    static final public String RCS_ID = "$Header: ContextBootstrapReply.java 120.0 2005/05/24 17:50:12 builder noship $";

    final public int userID;

    final public long dbDate;


    final public String isoLanguage;

    final public String isoTerritory;

    final public int dbTimeZoneOffset;


    final public boolean useDayLightSaving;


    final public TimeZoneInfo dbTimeZoneInfo;

    final public long horizon;

    final public String dbSimulationSet;


    public boolean utilizationEnabled;


    public boolean efficiencyEnabled;

    public boolean useCBS;

    /**
     * Parameter order differs from field declaration order, and the simulationSet argument is
     * stored in dbSimulationSet, so keep call sites aligned with this signature.
     */
    public ContextBootstrapReply( int userID,
                                  long dbDate,
                                  int dbTimeZoneOffset,
                                  boolean useDayLightSaving,
                                  TimeZoneInfo dbTimeZoneInfo,
                                  long horizon,
                                  String isoLanguage,
                                  String isoTerritory,
                                  String simulationSet,
                                  boolean utilizationEnabled,
                                  boolean efficiencyEnabled,
                                  boolean useCBS )
    {
        this.userID = userID;
        this.dbDate = dbDate;
        this.dbTimeZoneOffset = dbTimeZoneOffset;
        this.useDayLightSaving = useDayLightSaving;
        this.dbTimeZoneInfo = dbTimeZoneInfo;
        this.horizon = horizon;
        this.isoLanguage = isoLanguage;
        this.isoTerritory = isoTerritory;
        this.dbSimulationSet = simulationSet;
        this.utilizationEnabled = utilizationEnabled;
        this.efficiencyEnabled = efficiencyEnabled;
        this.useCBS = useCBS;
    }

    public String toString()
    {
        // Shows only the user ID and dbDate. dbDate is passed to java.util.Date, which reads it as
        // milliseconds since the epoch and prints it in the JVM's default time zone.
        return "[<ContextBootstrapReply>\n   userId = " + userID +
                    "\n   dbDate = " + new Date( dbDate ) + " ]";
    }

}
