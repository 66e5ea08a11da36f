package oracle.apps.fnd.i18n.common.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Abstract base class for getting the right object instance.
 */
abstract class CachedMapper 
{
    /** Internal Version Id */
    public static final String RCS_ID = "$Header: CachedMapper.java 120.0 2005/05/07 08:31:05 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

    // Resource ids and source names passed to getCachedMapper()
    protected static final String CHARSET   = "Charset";
    protected static final String LANGUAGE  = "Language";
    protected static final String LOCALE    = "Locale";
    protected static final String MAIL      = "MailCharset";
    protected static final String TERRITORY = "Territory";
    protected static final String DEFAULT   = "Default";

    private static final String DEFAULT_RESOURCE_ID = DEFAULT;
    private static final String PACKAGE_NAME        = "oracle.apps.fnd.i18n.common.util";

    private static Hashtable m_CachedMapper = new Hashtable();
 
    /**
     * Loads and caches the mapper class named by source name and resource id,
     * falling back to the default source when it cannot be created.
     */
    static synchronized CachedMapper getCachedMapper(String resourceId,
                                                     String SourceName)
    {
        String          className;
        CachedMapper    m_Mapper;

        // The class name is built as the package name, then the source name, the resource ID and
        // "Mapper", for example "...util.CharsetDefaultMapper"; the two arguments must be in this
        // order for the name to resolve.
        className = new StringBuffer().append(PACKAGE_NAME)
                                      .append(".")
                                      .append(SourceName)
                                      .append(resourceId)
                                      .append("Mapper")
                                      .toString();

        // Instances are cached by class name, so every caller with the same names shares one
        // mapper object for the life of the class loader.
        m_Mapper = (CachedMapper)m_CachedMapper.get(className);

        if (m_Mapper == null)
        {
            try
            {
                // Any failure to load, instantiate or cast the class falls back to the DEFAULT
                // source; if that class cannot be created either, the method recurses without end
                // and overflows the stack.
                m_Mapper = (CachedMapper)Class.forName(className).newInstance();
                // Only successful loads are cached, so a failing name is tried again on each call
                // before the fallback is used.
                m_CachedMapper.put(className, m_Mapper);
            }
            catch (Exception e)
            {
                m_Mapper = getCachedMapper(resourceId, DEFAULT);
            }
        }
        return(m_Mapper);
    }
}
