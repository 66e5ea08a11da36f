package Components.oracle.sysman.oh.agent.plugin.v13_4_0_0_0.resources;

import java.util.ListResourceBundle;

/**
 * Maps each install-type key to its display text; ListResourceBundle resolves lookups from the
 * pairs returned by getContents.
 */
public class CompRes extends ListResourceBundle
{
  /**
   * Returns the shared table itself, so callers altering it change every lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  //This is the table of resources
  static final Object[][] contents =
  //All Component Names: typical, minimum, complete, custom
  {
  { "Typical_ALL","Typical" },
  { "Minimum_DESC_ALL", "Minimum" },
  { "Complete_DESC_ALL", "Complete" },
  { "Custom_ALL","Custom" },
  { "COMPONENT_DESC_ALL", "" },
  { "Custom_DESC_ALL", "Custom" },
  { "Minimum_ALL","Minimum" }, 
  { "Complete_ALL","Complete" }, 
  { "Typical_DESC_ALL", "Typical" },
  };

  }
