package oracle.sysman.emd.fetchlets.ats;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.sysman.emd.fetchlets.ats.util.ZipUtil;

/**
 * Readies the databanks of one run: points each alias of the strategy's alias list at its file
 * among the databanks unzipped to &lt;baseDir&gt;/dbOverride, and builds the script runtime's
 * databank option ("dbopts", one "alias=A:startIndex=N..." entry per alias) for the usage:
 * noDatabank none; userDefined from the first record; roundRobin from the record after the one the
 * last run used (kept in &lt;baseDir&gt;/work/&lt;alias&gt;.index); beaconDistribution over the
 * record range "min-max" the beacon was given.
 */
public class DatabankTransform
{
  public static final String DB_OPTION_NAME = "dbopts";

  private final Strategy m_strategy;
  private String m_dbOptionName;
  private String m_dbOptionValue;

  public DatabankTransform(Strategy strategy)
  {
    m_strategy = strategy;
  }

  /** The new alias list (alias=path of the file), or null when the strategy has no aliases. */
  public String transformDatabankFiles() throws IOException
  {
    DatabankMap map = DatabankMap.parseAliasInformation(m_strategy.getAliasInput());
    if (map.getAliasKeySet().isEmpty())
      return null;
    String dbDir = ZipUtil.buildPath(m_strategy.getBaseDir(), "dbOverride");
    StringBuilder aliases = new StringBuilder();
    StringBuilder options = new StringBuilder();
    for (String alias : map.getAliasKeySet())
    {
      File file = new File(dbDir, map.getFilename(alias));
      if (!file.isFile())
        throw new FileNotFoundException("databank of alias " + alias + ": " + file.getPath());
      if (aliases.length() > 0)
        aliases.append(',');
      aliases.append(DatabankMap.encode(alias)).append('=').append(DatabankMap.encode(file.getPath()));
      String option = option(alias);
      if (option != null)
      {
        if (options.length() > 0)
          options.append(',');
        options.append(option);
      }
    }
    if (options.length() > 0)
    {
      m_dbOptionName = DB_OPTION_NAME;
      m_dbOptionValue = options.toString();
    }
    return aliases.toString();
  }

  private String option(String alias) throws IOException
  {
    switch (m_strategy.getDatabankUsage())
    {
    case USER_DEFINED:
      return "alias=" + alias + ":startIndex=1";
    case ROUND_ROBIN:
      return "alias=" + alias + ":startIndex=" + nextIndex(alias) + ":whenOut=loop_forever";
    case BEACON_DISTRIBUTION:
      String range = m_strategy.getBeaconDistributionRangeString();
      String[] minMax = range == null ? new String[0] : range.trim().split("\\s*-\\s*");
      if (minMax.length != 2)
        throw new IOException("beacon distribution range is not \"min-max\": " + range);
      return "alias=" + alias + ":startIndex=" + minMax[0] + ":rangeMin=" + minMax[0] + ":rangeMax=" + minMax[1]
          + ":whenOut=loop_over_range";
    default:
      return null;
    }
  }

  /** The record after the one the last run of this alias started at (1 on the first run), kept for the next run. */
  private int nextIndex(String alias) throws IOException
  {
    File workDir = new File(ZipUtil.buildPath(m_strategy.getBaseDir(), "work"));
    workDir.mkdirs();
    File indexFile = new File(workDir, alias + ".index");
    int index = 1;
    if (indexFile.isFile())
      index = Integer.parseInt(new String(Files.readAllBytes(indexFile.toPath()), StandardCharsets.UTF_8).trim()) + 1;
    Files.write(indexFile.toPath(), String.valueOf(index).getBytes(StandardCharsets.UTF_8));
    return index;
  }

  public String getDBOptionName()
  {
    return m_dbOptionName;
  }

  public String getDBOptionValue()
  {
    return m_dbOptionValue;
  }

  /** Copies the file, replacing what is at the target. */
  public static void copy(String fromFile, String toFile) throws IOException
  {
    Files.copy(new File(fromFile).toPath(), new File(toFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
}
