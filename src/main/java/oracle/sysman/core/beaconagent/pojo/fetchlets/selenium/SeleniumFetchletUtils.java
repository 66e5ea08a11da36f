package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import oracle.sysman.core.beaconagent.pojo.common.utils.ZipUtil;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumCookie;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumEntry;
import oracle.sysman.emSDK.agent.fetchlet.FetchletContext;
import oracle.sysman.emSDK.agent.logging.Logger;
import oracle.sysman.emSDK.agent.logging.LoggerFactory;
import oracle.sysman.gcagent.common.FileUtils;
import oracle.sysman.gcagent.common.GeneralUtils;

public class SeleniumFetchletUtils
{

  private static final Logger s_log   = LoggerFactory.getLogger(SeleniumFetchletUtils.class);

  private static final String PASSWD_PATTERN1 = "PASSWD";
  private static final String PASSWD_PATTERN2 = "PASSWORD";

  private static final String AGENTSTATEDIR = "agentStateDir";

  public static String formatVariableForDebug(String key, String value)
  {
    StringBuilder sb = new StringBuilder(256);
    sb.append(key);
    if (value == null)
    {
      sb.append(" is null.");
    }
    else if (value.length() == 0)
    {
      sb.append(" has zero length.");
    }
    else
    {
      sb.append(" = '").append(value).append("'");
    }
    // Result reads "key is null.", "key has zero length." or "key = 'value'", so a null value and
    // an empty value stay distinguishable in logs.
    return sb.toString();
  }

  public static File getTestFileFromAppPath(String workDir, String txnId, String bcnId, boolean verifyTest, String fileType)
  {
    String fileNameKey = null;
    if (!verifyTest)
    {
      // Verify-test files get a "VT_" prefix so they never share a name with the scheduled run's
      // file for the same transaction and beacon, e.g. "VT_t1_b2.har" next to "t1_b2.har".
      fileNameKey = txnId + "_" + bcnId;
    }
    else
    {
      fileNameKey = "VT_" + txnId + "_" + bcnId;
    }
    File testFile = new File(workDir, fileNameKey + "." + fileType);
    return testFile;
  }

  public static int getIntFromString(String strVal, int defVal)
  {
    return GeneralUtils.parseInt(strVal, defVal);
  }

  public static String getFetchletStateDir(FetchletContext context)
  {
    return context.getEnvironment().getProperty("FETCHLET_STATE_DIR");
  }

  public static String getPluginDir(FetchletContext context)
  {
    return context.getEnvironment().getProperty("PLUGIN_ROOT_DIR");
  }

  /**
   *
   * Returns the name of the largest file in the HAR directory, which can hold more than one HAR file.
   *
   */
  public static String getApplicableHarFile(File harDir)
  {
    // Starts at zero and compares strictly, so empty files are never chosen and on equal sizes the
    // first one listed wins; returns null when no file is larger than zero bytes.
    Long largestFileSize = 0L;
    String largestFileName = null;
    // listFiles returns null when harDir is not a readable directory, so callers must pass an
    // existing directory.
    for (File aFile:harDir.listFiles()) {
      if (largestFileSize < aFile.length())
      {
        largestFileSize = aFile.length();
        largestFileName = aFile.getName();
      }
    }
    return largestFileName;
  }

  /**
   *
   * This method returns HashMap object containing info of relevant cookies like slmPageRef and slmPageTitle from an instance of SeleniumEntry object.
   *
   */
  public static HashMap<String,String> getSeleniumCookies(SeleniumEntry ent)
  {
    // Only the cookies named slmPageRef and slmPageTitle are copied; if a name repeats, the later
    // cookie's value replaces the earlier one.
    List<SeleniumCookie> lsSelCookie = ent.request.cookies;

    HashMap<String,String> hmSelCookie = new HashMap<String,String>();
    for (SeleniumCookie selCookie :lsSelCookie)
    {
      if ("slmPageRef".equals(selCookie.name))
      {
        hmSelCookie.put("slmPageRef",selCookie.value);
      }
      if ("slmPageTitle".equals(selCookie.name))
      {
        hmSelCookie.put("slmPageTitle",selCookie.value);
      }
    }
    return hmSelCookie;
  }

  /**
   *
   * Method moves pageTitle with n+1 to n indexed step level starting at pageTitleShiftIndex, sets the last page title
   * on the last step level and prefixes every step title with its step number.
   *
   * @param txnResult  SeleniumTxnResult instance with txnResult information
   * @param pageTitleShiftIndex int value representing index from where to shift page titles, -1 for no shift
   * @param lastPageTitle String representing last page title
   * @throws IOException
   */
  public static void pageTitleCorrection(SeleniumTxnResult txnResult, int pageTitleShiftIndex, String lastPageTitle)
      throws IOException
       {
    List<SeleniumStepResult> stplevels = txnResult.getStepLvls();
    int stepSize = stplevels.size();

    // Shift page titles back by one step starting at the shift index
    // Also add last page title for last step
    if (pageTitleShiftIndex != -1)
    {
      // Each step takes the title of the step after it, from the shift index to the second-to-last
      // step, e.g. titles [A,B,C] with index 0 become [B,C,lastPageTitle].
      for (int i = pageTitleShiftIndex; i < stepSize - 1; i++)
      {
        stplevels.get(i).setStepTitle(stplevels.get(i + 1).getStepTitle());
      }
      // Needs at least one step; an empty step list with a shift index other than -1 makes get(-1)
      // throw.
      stplevels.get(stepSize - 1).setStepTitle(lastPageTitle);
    }

    // Over-long titles are cut to 119 characters before the "[n] " prefix is added, e.g. a 200
    // character title becomes "[3] " plus its first 119 characters.
    int stepNameMaxAllowedLength = 120;
    // Prepend stepTitle with number in square brackets
    for (int i = 0; i < stepSize; i++)
    {
      int index = i + 1;
      String pageTitlePrefix = "[" + index + "] ";
      // A null step title fails on length(), so every step needs a title by this point.
      String stepName = stplevels.get(i).getStepTitle();

      // Trim name of pageTitle exceeding allowed length
      int stepNameLength = stepName.length();
      if (stepNameLength > stepNameMaxAllowedLength)
      {
        stepName = stepName.substring(0, stepNameMaxAllowedLength - 1);
      }

      stplevels.get(i).setStepTitle(pageTitlePrefix + stepName);
    }
  }

/**
 *
 * Deletes the content of the directory {@code root}, keeping {@code root} itself
 *
 * @param root File that is representing the root
 * @return <B> true</B> if the files under {@code root} were deleted <br> <B>false</B> if any 1 file was not deleted or {@code root} is null
 *
 */
  public static boolean recursiveDeleteAllExceptRoot(File root)
  {
    boolean result = true;

    if (root == null)
    {
      return false;
    }

    if (root.isDirectory())
    {
      // A null from listFiles, such as for an unreadable directory, makes this loop throw.
      for (File child : root.listFiles())
      {
        if (!child.getName().equals(".") || !child.getName().equals(".."))
        {
          // The "&& result" comes after the delete, so every child is still tried after an earlier
          // failure and any single failure makes the result false.
          result = FileUtils.recursiveDelete(child) && result;
        }
      }
    }

    return result;
  }

  public static void cleanDirectories(String directoryPath, int noFilesToRetain, final List<String> fileListNotToDelete)
  {
    File directory = new File(directoryPath);
    // A missing directory is left alone and nothing is deleted.
    if (directory.exists())
    {

      // Filter files
      FilenameFilter filter = new FilenameFilter()
      {
        @Override
        public boolean accept(File dir, String name)
        {
          boolean acceptFile = true;

          // Names in fileListNotToDelete are never listed, so they are never sorted, counted or
          // deleted.
          if (fileListNotToDelete != null && fileListNotToDelete.contains(name))
          {
            acceptFile = false;
          }
          return acceptFile;
        }
      };
      File[] files = directory.listFiles(filter);

      // Sort files in ascending order with file name as long number
      if (files.length > noFilesToRetain)
      {
        // Every remaining file name must parse as a long, such as an epoch timestamp folder; any
        // other name makes the sort throw NumberFormatException.
        Arrays.sort(files, new Comparator<File>()
        {
          @Override
          public int compare(File f1, File f2)
          {
            Long l1 = Long.valueOf(f1.getName());
            Long l2 = Long.valueOf(f2.getName());
            return l1.compareTo(l2);
          }
        });

        // After the ascending sort, the noFilesToRetain highest-numbered entries plus the next one
        // down are kept, e.g. 10 files with noFilesToRetain 3 delete indexes 5 down to 0 and keep
        // 6.
        for (int index = files.length - 1 - noFilesToRetain; index >= 0; index--)
        {
          FileUtils.recursiveDelete(files[index]);
        }
      }
    }
  }

  public static void deleteVerifyTestFolder(String runDir)
  {
    // runDir must contain "rt" with a separator just before it; the parent path is taken from just
    // before that separator.
    String partFolderPath = runDir.substring(0, runDir.lastIndexOf("rt") - 1);
    FileUtils.recursiveDelete(new File(runDir));
    File partFolder = null;

    boolean cont = true;
    int level = 0;
    // Walks up at most two levels, stopping as soon as the path no longer contains "VT" past its
    // first character or a folder can't be deleted, for instance because it is not empty.
    while (partFolderPath.indexOf("VT") > 0 && cont && level < 2)
    {
      partFolder = new File(partFolderPath);

      if (partFolder.delete())
      {
        partFolderPath = partFolderPath.substring(0, partFolderPath.lastIndexOf(File.separator));
        level++;
      }
      else
      {
        cont = false;
      }
    }
  }

  /**
   *
   * Method to read two info, last page title and overall sleep duration, that were updated in previous execution from seleniumTempData.txt file
   * Method used for page title correction and time correction respectively.
   *
   * @param resultDir string representing directory path
   * @return HashMap holding the values read, empty if the file could not be read
   * @throws IOException
   */
  public static HashMap<String,String> readSeleniumTempDataFile(String resultDir)
      throws IOException
  {
    HashMap<String,String> seleniumTempData = new HashMap<String,String>();

    try (FileInputStream fis = new FileInputStream(resultDir + File.separator + "seleniumTempData.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UTF-8")))
    {
      // The first line is the last page title, which is null for an empty file; the second line is
      // the sleep duration in the same unit as the total time it is subtracted from, and "0" when
      // missing.
      String lastPageTitle = br.readLine();
      seleniumTempData.put("lastPageTitle", lastPageTitle);

      String overallSleepDuration = br.readLine();
      if (overallSleepDuration == null)
      {
        overallSleepDuration = "0";
      }
      seleniumTempData.put("overallSleepDuration", overallSleepDuration);
    }
    catch (IOException ex)
    {
      // Read errors are logged and not rethrown, so callers get an empty map in place of an
      // exception.
      s_log.error("Error in reading seleniumTempData.txt file",ex);
    }

    return seleniumTempData;
  }

  /**
   *
   * This method is used to rename the HAR file returned by getApplicableHarFile to newFileName
   *
   */
  public static void renameHARFile(String harDirectoryPath,String newFileName)
  {
    File harDir = new File(harDirectoryPath);
    // Check for existence of harDir
    if (harDir.exists())
    {
      String harfileName = getApplicableHarFile(harDir);
      // Only renamed when the largest file found is a .har file; the result of renameTo is not
      // checked.
      if (harfileName != null && harfileName.endsWith(".har"))
      {
        File oldHarFile = new File(harDirectoryPath, harfileName);
        File newHarFile = new File(harDirectoryPath, newFileName);
        oldHarFile.renameTo(newHarFile);
      }
    }
  }

  /**
   *
   * This method updates the HarList.log. Entries of timestamp folders that still exist are kept and the current
   * execution is added if its HAR file exists.
   *
   * @param harDirectoryPath directory holding the timestamp folders
   * @param executionTimeStamp timestamp folder of the current execution
   * @param testStatus status stored for the current execution
   * @param transactionId name of the HAR file without extension
   */
  public static void updateHarListFile(String harDirectoryPath, String executionTimeStamp, String testStatus, String transactionId)
  {
    String harListFilePath = ZipUtil.buildPath(harDirectoryPath, "HarList.log");
    File harListFile = new File(harListFilePath);

    Properties existingProp = new Properties();

    if (harListFile.exists())
    {
      try (FileInputStream fis = new FileInputStream(harListFile);)
      {
        existingProp.load(fis);
        // The old list is deleted once loaded, and is written again below only if there is at
        // least one entry, so a run with no entries leaves no HarList.log.
        harListFile.delete();
      }
      catch (IOException ex)
      {
        s_log.error("Error while loading HarList.log file.",ex);
      }
    }

    File directory = new File(harDirectoryPath);
    Properties newProperties = new Properties();

    // Check for existence of each directory in directory list
    if (directory.exists())
    {
      File[] files = directory.listFiles();
      if ( files.length > 0)
      {
        for (File file : files)
        {
          String timestampFolder = file.getName();
          // Entries whose timestamp folder has since been removed, for example by
          // cleanDirectories, are dropped.
          if (existingProp.containsKey(timestampFolder))
          {
            newProperties.setProperty(timestampFolder, existingProp.getProperty(timestampFolder));
          }
        }
      }

      // Now update the list
      String newHarLogPath = ZipUtil.buildPath(harDirectoryPath, executionTimeStamp, transactionId + ".har");
      File newHarLogFile = new File(newHarLogPath);
      // The current run is recorded only if its HAR file was written under the timestamp folder.
      if (newHarLogFile.exists())
      {
        newProperties.setProperty(executionTimeStamp, testStatus);
      }
    }
    else
    {
      s_log.error("Har directory not created.");
    }

    if (newProperties.size() > 0)
    {
      try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(harListFilePath), "UTF-8"));)
      {
        newProperties.store(pw, "Updated");
      }
      catch (IOException ex)
      {
        s_log.error("Error while updating HarList.log file.",ex);
      }
    }
  }

  public static String[] getClassNameDetails(String testClassName)
  {
    String modFullyQualifiedClassName = testClassName.replace('.', File.separatorChar);

    int lastSepIndx = modFullyQualifiedClassName.lastIndexOf(File.separatorChar);

    String packageName = "";
    String className = "";
    // A name without dots gives an empty package name, e.g. "a.b.C" gives {"a/b","C"} on Unix and
    // "C" gives {"","C"}.
    if (lastSepIndx > 0)
    {
      packageName = modFullyQualifiedClassName.substring(0, lastSepIndx);
      className = modFullyQualifiedClassName.substring(lastSepIndx + 1);
    }
    else
    {
      className = modFullyQualifiedClassName;
    }

    return new String[]
                      {
        packageName,
        className
                      };
  }

  /**
   *
   * Method to get url without parameters
   *
   *
   * @param url String representing url string
   * @return String representing url without parameters
   */
  public static String getURLWithoutParams(String url)
  {
    if (null != url && url.indexOf("http") >= 0)
    {
      // Only strings containing "http" are cut at the first "?"; a "?" at position 0 leaves the
      // string unchanged.
      int indx1 = url.indexOf("?");

      return (indx1 > 0) ? url.substring(0,indx1) : url;
    }

    return url;
  }

  /**
   *
   * Method to correct total execution time(summation of  page wise execution time)
   * by subtracting the overall sleep duration stored in seleniumTempData.txt file
   *
   *
   * @param resultMapper SeleniumResultMapper instance holding the transaction result
   * @param seleniumTempData HashMap<String,String> storing Key,Value info in seleniumTempData.txtfile
   */
  public static void correctTotalExecutionTime(SeleniumResultMapper resultMapper, HashMap<String,String> seleniumTempData)
  {
    SeleniumTxnResult txnResult = resultMapper.getTxnResult();
    if (seleniumTempData != null && seleniumTempData.get("overallSleepDuration") != null)
    {
      // Throws NumberFormatException if the stored duration is not a whole number.
      long overallTimeoutDuration = Long.valueOf(seleniumTempData.get("overallSleepDuration")).longValue();
      txnResult.setTxnTotalTime(txnResult.getTxnTotalTime() - overallTimeoutDuration);
    }
  }

}
