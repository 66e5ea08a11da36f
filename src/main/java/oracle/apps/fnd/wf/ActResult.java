/*
 * Holds one activity result, its internal name and its display name, read from the first two
 * tab-separated fields of a line. AbortProcess lists the display names and sends the internal
 * name. A line with too few fields is reported through WFUtil.error and leaves the remaining field
 * null.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class ActResult
{
  public static final String RCS_ID =   "$Header: ActResult.java 120.0 2005/05/07 11:31:06 appldev ship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  String name;
  String dispName;

  public ActResult(String line)
  {
    StringTokenizer st = new StringTokenizer(line, "\t");

    try
    {
      name     = WFUtil.rtrimNext(st);
      dispName = WFUtil.rtrimNext(st);
    }
    catch (NoSuchElementException e)
    {
      WFUtil.error("Parsing error, not enough fields in the line: "+ line);
    }
  }
}
