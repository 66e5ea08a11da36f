/*
 * Immutable serializable reply carrying a user ID, a database date, an optional time zone, a
 * horizon, and ISO language and territory codes. Three constructors fill all six final fields. The
 * two shorter ones set horizon to -1, and the four-argument one also leaves dbTimezone null, so
 * readers must handle both defaults.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;
import java.util.TimeZone;

public class ContextBootstrapReply implements Serializable
{
    public static final String RCS_ID = "$Header: ContextBootstrapReply.java 120.0 2005/05/24 18:05:36 appldev noship $";

    public final int userID;
    public final long dbDate;
    public final TimeZone dbTimezone;

   /**
    * Only the six-argument constructor stores a caller value here; the other two constructors set
    * it to -1.
    */
   public final long horizon;
    public final String  isoLanguage;
    public final String  isoTerritory;


    public ContextBootstrapReply(int userID, long dbDate, String isoLang, String isoTerr)
    {
        this.userID = userID;
        this.dbDate = dbDate;
        this.dbTimezone = null;
        this.horizon = -1;
        this.isoLanguage = isoLang;
        this.isoTerritory = isoTerr;
    }

    public ContextBootstrapReply(int userID, long dbDate, TimeZone dbTimezone, String isoLang, String isoTerr)
    {
        this.userID = userID;
        this.dbDate = dbDate;
        this.dbTimezone = dbTimezone;
       this.horizon = -1;
       this.isoLanguage = isoLang;
       this.isoTerritory = isoTerr;
    }


  public ContextBootstrapReply(int userID, long dbDate, TimeZone dbTimezone, long requestHorizon, String isoLang, String isoTerr)
  {
    this.userID = userID;
    this.dbDate = dbDate;
    this.dbTimezone = dbTimezone;
    this.horizon = requestHorizon;
    this.isoLanguage = isoLang;
    this.isoTerritory = isoTerr;
  }


  /**
   * Prints only userID and dbDate and leaves out the time zone, horizon and locale codes.
   */
  public String toString()
    {
      return "[<ContextBootstrapReply>\n   userId = " + userID +
             "\n   dbDate = " + dbDate + " ]";
    }
}
