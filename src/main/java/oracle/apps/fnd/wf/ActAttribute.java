/*
 * Holds one activity attribute parsed from a tab-separated line into name, display name, type,
 * format and value, in that order, with each field right-trimmed by WFUtil.rtrimNext. A line with
 * fewer than five fields is reported through WFUtil.error, and the fields after the last one read
 * stay null.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;


class ActAttribute
{
  public static final String RCS_ID =   "$Header: ActAttribute.java 120.0 2005/05/07 11:31:05 appldev ship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  String name;
  String dispName;
  String type;
  String format;
  String value;

  public ActAttribute(String line)
  {
    StringTokenizer st = new StringTokenizer(line, "\t");

    try
    {
      name     = WFUtil.rtrimNext(st);
      dispName = WFUtil.rtrimNext(st);
      type     = WFUtil.rtrimNext(st);
      format   = WFUtil.rtrimNext(st);
      value    = WFUtil.rtrimNext(st);
    }
    catch (NoSuchElementException e)
    {
      WFUtil.error("Parsing error, not enough fields in the line: "+ line);
    }
  }
}
