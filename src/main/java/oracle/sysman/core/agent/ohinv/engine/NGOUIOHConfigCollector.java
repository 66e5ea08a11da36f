/*
 * Reads a home directory and a metric name, opens that home's installer inventory and returns the
 * chosen metric as text, one em_result= row per line with fields split by |. collectSelectedMetric
 * drives the flow: it parses arguments, sets up WARN logging under the home, opens the inventory,
 * caches its installed components, then dispatches on getSelectedMetric. Component metrics come
 * from the inventory's distributions, feature sets and components, while each patch metric opens
 * the home's OPatch installed-patch inventory afresh. A failure while opening the inventory or
 * building a metric is printed and leaves the returned text empty.
 */
package oracle.sysman.core.agent.ohinv.engine;

import com.oracle.cie.gdr.external.Component;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.FeatureSet;
import com.oracle.cie.gdr.external.InventoryException;
import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.OracleHomeInventory;
import com.oracle.cie.nextgen.common.logging.LoggingException;
import com.oracle.cie.nextgen.common.logging.OUILogManagerFactory;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.homecollection.InstalledPatch;
import oracle.opatch.opatchsdk.homecollection.InstalledPatchesInventory;

public final class NGOUIOHConfigCollector
{
  /**
   * Every row starts with this marker, the same one BaseMetric.printMetric writes.
   */
  private static final String METRIC_ROW_START = "em_result=";
  private static final String METRIC_COL_DELIMETER = "|";

  /**
   * Matching ignores case, so "Patches" and "PATCHES" both select Patches; an unknown or empty
   * name gives null, and a null name throws NullPointerException.
   */
  public Metric getSelectedMetric()
  {
    if (_selectedMetric.equalsIgnoreCase("home_info")) {
      return Metric.HomeInfo;

    } else if (_selectedMetric.equalsIgnoreCase("comps")) {
      return Metric.Components;

    } else if (_selectedMetric.equalsIgnoreCase("comp_deps")) {
      return Metric.CompDeps;

    } else if (_selectedMetric.equalsIgnoreCase("inst_types")) {
      return Metric.CompInstallType;

    } else if (_selectedMetric.equalsIgnoreCase("patches")) {
      return Metric.Patches;

    } else if (_selectedMetric.equalsIgnoreCase("patch_comps")) {
      return Metric.PatchedComps;

    } else if (_selectedMetric.equalsIgnoreCase("patch_files")) {
      return Metric.PatchedFiles;

    } else if (_selectedMetric.equalsIgnoreCase("patch_bugs")) {
      return Metric.PatchFixedBug;
    }
    return null;
  }

  public void setSelectedMetric(String selectedMetric)
  {
    _selectedMetric = selectedMetric;
  }

  /**
   * One constant per accepted metric name; HomeInfo is accepted but collects nothing.
   */
  public static enum Metric {

    HomeInfo, Components, CompDeps, CompInstallType, Patches, PatchedComps, PatchedFiles, PatchFixedBug
  };

  /**
   * Both start empty so the getters work before readArguments; if the arguments are not accepted
   * they stay empty, no metric is selected and the result is empty.
   */
  private String _homeDir = "";
  private String _selectedMetric = "";

  /**
   * Set by collectSelectedMetric before dispatch; the inventory-based metric methods read _oui and
   * installedComps and need both set.
   */
  private OracleHomeInventory _oui;
  private Collection<Component> installedComps;
  private Collection<FeatureSet> installedFeatures;

  /**
   * Works on a new collector rather than on this instance, so values set on the caller beforehand
   * are not used; the order is arguments, logging, inventory, then one metric.
   */
  public String collectSelectedMetric(String[] args)
  {
    String answ = "";
    NGOUIOHConfigCollector collector = new NGOUIOHConfigCollector();

    try {
      //pass arguments to collector
      collector.readArguments(args);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    /* default logging to WARNING level */
    try {
      // applyPattern replaces this pattern straight away; the stamp uses a 12-hour clock with
      // milliseconds and a day-period marker, since hh alone can't tell morning from afternoon.
      SimpleDateFormat ngFormat = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.UK);

      Date ngDate = new Date();
      ngFormat.applyPattern("yyyy-MM-dd_hh-mm-ss-SSSa");
      String sDate = ngFormat.format(ngDate);
      // The log lands in sysman/log under the home; with an empty home directory Paths.get makes
      // the path relative to the working directory.
      Path logPath = Paths.get(collector.getHomeDir(), "sysman", "log", "OraInstallNG" + sDate + ".log");

      // Logging failures are only printed, so collection still runs without a log.
      OUILogManagerFactory.getInstance().setupLogging(
              "WARN",
              logPath.toString());
    } catch (LoggingException e) {
      e.printStackTrace();
    }
    catch (Exception le) {
      le.printStackTrace();
    }


    try {
      //setup the collector
      collector.setOUI(InventoryFactory.getOracleHomeInventory(new File(collector.getHomeDir())));
      collector.setInstalledComps(collector.getOUI().getInstalledComponents());

      //collect the selected metric
      if (collector.getSelectedMetric() != null) {
        switch (collector.getSelectedMetric()) {
          case HomeInfo:
            //nothing to collect
            break;
          case Components:
            answ += collector.getComponentsMetric();
            break;
          case CompDeps:
            answ += collector.getCompsDependenciesMetric();
            break;
          case CompInstallType:
            answ += collector.getCompsInstallTypeMetric();
            break;
          case Patches:
            answ += collector.getPatchesMetric();
            break;
          case PatchedComps:
            answ += collector.getPatchedComponentsMetric();
            break;
          case PatchedFiles:
            answ += collector.getPatchedFilesMetric();
            break;
          case PatchFixedBug:
            answ += collector.getPatchFixedBugsMetric();
            break;
          default:
            answ = "";
            break;
        }
      }
    }
    catch (InventoryException x) {
      x.printStackTrace();
    }
    catch (Exception ope) {
      ope.printStackTrace();
    }

    return answ;
  }


  public static void main(String[] args)
  {
    String outputStr = "";
    NGOUIOHConfigCollector collector = new NGOUIOHConfigCollector();
    outputStr = collector.collectSelectedMetric(args);
    // print, not println, because each row already ends with a newline.
    System.out.print(outputStr);
  }


  /**
   * Accepts exactly two arguments, home directory then metric name; any other count prints usage
   * and leaves both fields as they were.
   */
  public void readArguments(String[] args)
  {
    if (args.length == 0) {
      printUsage();
    }
    else if (args.length == 2) {
      setHomeDir(args[0]);
      setSelectedMetric(args[1]);
    }
    else {
      printUsage();
    }
  }

  public void setOUI(OracleHomeInventory o)
  {
    _oui = o;
  }

  public OracleHomeInventory getOUI()
  {
    return _oui;
  }

  private static void printUsage()
  {
    System.out.println(
            "\nUsage:\nNGOUIMetricCollection {OracleHomeDirectory}\n Where {OracleHomeDirectory} stands for the Oracle Home Directory where the inventory directory is found\n");
  }


  public String getHomeDir()
  {
    return _homeDir;
  }

  public void setHomeDir(String homeDir)
  {
    this._homeDir = homeDir;
  }

  public Collection<Component> getInstalledComps()
  {
    return installedComps;
  }

  public void setInstalledComps(Collection<Component> installedComps)
  {
    this.installedComps = installedComps;
  }

  public Collection<FeatureSet> getInstalledFeatures()
  {
    return installedFeatures;
  }

  public void setInstalledFeatures(Collection<FeatureSet> installedFeatures)
  {
    this.installedFeatures = installedFeatures;
  }

  /**
   * Lists distributions, then feature sets, then installed components, sharing one name|version
   * key set, so the first source holding a pair wins and later repeats are dropped. Each row has
   * the eleven fields of ComponentMetric's columns, in the same order.
   */
  private String getComponentsMetric() throws InventoryException
  {
    Set<String> answers = new HashSet<String>();
    String key = "";
    String answ = "";
    //write distribution info
    Collection<Distribution> dists = _oui.getDistributions();
    for (Distribution d : dists) {
      key = d.getName() + "|" + d.getVersion();
      if (!answers.contains(key)) {
        answers.add(key);
        answ += METRIC_ROW_START + d.getName() + "|";
        answ += d.getVersion() + "|";
        answ += d.getVersion() + "|";
        answ += "|"; //Timestamp
        answ += "Y|";
        answ += (d.getExternalName() == null ? "N/A" : d.getExternalName()) + "|";
        answ += "N/A|"; //Description
        answ += "|"; //Languages
        answ += "|"; //Installed Location
        answ += "|"; //Installer version
        answ += "|"; //MIN de_installer version
        answ += "\n";
      }
    }
    //write feature set info
    Collection<FeatureSet> feats = _oui.getInstalledFeatureSets();
    for (FeatureSet f : feats) {
      key = f.getName() + "|" + f.getVersion();
      if (!answers.contains(key)) {
        answers.add(key);
        answ += METRIC_ROW_START + f.getName() + "|";
        answ += f.getVersion() + "|";
        answ += f.getVersion() + "|";
        answ += "|"; //Timestamp
        // A feature set is top level only when its name contains plugin and one of agent,
        // discovery or oms: "x.agent.plugin" gives Y, "x.db.plugin" gives N.
        if (f.getName().contains("plugin")
                && (f.getName().contains("agent") || f.getName().contains("discovery") || f.getName().contains("oms"))) {
          answ += "Y|";
        }
        else {
          answ += "N|";
        }
        // Display names over 127 characters keep only the first 127; a null display name, like a
        // null component description below, prints as the text null through concatenation.
        if (f.getDisplayName() != null && f.getDisplayName().length() > 127) {
          answ += f.getDisplayName().substring(0, 127) + "|";
        }
        else {
          answ += f.getDisplayName() + "|";
        }
        answ += (f.getDescription() == null ? "N/A" : f.getDescription()) + "|"; //"Description"
        answ += "|"; //Languages
        answ += "|"; //"Installed Location"
        answ += "|"; //Installer version
        answ += "|"; //MIN de_installer version
        answ += "\n";
      }
    }

    //write comps info
    for (Component c : getInstalledComps()) {
      key = c.getName() + "|" + c.getVersion();
      if (!answers.contains(key)) {
        answers.add(key);
        answ += METRIC_ROW_START + c.getName() + "|";
        answ += c.getVersion() + "|";
        answ += c.getVersion() + "|";
        answ += "|"; //Timestamp
        // Plain components are never top level and have no external name.
        answ += "N|";
        answ += "N/A|"; //External name
        answ += c.getDescription() + "|";
        answ += "|"; //Languages
        answ += "|"; //Installed Location
        answ += "|"; //Installer version
        answ += "|"; //MIN de_installer version
        answ += "\n";
      }
    }
    return answ;
  }

  /**
   * One row per feature set and member component, with no de-duplication, as
   * em_result=set|setver|comp|compver| ending in an empty fifth field; a feature set without
   * components adds no rows.
   */
  private String getCompsDependenciesMetric() throws InventoryException
  {
    String answ = "";

    //write feature set to comps info
    Collection<FeatureSet> feats = _oui.getInstalledFeatureSets();
    for (FeatureSet f : feats) {
      String fname = f.getName();
      String fversion = f.getVersion();
      Collection<Component> comps = f.getComponents();
      for (Component c : comps) {
        answ += METRIC_ROW_START;
        answ += fname + "|";
        answ += fversion + "|";
        answ += c.getName() + "|";
        answ += c.getVersion() + "|";
        answ += "";
        answ += "\n";
      }
    }
    return answ;
  }

  /**
   * One row per cached installed component, with no de-duplication; the third and fourth fields
   * are the fixed values " NameID" and " FULL", leading space included.
   */
  private String getCompsInstallTypeMetric() throws InventoryException
  {
    String answ = "";

    //write comps install type info
    Collection<FeatureSet> feats = _oui.getInstalledFeatureSets();
    FeatureSet f = null;
    if (feats.size() > 0) {
      f = (FeatureSet) feats.toArray()[0];
    }
    for (Component c : getInstalledComps()) {
      answ += METRIC_ROW_START;
      answ += c.getName() + "|";
      answ += c.getVersion() + "|";
      answ += " NameID|";
      answ += " FULL|";
      answ += "";
      answ += "\n";
    }
    return answ;
  }

  /**
   * One row per installed patch with ten fields: patch id, unique id, language, install time,
   * fixed T and N, two empties, description and a final empty.
   */
  private String getPatchesMetric() throws OPatchException
  {
    String answ = "";

    // A new InstalledPatchesInventory is built on each call, so every patch metric rereads the
    // home.
    InstalledPatchesInventory ohInv = new InstalledPatchesInventory(_homeDir);
    InstalledPatch[] patches = ohInv.getInstalledPatches();
    for (InstalledPatch patch : patches) {
      answ += METRIC_ROW_START;
      answ += patch.getPatchId() + "|";
      answ += patch.getUniquePatchId() + "|";
      answ += patch.getLanguage() + "|";
      String sdate = "";
      try{
     
          // Installed time is parsed as English text like "Mon Jan 05 03:04:05 UTC 2024" and
          // rewritten as "2024-01-05 03:04:05" on a 24-hour clock.
          SimpleDateFormat format = new SimpleDateFormat(
                  "EEE MMM dd HH:mm:ss z yyyy",
                  Locale.UK);
          // A ParseException leaves the time field empty, and the row is still written.
          Date date = format.parse(patch.getInstalledTime());
          format.applyPattern("yyyy-MM-dd HH:mm:ss");
          sdate = format.format(date);
      } catch (ParseException pe)
      {
          pe.printStackTrace();
      }
      answ += sdate + "|";
      answ += "T|";
      answ += "N|";
      answ += "|";
      answ += "|";
      answ += patch.getPatchDesc() + "|";
      answ += "|";
      answ += "\n";
    }
    return answ;
  }

  /**
   * For each patch, the patch fields and each component name and version are joined by ! into a
   * set, which drops repeats within that patch only; each key is then split back into five fields,
   * so 123!456!en!comp!1.0 gives em_result=123|456|en|comp|1.0|||.
   */
  private String getPatchedComponentsMetric() throws OPatchException
  {
    String answ = "";

    InstalledPatchesInventory ohInv = new InstalledPatchesInventory(_homeDir);
    InstalledPatch[] patches = ohInv.getInstalledPatches();
    for (InstalledPatch patch : patches) {
      InstalledPatch.PatchComponent[] comps = patch.getComps();
      HashSet<String> compsHash = new HashSet<String>();  //prevents duplicates
      for (int i = 0; i < comps.length; i++) {
        compsHash.add(patch.getPatchId() + "!"+patch.getUniquePatchId() + "!"+patch.getLanguage() + "!" + comps[i].getCompName() + "!" + comps[i].getCompVersion());
      }
      // HashSet order is unspecified, so rows within a patch may come out in any order.
      for (String compKey :compsHash) {
        String[] result = compKey.split("!");
        // split drops trailing empty strings, so a key whose component version is empty yields
        // four parts and writes no row.
        if (result.length > 4) {
          answ += METRIC_ROW_START;
          answ += result[0] + "|";
          answ += result[1] + "|";
          answ += result[2] + "|";
          answ += result[3] + "|";
          answ += result[4] + "|";
          answ += "|";
          answ += "|";
          answ += "\n";
        }
      }
    }
    return answ;
  }

  /**
   * One row per patch, component and file, with six fields: patch id, unique id, language, file
   * name, component name and version. The whole row text is the de-duplication key across all
   * patches, so the first copy of each row is kept in its original order.
   */
  private String getPatchedFilesMetric() throws OPatchException
  {
    String answ = "";
    Set uniqueAnswSet = new HashSet();
    InstalledPatchesInventory ohInv = new InstalledPatchesInventory(_homeDir);
    InstalledPatch[] patches = ohInv.getInstalledPatches();
    for (InstalledPatch patch : patches) {
      patch.getComps();
      for (InstalledPatch.PatchComponent comp : patch.getComps()) {
        for (InstalledPatch.ComponentFile file : comp.getCompFiles()) {
          String resultRow = "";
          resultRow += METRIC_ROW_START;
          resultRow += patch.getPatchId() + "|";
          resultRow += patch.getUniquePatchId() + "|";
          resultRow += patch.getLanguage() + "|";
          resultRow += file.getFileName() + "|";
          resultRow += comp.getCompName() + "|";
          resultRow += comp.getCompVersion() + "|";

          resultRow += "\n";
          if (!uniqueAnswSet.contains(resultRow)) {
            uniqueAnswSet.add(resultRow);
            answ += resultRow;
          }
        }
      }
    }
    return answ;
  }

  /**
   * One row per fixed bug of each patch, with no de-duplication, holding the five fields of
   * BugsFixedMetric's columns: patch id, unique id, language, bug id and description.
   */
  private String getPatchFixedBugsMetric() throws OPatchException
  {
    String answ = "";

    InstalledPatchesInventory ohInv = new InstalledPatchesInventory(_homeDir);
    InstalledPatch[] patches = ohInv.getInstalledPatches();
    for (InstalledPatch patch : patches) {
      patch.getComps();
      for (InstalledPatch.FixedBug bug : patch.getFixedBugs()) {
        answ += METRIC_ROW_START;
        answ += patch.getPatchId() + "|";
        answ += patch.getUniquePatchId() + "|";
        answ += patch.getLanguage() + "|";
        answ += bug.getBugId() + "|";
        answ += bug.getBugDesc() + "|";
        answ += "\n";
      }
    }
    return answ;
  }


}
