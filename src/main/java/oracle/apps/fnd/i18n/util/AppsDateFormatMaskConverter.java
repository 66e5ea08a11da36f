package oracle.apps.fnd.i18n.util;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;

/**
 * Converts the date format mask
 * @noinstantiate
 */
public class AppsDateFormatMaskConverter
{
    /** @noinstantiate */
    public static final String RCS_ID = 
    "$Header: AppsDateFormatMaskConverter.java 120.0 2005/05/07 08:21:58 appldev noship $";

    /** @noinstantiate */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");

    /**
     * Converts the Oracle date format mask of the session to a Java date format
     * @param context AppsContext object
     * @return Java date format mask based on the session date format mask
     */
    public static String getJavaDateFormat(AppsContext context)
    {
        String oracleDFM = SessionInfo.getDateFormatMask(context);
        // The session mask is passed straight to the converter, so a null mask from the session is
        // handled there.
        return getJavaDateFormat(oracleDFM);
    }

    /**
     * Converts an Oracle date format to a Java date format
     * @param oracleDFM  Oracle date format mask
     * @return Java date format mask
     */
    public static String getJavaDateFormat(String oracleDFM)
    {
        String javaDFM = 
            DateFormatMaskConverter.getJavaDateFormatFromOracle(oracleDFM);
        return javaDFM;
    }
}
