package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface describes the properties for all sentries in the
 * vertical threaded join tree forest storing all of the LayoutObjects.
 */
public interface LayoutSentryProperties extends LayoutNodePromise
{
  /**
   * Sentries expose only visibility, unlike layout objects, which also expose sizes.
   */
  public static final String RCS_ID =
    "$Header: LayoutSentryProperties.java 115.6 2002/11/24 00:06:55 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");

  /**
   * May throw ReferenceException when the sentry cannot be resolved.
   */
  public boolean isVisible() throws ReferenceException;
}// end of interface LayoutSentryProperties
