/*
 * Turns a HomeInfo into one row of eighteen home columns for BaseMetric to print; seven are filled
 * and the rest print empty. Booleans become Y or N, and ARU_ID and OUI_PLATFORM are fixed at -1.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.Properties;

import oracle.sysman.core.agent.ohinv.HomeInfo;

class HomeInfoMetric extends BaseMetric
{

  public HomeInfoMetric(HomeInfo homeInfo)
  {
    values = new Properties();
    values.setProperty("LOCATION", homeInfo.getLocation());
    String homeName = homeInfo.getHomeName();
    // Properties would reject a null name, so it is stored as an empty string; location and home
    // type get no such guard.
    if (homeName == null) {
      homeName = "";
    }
    values.setProperty("HOME_NAME", homeName);
    values.setProperty("HOME_TYPE", homeInfo.getHomeType());

    boolean isClonable = homeInfo.isClonable();
    values.setProperty("CLONABLE", isClonable ? "Y" : "N");

    boolean isCRS = homeInfo.isCRS();
    values.setProperty("IS_CRS", isCRS ? "Y" : "N");
    values.setProperty("ARU_ID", "-1");
    values.setProperty("OUI_PLATFORM", "-1");
  }

  {
    columns = new String[]{"LOCATION", "HOME_NAME", "OUI_HOME_GUID", "HOME_TYPE", "HOME_POINTER", "CLONABLE", "IS_CRS",
                           "ARU_ID", "OUI_PLATFORM", "HOME_SIZE", "HOME_RW_STATUS",
                           "ORACLE_BASE", "OH_OWNER_ID", "OH_OWNER", "OH_GROUP_ID", "OH_GROUP",
                           "OH_OWNER_GROUPS_ID", "OH_OWNER_GROUPS"
    };
  }


}
