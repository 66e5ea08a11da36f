package oracle.opatchauto.oms;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** The installer (OUI) of the Oracle home, as its oui/oraparam.ini gives it (INSTALLER_VERSION). */
public class OPatchAuto
{
  /** The installer's version, or n/a if the home has none. */
  public static String getOUIVersion()
  {
    File ini = new File(OPatchOMSEnv.getOracleHome(), StringConstants.OUI_DIR + File.separator + "oraparam.ini");
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(ini))
    {
      p.load(in);
    } catch (Exception e)
    {
      return StringConstants.NOT_APPLICABLE;
    }
    return p.getProperty(StringConstants.OUI_VERSION_INIT_KEY, StringConstants.NOT_APPLICABLE).trim();
  }
}
