package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;

/**
 * Restricted (maintenance) mode of the applications: its warning is the text that the
 * environment value APPS_MAINTENANCE_MODE_COMMENTS holds, if any.
 */
public class OAMRestrictedModeUtil
{
  /** The warning, or null when there is none. */
  public static WarningInfo getWarningMessage(WebAppsContext wctx) throws SQLException
  {
    String comments = (wctx == null || wctx.getEnvStore() == null) ? null
                    : wctx.getEnvStore().getEnv("APPS_MAINTENANCE_MODE_COMMENTS");
    return (comments == null) ? null : new WarningInfo(comments);
  }
}
