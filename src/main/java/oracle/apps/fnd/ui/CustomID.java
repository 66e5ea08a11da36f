/*
 * Declares four custom property identifiers, registered by name through the forms property
 * registry so handlers can recognise them alongside the built-in ID constants. Registration runs
 * once, when the interface's constants are initialised.
 */
package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;

public interface CustomID
{
  public static final String RCS_ID="$Header: CustomID.java 115.0 2000/12/11 08:52:15 devuser2 ship    $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  public static final ID APPS_TEXT_LENGTH_INCHES  = ID.registerProperty("APPS_TEXT_LENGTH_INCHES");
  public static final ID APPS_TEXT_LENGTH_PIXELS  = ID.registerProperty("APPS_TEXT_LENGTH_PIXELS");
  public static final ID APPS_MNEMONIC            = ID.registerProperty("APPS_MNEMONIC");
  public static final ID APPS_TEXT_LENGTH         = ID.registerProperty("APPS_TEXT_LENGTH");
}
