/*
 * Loads the enabled, currently active values of one lookup type into a Hashtable of LookupObject
 * instances keyed by lookup code, for a cache driven through KeyConverterHelper. A CacheKey names
 * one load by lookup type, view application id and security group id. getLoadSql picks the query
 * from the key, setLoadBinds binds that query's parameters, and load turns the resulting rows into
 * the table. stringToKey rebuilds a CacheKey from a lookup cache event's key string.
 */
package oracle.apps.fnd.common;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This class is responsible for loading a lookup value and setting
 * them in the lookup object.
 *
 */
public class LookupObject extends KeyConverterHelper
{
  public static final String RCS_ID="$Header: LookupObject.java 120.3 2005/11/09 07:00:15 jdoe ship $";
  /**
   * Evaluated during class initialization, so the version string is recorded with VersionInfo when
   * the class is first used.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  /**
   * Equal keys must give equal hash codes; both equals and hashCode use all three fields.
   */
  public static class CacheKey implements Serializable
  {
    /**
     * A view application id of 0 selects the FND_LOOKUPS query in getLoadSql and setLoadBinds.
     */
    public CacheKey(String lookupType, int vid, int sgid)
    {
      m_lookupType = lookupType;
      m_viewApplID = vid;
      m_secGrpID = sgid;

    }

    /**
     * Parts are joined without separators, so type "YES_NO", view id 0 and group 0 give
     * "YES_NO00".
     */
    public String toString()
    {
      String v = String.valueOf(m_viewApplID);
      String s = String.valueOf(m_secGrpID);

      StringBuffer sb =
        new StringBuffer(m_lookupType.length() + v.length() + s.length());

      sb.append(m_lookupType);
      sb.append(v);
      sb.append(s);
      return sb.toString();
    }

    public boolean equals(Object o)
    {
      if(this == o)
        return true;

      if(o instanceof CacheKey)
      {
        CacheKey other  = (CacheKey)o;
        // Lookup type is compared null-aware; both ids must match exactly.
        return (m_lookupType == null ? other.m_lookupType == null
                : m_lookupType.equals(other.m_lookupType)) && m_viewApplID ==
          other.m_viewApplID && m_secGrpID == other.m_secGrpID;
      }
      return false;
    }

    /**
     * Hashes the same concatenation as toString, so equal keys hash alike; the result is cached in
     * hash.
     */
    public int hashCode()
    {
      if(hash == 0)
      {
        String v = String.valueOf(m_viewApplID);
        String s = String.valueOf(m_secGrpID);

        StringBuffer sb =
          new StringBuffer(m_lookupType.length() + v.length() + s.length());

        sb.append(m_lookupType);
        sb.append(v);
        sb.append(s);
        hash = sb.toString().intern().hashCode();
      }
      return hash;
    }

    private String m_lookupType;
    private int m_viewApplID;
    private int m_secGrpID;
    /**
     * 0 means not yet computed, so a key whose string hashes to 0 is recomputed on each call.
     */
    private int hash;
  }


  /**
   * Binds :1 lookup type and :2 enabled flag; a null start or end date leaves that side of the
   * active window open, and both bounds are strict against sysdate.
   */
  private static final String LOOKUP_SQL =
      " SELECT LOOKUP_CODE, MEANING, DESCRIPTION       FROM   FND_LOOKUPS                             WHERE  LOOKUP_TYPE                      = :1   AND    ENABLED_FLAG                     = :2   AND (START_DATE_ACTIVE IS NULL OR sysdate > START_DATE_ACTIVE)  AND (END_DATE_ACTIVE IS NULL   OR sysdate < END_DATE_ACTIVE)    ";

  /**
   * Binds :1 type, :2 view application id and :3 enabled flag; the security group comes from
   * fnd_global.lookup_security_group and the language from the session's userenv('LANG'), not from
   * the key.
   */
  private static final String LOOKUP_LANG_SQL =
	 " SELECT LOOKUP_CODE, MEANING, DESCRIPTION  FROM   FND_LOOKUP_VALUES                        WHERE  LOOKUP_TYPE                =  :1   AND    VIEW_APPLICATION_ID        =  :2   AND    SECURITY_GROUP_ID          =       fnd_global.lookup_security_group(LOOKUP_TYPE,VIEW_APPLICATION_ID)  AND    ENABLED_FLAG               =  :3   AND    LANGUAGE                   =       userenv('LANG')                           AND (START_DATE_ACTIVE IS NULL OR sysdate > START_DATE_ACTIVE)  AND (END_DATE_ACTIVE IS NULL   OR sysdate < END_DATE_ACTIVE)    ";


  public LookupObject() {}

  public LookupObject(String lookupType, String lookupCode, String meaning,
                      String description)
                      {
    this.mLookupType = lookupType;
    this.mLookupCode = lookupCode;
    this.mMeaning = meaning;
    this.mDescription = description;
  }

  public String getLookupCode() { return mLookupCode; }
  public String getMeaning() { return mMeaning; }
  public String getDescription() { return mDescription; }
  public String getmLookupType() { return mLookupType; }

  public void setLookupCode(String lc) { this.mLookupCode = lc; }
  public void setMeaning(String mean) { this.mMeaning = mean; }
  public void setDescription(String des) { this.mDescription = des; }
  public void setmLookupType(String lt) { this.mLookupType = lt; }

  public void dump() {
  }

  /**
   * The do-while reads the current row before calling next, so rs must already be on the first
   * row; a later row with the same lookup code replaces the earlier one, and a null code makes
   * Hashtable.put throw NullPointerException.
   */
  protected Object load(Object key, ResultSet rs) throws
      SQLException, FrameworkException
      {
    CacheKey ckey = (CacheKey) key;
    String lookupType = ckey.m_lookupType;
    int view_id = ckey.m_viewApplID;
    int sec_group_id = ckey.m_secGrpID;

    // load the lookup table, keyed by lookup code.
    Hashtable v = new Hashtable();
    String lookupCode = null, meaning = null, description = null;
    do
    {
      // Columns are read by position, matching the LOOKUP_CODE, MEANING, DESCRIPTION order of both
      // queries.
      int i = 1;
      lookupCode = rs.getString(i++);
      meaning = rs.getString(i++);
      description = rs.getString(i++);
      Object object = new LookupObject(lookupType, lookupCode, meaning,
                                       description);

      v.put(lookupCode, object);

    }while(rs.next());

    return v;
  }

  /**
   * Only events whose name starts with the lookup prefix are converted; for example parts
   * "YES_NO", "0", "0" give CacheKey("YES_NO", 0, 0). A non-numeric id is caught and falls through
   * to DONOTCARE.
   */
  public Object[] stringToKey(String realKey, FWKCacheEvent event)
  {
    if(event.getEventName().startsWith("oracle.apps.fnd.lookup"))
    {
      try
       {
        String values[] = stringToKeyHelper(realKey);
        return new Object[]
                { new CacheKey(values[0], Integer.parseInt(values[1]),
                               Integer.parseInt(values[2])) };
      }
      catch (NumberFormatException nfe)
      {}
    }
    return KeyConverterHelper.DONOTCARE;
  }

  /**
   * This method would return the sql to be used in the fetch
   */
  protected String getLoadSql(Object key)
                     throws FrameworkException
                     {
    // Keys of any other type are rejected with FrameworkException.
    if (!(key instanceof CacheKey))
      throw new FrameworkException("Bad key: "+key);
    CacheKey bundleKey = (CacheKey) key;
    if(bundleKey.m_viewApplID == 0)
      return LOOKUP_SQL;
    else
     return LOOKUP_LANG_SQL;
  }

  /**
   * This method sets up the bindvariables
   */
  public void setLoadBinds(Object key, OraclePreparedStatement ps)
                          throws SQLException, FrameworkException
                          {
    if (!(key instanceof CacheKey))
      throw new FrameworkException("Bad key: "+key);
    CacheKey bundleKey = (CacheKey) key;
    // The three result columns are defined as VARCHAR with maximum lengths 30, 80 and 240, for
    // code, meaning and description.
    ps.defineColumnType(1, Types.VARCHAR, 30);
    ps.defineColumnType(2, Types.VARCHAR, 80);
    ps.defineColumnType(3, Types.VARCHAR, 240);
    ps.setString(1, bundleKey.m_lookupType);
    // Bind positions follow the chosen query: with view id 0 the flag is :2, otherwise :2 is the
    // view id and :3 the flag.
    if (bundleKey.m_viewApplID == 0) {
      ps.setString(2, "Y");
    }else {
    ps.setInt(2, bundleKey.m_viewApplID);
    ps.setString(3, "Y");
  }
}

 /**
  * Needs a scrollable result set; it reads the last row number, then rewinds before the first row,
  * so a caller must call next before load. On SQLException it returns -1.
  */
 public int getResultSetSize(ResultSet rs)
 {
   int rs_size = -1;
   try
   {
     rs.last();
     rs_size = rs.getRow();
     rs.beforeFirst();
   } catch (SQLException sqe)
   {
   }
   return rs_size;
 }

 private String mLookupType;
 private String mLookupCode;
 private String mMeaning;
 private String mDescription;

}
