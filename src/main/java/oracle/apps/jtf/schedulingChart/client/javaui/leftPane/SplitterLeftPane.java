package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.table.SpreadTable;

public class SplitterLeftPane extends LWContainer
{
  public static final String RCS_ID="$Header: SplitterLeftPane.java 115.8 2004/08/26 01:55:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.leftPane");

  private boolean m_isHeightAdjusted = false;

  public SplitterLeftPane(SchedulingChartToolBar schedulingChartToolbar,
                          SchedulingChartScrollBox ngcSchedulingTransferBox)
  {
      GridBagConstraints gblConstraints;

      gblConstraints = new GridBagConstraints();

      setLayout(new GridBagLayout());

      // add schedulingChartToolbar to left pane
      gblConstraints.gridx = 0;
      gblConstraints.gridy = 0;
      gblConstraints.weightx = 1.0;
      gblConstraints.weighty = 0;
      gblConstraints.fill = GridBagConstraints.HORIZONTAL;
      gblConstraints.ipady = 0;             // reset to default
      // gridy is incremented before add, so the toolbar sits in row 1 and the scroll box in row 2,
      // leaving row 0 free for the spacer that adjustHeight adds later.
      gblConstraints.gridy++;
      add(schedulingChartToolbar, gblConstraints);

      gblConstraints.gridy++;
      // Only the scroll box row takes extra vertical space; the toolbar row keeps weighty 0 and
      // stays at its preferred height.
      gblConstraints.weighty = 1.0;
      gblConstraints.fill = GridBagConstraints.BOTH;

      // add ScrollBox to the contentPane of SpllitterLeftPane
      add (ngcSchedulingTransferBox, gblConstraints);
  }

  public void adjustHeight(int viewportSize)
  {
    // Runs at most once; later calls are ignored, so a changed viewport size never moves the
    // spacer again.
    if (m_isHeightAdjusted) return;

    // Relies on child order: index 0 is the toolbar and index 1 the scroll box, as added in the
    // constructor. The spacer is added later, at index 2, so this order holds.
    int toolbarHeight = ((SchedulingChartToolBar)getComponent(0)).getInnerHeight();
    SchedulingChartSpreadTable spreadTable = ((SchedulingChartScrollBox)getComponent(1)).getSpreadTable();
    int columnHeaderHeight = spreadTable.getInnerHeight();

    // The column header height replaces the inner height read just above.
    columnHeaderHeight = spreadTable.getColumnHeaderHeight();

    // return if nothing to adjust
    if (
        (toolbarHeight <= 0) ||
        (columnHeaderHeight <= 0) ||
        (viewportSize <= 0)
       ) return;


    GridBagLayout gridBagLayout = (GridBagLayout) getLayout();
    // These are the pane's own constraints as a template; a pane with none gets a default set, and
    // the fields set below overwrite the ones that matter.
    GridBagConstraints gridBagConstraints = gridBagLayout.getConstraints(this);
    // The top inset aligns the table rows with the chart rows. For example, viewportSize 100,
    // toolbar 24 and header 20 give top = 100 - 50 = 50. This can be negative if the two heights
    // plus 6 exceed the viewport.
    int top = viewportSize - (toolbarHeight + columnHeaderHeight + 6);

    // place a spacer component at the top of SpllitterLeftPane
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

    // top is set  to align columns to appropriate gantt rows
    gridBagConstraints.insets.top = top;

    // have to add this as component so the spacer is aligned vertically at top
    add(new LWComponent(), gridBagConstraints );

    // The flag is set only after the spacer is added; an early return above leaves it false so a
    // later call can retry.
    m_isHeightAdjusted = true;
    repaint();
  }

  /**
   * Overridden to do nothing, so the inherited update path does not paint over the pane; drawing
   * happens through repaint on the table.
   */
  public void update(Graphics g)
  {
    // do nothing
  }

  /**
   * Only the scroll box's spread table is repainted; the pane and the toolbar are not.
   */
  public void repaint()
  {
    int componentCount = getComponentCount();
    // Fewer than two children means the scroll box at index 1 is not present yet, so there is
    // nothing to repaint.
    if ( componentCount <= 1 ) return;

    SchedulingChartScrollBox scrollBox = (SchedulingChartScrollBox)getComponent(1);

    if ( scrollBox != null )
    {
      SpreadTable spreadTable = scrollBox.getSpreadTable();
      spreadTable.repaint();
    }

  } // END METHOD repaint


  public void destroy()
  {
    removeAll();
  } // END METHOD SplitterLeftPane.destroy

}  // END: class SplitterLeftPane extends LWContainer
