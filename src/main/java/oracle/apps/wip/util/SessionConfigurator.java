package oracle.apps.wip.util;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**********************************************************************
 * A bean-style mechanism to configure the language, date format and 
 * numeric characters of a database session.<br>
 * 
 */
public class SessionConfigurator implements Serializable
{
  public static final String RCS_ID =
    "$Header: SessionConfigurator.java 120.1 2005/06/21 19:17:30 appldev ship $";

  /**
   * Rolls back the specified connection, then applies the settings in
   * this session configurator to it.
   * 
   * @param   connection     database connection with which to configure
   * @exception              {@link SQLException}
   */
  public void applySettings(Connection connection) throws SQLException
  {
    // first roll back connection
    connection.rollback();
    
    if (language != null)
      setSessionParam("nls_language", language, connection);
    if (territory != null)
      setSessionParam("nls_territory", territory, connection);
    if (numericCharacters != null)
      setSessionParam("nls_numeric_characters", numericCharacters, connection);
    if (dateFormatMask != null || datetimeFormatMask != null)
    {
      // assign defaults if necessary
      String dateMask = dateFormatMask;
      String datetimeMask = datetimeFormatMask;
      if (dateMask == null) dateMask = "YYYY/MM/DD";
      if (datetimeMask == null) 
        datetimeMask = dateMask + " HH24:MI:SS";
      
      // call initialize
      PreparedStatement stat = connection.prepareStatement(
        "begin fnd_date.initialize(:1, :2) ; "
        + "end ;");
      stat.setString(1, dateMask);
      stat.setString(2, datetimeMask);
      try
      {
        stat.execute();
      }
      finally
      {
        try
        {
          stat.close();
        }
        catch (Exception ex)
        {
          // close failures are ignored
        }
      }
      stat.close();
    }
  }
  
  
  /**
   * @see language
   */
  public void setLanguage(String language)
  {
    this.language = language;
  }
  
  
  /**
   * @see language
   */
  public String getLanguage()
  {
    return language;
  }
  
  
  /**
   * @see displayLanguage
   */
  public void setDisplayLanguage(String displayLanguage)
  {
    this.displayLanguage = displayLanguage;
  }

  
  /**
   * @see displayLanguage
   */
  public String getDisplayLanguage()
  {
    return displayLanguage;
  }
  
  
  /**
   * @see territory
   */
  public void setTerritory(String territory)
  {
    this.territory = territory;
  }
  
  
  /**
   * @see territory
   */
  public String getTerritory()
  {
    return territory;
  }
  
  
  /**
   * @see dateFormatMask
   */
  public void setDateFormat(String dateFormatMask)
  {
    this.dateFormatMask = dateFormatMask;
  }
  
  
  /**
   * @see dateFormatMask
   */
  public String getDateFormat()
  {
    return dateFormatMask;
  }
  
  
  /**
   * @see datetimeFormatMask
   */
  public void setDatetimeFormat(String datetimeFormatMask)
  {
    this.datetimeFormatMask = datetimeFormatMask;
  }
  
  
  /**
   * @see datetimeFormatMask
   */
  public String getDatetimeFormat()
  {
    return datetimeFormatMask;
  }
  
 
  /**
   * @see numericCharacters
   */
  public void setNumericCharacters(String numericCharacters)
  {
    if (numericCharacters != null)
    {
      if (numericCharacters.length() != 2 || 
        numericCharacters.charAt(0) == numericCharacters.charAt(1))
      {
        throw new IllegalArgumentException(
          "NLS_NUMERIC_CHARACTERS setting '" + numericCharacters + "'" + 
          " does not consist of exactly two distinct characters");
      }
    }
    this.numericCharacters = numericCharacters;
  }
  
  
  /**
   * @see numericCharacters
   */
  public String getNumericCharacters()
  {
    return numericCharacters;
  }
  
  
  /**
   * Returns a string consisting of the configurator's current parameter 
   * settings.
   *
   * @return                 configurator's settings as string 
   */
  public String toString()
  {
    return 
      "language             = " + language + "\n" +
      "territory            = " + territory + "\n" +
      "date format mask     = " + dateFormatMask + "\n" +
      "datetime format mask = " + datetimeFormatMask + "\n" +
      "numeric characters   = " + numericCharacters + "\n";
  }
  
  // Private Methods

  
  /**
   * Updates the value of the specified parameter with the provided
   * string in the given database connection.
   *
   * @param   name          parameter to set
   * @param   value         new setting for parameter 
   * @param   connection    connection on which parameter updated
   * @exception             {@link SQLException}
   */  
  private static void setSessionParam
    (String name, String value, Connection connection) throws SQLException
  {
    // Escape all single quotes in value, then wrap it in single
    // quotes. The rest of the value should be passed as-is.
    
    StringBuffer escaped = new StringBuffer();
    int len = value.length();
    for (int i = 0; i < len; ++i)
    {
      char c = value.charAt(i);
      escaped.append(c);
      if (c == '\'') escaped.append('\'');
    }
  
    Statement stat = connection.createStatement();
    try
    {
      stat.executeUpdate(
        "alter session set " + name + " = '" + escaped + "'");
    }
    finally
    {
      try
      {
        stat.close();
      }
      catch (Exception ex)
      {
        // close failures are ignored
      }
    }
    stat.close();
  }
  
  
  // Members
  
  private String language = null;
  private String territory = null;
  private String dateFormatMask = null;
  private String datetimeFormatMask = null;
  private String numericCharacters = null;
  
  private String displayLanguage = null;
}
