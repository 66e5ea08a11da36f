package Components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class CompResTest
{
  @Test
  void everyBundleGivesItsTextsByKey()
  {
    String[] kinds = {"beacon.agent", "beacon.discovery", "csa.agent", "csa.discovery", "emrep.agent",
        "emrep.discovery", "oh.agent", "oh.discovery"};
    int found = 0;
    for (String kind : kinds)
      for (int v = 1; v <= 5; v++)
      {
        String name = "Components.oracle.sysman." + kind + ".plugin.v13_" + v + "_0_0_0.resources.CompRes";
        ResourceBundle bundle;
        try { bundle = ResourceBundle.getBundle(name); }
        catch (java.util.MissingResourceException e) { continue; }
        found++;
        assertEquals("Typical", bundle.getString("Typical_ALL"));
        assertEquals("Custom", bundle.getString("Custom_DESC_ALL"));
        assertEquals("", bundle.getString("COMPONENT_DESC_ALL"));
      }
    assertEquals(24, found);
  }
}
