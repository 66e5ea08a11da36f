/*
 * Serializable reply holding an untyped Vector, chunks, which stays null until a sender sets it.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;
import java.util.Vector;

public class JobUpdateReply implements Serializable {

  public static final String RCS_ID = "$Header: JobUpdateReply.java 120.0 2005/05/24 17:32:23 appldev noship $";

  public JobUpdateReply() {
  }

  public Vector chunks;
}
