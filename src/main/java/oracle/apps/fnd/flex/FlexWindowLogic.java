/*
 * Declares the callbacks a flex window's logic receives: field events addressed by row and column,
 * the Clear, Cancel, OK, Find and Help buttons, and menu commands for defaults, editing and value
 * lists.
 */
package oracle.apps.fnd.flex;

import oracle.apps.fnd.common.VersionInfo;

public interface FlexWindowLogic
{

   // Field-level triggers.
   void validateField(int row, int col, String value);
   void validateAndPressOk(int row, int col, String value);
   void fieldGotFocus(int row, int col);
   void listValues(int row, int col);

   // Button press triggers.
   void pressedClear();
   void pressedCancel();
   void pressedOK();
   void pressedFind();
   void pressedHelp();

   // Menu triggers.
   void defaultBlock();
   void defaultField(int row, int col);
   void editField(int row, int col);
   void showValues();
   void showActions();

   public static final String RCS_ID =
      "$Header: FlexWindowLogic.java 115.7 2001/04/10 09:48:20 relmgr ship     $";

   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");
}
