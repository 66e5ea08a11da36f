/*
 * Shows one job operation's quantities in six steps as labeled icons and lets the user drag
 * quantity from one step icon to another to start a move transaction. createMainRegion loads step
 * quantities and operation details from the server through getPanelData, lays out the icons with
 * arrows, and registers drag sources and drop targets on them. The drag callbacks swap icon
 * images, and drop checks the move, builds the moveData request, asks the server to check
 * statuses, then opens the quantity dialog on its own thread. loadStepIcons must run before
 * createMainRegion, because the layout reads the shared static images directly.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.TransactionItem;
import oracle.apps.wip.util.RefreshManager;
import oracle.ewt.EwtComponent;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.dnd.DragGestureEvent;
import oracle.ewt.dnd.DragGestureListener;
import oracle.ewt.dnd.DragGestureRecognizer;
import oracle.ewt.dnd.DragSource;
import oracle.ewt.dnd.DragSourceDragEvent;
import oracle.ewt.dnd.DragSourceDropEvent;
import oracle.ewt.dnd.DragSourceEvent;
import oracle.ewt.dnd.DragSourceListener;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

public class Tab_JobOp_MoveTxn extends ContextAwareTab
   implements DragSourceListener, DragGestureListener, DropTargetListener
{
    public static final String  RCS_ID  = "$Header: Tab_JobOp_MoveTxn.java 120.1.12010000.2 2009/09/18 10:20:56 jdoe ship $";

    /**
     * Step indexes 0 to 5 into every per-step array; the server numbers steps from 1, so
     * getPanelData subtracts 1 from STEP_TYPE and drop adds 1 to the step it sends.
     */
    public static final int QUEUE    = 0;
    public static final int RUN      = 1;
    public static final int TO_MOVE  = 2;
    public static final int REJECT   = 3;
    public static final int SCRAP    = 4;
    public static final int COMPLETE = 5;

    /**
     * Flag values stored in opStepValid and opStepAllowMv; some checks compare these against the
     * literal 1 instead of YES.
     */
    public static final int YES = 1;
    public static final int NO  = 0;


    // Transient data
    private int           txnMode;
    /**
     * Built by showQuantityDialog and dropped by tabDeselected.
     */
    private MovePage      movePage;

    /**
     * Hashtable returned by the OPERATION_INFO request; read for OP_SEQ, NEXT_OP_SEQ,
     * QUANTITY_COMPLETED, job status and completion details.
     */
    Object                operationDatum;
    /**
     * Icon canvas where the current drag began; the drop-target callbacks compare against it so
     * the source icon is never treated as a target.
     */
    Component dragSourceObject;
    /**
     * fromStep is set when a drag gesture starts and toStep when it drops; updateIconQty and
     * getFromStepQty read both afterwards.
     */
    int fromStep, toStep;
    /**
     * Per-step arrays of length 6 indexed by the step constants, allocated in createMainRegion and
     * filled by getPanelData.
     */
    double[] opStepQty;
    int[] opStepValid;
    int[] opStepAllowMv;

    /**
     * Request built by the latest drop; updateIconQty later reads FROM_OP and TXN_TYPE from it,
     * and getMoveData exposes it.
     */
    Hashtable moveData;

    LWLabel[]       stepQtyLabels;
    ImageCanvas[] imgBox;
    LWComponent[]   stepPanels;

    /**
     * Images shared by all instances and indexed by step: normal, highlighted while a drag is over
     * or from the icon, and the look for steps that allow no moves.
     */
    static  Image[] imgNormal;
    static  Image[] imgDragFrom;
    static  Image[] imgNoMoves;
    static  Image   dragImage;
    static  Image   arrowImage;

    /**
     * Takes an arrow's space where the arrow is left out, so the remaining icons keep their
     * spacing.
     */
    EmptyComponent blankComponent;
    /**
     * Set true just before the quantity dialog thread starts; while true, dragGestureRecognized
     * starts no drag until setMoveDialogShown clears it.
     */
    boolean bQtyDialogShown;

    /*=======================================================================
     * METHOD: tabDeselected() :
     *=======================================================================*/
    public void tabDeselected()
    {
        // Drops the per-view arrays and components; createMainRegion allocates new ones before
        // use.
        this.imgBox = null;
        this.opStepQty = null;
        this.opStepValid = null;
        this.opStepAllowMv = null;
        this.stepQtyLabels = null;
        this.movePage = null;
        this.dragSourceObject = null;
        super.tabDeselected();
    }

    /**
     * Makes two server requests: OPERATION_QUANTITY for the per-step quantities and move flags,
     * then OPERATION_INFO for the complete step and the job-wide move block.
     */
    private void getPanelData()
    {
        int    i;

        // Resets first, so a step missing from the server reply stays invalid with zero quantity
        // and no moves.
        for (i = 0; i < 6; i++)
        {
            opStepQty[i] = 0;
            opStepValid[i] = NO;
            opStepAllowMv[i] = NO;
        }

        ShopfloorKeyInfo keyInfo = this.getParent().getKeyInfo();
        Hashtable data = new Hashtable();
        data.put( "ORG_ID",       keyInfo.getKeyValue(0) );
        data.put( "WIP_ENTITY_ID", keyInfo.getKeyValue(2) );
        data.put( "OP_SEQ",      keyInfo.getKeyValue(3) );
        data.put( "REQUEST_TYPE",   "OPERATION_QUANTITY" );

        ControlBoard cBoard = this.getParent().getControlBoard();
        Vector result =
            (Vector) cBoard.requestService(
                             "oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                             data
                                   );

        int numItems = result.size();
        for (i = 0; i < numItems; i++)
        {
            Hashtable datum = (Hashtable)result.elementAt(i);
            // STEP_TYPE is 1-based, so a row with STEP_TYPE 2 fills index 1, the RUN step.
            int inStepId = ((Integer)datum.get("STEP_TYPE")).intValue() - 1;

            opStepQty[inStepId] = ((Double) datum.get("QUANTITY")).doubleValue();
            opStepValid[inStepId] = YES;
            opStepAllowMv[inStepId] = ((Integer) datum.get("ALLOW_MOVES")).intValue();
        }

        // The complete step is always shown; its quantity comes from QUANTITY_COMPLETED rather
        // than from the step rows.
        opStepValid[COMPLETE] = YES;

        Hashtable job = new Hashtable();

        job.put( "ORG_ID",       keyInfo.getKeyValue(0) );
        job.put( "WIP_ENTITY_ID", keyInfo.getKeyValue(2) );
        job.put( "OP_SEQ",      keyInfo.getKeyValue(3) );
        job.put( "REQUEST_TYPE",   "OPERATION_INFO" );

        operationDatum = cBoard.requestService(
                             "oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                             job
                             );

        Hashtable opData = (Hashtable)operationDatum;
        opStepQty[COMPLETE] = ((Double) opData.get("QUANTITY_COMPLETED")).doubleValue();
        opStepAllowMv[COMPLETE] = YES;
        int statusType = ((Integer) opData.get("JOB_STATUS")).intValue();

        // Disable moves for all steps if the job status is 6 or the job is serialized
        if  (statusType == 6
             || ((Integer) opData.get("JOB_SERIALIZED")).intValue() != 0 )
        {
            // Runs after every per-step flag is set, so it overrides the server's ALLOW_MOVES
            // values and the YES given to the complete step.
            for (i = 0; i < 6; i++)
            {
                opStepAllowMv[i] = NO;
            }
        }
    }

    /**
     * Component whose preferred size is whatever was last set, and null before setPreferredSize is
     * called.
     */
    private class EmptyComponent extends LWComponent {
	private Dimension psize;

        public Dimension getPreferredSize() { return psize; }

        public void setPreferredSize(Dimension d) {
	  psize = d;
        }
    }


    public static void loadStepIcons(ControlBoard b)
    {
        // Images load only once; later calls return at once until clearStepIcons nulls imgNormal
        // again.
        if (imgNormal != null) return ;

        dragImage =  b.loadImage("wpasmbly.gif");
        arrowImage = b.loadImage("wprtarrw.gif");

        imgNormal = new Image[6];
        imgNormal[QUEUE]    = b.loadImage("wpsfm1nm.gif");
        imgNormal[RUN]      = b.loadImage("wpsfm2nm.gif");
        imgNormal[TO_MOVE]  = b.loadImage("wpsfm3nm.gif");
        imgNormal[REJECT]   = b.loadImage("wpsfm4nm.gif");
        imgNormal[SCRAP]    = b.loadImage("wpsfm5nm.gif");
        imgNormal[COMPLETE] = b.loadImage("wpsfm6nm.gif");

        imgDragFrom = new Image[6];
        imgDragFrom[QUEUE]    = b.loadImage("wpsfm1ac.gif");
        imgDragFrom[RUN]      = b.loadImage("wpsfm2ac.gif");
        imgDragFrom[TO_MOVE]  = b.loadImage("wpsfm3ac.gif");
        imgDragFrom[REJECT]   = b.loadImage("wpsfm4ac.gif");
        imgDragFrom[SCRAP]    = b.loadImage("wpsfm5ac.gif");
        imgDragFrom[COMPLETE] = b.loadImage("wpsfm6ac.gif");

        imgNoMoves = new Image[6];
        imgNoMoves[QUEUE]    = b.loadImage("wpsfm1da.gif");
        imgNoMoves[RUN]      = b.loadImage("wpsfm2da.gif");
        imgNoMoves[TO_MOVE]  = b.loadImage("wpsfm3da.gif");
        imgNoMoves[REJECT]   = b.loadImage("wpsfm4da.gif");
        imgNoMoves[SCRAP]    = b.loadImage("wpsfm5da.gif");
        imgNoMoves[COMPLETE] = b.loadImage("wpsfm6da.gif");
    }

    public static void clearStepIcons()
    {
        dragImage =  null;
        arrowImage = null;

        imgNormal  = null;
        imgDragFrom= null;
        imgNoMoves = null;
    }

    /**
     * Builds the tab body: movement instructions at the top, queue, run, to-move and complete in a
     * flowing row, and reject and scrap in a right-aligned row at the bottom.
     */
    public Component createMainRegion()
    {
        ControlBoard  b = this.getParent().getControlBoard();

        LWComponent  panel = new LWComponent();
        panel.setLayout( new BorderLayout() );

        // The arrays must exist before getPanelData, which writes into them without allocating.
        opStepQty = new double[6];
        opStepValid = new int[6];
        opStepAllowMv   = new int[6];
        stepQtyLabels = new LWLabel[6];
        bQtyDialogShown = false;


        EwtComponent mainRegion = new EwtComponent();
        mainRegion.setLayout( new BorderLayout() );
        mainRegion.setBorderPainter( UIManager.createGroupBoxPainter(""));

        // Retrieve step quantities and operation info.
        this.getPanelData();

        this.blankComponent = new EmptyComponent();
        // Sized from a throwaway arrow canvas so a blank slot matches a real arrow's width and
        // height.
        this.blankComponent.setPreferredSize((new ImageCanvas(arrowImage)).getPreferredSize());

        LWComponent operationArea = new LWComponent();
        operationArea.setLayout( new FlowLayout( FlowLayout.LEFT, 10, 10));
        this.imgBox = new ImageCanvas[6];
        for (int i = 0; i < 6; i++ ) {
            if (this.opStepAllowMv[i] == 1) {
                this.imgBox[i] = new ImageCanvas(imgNormal[i]);
            } else {
                this.imgBox[i] = new ImageCanvas(imgNoMoves[i]);
            }
        }

        this.stepPanels = new LWComponent[6];
        GridBagConstraints   gbc = new GridBagConstraints();
        gbc.fill    = GridBagConstraints.VERTICAL;
        gbc.anchor  = GridBagConstraints.CENTER;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // Each step panel is a vertical grid: quantity label in row 0, icon in row 1, and the step
        // name added in row 2 after the loop.
        for (int i = 0; i < 6; i++ )
        {
            gbc.gridx = 0;
            gbc.gridy = 0;

            this.stepPanels[i] = new LWComponent();
            this.stepPanels[i].setLayout( new GridBagLayout() );
            this.stepQtyLabels[i] = new LWLabel( Double.toString(opStepQty[i]) );
            this.stepPanels[i].add( this.stepQtyLabels[i], gbc);
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.fill = GridBagConstraints.VERTICAL;
            this.stepPanels[i].add( this.imgBox[i], gbc);
        }
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor  = GridBagConstraints.NORTH;
        this.stepPanels[0].add( new LWLabel(b.getText("WIP", "QUEUE")), gbc);
        this.stepPanels[1].add( new LWLabel(b.getText("WIP", "RUN")), gbc);
        this.stepPanels[2].add( new LWLabel(b.getText("WIP", "TO_MOVE")), gbc);
        this.stepPanels[3].add( new LWLabel(b.getText("WIP", "REJECT")), gbc);
        this.stepPanels[4].add( new LWLabel(b.getText("WIP", "SCRAP")), gbc);

        // A NEXT_OP_SEQ of -999 marks the last operation; the complete label is split with one
        // word per line to keep the column narrow.
        if (((Integer) ((Hashtable)this.operationDatum).get("NEXT_OP_SEQ")).intValue() == -999) {
            // last operation
            String complete_str = getMultiLines(b.getText("WIP", "COMPLETE_ASSEMBLY"));
            this.stepPanels[5].add( new LWLabel(complete_str), gbc);
        } else {
            String complete_str = getMultiLines(b.getText("WIP", "COMPLETE_OPERATION"));
            this.stepPanels[5].add( new LWLabel(complete_str), gbc);
        }

        DragSource ds = DragSource.getDefaultDragSource();
        DragGestureRecognizer[] dgr = new DragGestureRecognizer[6];
        DropTarget[] dt = new DropTarget[6];

        // Reject and scrap are skipped here because they go in the bottom row. Each shown step
        // other than complete gets an arrow after it, but on the last operation the to-move step
        // gets a blank instead. For a last operation with all steps valid the row is queue, arrow,
        // run, arrow, to-move, blank, complete.
        for (int i = 0; i < 6; i++) {
            int isSkipArrow = 0;
            if (i != REJECT && i != SCRAP) {
                if (opStepValid[i] == 1) {
                    operationArea.add( this.stepPanels[i] );
                    if (i != COMPLETE) {
                        isSkipArrow = 0;
                        if (((Integer) ((Hashtable)this.operationDatum).get("NEXT_OP_SEQ")).intValue() == -999 &&
                            i >= TO_MOVE){
                            isSkipArrow = 1;
                        }
                        if (isSkipArrow == 1) {
                            operationArea.add( this.blankComponent );
                        } else {
                            operationArea.add( new ImageCanvas(this.arrowImage) );
                        }
                    }
                }
            }
            // Only valid steps that allow moves become drag sources. Every valid step becomes a
            // drop target except complete, which also needs moves allowed, so a valid reject or
            // scrap icon accepts drops even when its own moves are off.
            if (opStepValid[i] == 1)
            {
                if (this.opStepAllowMv[i] == 1 ) {
                  dgr[i] = ds.createDefaultDragGestureRecognizer(imgBox[i],
                                                              3,
                                                              this);
                }
                if ( i == COMPLETE ) {
                    if (this.opStepAllowMv[i] == 1 ) {
                        dt[i] = new DropTarget(imgBox[i], this);
                    }
                } else {
                    dt[i] = new DropTarget(imgBox[i], this);
                }
            }
        }

        mainRegion.add( operationArea, BorderLayout.CENTER );

        LWComponent scRej = new LWComponent();
        scRej.setLayout( new FlowLayout( FlowLayout.RIGHT, 20, 20));
        scRej.add(this.stepPanels[REJECT]);
        scRej.add(this.stepPanels[SCRAP]);

        mainRegion.add( scRej, BorderLayout.SOUTH);

        // Add operation dragging instructions
        MultiLineLabel mll = new MultiLineLabel( b.getText("WIP", "WIP_SFCB_MOVE_INSTRUCTIONS") );
        mll.setTextWrapper( WordWrapper.getTextWrapper() );
        mll.setPreferredAspectRatio( 0 );
        mainRegion.add( mll, BorderLayout.NORTH );

        panel.add(mainRegion, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Puts each space-separated word on its own line, so "Complete Operation" becomes
     * "Complete\nOperation"; input that is empty or only spaces gives an empty string.
     */
    private String getMultiLines(String inStr)
    {
        StringTokenizer st = new StringTokenizer( inStr, " ");
        String newStr = "";
        String strDelimiter = "";

        while ( st.hasMoreTokens()) {
          if (newStr.length() != 0) {
            strDelimiter = "\n";
          } else {
            strDelimiter = "";
          }
          newStr = newStr + strDelimiter + st.nextToken();
        }
        return newStr;
    }

    /**
     * Called on a DialogThread started by drop, so the drop callback returns without waiting for
     * the dialog.
     */
    public void showQuantityDialog() {
        movePage = new MovePage(this);
        movePage.init();
        movePage.openWindow();
    }


    /**
     * Updates the shown counts after a move is done. The source step always loses txnQty, and the
     * target gains it only when adjTo is set by the rules below.
     */
    public void updateIconQty(long toOp, double txnQty) {

        // Adjust the quantity in the column where icon dragged from
        // Determine if we add the quantity to the icon dragged to
        long    fromOp = ((Integer) moveData.get("FROM_OP")).longValue();
        ControlBoard b = this.getParent().getControlBoard();

        int adjTo = 0;
        int txnType = ((Integer) moveData.get("TXN_TYPE")).intValue();

        // Within one operation every move adds to the target, except a move out of complete, which
        // adds only when TXN_TYPE is 3.
        if (fromOp == toOp) {
          // From and to operations are same, so use step numbers
          if (fromStep != COMPLETE) {
            adjTo = 1;
          } else {
            // dragging from complete adds to the target only for txn type 3
            if (txnType == 3 ) {
              adjTo = 1;
            } else {
              adjTo = 0;
            }
          }
        } else {
          // Different operations: requires adjacent operations check

          // First adjust only if complete or move to complete
          if (fromStep == COMPLETE || toStep == COMPLETE) {
            ShopfloorKeyInfo keyInfo = this.getParent().getKeyInfo();
            Hashtable opData = new Hashtable();
            opData.put("REQUEST_TYPE", "ARE_ADJACENT_OPS");
            opData.put("ORG_ID",       new Long(keyInfo.getKeyValue(0).toString()));
            opData.put("WIP_ENTITY_ID",    new Long(keyInfo.getKeyValue(2).toString()));
            opData.put("FROM_OP",       new Long(fromOp));
            opData.put("TO_OP",         new Long(toOp));

            Boolean isAdjacent = (Boolean) b.requestService("oracle.apps.wip.shopfloor.server.UtilFunctionService",
                                                      opData);

            if (isAdjacent.booleanValue())
            {
              if ((fromOp < toOp) && (toStep == COMPLETE) && (txnType != 2)) {
                adjTo = 1;
              }
              if ((fromOp > toOp) && (fromStep == COMPLETE) && (txnType != 3)) {
                adjTo = 1;
              }
            }
          }

        }

        // BigDecimal.valueOf uses each double's shortest decimal form, so 5.5 minus 2 gives
        // exactly 3.5 and 0.3 minus 0.1 gives 0.2 rather than a binary rounding residue.
        BigDecimal fromQty = BigDecimal.valueOf(opStepQty[fromStep]);
        BigDecimal toQty = BigDecimal.valueOf(opStepQty[toStep]);
        BigDecimal txnBD = BigDecimal.valueOf( txnQty );
        BigDecimal diffQty = fromQty.subtract(txnBD);
        if (adjTo == 1) {
          toQty = toQty.add(txnBD);
        }


        opStepQty[fromStep] = diffQty.doubleValue();
        opStepQty[toStep] = toQty.doubleValue();

        stepQtyLabels[fromStep].setText( Double.toString(opStepQty[fromStep]) );

        {
          // The target label is refreshed even when adjTo is 0; it then shows its unchanged value.
          stepQtyLabels[toStep].setText( Double.toString(opStepQty[toStep]) );
          this.stepPanels[toStep].validate();
        }
        b.messageLine( b.getText("BOM", "BOM_RECORDS_SAVED") );

    }

    /**
     * Maps an icon canvas back to its step by identity; any other component gives -1.
     */
    private int getOperationStep(Component in) {
        int drag = -1;
        if ( in == this.imgBox[QUEUE])
        {
            drag = QUEUE;
        }
        else if ( in == this.imgBox[RUN])
        {
            drag = RUN;
        }
        else if ( in == this.imgBox[TO_MOVE])
        {
            drag = TO_MOVE;
        }
        else if ( in == this.imgBox[REJECT])
        {
            drag = REJECT;
        }
        else if ( in == this.imgBox[SCRAP])
        {
            drag = SCRAP;
        }
        else if ( in == this.imgBox[COMPLETE])
        {
            drag = COMPLETE;
        }
        return (drag);
    }

   /*-----------------------------------------------------------------------
    * Method: dragGestureRecognized() :
    *-----------------------------------------------------------------------*/
    public void dragGestureRecognized(DragGestureEvent evt)
    {
        Point   dragOffset = new Point();
        String  sendData   = "test string";

        // Ignored while the quantity dialog is up, and a drag starts only if the source step holds
        // a positive quantity.
        if (!bQtyDialogShown) {
          this.getParent().getControlBoard().clearMessageLine();
          dragSourceObject = evt.getComponent();

          this.fromStep = getOperationStep(dragSourceObject);

          if (opStepQty[fromStep] > 0 ) {
            evt.startDrag(DragSource.DefaultCopyDrop,
                          dragImage,
                          dragOffset,
                          new StringSelection(sendData),
                          this
                         );
          }
        }
    }

   /*-----------------------------------------------------------------------
    * Method: dragEnter() :
    *-----------------------------------------------------------------------*/
    public void dragEnter(DropTargetDragEvent evt) {
    }

   /*-----------------------------------------------------------------------
    * Method: dragExit() :
    *-----------------------------------------------------------------------*/
    public void dragExit(DropTargetEvent evt) {
        // When a drag leaves a target icon, its image goes back to normal or no-moves; the source
        // icon is skipped so it stays highlighted until dragDropEnd.
        if (evt.getDropTargetContext().getComponent() != dragSourceObject )
        {
            ImageCanvas imgBox = (ImageCanvas)evt.getDropTargetContext().getComponent();
            for (int i = 0; i < 6; i++) {
                 if ( imgBox == this.imgBox[i])
                 {
                    if (opStepAllowMv[i] == 1) {
                       imgBox.setImage( this.imgNormal[i] );
                    } else {
                       imgBox.setImage( this.imgNoMoves[i] );
                    }
                    break;
                 }
            }
        }
    }

   /*-----------------------------------------------------------------------
    * Method: dragOver() :
    *-----------------------------------------------------------------------*/
    public void dragOver(DropTargetDragEvent evt) {
       // Highlights whichever target icon the drag is over, leaving the source alone.
       if (evt.getDropTargetContext().getComponent() != dragSourceObject )
       {
            ImageCanvas imgBox = (ImageCanvas)evt.getDropTargetContext().getComponent();
            for (int i = 0; i < 6; i++) {
                 if ( imgBox == this.imgBox[i])
                 {
                    imgBox.setImage( this.imgDragFrom[i] );
                    break;
                 }
            }
        }
    }

   /*-----------------------------------------------------------------------
    * Method: dropActionChanged() :
    *-----------------------------------------------------------------------*/
    public void dropActionChanged(DropTargetDragEvent evt) {
    }

   /*-----------------------------------------------------------------------
    * Method: drop() :
    *-----------------------------------------------------------------------*/
    public void drop(DropTargetDropEvent evt) {
        // Drops onto the source icon itself do nothing. Otherwise the target image is restored and
        // the move is mapped to operation and step numbers, then checked. Each failed check shows
        // an error alert and returns before bQtyDialogShown is set, so a new drag stays possible.
        Component dropTarget = evt.getDropTargetContext().getComponent();
        if (dropTarget != dragSourceObject )
        {
            int isSkipMove = 0;
            ImageCanvas imgBox = (ImageCanvas)dropTarget;

            this.toStep = getOperationStep(dropTarget);

            for (int i = 0; i < 6; i++) {
                 if ( imgBox == this.imgBox[i])
                 {
                    if (opStepAllowMv[i] == 1) {
                        imgBox.setImage( this.imgNormal[i] );
                    } else {
                        imgBox.setImage( this.imgNoMoves[i] );
                    }
                    break;
                 }
            }

            // Stays 1 unless a move into or out of complete on the last operation sets TXN_TYPE to
            // 2 or 3 below.
            int txnType = 1;
            ControlBoard b = this.getParent().getControlBoard();
            // Read again on every drop; getMoveTxnMode exposes the value.
            txnMode = DatabaseUtil.getProfileOption("WIP_MOVE_TRANSACTION",
                                                                b);
            ShopfloorKeyInfo keyInfo = this.getParent().getKeyInfo();

            moveData = new Hashtable();
            moveData.put( "ORG_ID",       keyInfo.getKeyValue(0) );
            moveData.put( "WIP_ENTITY_ID", keyInfo.getKeyValue(2) );
            moveData.put( "REQUEST_TYPE",  "COUNT_STATUSES" );
            moveData.put( "CURRENT_OP_SEQ", this.getParent().getKeyInfo().getKeyValue(
                                              3
                                              )
                                      );
            moveData.put( "TXN_TYPE",  new Integer(txnType) );
            moveData.put( "IS_TOSTEP_COMPLETE",  new Boolean(toStep == COMPLETE) );

            Hashtable jobOpInfo = (Hashtable)this.operationDatum;

            int isLast = 0;
            if (((Integer) jobOpInfo.get("NEXT_OP_SEQ")).intValue() == -999) {
              // OPERATION is the last operation
              isLast = YES;
            } else {
              // there are more operations
              isLast = NO;
            }

            // Sent step numbers are the index plus 1. With operation 10 whose next operation is
            // 20, dragging RUN to COMPLETE sends FROM_OP 10 step 2 and TO_OP 20 step 1, the next
            // operation's queue. On the last operation, complete maps to the operation's own
            // to-move step instead.
            if (fromStep != COMPLETE) {
              moveData.put( "FROM_OP", jobOpInfo.get("OP_SEQ"));
              moveData.put( "FROM_STEP", new Integer(fromStep + 1));
              if (toStep == COMPLETE) {
                if ( isLast == NO) {
                  moveData.put( "TO_OP", (Integer) jobOpInfo.get("NEXT_OP_SEQ"));
                  moveData.put( "TO_STEP", new Integer(QUEUE + 1)); // complete to queue
                } else {
                  // last operation: move into its own to-move step
                  moveData.put( "TO_OP", jobOpInfo.get("OP_SEQ"));
                  moveData.put( "TO_STEP", new Integer(TO_MOVE + 1));
                  moveData.put( "TXN_TYPE",  new Integer(2) );
                    // Recorded here but reported only after the checks that follow.
                    if (opStepAllowMv[TO_MOVE] == NO) isSkipMove = YES;
                }
              } else {
                moveData.put( "TO_OP", jobOpInfo.get("OP_SEQ"));
                moveData.put( "TO_STEP", new Integer(toStep + 1));
              }
            } else {
              // move from complete
              if (isLast != NO) {
                // last operation: move out of its own to-move step
                moveData.put( "FROM_OP", jobOpInfo.get("OP_SEQ"));
                moveData.put( "FROM_STEP", new Integer(TO_MOVE + 1));
                moveData.put( "TXN_TYPE",  new Integer(3) );
              } else {
                moveData.put( "FROM_OP", jobOpInfo.get("NEXT_OP_SEQ"));
                moveData.put( "FROM_STEP", new Integer(QUEUE + 1)); // complete to queue
              }
              moveData.put( "TO_OP", jobOpInfo.get("OP_SEQ"));
              moveData.put( "TO_STEP", new Integer(toStep + 1));
            }

            txnType = ((Integer) moveData.get("TXN_TYPE")).intValue();

            // These completion checks apply only when the profile value is 3 and the move is one
            // of the last-operation complete moves, which are the only paths that set TXN_TYPE to
            // 2 or 3.
            if (txnMode == 3 && txnType != 1)
            {
                if (jobOpInfo.get("COMPLETION_SUB") == null)
                {
                    Alert rejectQuantAlert = new Alert(
                        b.getFrame(),
                        b.getText("WIP", "WIP_EZ_NO_SUBINV_DEFAULT1"),
                        0, 1
                        );
                    rejectQuantAlert.setTitle(b.getText(
                                                            "WIP",
                                                            "ERROR_DIALOG_TITLE"
                                                            )
                                                    );
                    rejectQuantAlert.runAlert();
                    return ;
                }
                TransactionItem itemInfo =
                    (TransactionItem)jobOpInfo.get("ASSEMBLY_INFO");
                // The empty branch means the checks pass; only the else branch stops the move.
                if ((itemInfo.serialCtlCode == 1 ||
                     itemInfo.serialCtlCode == 6) &&
                    (itemInfo.lotCtlCode == 1 ||
                     jobOpInfo.get("COMPLETION_LOT") != null))
                {
                    ;
                }
                else
                {
                    Alert rejectQuantAlert = new Alert(
                        b.getFrame(),
                        b.getText("WIP", "WIP_PCB_NO_EZ_COMPLETE"),
                        0, 1
                        );
                    rejectQuantAlert.setTitle(b.getText(
                                                            "WIP",
                                                            "ERROR_DIALOG_TITLE"
                                                            )
                                                    );
                    rejectQuantAlert.runAlert();
                    return;
                }
                // Lot attributes are checked only for a move into complete, TXN_TYPE 2, and only
                // when the item's lot code is not 1.
                if (itemInfo.lotCtlCode != 1 &&
                    ((Integer) moveData.get("TXN_TYPE")).intValue() == 2 )
                {
                     Hashtable data = new Hashtable();
                     data.put("REQUEST_TYPE", "MANDATORY_LOT_ATTRIBUTE");
                     // The value sent under WIP_ENTITY_ID is taken from moveData's WIP_ENTITY_ID entry.
                     data.put("WIP_ENTITY_ID",   moveData.get("WIP_ENTITY_ID"));
                     Boolean mandLotAttr =
                       (Boolean) this.getParent().getControlBoard().requestService(
                           "oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                            data );
                     if (mandLotAttr.booleanValue()) {
                         Alert rejectQuantAlert = new Alert(
                         this.getParent().getControlBoard().getFrame(),
                         this.getParent().getControlBoard().getText("WIP", "WIP_LOT_ATTR_NOT_ALLOW"),
                         0, 1
                         );
                         rejectQuantAlert.setTitle(this.getParent().getControlBoard()
                                                    .getText("WIP", "ERROR_DIALOG_TITLE"));
                         rejectQuantAlert.runAlert();
                         return ;
                     }
                }
            }

            // On the last operation, moving between to-move and complete
            // stays in the same operation and step.
            boolean isSameOpStepMoveCompl = false;

            // For example, on the last operation, to-move dragged to complete maps both ends to
            // the same operation's to-move step, so the move is refused.
            if (toStep == COMPLETE ) {
              if (isLast != NO && fromStep == TO_MOVE ) {
                isSameOpStepMoveCompl = true;
              }
            } else {
              if (fromStep == COMPLETE) {
                if (isLast != NO && toStep == TO_MOVE ) {
                  isSameOpStepMoveCompl = true;
                }
              }
            }

            if ( isSameOpStepMoveCompl == true ) {
                Alert rejectQuantAlert = new Alert(
                   this.getParent().getControlBoard().getFrame(),
                   this.getParent().getControlBoard().getText("WIP", "WIP_SAME_OP_AND_STEP"),
                   0, 1
                );
                rejectQuantAlert.setTitle(
                                          this.getParent().getControlBoard()
                                                          .getText("WIP", "ERROR_DIALOG_TITLE")
                                          );
                rejectQuantAlert.runAlert();
                return ;
            }

            if ( isSkipMove == 1) {
                Alert rejectQuantAlert = new Alert(
                   this.getParent().getControlBoard().getFrame(),
                   this.getParent().getControlBoard().getText("WIP", "WIP_STATUS_NO_TXN2"),
                   0, 1
                );
                rejectQuantAlert.setTitle(
                                          this.getParent().getControlBoard()
                                                          .getText("WIP", "ERROR_DIALOG_TITLE")
                                          );
                rejectQuantAlert.runAlert();
                return ;
            }

            // The whole moveData goes to the server as a COUNT_STATUSES request.
            Vector ebSFStatusResult =
                (Vector) this.getParent().getControlBoard().requestService(
                             "oracle.apps.wip.shopfloor.server.Tab_JobOp_MoveTxn_Service",
                             moveData
                                   );

            // element 0 of ebSFStatusResult is 0 on pass, else fail
            Integer result0 = (Integer) ebSFStatusResult.elementAt(0);
            if (result0.intValue() != 0) {
                Alert rejectQuantAlert = new Alert(
                   this.getParent().getControlBoard().getFrame(),
                   this.getParent().getControlBoard().getText("WIP", "WIP_NO_MOVE_SF_STATUS_BETWEEN"),
                   0, 1
                );
                rejectQuantAlert.setTitle(this.getParent().getControlBoard().getText("WIP", "ERROR_DIALOG_TITLE"));
                rejectQuantAlert.runAlert();
                return;
            }
            // The flag is set before the thread starts, so no new drag can begin while the dialog
            // is opening.
            bQtyDialogShown = true;
            new DialogThread(this).start();
       }
    }

   /*-----------------------------------------------------------------------
    * Method: dragDropEnd() :
    *-----------------------------------------------------------------------*/
    public void dragDropEnd(DragSourceDropEvent evt) {
        // Restores the source icon's image when the drag ends, whatever the outcome.
        ImageCanvas imgBox = (ImageCanvas)evt.getDragSourceContext().getComponent();
        for (int i = 0; i < 6; i++) {
             if ( imgBox == this.imgBox[i])
             {
                if (opStepAllowMv[i] == 1) {
                  imgBox.setImage( this.imgNormal[i] );
                } else {
                  imgBox.setImage( this.imgNoMoves[i] );
                }
                break;
             }
        }
    }

   /*-----------------------------------------------------------------------
    * Method: dragEnter() :
    *-----------------------------------------------------------------------*/
    public void dragEnter(DragSourceDragEvent evt) {
        // Highlights the source icon while the drag runs.
        if (evt.getDragSourceContext().getComponent() == dragSourceObject ) {
             ImageCanvas imgBox = (ImageCanvas)evt.getDragSourceContext().getComponent();
             for (int i = 0; i < 6; i++) {
                  if ( imgBox == this.imgBox[i]) {
                    imgBox.setImage( this.imgDragFrom[i] );
                    break;
                  }
             }
        }
    }

   /*-----------------------------------------------------------------------
    * Method: dragExit() :
    *-----------------------------------------------------------------------*/
    public void dragExit(DragSourceEvent evt)
    {

    }

   /*-----------------------------------------------------------------------
    * Method: dragOver() :
    *-----------------------------------------------------------------------*/
    public void dragOver(DragSourceDragEvent evt)
    {
    }

   /*-----------------------------------------------------------------------
    * Method: dropActionChanged() :
    *-----------------------------------------------------------------------*/
    public void dropActionChanged(DragSourceDragEvent evt)
    {
    }

    /**
     * Opens the quantity dialog off the drag callback's thread.
     */
    private static class DialogThread extends Thread {
        Tab_JobOp_MoveTxn parent;
        DialogThread(Tab_JobOp_MoveTxn parent) {
            this.parent = parent;
        }

        public void run() {
            parent.showQuantityDialog();
        }
    }

    public void clear(RefreshManager refreshManager)
    {
        // Drops the cached operation details before the base class clears the rest.
        this.operationDatum = null;
        super.clear(refreshManager);
    }

    /**
     * Accessors for the state built by drop and getPanelData.
     */
    public MovePage getMovePage() {
        return (movePage);
    }

    public Hashtable getMoveData() {
        return (moveData);
    }

    public Hashtable getOpInfo() {
        return ((Hashtable)this.operationDatum);
    }

    public int getMoveTxnMode() {
        return (txnMode);
    }
    /**
     * Quantity currently held by the step of the latest drag gesture.
     */
    public double getFromStepQty() {
        return (this.opStepQty[this.fromStep]);
    }
    /**
     * Passing false lets dragGestureRecognized start drags again.
     */
    public void setMoveDialogShown(boolean value) {
        bQtyDialogShown = value;
    }
}
