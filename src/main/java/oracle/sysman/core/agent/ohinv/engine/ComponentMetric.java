/*
 * Builds one component row from a ProductInformation for BaseMetric to print. It fills name, both
 * versions, the top-level flag and external name, and leaves the other six of the eleven columns
 * empty, so a row reads em_result=name|ver|ver||Y|ext|||||.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.Properties;

import oracle.sysman.core.agent.ProductInformation;
import oracle.sysman.core.agent.exceptions.PatchDataException;

public class ComponentMetric extends BaseMetric
{
  //column names
  public static final String NAME = "NAME";
  public static final String VERSION = "VERSION";
  public static final String CURRENT_VERSION = "CURRENT_VERSION";
  public static final String TIMESTAMP = "TIMESTAMP";
  public static final String IS_TOP_LEVEL = "IS_TOP_LEVEL";
  public static final String EXTERNAL_NAME = "EXTERNAL_NAME";
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String LANGUAGES = "LANGUAGES";
  public static final String INSTALLED_LOCATION = "INSTALLED_LOCATION";
  public static final String INSTALLER_VERSION = "INSTALLER_VERSION";
  public static final String MIN_DEINSTALLER_VERSION = "MIN_DEINSTALLER_VERSION";


  {
    columns = new String[]{NAME, VERSION, CURRENT_VERSION, TIMESTAMP, IS_TOP_LEVEL, EXTERNAL_NAME, DESCRIPTION, LANGUAGES,
                           INSTALLED_LOCATION, INSTALLER_VERSION, MIN_DEINSTALLER_VERSION
    };
  }

  public ComponentMetric(ProductInformation product)
  {
    String productName = null;
    String productVersion = null;
    values = new Properties();
    try {
      // Name and version are read in one try, so if either ARU getter throws, both fall back to
      // the plain pair and a row never mixes the two forms.
      productName = product.getARUProductName();
      productVersion = product.getARUProductVersion();
    }
    catch (PatchDataException pde) {
      //setup defaults
      productName = product.getProductName();
      productVersion = product.getProductVersion();
    }

    // Properties rejects null values with a NullPointerException, so the chosen name and version
    // must not be null.
    values.setProperty(NAME, productName);
    values.setProperty(VERSION, productVersion);
    values.setProperty(CURRENT_VERSION, productVersion);
    values.setProperty(IS_TOP_LEVEL, "Y");
    values.setProperty(EXTERNAL_NAME, product.getProductName());
  }
}
