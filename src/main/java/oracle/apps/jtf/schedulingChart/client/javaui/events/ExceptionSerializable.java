/*
 * Contract for objects that carry an exception to the front end, exposing only two strings: the
 * exception's name and its message.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface to ensure serialization of exceptions to front end.
 *
 */
public interface ExceptionSerializable
{
  public static final String RCS_ID="$Header: ExceptionSerializable.java 115.0 2004/07/22 20:05:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  String getExceptionName();
  String getExceptionMessage();
}
