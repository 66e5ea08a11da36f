/*
 * Shows query results as a selectable table of nodes under a find panel, and passes selection,
 * activation, copy and drag gestures on to other parts of the hierarchy client. Typing in the find
 * field enables the find button, and the button calls queryRows. queryRows clears the grid and
 * refills it from the NodeSelectorSource, either right away or through a scheduled BusyTask. Grid
 * row events become TreeNodeEvents, which processEventImpl fans out to the registered
 * TreeNodeEventListeners. Ctrl+C and drag gestures both wrap the current selection in an
 * ObjectTransferable.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dnd.DragGestureEvent;
import oracle.ewt.dnd.DragGestureListener;
import oracle.ewt.dnd.DragSource;
import oracle.ewt.dnd.DragSourceDragEvent;
import oracle.ewt.dnd.DragSourceDropEvent;
import oracle.ewt.dnd.DragSourceEvent;
import oracle.ewt.dnd.DragSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class NodeSelector extends EwtComponent implements ActionListener,
    KeyListener, TextListener, GridRowSelectListener,
    ClipboardOwner, DragGestureListener, DragSourceListener
{
    public static final String RCS_ID =
        "$Header: NodeSelector.java 120.1 2005/06/06 17:43:51 devuser ship $";

    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.hierarchy.client");

    /**
     * Created on the first addTreeNodeListener call, so it stays null until someone registers.
     */
    private ListenerManager m_treeNodeListeners;

    private TreeRepository m_repository;
    private NodeSelectorSource m_dataSource;
    /**
     * Taken from the repository in the constructor and used for the busy cursor, messages, beeps
     * and task scheduling.
     */
    private Communicator m_comm;


    private EwtComponent m_findPanel;
    /**
     * Built by createFindPanel; getQueryCriteria, textValueChanged and setFindPanelFont all read
     * these find-panel fields.
     */
    protected LWTextField m_findField;
    protected LWButton m_findButton;
    protected MultiLineLabel m_findLabel;
    /**
     * Package-private so other classes in this package can reach the table directly; getTable also
     * exposes it.
     */
    SpreadTable m_table;
    private TableScrollBox m_scrollList;
    /**
     * The selection model set on the grid; getSelectedRows reads the chosen row indices from here.
     */
    private MultipleRowSelection m_gridSelection;

    public NodeSelector(NodeSelectorSource dataSource, TreeRepository repository)
    {
        // Both fields are assigned before initialLayout runs, because createScrollList builds the
        // table from m_dataSource. The repository must be non-null because getCommunicator is
        // called on it here.
        m_dataSource = dataSource;
        m_repository = repository;
        m_comm = m_repository.getCommunicator();

        initialLayout (this);

    }

    private void initialLayout (EwtComponent panel)
    {
        panel.setLayout (new DirectionalBorderLayout());

        m_findPanel = createFindPanel();
        // A subclass may override createFindPanel to return null, and then the table takes the
        // whole component.
        if (m_findPanel != null)
           panel.add (m_findPanel, "North");

        m_scrollList = createScrollList();
        panel.add (m_scrollList, "Center");

    }

    protected EwtComponent createFindPanel()
    {
        EwtComponent findPanel = new EwtComponent();
        findPanel.setLayout (new DirectionalBorderLayout());
        findPanel.setBorderPainter(new FixedBorderPainter (5, 5, 5, 5));

        // The same resource text is used for the label, with a trailing space, and for the button
        // caption.
        String findText = getText("FND", "HE_FIND");
        m_findLabel = new MultiLineLabel(findText + " ");
        m_findLabel.setAlignment(2);
        findPanel.add(m_findLabel, "West");

        m_findField = new LWTextField(25);
        findPanel.add(m_findField, "Center");
        m_findField.addTextListener(this);

        m_findButton = new LWButton(findText);
        m_findButton.addActionListener(this);
        // The button starts disabled because the field starts empty; textValueChanged turns it on
        // once text is typed.
        m_findButton.setEnabled(false);
        findPanel.add(m_findButton, "East");

        return findPanel;
    }

    protected void setFindPanelFont(Font f)
    {
        // Requires that createFindPanel has already created the label and button.
        m_findLabel.setFont(f);
        m_findLabel.validate();
        m_findButton.setFont(f);
        m_findButton.validate();
    }

    public String getQueryCriteria()
    {
        return m_findField.getText();
    }

    /**
     * Part of the java.awt.event.TextListener interface.
     * Enables button only if findField is non-empty
     */
    public void textValueChanged(TextEvent te)
    {
        int findLen = m_findField.getText().length();
        // queryRows checks for empty criteria again, because it is public and can be called
        // without using the button.
        m_findButton.setEnabled (findLen != 0);
    }

    /**
     * Part of the java.awt.event.ActionListener interface. <br>
     *
     * @param evt The action event object
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_findButton)
            queryRows();
    }

    /**
     * Make a grid with drag-n-drop functionality, using a
     * SingleAppearanceManager.
     */
    private TableScrollBox createScrollList()
    {
        // The data source is passed twice: once for the cell data, through TwoDDataSource, and
        // once for the column header items, through OneDDataSource's getItemCount and
        // getData(int).
        m_table = new SpreadTable(m_dataSource, m_dataSource, null);
        Grid grid = m_table.getGrid();
        grid.addKeyListener(this);
        grid.addRowSelectListener(this);
        oracle.ewt.header.Header colHdr = m_table.getColumnHeader();

        SingleAppearanceManager manager = (SingleAppearanceManager)
                                          grid.getAppearanceManager();

        // The input handler is given this selector so it can call back into it.
        grid.setDefaultInputHandler(new NodeCellHandler(this));

        m_table.setRowHeaderVisible(false);
        m_table.setHorizontalSeparatorsVisible(false);
        m_table.setVerticalSeparatorsVisible(false);
        // Multiple rows can be selected; getSelectedRows, copy and drag all act on the whole
        // selection.
        m_gridSelection = new MultipleRowSelection();
        grid.setGridSelection(m_gridSelection);

        colHdr.setHeaderSelection(NullItemSelection.getHeaderSelection());

        manager.setAppearance(manager.getAppearance());
        // Empty by default; subclasses override setCellPainters to install painters on the grid.
        setCellPainters(grid);

        grid.setDrawFocusCellHighlite(true);

        // Per-column widths are applied first. Columns whose width is -1 are skipped and keep the
        // default of 100.
        setColumnWidths();
        m_table.setDefaultColumnWidth(100);

        grid.setPreferredRowsOnScreen(10);

        // Drag gestures on the grid are reported to dragGestureRecognized.
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(grid, 
            2, this);

        return new TableScrollBox(m_table, 0, 0);
    }

    protected void setCellPainters(Grid g)
    {
    }


    private void setColumnWidths()
    {

        // Loops over every column the data source reports and asks it for a width.
        for (int i = 0; i < m_dataSource.getColumnCount(); i++)
        {
            int colWidth = m_dataSource.getColumnWidth(i);
            if (colWidth != -1)
                m_table.setColumnWidth(i, colWidth);
        }
    }

    public void setFont(Font f)
    {
       super.setFont(f);

       // The grid font and the selected-row font are both changed, and the modified appearance is
       // set back on the manager. The column header and the find panel are then updated the same
       // way.
       SingleAppearanceManager gridManager = (SingleAppearanceManager)
                                             m_table.getGrid().getAppearanceManager();
       Appearance a = gridManager.getAppearance();
       a.setFont(f);
       a.setSelectFont(f);
       gridManager.setAppearance(a);

       oracle.ewt.header.Header colHdr = m_table.getColumnHeader();

       a = colHdr.getAppearance();
       a.setFont(f);
       colHdr.setAppearance(a);
       colHdr.validate();
       setFindPanelFont(f);
       validate();
    }

   /**
    * Return a zero minimum size so the component can be shrunk.
    */
    public Dimension getMinimumSize()
    {
        return new Dimension(0, 0);
    }

    public void queryRows()
    {
        // Criteria that are null or empty skip the query and only show the HE_FIND_CRITERIA error.
        String criteria = getQueryCriteria();

        if (criteria != null && !criteria.equals(""))
        {
            m_comm.setCursorBusy();
            m_table.getGrid();

            // The row count is read and the removal event is sent before any new data is loaded,
            // so listeners drop the old rows 0..prevRows. For example, 7 old rows give an event
            // covering 0 to 7.
            int prevRows = m_dataSource.getRowCount();
            TwoDDataSourceEvent ev1 = new TwoDDataSourceEvent(m_dataSource,
                                    2005, 0, prevRows);
            m_dataSource.rowsRemoved(ev1);

            // With a task scheduler, the query runs as a BusyTask with the criteria as its only
            // argument. Events are disabled first, and this method neither adds rows nor resets
            // the cursor on that path.
            if (m_comm.getTaskScheduler() != null)
            {
               Object[] args = new Object[1];
               args[0] = criteria;
               BusyTask task = new BusyTask(m_dataSource, args, 4,
                                            m_comm);

               m_comm.disableEvents ();
               m_comm.getTaskScheduler().schedule(task, 0);
            }
            else
            {
               // Without a scheduler, the query runs on the calling thread.
               m_dataSource.init(criteria);
               int rowNum =  m_dataSource.getRowCount();
               // populateData sets the count to -1 when the server returns null. In that case
               // neither branch runs, so no rows are added and no message is shown.
               if (rowNum > 0)
               {
                  TwoDDataSourceEvent ev2 =
                        new TwoDDataSourceEvent(m_dataSource,
                                                2004, 0, rowNum);

                  m_dataSource.rowsAdded(ev2);
               }
               else if (rowNum == 0)
                  m_comm.messageLine("FND", "HE_NO_ROWS_QUERIED");

               m_comm.resetCursor();
            }
        }
        else
            m_comm.errorMessage("FND", "HE_FIND_CRITERIA");
    }

    public void clear()
    {
       // The count is read before clearData, because clearData sets it to 0. The removal event
       // must still describe the rows the grid is showing.
       int prevRows = m_dataSource.getRowCount();
       TwoDDataSourceEvent ev1 = new TwoDDataSourceEvent(m_dataSource,
                               2005, 0, prevRows);
       m_dataSource.rowsRemoved(ev1);
       m_dataSource.clearData();
    }
    public NodeData[] getSelectedRows()
    {
        // Maps each selected grid index to its NodeData in selection order; the result is null
        // when the selection reports null.
        int[] rows = m_gridSelection.getSelectedRows();
        if (rows == null)
           return null;

        int numRows = rows.length;
        NodeData[] nodes = new NodeData[numRows];

        for (int i = 0; i < numRows; i++)
           nodes[i] = m_dataSource.getRow(rows[i]);

        return nodes;
    }

    public TreeRepository getRepository()
    {
       return m_repository;
    }

    public NodeSelectorSource getDataSource()
    {
       return m_dataSource;
    }
    public SpreadTable getTable()
    {
       return m_table;
    }

    public String getText(String group, String key)
    {
       return m_repository.getResourceManager().getResourceText(group ,key);
    }

    public synchronized void addTreeNodeListener (TreeNodeEventListener l)
    {
       if (m_treeNodeListeners == null)
         m_treeNodeListeners = new ListenerManager();

       m_treeNodeListeners.addListener(l);
    }

    public synchronized void removeTreeNodeListener (TreeNodeEventListener l)
    {
       if (m_treeNodeListeners != null)
         m_treeNodeListeners.removeListener(l);
    }

    // implement GridRowSelectListener methods
    public void rowSelecting(GridEvent ge)
    {}

    public void rowDeselecting(GridEvent ge)
    {}

    public void rowSelected(GridEvent ge)
    {
       // Sends the whole current selection, not just the newly selected row. Each node is wrapped
       // in a LinkData with a null first argument.
       NodeData[] node = getSelectedRows();
       int numNodes = node.length;
       LinkData[] link = new LinkData[numNodes];

       for (int i = 0; i < numNodes; i++)
          link[i] = new LinkData (null, node[i]);

       processEvent (new TreeNodeEvent(this, TreeEvent.TREEDATA_SELECTED,
                     link));
    }

    public void rowDeselected(GridEvent ge)
    {
       // Deselecting also sends TREEDATA_SELECTED, carrying the rows that remain selected. It
       // sends nothing when the selection is null.
       NodeData[] node = getSelectedRows();
       if (node == null)
          return;

       int numNodes = node.length;
       LinkData[] link = new LinkData[numNodes];

       for (int i = 0; i < numNodes; i++)
          link[i] = new LinkData (null, node[i]);

       processEvent (new TreeNodeEvent(this, TreeEvent.TREEDATA_SELECTED,
                     link));
    }

    public void rowActivated(int row)
    {
       // Sends TREEDATA_ACTIVATED for a single row, taken from the data source by grid row index.
       processEvent(new TreeNodeEvent(this, TreeEvent.TREEDATA_ACTIVATED,
                    m_dataSource.getRow(row)));
    }

    public void rowCopied()
    {
       NodeData[] nodes = getSelectedRows();
       // With nothing selected, it only beeps. Otherwise the selected nodes go onto the
       // repository's clipboard, with this selector as the owner.
       if (nodes == null || nodes.length <= 0)
          m_comm.beep();
       else
       {
          Transferable trans = ObjectTransferable.createTransferable(nodes);
          m_repository.getClipboard().setContents(trans, this);
       }
    }

    // implements ClipboardOwner interface
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {}

    // implement the KeyListener interface
    public void keyReleased(KeyEvent k)
    {
    }

    public void keyTyped(KeyEvent k)
    {
    }

    public void keyPressed(KeyEvent k)
    {
       // Ctrl+C on the grid copies the selected rows.
       if (k.getKeyCode() == java.awt.event.KeyEvent.VK_C && k.isControlDown())
          rowCopied();
    }

    protected void processEventImpl (AWTEvent e)
    {
        // A TreeNodeEvent is handled here and never passed to the superclass, even when no
        // listeners are registered. Any other event goes to the superclass.
        if (e instanceof TreeNodeEvent)
        {
           TreeNodeEvent event = (TreeNodeEvent) e;
           if (m_treeNodeListeners != null)
           {
              Enumeration listeners = m_treeNodeListeners.getListeners();

              // Only these four event ids are delivered, each to its own listener method. Any
              // other id is dropped.
              switch (e.getID())
              {
                 case TreeEvent.TREEDATA_SELECTED :
                    while (listeners.hasMoreElements())
                    {
                       TreeNodeEventListener li =
                              (TreeNodeEventListener) listeners.nextElement();
                       li.treeNodeSelected(event);
                    }
                    break;
                 case TreeEvent.TREEDATA_ACTIVATED :
                    while (listeners.hasMoreElements())
                    {
                       TreeNodeEventListener li =
                              (TreeNodeEventListener) listeners.nextElement();
                       li.treeNodeActivated(event);
                    }
                    break;
                 case TreeEvent.TREEDATA_DISPLAYED :
                    while (listeners.hasMoreElements())
                    {
                       TreeNodeEventListener li =
                              (TreeNodeEventListener) listeners.nextElement();
                       li.treeNodeDisplayed(event);
                    }
                    break;
                 case TreeEvent.TREEDATA_UPDATED :
                    while (listeners.hasMoreElements())
                    {
                       TreeNodeEventListener li =
                              (TreeNodeEventListener) listeners.nextElement();
                       li.treeNodeUpdated(event);
                    }
                    break;
              } // switch
           }
        }
        else
          super.processEventImpl(e);
    }

    // implement DragGestureListener methods
    public void dragGestureRecognized(DragGestureEvent dge)
    {
        Image dragCursor = ImageUtils.getNotLoadedImage();
        // The drag offset is the image size negated on both axes.
        Point p = new Point(-dragCursor.getWidth(this),
                            (-dragCursor.getHeight(this)));


        NodeData nodes[] = getSelectedRows();
        // A drag starts only when getSelectedRows returns an array. The payload is the same kind
        // of ObjectTransferable that rowCopied puts on the clipboard.
        if (nodes != null)
        {
             dge.startDrag(null, dragCursor, p, 
                ObjectTransferable.createTransferable(nodes), this);
        }        
    }

    // implement DragSourceListener methods
    public void dragEnter(DragSourceDragEvent dsde)
    {
    }

    public void dragOver(DragSourceDragEvent dsde)
    {
    }

    public void dropActionChanged(DragSourceDragEvent dsde)
    {
    }

    public void dragExit(DragSourceEvent dse)
    {
    }

    public void dragDropEnd(DragSourceDropEvent dsde)
    {
    }

}
