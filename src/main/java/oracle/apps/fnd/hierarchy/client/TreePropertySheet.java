package oracle.apps.fnd.hierarchy.client;

import java.awt.Font;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWContainer;

public interface TreePropertySheet
{
  /**
   * Recorded at class load through VersionInfo so the loaded revision of this interface can be
   * reported.
   */
  public static final String RCS_ID = "$Header: TreePropertySheet.java 120.0 2005/05/07 09:43:54 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

        /**
         * Display modes for a property sheet, shown either as its own window or embedded in a
         * panel.
         */
        public static final int WINDOW = 0;
	public static final int PANEL = 1;

  /* Obtain panel object for displaying.
   * Used for embedding the tree property sheet inside a panel.
   */
  public LWContainer getPanel();

  /* Update the ptoperty sheet with data for the new selected
   * node object.
   */
  public void update(TreeData input);

  /**
   * The data the sheet is showing now; update and setCurrentData both take the same TreeData type.
   */
  public TreeData getCurrentData();
  public void setCurrentData(TreeData input);
  public void clear();
  public void setFont(Font f);

  public void addTreeNodeListener(TreeNodeEventListener l);

}
