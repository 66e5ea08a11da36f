/*
 * Holds the settings for one transformation run: the JWG files to rewrite, the base directory, the
 * beacon, service and transaction ids, the alias list, databank property values, an encryption
 * hash and a range string. The constructor stores them as passed and turns the databank usage text
 * into a DatabankUsage value. The getters return the stored values unchanged.
 */
package oracle.sysman.emd.fetchlets.ats;

import java.util.List;

public class Strategy
{
  /**
   * Parsed form of the databankUsage argument; each value pairs with one of the string constants
   * below.
   */
  public static enum DatabankUsage
  {
    NO_DATABANK,  USER_DEFINED,  ROUND_ROBIN,  BEACON_DISTRIBUTION;
  }
  
  /**
   * These are the accepted databankUsage strings, compared case-sensitively in the constructor.
   */
  public static final String NO_DATABANK = "noDatabank";
  public static final String USER_DEFINED = "userDefined";
  public static final String ROUND_ROBIN = "roundRobin";
  public static final String BEACON_DISTRIBUTION = "beaconDistribution";
  /**
   * The caller's list is kept, not a copy, so later changes to that list show through getJwgFiles.
   */
  private List<String> m_jwgFiles;
  private String m_baseDir;
  private String m_aliasInput;
  private String m_bcnId;
  private String m_svcId;
  private String m_txnId;
  private Strategy.DatabankUsage m_databankUsage;
  private String m_sensitiveValues;
  private String m_propValues;
  private String m_encryptionHash;
  private String m_beaconDistributionRangeString;
  
  /**
   * Only databankUsage is checked here; null or empty values for every other argument are stored
   * as given.
   */
  public Strategy(List<String> jwgFiles, String baseDir, String aliasInput, String bcnId, String svcId, String txnId, String databankUsage, String databankPropValues, String sensitivePropValues, String encryptionHash, String beaconDistributionRangeString)
  {
    m_jwgFiles = jwgFiles;
    m_baseDir = baseDir;
    m_aliasInput = aliasInput;
    m_bcnId = bcnId;
    m_svcId = svcId;
    m_txnId = txnId;
    m_propValues = databankPropValues;
    m_sensitiveValues = sensitivePropValues;
    m_encryptionHash = encryptionHash;
    m_beaconDistributionRangeString = beaconDistributionRangeString;
    if ("noDatabank".equals(databankUsage))
    {
      m_databankUsage = Strategy.DatabankUsage.NO_DATABANK;
    }
    else if ("userDefined".equals(databankUsage))
    {
      m_databankUsage = Strategy.DatabankUsage.USER_DEFINED;
    }
    else if ("roundRobin".equals(databankUsage))
    {
      m_databankUsage = Strategy.DatabankUsage.ROUND_ROBIN;
    }
    else
    {
      if ("beaconDistribution".equals(databankUsage))
      {
        m_databankUsage = Strategy.DatabankUsage.BEACON_DISTRIBUTION;
      }
      else
      {
        // Any other text, including null or a different letter case, is rejected, so a constructed
        // Strategy always has a usage value.
        throw new IllegalArgumentException(
          String.format("Unrecognized databankUsage '%s'", new Object[] { databankUsage }));
      }
    }
  }
  
  
  public String getBeaconDistributionRangeString()
  {
	return m_beaconDistributionRangeString;
  }

  public List<String> getJwgFiles() {
    return m_jwgFiles;
  }
  
  public String getBaseDir()
  {
    return m_baseDir;
  }
  
  public String getAliasInput()
  {
    return m_aliasInput;
  }
  
  public String getBcnId()
  {
    return m_bcnId;
  }
  
  public String getSvcId()
  {
    return m_svcId;
  }
  
  public String getTxnId()
  {
    return m_txnId;
  }


  public Strategy.DatabankUsage getDatabankUsage()
  {
    return m_databankUsage;
  }
  
  public String getDBPropValues()
  {
    return m_propValues;
  }
  
  public String getSensitiveDBValues()
  {
    return m_sensitiveValues;
  }
  
  public String getEncryptionHash()
  {
    return m_encryptionHash;
  }
}
