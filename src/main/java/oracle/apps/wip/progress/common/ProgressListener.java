/*
 * Callback by which a Progress hands itself to an observer on changes.
 */
package oracle.apps.wip.progress.common;

public interface ProgressListener {
  public final static String RCS_ID = "$Header: ProgressListener.java 120.0 2005/05/24 18:20:04 appldev noship $";

  public void progressChanged(Progress progress);
}
