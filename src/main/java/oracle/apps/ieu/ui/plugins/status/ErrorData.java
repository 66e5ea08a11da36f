/*
 * Holds one error record: an id, a timestamp string, a short and a detailed message, an int level
 * and an event outline. The public constructor fills all six fields. The protected no-arg
 * constructor leaves them unset so that package code can fill them through the package-private
 * setters, which cover every field except the event outline.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;

public class ErrorData {
  public static final String RCS_ID = "$Header: ErrorData.java 115.8.11510.2 2004/11/24 19:26:43 builduser ship $";

  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.plugins.status");

  protected int m_errorId;
  protected String m_timeStamp;
  protected String m_msgOutline;
  protected String m_msgDetails;
  protected int  m_level;
  protected String m_eventOutline;

  protected ErrorData() {
  }

  public ErrorData(int id, String stamp, String msgOutline, String msgDetail, int level, String evtOutline) {
      this.m_errorId = id;
      this.m_timeStamp = stamp;
      this.m_msgOutline = msgOutline;
      this.m_msgDetails = msgDetail;
      this.m_level = level;
      this.m_eventOutline = evtOutline;
  }

  public int getErrorId() {
      return m_errorId;
  }

  public String getTimeStamp() {
      return m_timeStamp;
  }

  public String getMsgOutline() {
      return m_msgOutline;
  }

  public String getMsgDetails() {
      return m_msgDetails;
  }

  public int getLevel() {
      return m_level;
  }

  public String getEventOutline()
  {
    return m_eventOutline;
  }

  /**
   * Returns the event outline, which is null for an object made by the no-arg constructor unless
   * code with access to the protected field sets it.
   */
  public String toString() {
    return m_eventOutline;
  }

  void setErrorId(int id) {
      this.m_errorId = id;
  }

  void setTimeStamp(String stamp) {
      this.m_timeStamp = stamp;
  }

  void setMsgOutline(String outline) {
      this.m_msgOutline = outline;
  }

  void setMsgDetails(String detail) {
      this.m_msgDetails = detail;
  }

  void setLevel(int level) {
      this.m_level = level;
  }

}
