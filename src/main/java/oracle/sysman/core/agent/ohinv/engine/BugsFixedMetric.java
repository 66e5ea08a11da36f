/*
 * One five-column bug-fix row for BaseMetric to print; DESCRIPTION is never set, so it prints
 * empty.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.Properties;

class BugsFixedMetric extends BaseMetric
{

  public BugsFixedMetric(String patchId, String patchUPI, String patchLang, String bugId)
  {
    values = new Properties();
    values.setProperty("PATCH_ID", patchId);
    values.setProperty("PATCH_UPI", patchUPI);
    values.setProperty("PATCH_LANG", patchLang);
    // Concatenation turns a null bugId into the text null, where Properties would throw
    // NullPointerException for a null value.
    values.setProperty("BUG_ID", "" + bugId);
  }


  {
    columns = new String[]{"PATCH_ID",
                           "PATCH_UPI",
                           "PATCH_LANG",
                           "BUG_ID",
                           "DESCRIPTION"
    };

  }


}
