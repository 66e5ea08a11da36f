package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

/**
 * PreferenceSaveReply
 * The reply to a PreferenceSaveRequest.
 */
public class PreferenceSaveReply implements Serializable {
  public static final String RCS_ID = "$Header: PreferenceSaveReply.java 120.0 2005/05/24 17:30:04 appldev noship $";
}
