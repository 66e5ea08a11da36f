package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is a base class for mapping all the character set for Java, Oracle,
 * and IANA.
 */
public abstract class CharsetMapper extends CachedMapper
{
    /** Internal Version Id */
    public static final String RCS_ID = "$Header: CharsetMapper.java 120.0 2005/05/07 08:31:08 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

    /**
     * These type codes select the naming scheme for getCharset; the helper methods below pass them
     * in so that subclasses only have to implement the one abstract lookup.
     */
    public static final int ORACLE = 10;
    public static final int JAVA   = 11;
    public static final int IANA   = 12;

    /**
     * <br>Return a default instance.
     */
    public static CharsetMapper getInstance()
    {
        // The default form asks the cache for the "CharsetDefaultMapper" class in this package.
        return getInstance(DEFAULT);
    }

    /**
     * <br>Return an instance for the given resource ID.
     * @param resourceId  resource ID
     */
    private static CharsetMapper getInstance(String resourceId)
    {
        // The resource ID is passed in the second, source-name position, so the class looked up is
        // "Charset" + resourceId + "Mapper"; a failed lookup gives the mapper built from the
        // "Charset" and DEFAULT names.
        return(CharsetMapper)getCachedMapper(CHARSET, resourceId);
    }

    /**
     * <br>An abstract method to return character set
     * @param clientCharset client character set
     * @return character set
     * @param charsetType one of <code>ORACLE</code>, <code>JAVA</code>
     *        or <code>IANA</code>
     * @param serverCharset server character set
     */
    public abstract String getCharset(int clientCharset,
                                      int charsetType,
                                      String serverCharset);

    /**
     * <br>Return  the java character set 
     * @return  the java character set
     * @param clientCharset client character set
     * @param serverCharset server character set
     */
    public String getJavaCharset(int clientCharset, String serverCharset)
    {
        return (getCharset(clientCharset, JAVA, serverCharset));
    }

    /**
     * <br>Return  the oracle character set
     * @return  the oracle character set
     * @param clientCharset client character set
     * @param serverCharset server character set
     */
    public String getOracleCharset(int clientCharset, String serverCharset)
    {
        return (getCharset(clientCharset, ORACLE, serverCharset));
    }

    /**
     * <br>Return  the IANA character set
     * @return  the IANA character set
     * @param clientCharset character set
     * @param serverCharset character set
     */
    public String getIANACharset(int clientCharset, String serverCharset)
    {
        return (getCharset(clientCharset, IANA, serverCharset));
    }
}
