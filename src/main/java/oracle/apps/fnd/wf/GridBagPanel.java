package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;


public class GridBagPanel
  extends LWComponent {

  //
  // Static fields
  //

  public static final String RCS_ID = "$Header: GridBagPanel.java 120.0 2005/05/07 11:31:17 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  //
  // Member fields
  //

  Monitor theMonitor;
  LayoutManager lmgr;


  // constructor

  public GridBagPanel(Monitor theMonitor) {
    super();
    this.theMonitor = theMonitor;
    // Three columns: a label, then two value cells per property.
    setLayout(new ColumnGridLayout(3));
    lmgr = getLayout();
  }



  // Public methods

  // add one row of three cells per property

  public void showProperty(Vector lines) {
    int i = 0;
    int j = 0;

    if (lines == null) return;
    Enumeration e = lines.elements();
    // A new layout is installed on each call; components already added are not removed.
    setLayout(new ColumnGridLayout(3));
    lmgr = getLayout();

    for ( ; e.hasMoreElements(); ) {

      Property2 pp = (Property2)e.nextElement();

      if (pp.labelType.equals("BUTTON")) {
        LWComponent cpanel = new LWComponent();
        cpanel.setLayout(new BorderLayout());
        // Button labels sit at the west of their own panel so they keep their natural width in the
        // cell.
        cpanel.add("West", (LWButton)pp.label);
        add(cpanel);
      }
      else {
        add(pp.label);
      }

      if (pp.value1 != null) {
        add(pp.value1);
      }
      else {
        LWLabel blank = new LWLabel(" ");
        add(blank);
      }

      if (pp.value2 != null) {
        add(pp.value2);
      }
      else {
        LWLabel blank = new LWLabel(" ");
        add(blank);
      }

    }
  }



  public Dimension getPreferredSize() {
    Dimension size = lmgr.preferredLayoutSize(this);
    // 10 pixels of horizontal slack on top of the layout's preferred width.
    size.width=size.width+10;

    return size;

  }

}
