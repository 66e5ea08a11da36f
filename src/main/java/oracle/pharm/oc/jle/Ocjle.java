/*
 * Runs an applet editor that places fields, labels and rectangles on paper-form pages and checks
 * the layout before saving. Setup runs init, then _buildUI, then _createOcjleTools, which needs
 * the canvas already built; loaded data is finished by afterLoadData. Two page vectors hold
 * laid-out and not-laid-out pages, and m_ocjleNavigatePageVector aliases whichever one is being
 * browsed, so every page number, move, insert and delete works on that vector. The do methods,
 * meant for menu items and tool bar buttons, swap the canvas tool, change page, or gather coded
 * validation vectors into an error screen before saving.
 */
package oracle.pharm.oc.jle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.CompContainerFactory;
import oracle.bali.jle.item.GridPainter;
import oracle.bali.jle.item.GridSnap;
import oracle.bali.jle.tool.ActivationEvent;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolEvent;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.ClassCreateTool;
import oracle.bali.jle.tool.CompoundTool;
import oracle.bali.jle.tool.CreateTool;
import oracle.bali.jle.tool.CreateToolEvent;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.EventPassthroughTool;
import oracle.bali.jle.tool.FocusTool;
import oracle.bali.jle.tool.InlineEditToolEvent;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.tool.UndoTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.ruler.RulerStyle;
import oracle.ewt.ruler.Tick;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.undo.UndoableEdit;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.ewt.undo.UndoableEditListener;

/**
 * The Ocjle is the base applet.
 *
 * It creates the tool bar, menu bar and status bar and lays them out in the
 * window.  It also creates the ruler scroll box used to display the canvas.
 *
 * This class also defines all the "do" methods.  These methods are triggered
 * from the menu items and tool bar buttons.
 *
 * The Ocjle implements several different listeners, each in response to
 * something the user clicks or keys.  See "_createOcjleTools()".
 *
 * Ocjle keeps two vectors of OcjlePage: the "laid-out" pages, which hold the
 * DCMQG sections, and the "not-laid-out" pages, which represent all other
 * pages of the paper form not used to record Q and A data.
 */

public class Ocjle extends BufferedApplet implements PropertyChangeListener, JLEEventListener, 
                        UndoableEditListener,
                        BoundsToolListener, KeyListener,
                        CreateToolListener 
{

   /**
    * Cleared by focusApplet after its first run, so the focus request happens only on the first
    * paint.
    */
   private boolean flag = true;

   /**
    * Menu item that carries one undoable edit together with a flag telling whether it is the undo
    * entry; both are fixed when the item is built.
    */
   protected class UndoMenuItem extends LWMenuItem 
   {
      protected UndoableEdit _edit;
      protected boolean _isUndo;

      UndoMenuItem (String label, UndoableEdit edit, boolean isUndo) {
         super(label);
         _edit = edit;
         _isUndo = isUndo;
      }
      UndoableEdit getEdit () {
         return _edit;
      }
      boolean isUndo () {
         return _isUndo;
      }
   }


   public static final int TOOLTIP_IN_PAGE = 2;
   public static final int TOOLTIP_OUT_OFF_PAGE = 3;



   /** Minimum size of Field */
   public static int ITEM_MINIMUM_WIDTH = 2;
   /** Minimum size of Field */
   public static int ITEM_MINIMUM_HEIGHT = 1;
   /**
    * Page bounds in engine units. The page container is sized PAGE_RIGHT by PAGE_BOTTOM, 241 by
    * 67, which at the default 9 by 16 pixels per unit is 2169 by 1072 pixels at zoom 1. These are
    * static and not final, so a change is seen by every instance.
    */
   public static int PAGE_LEFT = 1;
   public static int PAGE_TOP = 1;
   public static int PAGE_RIGHT = 241;
   public static int PAGE_BOTTOM = 67;
   /**
    * Separator texts joined by getSaveSeparatorString. They are static, so all instances share
    * them, while m_separatorDelim belongs to each instance; a null one is concatenated as the four
    * letters null.
    */
   public static String m_endIndicator;
   public static String m_fieldSeparator;
   public static String m_recordSeparator;
   public static String m_recGrpSeparator;
   public String m_separatorDelim;
   public static final String m_backSlashSeparator="\\";

   /** 
    * Holds the page currently shown on the canvas.
    */
   protected BaseContainer m_baseContainer;

   protected RulerScrollBox m_canvasScrollBox;

   /**
    * Set by setChanged, which page insert and delete call; cleared by save and afterLoadData.
    * doExit and doExitWithoutSaving skip every question while it is false.
    */
   protected boolean m_changed = false;
   protected boolean m_isPixelsPerEngineUnitSet = false;
   /**
    * Recorded by each validateLayout run: true only when the error screen holds no error.
    */
   protected boolean m_isValidLayout;

   protected OcjleCanvas m_ocjleCanvas;
   protected String m_title = "NOT SET";
   protected boolean m_useTips;

   /**
    * Not a third list: once a navigate mode is chosen it is the very same Vector object as one of
    * the two vectors below, so removeElementAt through it in doPageDelete changes that page
    * vector. Until then it is its own empty vector and getPageCount returns 0.
    */
   protected Vector m_ocjleNavigatePageVector = new Vector();
   protected Vector m_ocjleLaidOutPageVector = new Vector();
   protected Vector m_ocjleNotLaidOutPageVector = new Vector();
   protected Vector m_ocjleBlockVector = new Vector();
   /**
    * Rectangles queued by addRectangleNeedingId; this class only appends to it, so
    * getRectangleNeedingIdCount counts every call made so far.
    */
   protected Vector m_rectangleNeedingIdVector = new Vector();

   //
   //  Listeners
   //
   protected OcjleOrderByClickSelectionListener m_ocjleOrderByClickSelectionListener;
   protected OcjleOrderByEnterSelectionListener  m_ocjleOrderByEnterSelectionListener;
   protected OcjleClipboardToolListener m_ocjleClipboardToolListener;

   //
   //  Tools
   //
   protected BoundsTool m_bounds;

   protected FocusTool m_focus;

   /**
    * Tool sets installed on the canvas. m_compoundBounds is the default editing set; the two
    * create sets build labels and rectangles; the enter, click and order-display passthrough sets
    * are the ones setActiveToolbar installs for ids 10, 20 and 30.
    */
   protected CompoundTool m_compoundBounds;
   protected CompoundTool m_compoundCreateText;
   protected CompoundTool m_compoundCreateRect;
   protected CompoundTool m_enterCompoundPassthrough;
   protected CompoundTool m_boundsCompoundPassthrough;
   protected CompoundTool m_clickCompoundPassthrough;
   protected CompoundTool m_orderDisplayCompoundPassthrough;
   protected CompoundTool m_tipBounds;

   protected CreateTool m_ocjleLableCreateTool;
   protected CreateTool m_ocjleRectangleCreateTool;

   protected EventPassthroughTool m_passthrough;
   protected EventPassthroughTool m_inlinePassthrough;

   protected OcjleClipboardTool m_clipboard;
   protected OcjleInlineEditTool m_ocjleInline;

   protected SelectionTool m_clickSelection;
   protected SelectionTool m_enterSelection;

   protected UndoTool m_undoTool;
   //
   // GUI items
   //

   protected LWComponent m_comp;
   protected OcjleMessage m_ocjleMessage;
   protected Font m_textFont = new Font ("Serif", Font.PLAIN, 13);
   protected Font m_fieldFont = new Font ("Serif", Font.PLAIN, 13);
   protected int m_xOffset=0;
   protected int m_yOffset=0;
   /**
    * False until the first goPage, so the first page shown is added without clearing
    * m_baseContainer, which starts empty.
    */
   protected boolean isCurrentPageSet = false;
   protected EventPassthroughTool m_enterInlinePassthrough;

   /**
    * One-based page number in the other navigation mode, where doSwitchLaidOutMode returns the
    * next time the mode is switched; init and afterLoadData reset it to 1.
    */
   protected int m_switchedOutPageNum;

   //
   //  GUI subclasses
   //
   protected OcjleToolBar m_ocjleToolBar;
   protected OcjleStatusBar m_ocjleStatusBar;
   protected OcjleMenu m_ocjleMenu;

   //
   // Page currently shown
   //
   protected OcjlePage m_ocjleCurrentPage;

   //
   //  Information wrapper and access to methods outside the applet.
   //
   protected OcjleWrapperInterface m_ocjleWrapper;

   //***************************
   //  Constructors
   //
   public Ocjle ()
   {
      // Both constructors build the user interface right away; a later call to init, for example
      // by an applet container, returns at once because the canvas already exists.
      init();
   }
   public Ocjle (OcjleWrapperInterface wrapper)
   {
      init();
      // The wrapper is stored only after init, so nothing run while building the interface can see
      // it; save, exit and help use it later.
      m_ocjleWrapper = wrapper;
   }


   /** 
    * Creates the messages, tool bar and listeners and builds the user
    * interface.
    */
   public void init() 
   {
      if (m_ocjleCanvas != null) return;

      m_switchedOutPageNum = 1;
      m_ocjleMessage = new OcjleMessage("en", "US", this);
      m_ocjleToolBar = new OcjleToolBar(this);
      m_ocjleOrderByClickSelectionListener = new OcjleOrderByClickSelectionListener(this);
      m_ocjleOrderByEnterSelectionListener = new OcjleOrderByEnterSelectionListener(this);
      m_ocjleClipboardToolListener = new OcjleClipboardToolListener(this);
      // Key presses on the applet are copied into JLE events by keyPressed and handed to the
      // canvas.
      addKeyListener(this);
      // This must run after the tool bar and the order and clipboard listeners are created above,
      // because _buildUI adds the tool bar to the layout and _createOcjleTools attaches those
      // listeners to tools and the canvas.
      _buildUI();
   }

   /**
    * Method applets should override.  It is called every time the applet is
    * started.
    */
   public void start()
   {
   }

   /**
    * Method applets should override.  It is called every time the applet is
    * stopped.
    */
   public void stop()
   {
   }

   public void addRectangleNeedingId( OcjleRectangle rect )
   {
      m_rectangleNeedingIdVector.addElement( rect );
   }



   public int getRectangleNeedingIdCount()
   {
      return( m_rectangleNeedingIdVector.size());
   }



   /** 
    * Returns "<SEPARATOR_CHAR><RECORD GROUP SEPARATOR><SEPARATOR_CHAR>
    *                 <RECORD SEPARATOR><SEPARATOR_CHAR><FIELD SEPARATOR>
    *                 <SEPARATOR_CHAR><END INDICATOR>"
    */
   public String getSaveSeparatorString ()
   {
      // Example: with delimiter "#" and separators "G", "R", "F" and "E" the result is "#G#R#F#E",
      // four delimiters in all.
      return( m_separatorDelim +
              m_recGrpSeparator + m_separatorDelim +
              m_recordSeparator + m_separatorDelim +
              m_fieldSeparator + m_separatorDelim +
              m_endIndicator );
   }


   /**
    * Return the block vector
    */
   public Vector getSaveBlocksVector ()
   {
      return (m_ocjleBlockVector);
   }


   /**
    * The ocjleItems is ordered by rectangles, fields, labels then all other
    * items.  Only items implementing OcjleSaveItem are included.
    */
   public Vector getSaveOcjleItemsVector ()
   {
      //
      //  First -> sort the items of each page into fields, rectangles,
      //           labels and others
      //  Second -> add rectangles, fields, labels and others to vecReturn
      //  Third -> return vecReturn
      //

      defineOcjleSections();


      OcjlePage	pginfo;
      int i;
      int j;
      int cntNvPgs;
      boolean flag;
      LayoutItem[] items;
      Vector vecItems;
      Vector vecFields,vecRects,vecLabels;
      Vector vecReturn;
      Vector others;

      cntNvPgs = m_ocjleLaidOutPageVector.size();
      vecFields = new Vector();
      vecRects = new Vector();
      vecLabels = new Vector();
      others = new Vector();

      // Only the laid-out pages are read, whatever the navigation mode.
      for(i=0; i< cntNvPgs; i++)
      {
         pginfo = (OcjlePage) m_ocjleLaidOutPageVector.elementAt(i);
         items = pginfo.getItems();
         for(j=0; j< items.length; j++){
	        flag = false;
            // The instanceof tests run in this order, so an item matching more than one class
            // lands in the first bucket that matches. flag is set in every branch, so the only
            // filter is OcjleSaveItem, and an item that is not one is dropped from every bucket.
            if(items[j] instanceof OcjleField){
                vecItems = vecFields;
                flag = true;
            }
            else
            if(items[j] instanceof OcjleRectangle){
                vecItems = vecRects;
                flag = true;
            }
            else if(items[j] instanceof OcjleLabel){
                vecItems = vecLabels;
                flag = true;
            }
            else{
                vecItems = others;
                flag = true;
            }
            if( items[j] instanceof OcjleSaveItem && flag)
                vecItems.addElement(items[j]);
         }
      }


      // The four bucket vectors are returned inside one vector, not flattened, so a reader takes
      // element 0 for rectangles through element 3 for the rest; empty buckets are kept, so the
      // result always has four elements.
      vecReturn = new Vector(4);

      //Second step
      vecReturn.addElement(vecRects);
      vecReturn.addElement(vecFields);
      vecReturn.addElement(vecLabels);
      vecReturn.addElement(others);

      //Return statement
      return(vecReturn);

   }



   /**
    * Creates all the tools and tool listeners of this applet and returns
    * the default compound tool.  Called from _buildUI.
    */
   public LayoutTool _createOcjleTools () 
   {

      LayoutTool[] tools;


      // The undo tool becomes the canvas secondary tool below, outside every compound tool.
      m_undoTool = new UndoTool();


      // This one consuming focus tool is shared by both creation sets built below.
      FocusTool consumeKeyboard = FocusTool.getConsumingFocusTool();
      FocusTool.getPropogatingFocusTool();


      m_passthrough = new EventPassthroughTool();
      m_inlinePassthrough = new EventPassthroughTool();
      // Starts disabled and is shared by the inline edit tool, the text-creation set and the
      // bounds set, so its enabled state affects all three.
      m_inlinePassthrough.setEnabled(false);


      //
      //  All bounds, overlap and other item changes happen here
      //
      m_bounds = new OcjleBoundsTool(this);


      // m_bounds must exist before the inline and clipboard tools because the clipboard tool is
      // built on it; its selection and bounds events reach the OcjleSelectionListener and this
      // class's itemMoving through itemResizePositioning.
      m_bounds.addSelectionListener(new OcjleSelectionListener(this));
      m_bounds.addBoundsToolListener(this);
      m_ocjleInline = new OcjleInlineEditTool(m_inlinePassthrough);
      m_clipboard = new OcjleClipboardTool(m_bounds);
      m_clipboard.setPasteOffset(1);


      m_clipboard.addClipboardToolListener(m_ocjleClipboardToolListener);
      // the secondary tool is the undo tool
      m_ocjleCanvas.setSecondaryTool(m_undoTool);


      //
      //   Listener for ordering by click
      //
      m_ocjleCanvas.setOcjleOrderByClickSelectionListener(m_ocjleOrderByClickSelectionListener);
      //
      //   Listener for ordering by enter
      //
      m_ocjleCanvas.setOcjleOrderByEnterSelectionListener(m_ocjleOrderByEnterSelectionListener);


      //
      //  Selection tool used while ordering fields by click.  See
      //  OcjleOrderByClickSelectionListener class for details
      //
      m_clickSelection = new OcjleSelectionTool(this);

      // This set holds only the click selection tool, with no passthrough, unlike the enter and
      // display sets built below.
      m_clickSelection.addSelectionListener(m_ocjleOrderByClickSelectionListener);
      // cause click ordering should be one by one
      m_clickSelection.setMultipleSelectAllowed(false);
      // disable delete during the click-ordering mode
      m_clickSelection.setDeleteAllowed(false);

      tools = new  LayoutTool[] {
              m_clickSelection,
      };
      m_clickCompoundPassthrough = new CompoundTool(tools);


      //
      //  Selection tool used while ordering fields by enter.  See
      //  OcjleOrderByEnterSelectionListener class for details
      //
      m_enterSelection = new OcjleSelectionTool(this);
      m_enterSelection.addSelectionListener(m_ocjleOrderByEnterSelectionListener);

      //  During the order by enter mode, disable multiple selection
      m_enterSelection.setMultipleSelectAllowed(false);

      //  During the order by enter mode, disable delete
      m_enterSelection.setDeleteAllowed(false);


      m_enterInlinePassthrough = new EventPassthroughTool();
      //  Passthrough tool without target items
      m_enterInlinePassthrough.setTargetItems(null);
      m_enterInlinePassthrough.setEnabled(true);

      tools = new  LayoutTool[] {
              m_enterSelection,
              m_enterInlinePassthrough,
      };


      m_enterCompoundPassthrough = new CompoundTool(tools);


      //
      //  Tool that only displays the field order; its passthrough is
      //  disabled so the user cannot modify the canvas.
      //
      OcjleSelectionTool holdClickSelection = new OcjleSelectionTool(this);

      holdClickSelection.setMultipleSelectAllowed(false);
      holdClickSelection.setDeleteAllowed(false);

      EventPassthroughTool holdPassthrough = new EventPassthroughTool();
      holdPassthrough.setTargetItems(null);
      // The same tool list as the enter set except that this passthrough is disabled and
      // holdClickSelection has no selection listener, so selections in display mode reach no
      // ordering listener.
      holdPassthrough.setEnabled(false);

      tools = new  LayoutTool[] {
              holdClickSelection,
              holdPassthrough,
      };


      m_orderDisplayCompoundPassthrough = new CompoundTool(tools);


      //
      //  Tools used to create OCJLE Labels and Rectangles.
      //  A new label starts with a 30 character placeholder text.
      //
      Class[] text_names = new Class[] { class$("java.lang.String") };
      Object[] text_values = new Object[] { new String("123456789012345678901234567890") };
      m_ocjleLableCreateTool = new OcjleClassCreateTool(class$("oracle.pharm.oc.jle.OcjleLabel"), 
                                                        text_names, 
                                                        text_values,  
                                                        m_ocjleInline);

      // Creation events come back to itemCreated, which selects the new item and disables the
      // label tool until doUpdateTool(80) turns it on again.
      m_ocjleLableCreateTool.addCreateToolListener(this);
      m_ocjleLableCreateTool.setCreateMode( 3 );

      tools = new  LayoutTool[] {
              consumeKeyboard,
              m_inlinePassthrough,
              m_ocjleLableCreateTool,
              m_ocjleInline,
      };

      m_compoundCreateText = new CompoundTool(tools);

      // Rectangles are created from the class alone, with no argument values and no inline edit
      // tool, unlike labels.
      m_ocjleRectangleCreateTool = new ClassCreateTool( class$("oracle.pharm.oc.jle.OcjleRectangle") );
      m_ocjleRectangleCreateTool.addCreateToolListener(this);
      m_ocjleRectangleCreateTool.setCreateMode( 3 );
      m_compoundCreateRect = new CompoundTool( consumeKeyboard,
                                               m_ocjleRectangleCreateTool );


      tools = new  LayoutTool[] {
              m_clipboard,
              m_inlinePassthrough,
              m_bounds,
              m_ocjleInline,
      };
      // _buildUI installs the returned set both as the starting tool and as the canvas default
      // tool.
      m_compoundBounds = new CompoundTool( tools );


      return m_compoundBounds;
   }

   //
   //   UndoableEditListener methods
   //
   public void undoableEditHappened (UndoableEditEvent ev) 
   {
   }

   //
   //   SelectionListener methods
   //
   public void selectionActivated (ActivationEvent ev) 
   {
      // Prints the event and each selected item to standard output; nothing else changes.
      System.out.println(ev);
      SelectionTool st = ev.getSelectionTool();
      LayoutItem[] items = st.getSelectedItems();
      for (int i=0; i<items.length; i++) 
      {
         System.out.println("   Activating: "+items[i]);
      }
      System.out.println();
   }
   public void secondaryMouseClicked (ActivationEvent ev) 
   {
      System.out.println(ev);
      SelectionTool st = ev.getSelectionTool();
      LayoutItem[] items = st.getSelectedItems();
      for (int i=0; i<items.length; i++) 
      {
         System.out.println("   secondaryMouseClick: "+items[i]);
      }
      System.out.println();
   }


   //
   //   BoundsToolListener methods
   //
   protected static double x_startPos;
   protected static double y_startPos;
   protected static double x_width;
   protected static double y_height;


   /**
    * Records, in the static x_startPos and y_startPos, the smallest x and the smallest y over all
    * selected items as a move begins; both start at 9999999 so the first item always lowers them.
    * Example: items at (5,8) and (12,3) give (5,3), which need not be any one item's corner.
    * itemMovePositioning adds the drag deltas to these; being static, they are shared by all
    * instances.
    */
   public void itemMoving (BoundsToolEvent ev) 
   {
      x_startPos = 9999999f;
      y_startPos = 9999999f;
      LayoutItem[] items = m_bounds.getSelectedItems();
      for (int i=0; i<items.length; i++) 
      {
         

         if ( x_startPos > items[i].getItemLocation().getX() ) {
            x_startPos = items[i].getItemLocation().getX() ;
         } 
         
         

         if ( y_startPos > items[i].getItemLocation().getY() ) {
            y_startPos = items[i].getItemLocation().getY();
         }

      }      
   }
   /**
    * After a move, marks the current page and each moved field, rectangle or label changed; other
    * item kinds are not marked, and an empty selection marks nothing.
    */
   public void itemMoved (BoundsToolEvent ev) 
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      if ( items.length > 0 ) {
         getCurrentOcjlePage().setChanged();
         for (int i=0; i<items.length; i++) 
         {
            if ( items[i] instanceof OcjleField ) {
               ((OcjleField)items[i]).setChanged();
            } else if ( items[i] instanceof OcjleRectangle ){
               ((OcjleRectangle)items[i]).setChanged();
            } else if ( items[i] instanceof OcjleLabel ){               
               ((OcjleLabel)items[i]).setChanged();
            }
         }
      }



   }
   /**
    * Records the largest width and the largest height among the selected items in the static
    * x_width and y_height, starting from 1, so an empty selection leaves 1 by 1. Example: widths 3
    * and 8 with heights 2 and 1 give 8 by 2.
    */
   public void itemResizing (BoundsToolEvent ev) 
   {
      x_width = 1f;
      y_height = 1f;
      LayoutItem[] items = m_bounds.getSelectedItems();
      for (int i = 0; i<items.length; i++) 
      {
         if ( x_width < items[i].getItemSize().getWidth() ){
            x_width = items[i].getItemSize().getWidth();

         }
         if ( y_height < items[i].getItemSize().getHeight() ){
            y_height = items[i].getItemSize().getHeight();

         }

      }



   }
   public void itemResized (BoundsToolEvent ev) 
   {

      LayoutItem[] items = m_bounds.getSelectedItems();

      // The status bar shows item details only when exactly one item was resized.
      if( items.length == 1 ){
         m_ocjleStatusBar.setStatusBarItemItem(items[0]);
      }   

      if ( items.length > 0 ) {
         getCurrentOcjlePage().setChanged();
         for (int i=0; i<items.length; i++) 
         {
            if ( items[i] instanceof OcjleField ) {
               ((OcjleField)items[i]).setChanged();
            } else if ( items[i] instanceof OcjleRectangle ){
               ((OcjleRectangle)items[i]).setChanged();
            } else if ( items[i] instanceof OcjleLabel ){               
               ((OcjleLabel)items[i]).setChanged();
            }
         }
      }
   }


   public void itemMovePositioning (BoundsToolEvent ev) 
   {

      // Shows the moved minimum corner: with a start of (5,3) and a drag delta of (2,-1) the
      // status bar shows (7,2).
      this.m_ocjleStatusBar.setStatusBarItemPositionChanging(x_startPos+ev.getDeltaX(),
                                                               y_startPos+ev.getDeltaY() );
      
   }

   public void itemResizePositioning (BoundsToolEvent ev) 
   {

      // Reports the largest width and height plus the drag deltas, for example 8 by 2 dragged by
      // (1,1) shows 9 by 3, even when the widest and tallest items are different items.
      this.m_ocjleStatusBar.setStatusBarItemSizeChanging(x_width+ev.getDeltaX(),
                                                     y_height+ev.getDeltaY() );
   }

   //
   //   CreateToolListener methods
   //
   public void itemCreating (CreateToolEvent ev) {}
   public void itemCreated (CreateToolEvent ev) 
   {
      LayoutItem item = ev.getItem();

      //  Whenever an item is created, deselect all the items on the canvas
      //      before selecting this one.
      doDeselectAll();
      // doDeselectAll clears the click and enter selection tools too, not only m_bounds, so the
      // new item is the only selection anywhere.
      m_bounds.processSelect(item);

  

      //
      //  Only allow one label to be created at a time.
      //
      m_ocjleLableCreateTool.setEnabled(false);
   }

   //
   //  InlineEditToolListener methods
   //
   public void itemEditStarting (InlineEditToolEvent ev) 
   {
      System.out.println(ev);
   }
   public void itemEditCancelling (InlineEditToolEvent ev) 
   {
      System.out.println(ev);
   }
   public void itemEditCommitting (InlineEditToolEvent ev) 
   {
      System.out.println(ev);
   }


   //
   //   JLE Event Listener methods
   //
   public void mouseClicked (JLEEvent ev) 
   {
   }
   public void mousePressed (JLEEvent ev) 
   {
   }
   public void mouseReleased (JLEEvent ev) 
   {
   }
   public void mouseEntered (JLEEvent ev) 
   {
   }
   public void mouseExited (JLEEvent ev) 
   {
   }
   public void mouseDragged (JLEEvent ev) 
   {
   }
   public void mouseMoved (JLEEvent ev) 
   {
   }
   public void keyTyped (JLEEvent ev) { }
   public void keyPressed (JLEEvent ev) { }
   /**
    * Of the JLE event callbacks, only key release and the focus changes print the event; the mouse
    * callbacks and the other key callbacks ignore it.
    */
   public void keyReleased (JLEEvent ev) 
   {
      System.out.println(ev);
   }
   public void focusGained (JLEEvent ev) { System.out.println(ev); }
   public void focusLost (JLEEvent ev) { System.out.println(ev); }

   public void setStatusBarItemItem ( LayoutItem item ){

      m_ocjleStatusBar.setStatusBarItemItem(item);

   }

   protected void clearStatus ()
   {
      m_ocjleStatusBar._clearStatus();
   }


   /** 
    * Goes through all the GUI items one by one and sets them up.  Note, the
    * tools and listeners that really determine what this applet does are
    * set up in _createOcjleTools.
    */
   protected void _buildUI () 
   {
      // The applet has one centred child, tabs, with the menu on top, the status bar at the bottom
      // and m_comp, which holds the tool bar and the ruler scroll box, in the centre.
      setLayout(new BorderLayout());
      LWComponent tabs = new LWComponent();

      tabs.setLayout(new BorderLayout());
      add( tabs, "Center" );

      // The canvas must exist before _createOcjleTools, which installs the secondary tool and
      // ordering listeners on it, and before the scroll box wraps it.
      m_ocjleCanvas = new OcjleCanvas(this);


      HistoryUndoManager undoManager = new HistoryUndoManager(20);
      m_ocjleCanvas.setUndoManager(undoManager);
      // Undoable edits are reported to undoableEditHappened, which does nothing; this manager is
      // the one getUndoManager returns and doGoPage empties.
      m_ocjleCanvas.addUndoableEditListener(this);

      //
      //  Ocjle listens for tool changes to update the tool bar
      //
      m_ocjleCanvas.addPropertyChangeListener(this);
      //
      //   Fields, labels and rectangles can be created, overlapped
      //   positioned, resized and deleted using this compound tool.
      //
      m_ocjleCanvas.setTool(_createOcjleTools());
      // _createOcjleTools returns m_compoundBounds, so it is both the starting tool and the
      // default tool; doUpdateTool sets the same default again.
      m_ocjleCanvas.setDefaultTool(m_compoundBounds);


      m_ocjleMenu = new OcjleMenu(this);
      tabs.add(m_ocjleMenu, "North");
      m_ocjleStatusBar = new OcjleStatusBar(this);
      tabs.add(m_ocjleStatusBar, "South");


      m_canvasScrollBox = new RulerScrollBox(m_ocjleCanvas, 0, 0);
      m_canvasScrollBox.setVLineIncrement(16);
      m_ocjleCanvas.setBackground( Color.white );

      // setPixelsPerEngineUnit styles the rulers of m_canvasScrollBox, so it may only run once the
      // scroll box exists above.
      if (m_isPixelsPerEngineUnitSet == false) 
      {
         // Default 9 x 16 pixels per engine unit
         setPixelsPerEngineUnit( 9, 16 );
      }
      // The canvas is 241 by 100.5 engine units, half again the page height, leaving space below
      // the page.
      m_ocjleCanvas.setJLECanvasSize( PAGE_RIGHT, PAGE_BOTTOM*1.5 );

      m_comp = new LWComponent();
      m_comp.setLayout(new BorderLayout());

      m_comp.add(m_ocjleToolBar, "North");
      m_comp.add(m_canvasScrollBox, "Center");
      tabs.add(m_comp, "Center");

      BaseContainer currentPageBase = m_ocjleCanvas.getContentItem();
      // goPage swaps pages inside this container, so item 0 is always the page shown, which
      // setItemsInDefaultMode and setItemsInOrderMode rely on.
      m_baseContainer = new BaseContainer();
      new GridSnap(m_baseContainer, 1, 1);
      m_baseContainer.setBackground( Color.lightGray );
      currentPageBase.addItem(m_baseContainer);
      // Property changes of the container also reach propertyChange, which acts only on the canvas
      // tool property.
      m_baseContainer.getPropertyManager().addPropertyChangeListener(this);
      m_baseContainer.setItemBounds ( m_xOffset, m_yOffset,
                                      PAGE_RIGHT, PAGE_BOTTOM );
      CompContainerFactory.registerCompContainerClass (class$("oracle.ewt.lwAWT.LWComponent"), 
                                                                      class$("oracle.bali.jle.item.LWComponentContainer"));

      // A blank page stands as current until the first goPage; it is not in either page vector, so
      // getCurrentPageNum returns 0 for it.
      m_ocjleCurrentPage = new OcjlePage();

   }


   public void addItemToCurrentPage( LayoutItem item )
   {
      m_ocjleCurrentPage.addItem(item);
   }


   /**
    * Switches to laid-out navigation and shows the target page before adding the item, so adding
    * also changes the page on screen; a label also records its parent page. A number outside the
    * vector throws from getLaidOutPage even though goPage just returns.
    */
   public void addItemToLaidOutPage ( LayoutItem item, int pageNumber )
   {
      goLaidOutPage(pageNumber);
      getLaidOutPage(pageNumber).addItem(item);
      if( item instanceof OcjleLabel ) {
         ((OcjleLabel)item).setParentOcjlePage(getLaidOutPage(pageNumber));
      }
   }

   /**
    * Same as above for not-laid-out pages, but labels are not given a parent page.
    */
   public void addItemToNotLaidOutPage ( LayoutItem item, int pageNumber ) 
   {
      goNotLaidOutPage(pageNumber);
      getNotLaidOutPage(pageNumber).addItem(item);
   }


   //
   //  When the tool of the canvas changes, the matching tool bar button
   //  is activated.
   //
   public void propertyChange (PropertyChangeEvent ev) 
   {

      String key = ev.getPropertyName();

      // Only the canvas tool property is handled; any other property, including those from the
      // page container, is ignored.
      if (JLECanvas.TOOL_PROPERTY_KEY.equals(key)) {
         LayoutTool tool = (LayoutTool)ev.getNewValue();


         if (tool == m_compoundBounds || tool == m_tipBounds) 
         {
            ToolBarRadio item = (ToolBarRadio)m_ocjleToolBar.getToolBarItem(OcjleToolBar.ID_TOOLBAR_SELECT);
            if (item != null) 
            {
               item.activate();
            }
         } 
         else if (tool == m_compoundCreateText) 
         {
            ToolBarRadio item = (ToolBarRadio)m_ocjleToolBar.getToolBarItem(OcjleToolBar.ID_TOOLBAR_TEXT);
            if (item != null)
               item.activate();
         } 
         else if (tool == m_compoundCreateRect)
         {
            ToolBarRadio item = (ToolBarRadio)m_ocjleToolBar.getToolBarItem(OcjleToolBar.ID_TOOLBAR_RECT);
            if (item != null)
               item.activate();
         }
      }
   }





   //
   //   JLE Interface
   //

   public void setPixelsPerEngineUnit (int xPixels, int yPixels)
   {
      // Marking the scale as set keeps _buildUI from applying the 9 by 16 default over it.
      m_isPixelsPerEngineUnitSet = true;
      // The canvas takes the reciprocal: 9 by 16 pixels per engine unit becomes 1/9 by 1/16 engine
      // units per pixel.
      m_ocjleCanvas.setEngineUnitsPerPixel( 1.0/xPixels, 1.0/yPixels );

      // Adjust the rulers accordingly
      debugEcho("Setting engine units "+xPixels+"x"+yPixels);

      Tick ticks[] = new Tick[]
      {
         new Tick(80, 100),
         new Tick(50, 50),
         new Tick(30, 10)
      };

      // Both rulers share the tick list; the second argument is the pixel length of ten engine
      // units, 90 horizontally and 160 vertically at the default scale.
      RulerStyle random = new RulerStyle(ticks, xPixels * 10);
      m_canvasScrollBox.getHorizontalRuler().setRulerStyle(random);

      random = new RulerStyle(ticks, yPixels * 10);
      m_canvasScrollBox.getVerticalRuler().setRulerStyle(random);
   }


   public void setTextFont (Font font)
   {
      m_textFont = font;
   }

   // Defines the sections of every laid-out page
   public void defineOcjleSections ()
   {
      // Asks each laid-out page to define its sections; not-laid-out pages are skipped. Save,
      // validation and load call this before reading section data.
      int i;
      int cntPages;


      cntPages = m_ocjleLaidOutPageVector.size();
      for(i=0; i< cntPages; i++){
         ((OcjlePage)m_ocjleLaidOutPageVector.elementAt(i)).defineOcjleSections();
      }

   }
   public Font getTextFont ()
   {
      return m_textFont;
   }

   public void setChanged ()
   {
      m_changed = true;
   }

   public boolean getChanged ()
   {
      return m_changed;
   }


   public void setFieldFont (Font font)
   {
      m_fieldFont = font;
   }
   public Font getFieldFont ()
   {
      return m_fieldFont;
   }

   /**
    * Routes to addLaidOutPage or addNotLaidOutPage; pageNumber is one-based in both.
    */
   public void addPage (OcjlePage page, int pageNumber, boolean isLaidOutPage)
   {

      if( isLaidOutPage ) {
         addLaidOutPage (page, pageNumber);
      } else {
         addNotLaidOutPage (page, pageNumber);
      }

   }


   public void addLaidOutPage (OcjlePage page, int pageNumber)
   {
      // Page numbers are 1-based. setSize grows the vector with nulls up to pageNumber, so pages
      // may arrive in any order. The vector is never shrunk, so later pages already loaded are
      // kept. pageNumber 0 makes setElementAt throw.
      if( m_ocjleLaidOutPageVector.size() < pageNumber )
         m_ocjleLaidOutPageVector.setSize( pageNumber );      
      m_ocjleLaidOutPageVector.setElementAt( page, pageNumber - 1 );
      // The page keeps a link back to this applet, and its background marks its kind: light gray
      // for laid-out pages, white for not-laid-out pages.
      page.setParentOcjle(this );
      page.setBackground( Color.lightGray );

   }


   /**
    * Unlike addLaidOutPage, the index here is zero-based and later pages shift up by one.
    * doPageInsert passes the current one-based page number, so on page 2 the new page is inserted
    * at index 2 and becomes page 3.
    */
   public void insertLaidOutPage (OcjlePage page, int pageNumberIndex )
   {
      m_ocjleLaidOutPageVector.insertElementAt( page, pageNumberIndex );
      page.setParentOcjle(this );
      page.setBackground( Color.lightGray );

   }

   public void addNotLaidOutPage (OcjlePage page, int pageNumber)
   {
      // The same 1-based setSize/setElementAt rule as for laid-out pages applies. A smaller
      // pageNumber keeps later not-laid-out pages.
      if( m_ocjleNotLaidOutPageVector.size() < pageNumber )
         m_ocjleNotLaidOutPageVector.setSize( pageNumber );
      m_ocjleNotLaidOutPageVector.setElementAt( page, pageNumber - 1 );
      page.setParentOcjle(this );
      page.setBackground( Color.white );
   }

   /**
    * Zero-based insertion with shifting, as in insertLaidOutPage, but with a white background.
    */
   public void insertNotLaidOutPage (OcjlePage page, int pageNumberIndex)
   {
      m_ocjleNotLaidOutPageVector.insertElementAt( page, pageNumberIndex );
      page.setParentOcjle(this );
      page.setBackground( Color.white );
   }


   /**
    * Blocks are kept in insertion order; getBlock and the validations walk them in that order.
    */
   public void addBlock (OcjleBlock block)
   {
      m_ocjleBlockVector.addElement( block );
      block.setParentOcjle(this );
   }


   /**
    * Linear search returning the first block whose id matches, or null when none does or the
    * vector is empty.
    */
   public OcjleBlock getBlock (int blockId)
   {
      int cntBlocks;
      int i;
      OcjleBlock ocjleBlock;
      OcjleBlock db = null;



      cntBlocks = m_ocjleBlockVector.size();
      for(i=0; i< cntBlocks; i++){
            ocjleBlock = (OcjleBlock) m_ocjleBlockVector.elementAt(i);
            if(ocjleBlock.getId() == blockId){
                db = ocjleBlock;
                break;
            }
      }
      return(db);

   }


   /**
    * One-based lookup in whichever page vector is being browsed; a number outside 1 to the vector
    * size throws ArrayIndexOutOfBoundsException, and a slot left empty by setSize returns null.
    */
   public OcjlePage getNavigatePage ( int pageNumber ) 
   {
      return (OcjlePage)m_ocjleNavigatePageVector.elementAt( pageNumber - 1 );
   }

   /**
    * Same one-based rule, for the not-laid-out vector whatever the current mode.
    */
   public OcjlePage getNotLaidOutPage ( int pageNumber ) 
   {
      return (OcjlePage)m_ocjleNotLaidOutPageVector.elementAt( pageNumber - 1 );
   }

   public OcjlePage getLaidOutPage ( int pageNumber ) 
   {
      return (OcjlePage)m_ocjleLaidOutPageVector.elementAt( pageNumber - 1 );
   }
   /**
    * The page's own kind chooses the vector, not the navigation mode. indexOf returns -1 for an
    * absent page, so such a page gets 0, which goPage rejects.
    */
   public int getPageNum ( OcjlePage page ) 
   {
      if( page.isLaidOutPage() ) {
         return m_ocjleLaidOutPageVector.indexOf( page ) + 1;
      } else {
         return m_ocjleNotLaidOutPageVector.indexOf( page ) + 1;
      }

   }
   public int getCurrentPageNum () {
      return getPageNum( m_ocjleCurrentPage );
   }

   /**
    * Past the last page, or back from page 1 in goPreviousPage, goPage just returns and the page
    * stays.
    */
   public void goNextPage () 
   {
      goPage ( getCurrentPageNum() + 1 );
   }

   public void goPreviousPage () 
   {
      goPage ( getCurrentPageNum() - 1 );
   }

   public void goPage ( int pageNumber )
   {

      // The range check uses the navigate vector, so numbers refer to the current mode: with 3
      // pages, 0 and 4 return without change.
      if ( pageNumber < 1 || pageNumber > m_ocjleNavigatePageVector.size() ) return;
      OcjlePage newPage = getNavigatePage( pageNumber );
      // Going to the page already shown does nothing, not even the tool bar update.
      if( m_ocjleCurrentPage == newPage ) return;
      if( isCurrentPageSet ) {
         debugEcho("Removing page "+pageNumber);
         // Clearing first keeps exactly one page in the container, so the previous page leaves the
         // canvas.
         m_baseContainer.removeAllItems();
      }
      isCurrentPageSet = true;
      m_baseContainer.addItem(newPage);
      m_ocjleCurrentPage = newPage;
      m_ocjleToolBar.setPageSelect( pageNumber );
   }

   public void goLaidOutPage ( int pageNumber )
   {
      setNavigateModeLaidOut();
      goPage(pageNumber);
   }

   public void goNotLaidOutPage ( int pageNumber )
   {
      setNavigateModeNotLaidOut();
      goPage(pageNumber);
   }
   public void setNavigateModeLaidOut ()
   {
      // Assigns the vector itself, not a copy, so the navigate vector and the laid-out vector are
      // the same object afterwards. Rulers are shown only in laid-out mode.
      m_ocjleNavigatePageVector = m_ocjleLaidOutPageVector;
      m_ocjleToolBar.setLaidOutButtonMode( OcjleToolBar.ID_TOOLBAR_TEXT_NOT_LAID_OUT );
      m_canvasScrollBox.setHorizontalRulerVisible(true);
      m_canvasScrollBox.setVerticalRulerVisible(true);
   }

   public void setNavigateModeNotLaidOut ()
   {
      m_ocjleNavigatePageVector = m_ocjleNotLaidOutPageVector;
      m_ocjleToolBar.setLaidOutButtonMode( OcjleToolBar.ID_TOOLBAR_TEXT_LAID_OUT );
      m_canvasScrollBox.setHorizontalRulerVisible(false);
      m_canvasScrollBox.setVerticalRulerVisible(false);
   }

   // Debug output is disabled
   public static void debugEcho( String arg )
   {
   }

   /**
    * Rebuilds the page drop-down for the current count and then goes to page 1, so every caller
    * lands on the first page unless it moves on afterwards, as doPageInsert and
    * doSwitchLaidOutMode do.
    */
   public void setPageDropDown ()
   {
      m_ocjleToolBar.setPageDropDown( getPageCount() );
      goPage( 1 );
   }

   /**
    * Toggles the mode and shows page 1 of the other mode; unlike doSwitchLaidOutMode it neither
    * remembers nor restores a page and keeps the undo history.
    */
   public void switchLaidOutMode ()
   {
      if( m_ocjleNavigatePageVector == m_ocjleLaidOutPageVector ) {
         setNavigateModeNotLaidOut();
      } else {
         setNavigateModeLaidOut();
      }
      setPageDropDown();
   }

   /**
    * Ids 10, 20 and 30 define the current page's sections, then install the order-by-enter,
    * order-by-click and order-display tool sets with canvas modes 2, 1 and 0; id 40 returns to the
    * editing set and mode 0. Any other id only calls selected(false) on the current page.
    */
   public void setActiveToolbar ( int itemId )
   {
      m_ocjleCurrentPage.selected(false);
      switch( itemId ) {
         case 10:
            m_ocjleCurrentPage.defineOcjleSections();
            m_ocjleCanvas.setTool(m_enterCompoundPassthrough);
            m_ocjleCanvas.setMode(2);
            m_ocjleStatusBar.setOrderMode(true);
            break;
         case 20:
            m_ocjleCurrentPage.defineOcjleSections();
            m_ocjleCanvas.setTool(m_clickCompoundPassthrough);
            m_ocjleCanvas.setMode(1);
            m_ocjleStatusBar.setOrderMode(true);
            break;
         case 30:
            m_ocjleCurrentPage.defineOcjleSections();
            m_ocjleCanvas.setTool(m_orderDisplayCompoundPassthrough);
            m_ocjleCanvas.setMode(0);
            m_ocjleStatusBar.setOrderMode(true);
            break;
         case 40:
            m_ocjleCanvas.setTool(m_compoundBounds);
            m_ocjleCanvas.setMode(0);
            m_ocjleStatusBar.setOrderMode(false);
            // With no not-laid-out pages, leaving order mode disables the laid-out mode button.
            if( m_ocjleNotLaidOutPageVector.size() == 0 ) {
               m_ocjleToolBar.setLaidOutButtonEnabled(false);
            }
            break;
      }
   }


   /**
    * Walks the items of the page held as item 0 of m_baseContainer, relying on goPage keeping
    * exactly one page there.
    */
   protected void setItemsInDefaultMode ()
   {
      LayoutItem pageBase = m_baseContainer.getItem ( 0 );
      int itemCount = pageBase.getItemCount();
      LayoutItem item;
      for( int i = 0; i < itemCount; i++ ) {
         item = pageBase.getItem( i );
         if (item instanceof OcjleField){
         }
      }
   }
   protected void setItemsInOrderMode ()
   {
      LayoutItem pageBase = m_baseContainer.getItem ( 0 );
      int itemCount = pageBase.getItemCount();
      LayoutItem item;
      for( int i = 0; i < itemCount; i++ ) {
         item = pageBase.getItem( i );
         if (item instanceof OcjleRepeatingContainer){
            ((OcjleRepeatingContainer)item).setText("aaaaaa");
         }
      }
   }




   public JLEEventListener getClickListener ()
   {
      return m_ocjleOrderByClickSelectionListener;
   }

   /**
    * Builds the text for numbers 10 and 40 from the group's string form and a looked-up message;
    * any other number returns null. Number 40 is indented with tabs so it lists under a heading.
    */
   protected String indicatorErrorMessage(OcjleDcmQg dcmQg, int number)
   {
      String message = null;

      switch(number)
      {
         case 10:
            message = dcmQg.toString()+"\n"+
                OcjleMessage.getMessageText("violationNumber10");             
            break;
         case 40:
            message = "\t"+dcmQg.toString()+"\n\t\t"+
                OcjleMessage.getMessageText("violationNumber40");            
            break;
         default:
            break;
      }

      return message;
   }


   /**
    * This validation makes sure no text field of a question group comes
    * before its indicator, and that each indicator has a field after it.
    */
   public Vector validateIndicator ()
   {
      Vector errors = new Vector();
      Vector noFieldIndicators  = new Vector();
      OcjleDcmQg ocjleDcmQg;
      OcjleField field;
      int cntBlocks;
      int i;
      int j;
      Vector textFields;
      boolean hasFieldAfter;
      int idxOfIndicator;
      OcjleField indicator;

      // For each question group with an indicator in a section:
      //   - a text field entered before the indicator is an error
      //   - a question group without a field after the indicator
      //     is listed separately


      cntBlocks = m_ocjleBlockVector.size();
      for(i=0; i< cntBlocks; i++){


         hasFieldAfter = false;
         boolean headerAdded = false;
         // Only OcjleDcmQg blocks are checked, and only when their indicator exists and lies in a
         // section; other blocks are skipped and never reach the no-field list.
         if( m_ocjleBlockVector.elementAt(i) instanceof OcjleDcmQg ){
            ocjleDcmQg = (OcjleDcmQg) m_ocjleBlockVector.elementAt(i);
            indicator = ocjleDcmQg.getIndicator();
            if (indicator != null)
            {                       
               OcjleSection section = indicator.getParentOcjleSection();
               if (section != null)
               {
                  // Only the two indexes are compared: a field is early when its index is at least
                  // 0 and below the indicator's, and counts as after it when above it.
                  idxOfIndicator = section.indexOfEnterableField( indicator );

                  textFields = ocjleDcmQg.getOcjleTextFields();
                  for(j = 0; j < textFields.size(); j++){
                     if( textFields.elementAt(j) instanceof OcjleField){
                        field = (OcjleField) textFields.elementAt(j);

                        // Worked: an indicator at index 3 with fields at 1 and 5 reports the field
                        // at 1 under a new heading and counts the field at 5 as after it, so the
                        // group stays off the no-field list.
                        if( (section.indexOfEnterableField( field ) >= 0) &&
                              (section.indexOfEnterableField( field ) < idxOfIndicator) ){
                           // The page, group and indicator lines are written once for each
                           // offending group, before its first field line.
                           if (headerAdded == false)
                           {
                              // First field of this group - add block and indicator locations
                              headerAdded = true;
                              errors.addElement(OcjleMessage.getMessageText("Page_No")+": "+section.getParentOcjlePage().getPageNum());
                              errors.addElement(OcjleMessage.getMessageText("Question_Group")+": "+ocjleDcmQg.getName());
                              errors.addElement(OcjleMessage.getMessageText("Indicator_Field")+": "+indicator.getNameAndPosition());
                           }
                           errors.addElement("\t"+OcjleMessage.getMessageText("Field_Name")+": "+field.getNameAndPosition());

                        }
                        else if( (section.indexOfEnterableField( field ) > idxOfIndicator) ){
                           hasFieldAfter = true;
                        }
                     }
                  }
                  // A group whose fields all come before the indicator, or that has no text
                  // fields, is listed by name.
                  if(hasFieldAfter == false)
                  {
                     noFieldIndicators.addElement(ocjleDcmQg.getName());
                  }
               }
            }

         }

      }


      // Add the header information
      if (errors.size() > 0)
      {                        
         // Inserting the count first and the code second at index 0 leaves the code at position 0
         // and the count at 1. The count is taken before either insert, so it counts only message
         // lines: one group with two early fields gives 3 heading lines plus 2 field lines, so the
         // vector starts "411100", "5".
         errors.insertElementAt(""+errors.size(), 0);
         errors.insertElementAt("411100", 0);
      }

      if (noFieldIndicators.size() > 0)
      {            
         // The no-field list gets its own code and count and is appended after the field errors,
         // so one vector can carry two coded groups.
         noFieldIndicators.insertElementAt(""+noFieldIndicators.size(), 0);
         noFieldIndicators.insertElementAt("411200", 0);

         for (i=0; i < noFieldIndicators.size(); i++)
         {
            errors.addElement( noFieldIndicators.elementAt(i));
         }                       
      }

      // Return
      return errors;
   }


   /**
    * This validation steps through each laid-out page and collects the
    * section overlaps reported by the page.
    */
   public Vector validateSectionOverlap ()
   {

      Vector laidOutErrors = new Vector();
      Vector sectionErrors;
      int cntPages;
      OcjlePage ocjlePage;
      int i;
      int j;

      // Step 1 -> get the number of laid-out pages
      // Step 2 -> access the page and call its validateSectionOverlap()
      // Step 3 -> if the page returns errors then
      //              add the page number and the errors to the error vector
      // Step 4 -> if the error vector has content then
      //              add the error number and count at the top
      // Step 5 -> return error vector


      //Step 1
      cntPages = m_ocjleLaidOutPageVector.size();
      for(i=0; i < cntPages; i++){
         //  Step 2
         ocjlePage = (OcjlePage) m_ocjleLaidOutPageVector.elementAt(i);
         // Each page reports its own overlaps; a page with none adds nothing, and the page number
         // written is the one-based position in the laid-out vector.
         sectionErrors = ocjlePage.validateSectionOverlap();
         //  Step 3
         if( sectionErrors.size() >0 ){
            laidOutErrors.addElement(OcjleMessage.getMessageText("Page_No")+": "+String.valueOf(i+1));
            for(j = 0; j < sectionErrors.size(); j++){
               laidOutErrors.addElement("\t"+OcjleMessage.getMessageText("Field_Name")+": "+sectionErrors.elementAt(j));           
            }
         }
      }

      //Step 4
      if( laidOutErrors.size() > 0 ){
         // Same header rule as validateIndicator: the count covers page lines and field lines
         // together, so one page with two overlaps gives 3.
         laidOutErrors.insertElementAt(""+laidOutErrors.size(), 0);
         laidOutErrors.insertElementAt("410500", 0);
      }

 

      return laidOutErrors;
   }

   /**
    * Returns an empty vector when no not-laid-out page has a field; the number written is the
    * page's one-based position in that vector.
    */
   public Vector validateNoFieldsOnNotLaidOutPage () 
   {
      // Creates a vector of strings of the not-laid-out pages
      // (ex "Page 1") that have a field
      if( m_ocjleNotLaidOutPageVector == null ) return null;
      Vector errors = new Vector();
      OcjlePage pgInfo;
      for( int i = 0; i < m_ocjleNotLaidOutPageVector.size(); i++ ) {
         pgInfo = (OcjlePage)m_ocjleNotLaidOutPageVector.elementAt(i);
         if( pgInfo.hasOcjleField() ) {
            errors.addElement( OcjleMessage.getMessageText("Page")+String.valueOf( i + 1 ) );
         }
      }

      if( errors.size() > 0 )
      {
         // no q and a fields on non-laid out pages
         errors.insertElementAt(""+errors.size(), 0);
         errors.insertElementAt("410100", 0);
      }

      return errors;
   }


   /**
    * Unlike the other checks, a code and a count are written once for every page with overlaps,
    * not once at the top. The count is the overlap entries plus one for the page line, so two
    * overlaps on page 4 give "411000", "3", the page line and two field lines.
    */
   public Vector validateFieldOverlap ()
   {
      int i;
      int j;
      OcjlePage pgInfo;
      int cntPages;
      Vector overlappedItems;
      Vector dispMsgs;

      dispMsgs = new Vector();
      cntPages = m_ocjleLaidOutPageVector.size();
      for(i=0;i<cntPages	;i++){
         pgInfo = (OcjlePage) m_ocjleLaidOutPageVector.elementAt(i);
         overlappedItems = pgInfo.validateFieldOverlap();
         //overlappedItems has 0 length means that
         //no overlapping pairs exist on this page
         if((overlappedItems.size()) > 0){
            dispMsgs.addElement( "411000" );
            dispMsgs.addElement((overlappedItems.size()+1)+"");
            dispMsgs.addElement((OcjleMessage.getMessageText("Page_No")+": "+(i+1))+"");
            for(j=0;j<(overlappedItems.size());j++){
               dispMsgs.addElement("\t" + OcjleMessage.getMessageText("Field_Name")+": "+overlappedItems.elementAt(j));
            }
         }

      }

      return(dispMsgs);

   }

   /**
    * Collects the laid-out pages, other than the first, that fail
    * OcjlePage.validateEnterable().
    */
   public Vector validatePageEnterable ()
   {
      Vector errors = new Vector();
      OcjlePage ocjlePage;
      boolean canOcjlePageEnterable;
      int cntPages;
      int i;


      cntPages = m_ocjleLaidOutPageVector.size();
      // The number reported comes from the page's own getPageNum rather than from the loop index.
      for(i=1; i < cntPages; i++){
         ocjlePage = (OcjlePage) m_ocjleLaidOutPageVector.elementAt(i);
         canOcjlePageEnterable = ocjlePage.validateEnterable();

         if(canOcjlePageEnterable == false){
            errors.addElement(OcjleMessage.getMessageText("Page")+String.valueOf(ocjlePage.getPageNum()));
         }
      }

      // Add the error number and count at the top
      if( errors.size() > 0){
         errors.insertElementAt(""+errors.size(), 0);
         errors.insertElementAt("410200", 0);
      }

      return errors;
   }

   /**
    * Make sure that repeating blocks do NOT span between sections.  Returns
    * one "Span" entry per block that does.
    */
   public Vector validateNoBlockSpanPages ()
   {
      // Returns one bare "Span" entry per repeating block that lies outside a single section, with
      // no code or count at the top.
      OcjleBlock block;
      Vector errors = new Vector();
      int i;


      for( i = 0; i < m_ocjleBlockVector.size(); i++ ){
         block = (OcjleBlock)m_ocjleBlockVector.elementAt( i );
         if (block.isRepeating() == true){
            if( block.belongToOneSection() == false ){
               errors.addElement( "Span" );
            }
         }
      }
      return errors;
   }

   public Vector validateNoItemsCut () 
   {
      Vector errors = new Vector();
      // When the clipboard listener reports no paste, the result is the code and a count of 0 with
      // no lines after them.
      if( m_ocjleClipboardToolListener.isPasted() == false ) {
         errors.addElement( "410000" );
         errors.addElement( "0" );
      }
      return errors;
   }
   /**
    * Called by save before anything is written, so each laid-out page brings its cursor order up
    * to date first.
    */
   public void updateCursorOrderForSaving ()
   {
      for( int i = 0; i < m_ocjleLaidOutPageVector.size(); i++ ) {
         ((OcjlePage)m_ocjleLaidOutPageVector.elementAt(i)).updateCursorOrderForSaving();
      }
   }
   /**
    * Makes sure that the Block Field does not span across the lines
    * per repeat
    */
   public Vector validateBlockLinesPerRepeat ()
   {
      Vector warnings = new Vector();
      Vector errors = new Vector();
      int i;
      OcjleBlock block;
      int error;

      // For each block call block.validateBlockLinesPerRepeat() and
      // add the text showing the location of the infraction:
      //   410300 -> to the errors
      //   410400 -> to the warnings, which are appended to the errors


      for(i=0; i< m_ocjleBlockVector.size(); i++){
         block = (OcjleBlock) m_ocjleBlockVector.elementAt(i);
         // Only the two listed results add lines; any other return value adds nothing.
         error = block.validateBlockLinesPerRepeat();
         switch( error ) {
            case 410300:
               errors.addElement(OcjleMessage.getMessageText("Page_No")+": "+block.getPageNum());
               errors.addElement(OcjleMessage.getMessageText("Question_Group")+": "+block.getName());
               Vector fields = block.getOcjleTextFields();
               for (int j=0; j < fields.size(); j++)
               {
                  errors.addElement("\t"+OcjleMessage.getMessageText("Field_Name")+": "+((OcjleField)fields.elementAt(j)).getNameAndPosition());
               }
               break;

            case 410400:
               warnings.addElement(OcjleMessage.getMessageText("Page_No")+" "+block.getPageNum());
               warnings.addElement(OcjleMessage.getMessageText("Question_Group")+": "+block.getName());
               Vector fields1 = block.getOcjleTextFields();

               // Fields on the block's own page are listed under one heading first; then each
               // field whose section is on another page gets its own page and group heading. Null
               // fields and fields without a section are skipped in both passes. Example: a block
               // on page 2 with fields on pages 2, 2 and 3 gives one heading with two fields, then
               // a page 3 heading with one field.
               int blockPageNumber = block.getPageNum();
               for (int j=0; j < fields1.size(); j++)
               {
                  OcjleField field = (OcjleField)fields1.elementAt(j);
                  if (field != null ) {
                     OcjleSection ocjleSection = field.getParentOcjleSection();
                     if (ocjleSection != null ) {
                        if (ocjleSection.getPageNum() == blockPageNumber) 
                        {
                           warnings.addElement("\t"+OcjleMessage.getMessageText("Field_Name")+": "+ ((OcjleField)fields1.elementAt(j)).getNameAndPosition());
                        }
                     }
                  }
               }
               for (int j=0; j < fields1.size(); j++)
               {
                  OcjleField field = (OcjleField)fields1.elementAt(j);
                  if (field != null ) {
                     OcjleSection ocjleSection = field.getParentOcjleSection();
                     if (ocjleSection != null ) {
                        if (ocjleSection.getPageNum() != blockPageNumber) 
                        {
                           warnings.addElement(OcjleMessage.getMessageText("Page_No")+" "+ocjleSection.getPageNum());
                           warnings.addElement(OcjleMessage.getMessageText("Question_Group")+": "+block.getName());
                           warnings.addElement("\t"+OcjleMessage.getMessageText("Field_Name")+": "+ ((OcjleField)fields1.elementAt(j)).getNameAndPosition());
                        }
                     }
                  }
               }                            
               break;
         }

      }

      // Errors get their header before the warnings are appended, so the error count excludes
      // warning lines; the warnings follow with their own code and count.
      if( errors.size()>0){
         errors.insertElementAt(""+errors.size(), 0);
         errors.insertElementAt("410300", 0);
      }

      if (warnings.size() > 0)
      {
         warnings.insertElementAt(""+warnings.size(), 0);
         warnings.insertElementAt("410400", 0);
         for (i=0; i < warnings.size(); i++)
         {
            errors.addElement((String)warnings.elementAt(i));
         }
      }

      return errors;
   }

   /**
    * Returns the current ocjle page of the navigation mode.
    */
   public OcjlePage getCurrentOcjlePage ()
   {
      return m_ocjleCurrentPage;
   }

   /**
    * Accepts JLE event and passes its location.  See setStatusBarMousePosition(double,double)
    */
   public void setStatusBarMousePosition (JLEEvent ev)
   {
      setStatusBarMousePosition( ev.getX(), ev.getY() );
   }

   /**
    * Passes the mouse position to the status bar.
    */
   protected void setStatusBarMousePosition (double p1, double p2)
   {
      m_ocjleStatusBar.setStatusBarMousePosition(p1,p2);
   }


   /**
    * Collects the data to save: the separator string, this applet, the
    * laid-out pages, the blocks and the items, wrapped in an
    * OcjleSaveStringVector.
    */
   public Vector getSaveStringVector ()
   {
      Vector saveString = new Vector();

      // Order: separator string, this applet, the laid-out page vector itself rather than a copy,
      // the block vector and the four-bucket item vector; building that last one redefines
      // sections again.
      saveString.addElement (getSaveSeparatorString());
      saveString.addElement (this);
      saveString.addElement (m_ocjleLaidOutPageVector);
      saveString.addElement (getSaveBlocksVector());
      saveString.addElement (getSaveOcjleItemsVector());

      // Now return all the Strings

      OcjleSaveStringVector returnValue = new OcjleSaveStringVector( this );
      returnValue.addVector (saveString);
      return (returnValue);

   }
   /**
    * If it has no validation errors it will call this.save().  If there are
    * errors it will ask the user whether or not to save.
    */
   public void doSave ()
   {

      int askResult;
      OcjleErrorScreen errorScreen;
      // Validation runs first and also redefines every section.
      errorScreen = validateLayout();

      if( errorScreen.hasError() == false )
      {
         save();
      }
      else
      {

         // The question repeats while the user picks the show-errors button, so the error screen
         // can be viewed any number of times; only a result of 1 saves, and any other answer ends
         // without saving.
         while (true)
         {
            askResult = askYesNoUser("Q_SAVE_INVALID_LAYOUT", "BUTTON_SHOW_ERROR", 0);

            // 0 is the show error button
            if (askResult==0)
               errorScreen.runErrorScreen();
            else
               break;
         }
         if( askResult == 1 )
         {
            save();
         }
      }

   }
   public void save () {
      // Cursor order is updated even when a wrapper does the writing. Without a wrapper each
      // element of the save vector is printed through its toString. m_changed is cleared in both
      // cases, after the save returns.
      updateCursorOrderForSaving();
      if( m_ocjleWrapper == null ) {
         Vector saveStringVectors = getSaveStringVector();
         for( int i = 0; i < saveStringVectors.size(); i++ ) {
            System.out.println( saveStringVectors.elementAt(i) );
         }
      } else {
         debugEcho("About to Save from wrapper");
         m_ocjleWrapper.save();
         debugEcho("End saving from wrapper");
      }
      m_changed = false;
   }




   /**
    * Creates an error screen and adds each error.  Returns the error screen
    * (ocjleErrorScreen) and not the errors.
    */
   public OcjleErrorScreen validateLayout ()
   {
      // getParent() is cast to Frame, so the applet's direct parent must be a Frame or null, or
      // the cast throws ClassCastException; the ask and alert methods below follow the same rule.
      OcjleErrorScreen errorScreen = new OcjleErrorScreen((Frame)getParent(), "T_VALIDATION_ERROR", true, this);
      //
      //  The sections are defined before the individual validations.
      //
      defineOcjleSections();

      // Each check returns an empty vector or one or more coded groups, each a message number, a
      // line count and the lines; all are added to the same screen in this order.
      errorScreen.addErrorMessages(validateIndicator());
      errorScreen.addErrorMessages(validateSectionOverlap());
      errorScreen.addErrorMessages(validateFieldOverlap());
      errorScreen.addErrorMessages(validatePageEnterable());
      errorScreen.addErrorMessages(validateBlockLinesPerRepeat());
      errorScreen.addErrorMessages(validateNoItemsCut());
      errorScreen.addErrorMessages(validateNoFieldsOnNotLaidOutPage());

      if (errorScreen.hasError()) 
      {
         m_isValidLayout = false;
      } 
      else 
      {
         m_isValidLayout = true;
      }

      return errorScreen;

   }


   public void doValidate ()
   {
      OcjleErrorScreen errorScreen = validateLayout();

      if( errorScreen.hasError() ) {
         errorScreen.runErrorScreen();
      }
      else
      {
         OcjleMessage.doAlert("No_Validation_Errors", 2);
      }
   }

   //
   // Doesn't do anything
   //
   public void doRevert ()
   {
   }

   //
   // Exits, asking first whether to save the changes
   //
   public void doExit ()
   {
      // Unchanged layouts exit at once; otherwise the layout is validated once, before the loop,
      // and the question depends on the result. Answers: 1 saves then exits, 2 exits without
      // saving, 4 returns to the editor, 0 shows the errors and asks again; any other value also
      // asks again.
      if( m_changed == false) {
         exit();
         return;
      }
      int askResult;
      OcjleErrorScreen errorScreen = validateLayout();

      while (true) {
         if ( errorScreen.hasError() == false ) {
            askResult = askYesNoCancel("Q_SAVE_VALID_LAYOUT", 1 );
         }
         else {
            askResult = askYesNoCancelUser("Q_SAVE_INVALID_LAYOUT", "BUTTON_SHOW_ERROR", 0 );
         }
         if( askResult == 1 ) {
            save();
            exit();
            return;
         }
         else
         if( askResult == 2 ) {
            exit();
            return;
         }
         else
         if( askResult == 4 ) {
            return;
         }
         else
         if( askResult == 0 ) {
            errorScreen.runErrorScreen();
         }
      }
   }
   //
   // Exits, asking first if there are changes
   //
   public void doExitWithoutSaving ()
   {
      if( m_changed == false) {
         exit();
         return;
      }
      // No is the default, so accepting the default keeps the editor open.
      boolean natureAnswer = askYesNo("Q_EXIT_ANYWAY_WITH_CHANGES", false);

      if( natureAnswer ) {
         exit();
      }
	
   }
   //***************************
   //
   //  These do methods are for the individual menu items and tool bar buttons
   //
   public void doItemCut (){
      m_clipboard.processCut();
   }

   public void doItemDefine ()
   {
      defineOcjleSections();
   }
   public void doItemCopy (){
      m_clipboard.processCopy();
   }
   public void doItemPaste (){
      m_clipboard.processPaste();
   }
   /**
    * The resize helpers act only on the items selected in m_bounds; selections made in the
    * ordering tools are not used.
    */
   public void doItemResizeSmallestWidth ()
   {
      AlignmentUtils.resizeSmallestWidth( m_bounds.getSelectedItems() );
   }
   public void doItemResizeAverageWidth ()
   {
      AlignmentUtils.resizeAverageWidth( m_bounds.getSelectedItems() );
   }
   public void doItemResizeLargestWidth ()
   {
      AlignmentUtils.resizeLargestWidth( m_bounds.getSelectedItems() );
   }
   public void doItemResizeSmallestHeight ()
   {
      AlignmentUtils.resizeSmallestHeight( m_bounds.getSelectedItems() );
   }
   public void doItemResizeAverageHeight ()
   {
      AlignmentUtils.resizeAverageHeight( m_bounds.getSelectedItems() );
   }
   public void doItemResizeLargestHeight ()
   {
      AlignmentUtils.resizeLargestHeight( m_bounds.getSelectedItems() );
   }

   public void doOrderByClick ()
   {
      // The mode changes only when the tool bar accepts the activation; then the tools are swapped
      // and the page shows its field order.
      boolean isActiveToolbarSuccess = m_ocjleToolBar.activeToolbar( OcjleToolBar.ID_TOOLBAR_ORDER_BY_CLICK );
      if( isActiveToolbarSuccess == true ) {
         setActiveToolbar( 20 );
         getCurrentOcjlePage().displayFieldsOrder();
      }
   }
   public void doOrderByEnter ()
   {

      boolean isActiveToolbarSuccess = m_ocjleToolBar.activeToolbar( OcjleToolBar.ID_TOOLBAR_ORDER_BY_ENTER );
      if( isActiveToolbarSuccess == true ) {
         setActiveToolbar( 10 );
         getCurrentOcjlePage().displayFieldsOrder();
      }
   }
   public void doOrderDisplay ()
   {
      boolean isActiveToolbarSuccess = m_ocjleToolBar.activeToolbar( OcjleToolBar.ID_TOOLBAR_ORDER_DISPLAY );
      if( isActiveToolbarSuccess == true ) {
         setActiveToolbar( 30 );
         getCurrentOcjlePage().displayFieldsOrder();
      }
   }
   public void doOrderDone ()
   {
      // Selections are cleared even when the tool bar refuses the change. On success the page
      // shows field names again, re-runs defineIsOrderedByRowColumn and the menu returns to its
      // default mode.
      doDeselectAll();
      boolean isActiveToolbarSuccess = m_ocjleToolBar.activeToolbar( OcjleToolBar.ID_TOOLBAR_ORDER_DONE );
      if( isActiveToolbarSuccess == true ) {
         setActiveToolbar( 40 );
         getCurrentOcjlePage().displayFieldsName();
         getCurrentOcjlePage().defineIsOrderedByRowColumn();
         m_ocjleMenu.setMenuModeDefault();
      }
   }

   /**
    * Both plus and minus act on the order-by-enter listener whatever the current mode.
    */
   public void doOrderPlus ()
   {
      m_ocjleOrderByEnterSelectionListener.switchWithNext();
   }

   public void doOrderMinus ()
   {
      m_ocjleOrderByEnterSelectionListener.switchWithPrev();
   }

   public void doReorder ()
   {
      getCurrentOcjlePage().reorder();
   }

   public void doCanvasToolTips (boolean canvasToolTipsMode)
   {
      m_useTips = canvasToolTipsMode;
   }

   public void doShowGrid ()
   {
      // The painter is set on the current page only, which is why doGoPage and doSetZoom call this
      // again; a null painter removes the grid.
      getCurrentOcjlePage().setPainter(m_ocjleMenu.isShowGrid() ? new GridPainter(1,1) : null );
   }

   public void doCenterOnSelection ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      m_ocjleCanvas.centerOnItems(items);
   }

   public void doLinesPerRepeat ()
   {
      // Nothing happens with no selection.
      int count = m_bounds.getSelectedItemCount();
      if( count < 1 ) return;
      OcjleBlock block = null;
      OcjleBlock currentBlock = null;
      // Each selected item must be a field with a parent block, and all must share one block; the
      // first rule broken is reported by its alert number and ends the method. getSelectedItems is
      // fetched again on each check.
      for( int i = 0; i < count; i++ ) {
         if( (m_bounds.getSelectedItems()[i] instanceof OcjleField) == false ) {
            OcjleMessage.doAlert( 460100 );
            return;
         }
         currentBlock = ((OcjleField)(m_bounds.getSelectedItems()[i])).getParentOcjleBlock();
         if( currentBlock == null ) {
            OcjleMessage.doAlert( 460300 );
            return;
         }
         if( i == 0 ) {
            block = currentBlock;
         } else if( block != currentBlock ) {
            OcjleMessage.doAlert( 460200 );
            return;
         }
      }
      // Only a single repeating block whose lines per repeat may change gets the modal dialog;
      // otherwise an alert names the rule that failed.
      if( block != null ) {
         if( block.isRepeating() ) {
            if( block.isLinesPerRepeatModifiable() ) {
               OcjleLinesPerRepeatDialog d = new OcjleLinesPerRepeatDialog((Frame)getParent(),"",true, block,this);
               d.doModal();
            } else {
               OcjleMessage.doAlert( 460000 );
            }
         } else {
            OcjleMessage.doAlert( 460400 );
         }
      } else {
         doAlert("AAAAA", 2 );
      }
   }

   public void doAlignLeft ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      // Aligning needs at least two selected items; with one or none nothing moves. All six align
      // actions share this rule.
      if (items.length > 1)
         AlignmentUtils.alignLeft(items);
   }
   public void doAlignMiddleHorizontal ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      if (items.length > 1)
         AlignmentUtils.alignHorizontalCenter(items);
   }
   public void doAlignRight ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      if (items.length > 1)
         AlignmentUtils.alignRight(items);
   }
   public void doAlignTop ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      if (items.length > 1)
         AlignmentUtils.alignTop(items);
   }
   public void doAlignMiddleVertical ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      if (items.length > 1)
         AlignmentUtils.alignVerticalCenter(items);
   }
   public void doAlignBottom ()
   {
      LayoutItem[] items = m_bounds.getSelectedItems();
      if (items.length > 1)
         AlignmentUtils.alignBottom(items);
   }
   /**
    * All three selection tools are cleared because the canvas may be in editing or either ordering
    * mode; page changes, item creation and leaving order mode all call this.
    */
   public void doDeselectAll ()
   {
      m_bounds.processDeselectAll();
      m_clickSelection.processDeselectAll();
      m_enterSelection.processDeselectAll();
   }
   public void doPageNext () 
   {
      // Unlike goNextPage this goes through doGoPage, which clamps the number, so next on the last
      // page stays there but still clears the selection, status and undo history.
      doGoPage (getPageNum( getCurrentOcjlePage() ) + 1);
   }
   public void doPagePrevious () 
   {
      doGoPage (getPageNum( getCurrentOcjlePage() ) - 1);
   }
   public void doPageInsert ()
   {

      // Read before the insert: using this one-based number as a zero-based index puts the new
      // page right after the current one, and doGoPage(currentPageNumber + 1) shows it after
      // setPageDropDown has moved to page 1. Example: on page 2 of 3, the new page becomes page 3
      // and the old page 3 becomes page 4.
      int currentPageNumber = getPageNum(getCurrentOcjlePage());
      boolean isCurrentPageLaidOut = isLaidOutPage();
      OcjlePage ocjlePage = new OcjlePage( 80, 
      22, 
      isCurrentPageLaidOut );



      ocjlePage.setItemBounds( 0, 0, Ocjle.PAGE_RIGHT, Ocjle.PAGE_BOTTOM  );


      if( isCurrentPageLaidOut ) {
         insertLaidOutPage( ocjlePage, currentPageNumber );
      } else {
         insertNotLaidOutPage( ocjlePage, currentPageNumber );
      }
      setChanged();
      setPageDropDown();
      ocjlePage.setIsCreatedByUser(true);
      doGoPage( currentPageNumber + 1 );
   }



   public void doPageDelete ()
   {


      // The question comes first, so a page with fields still asks and only then refuses.
      if(!askYesNo ("Are_you_sure", false))
      {
         return;
      }


      //
      //  A page can only be deleted when it has no fields.
      //
      if( getCurrentOcjlePage().hasOcjleField() == false ) 
      {
         int currentPageNumber = getPageNum( getCurrentOcjlePage() );
         // A lone laid-out page is never removed. A lone not-laid-out page is removed by switching
         // to laid-out mode first and then emptying the not-laid-out vector; tool bar item 170 is
         // then disabled.
         if( getPageCount() == 1 ) 
         {
            if( isLaidOutPage() ) 
            {
               OcjleMessage.doAlert( "This case will never happen. The last laidout page, could not be deleted ?" );
            }
            else 
            {
               doSwitchLaidOutMode();
               m_ocjleNotLaidOutPageVector.removeAllElements();	
               setChanged();
               m_ocjleToolBar.setEnabled( 170, false );
            }
         } 
         else 
         {
            // The view leaves the page before it is removed: on the last page it moves back one,
            // otherwise forward. Example: deleting page 2 of 3 shows old page 3, which becomes
            // page 2; setPageDropDown then moves to page 1.
            if ( getPageCount() == currentPageNumber ) 
            {
               doGoPage( currentPageNumber - 1 );
            } 
            else 
            {
               doGoPage( currentPageNumber + 1 );
            }
            // Removal goes through the navigate vector, which is the page vector of the current
            // mode.
            m_ocjleNavigatePageVector.removeElementAt( currentPageNumber - 1 );
            setChanged();
            setPageDropDown();
         }
      }
      else
      {
         OcjleMessage.doAlert( 470000 );
      }

   }

   /**
    * Goes to the given page, kept within the valid page range, and resets
    * the selection, status, grid and undo history.
    */
   public void doGoPage ( int goPageNumber )
   {
      // Clamping order matters: a value below 1 becomes 1, then anything above the count becomes
      // the count. With no pages the result is 0 and goPage ignores it, while the resets below
      // still run.
      if ( goPageNumber < 1 ) goPageNumber = 1;
      if ( goPageNumber > getPageCount() ) goPageNumber = getPageCount();
      doDeselectAll();
      goPage( goPageNumber );

      clearStatus();
      doShowGrid();
      // Edits are discarded on every page change, so the undo history never spans two pages.
      getUndoManager().discardAllEdits();

   }

   public void doHelpVersion ()
   {
   }

   public void doHelp ( int helpProperty )
   {
      // Property 500 picks the help page by the current page's kind; any other value shows the
      // ordering help.
      if ( helpProperty == 500 && getCurrentOcjlePage().isLaidOutPage() ) {
         showHelpFile("df/laidout.htm");
      } else if( helpProperty == 500 && getCurrentOcjlePage().isLaidOutPage() == false ){
         showHelpFile("df/notlaid.htm");
      } else {
         showHelpFile("df/order.htm");
      }

   }

   public void showHelpFile ( String fileUrl )
   {
      // This requires a wrapper. Without one, no help is shown.
      if (m_ocjleWrapper != null)
         m_ocjleWrapper.showHelpFile(fileUrl);
   }

   public void doHelpTest ()
   {
      Vector v = new Vector();
      v.addElement("One");
      v.addElement("Two");
   }

   public void doUpdateTool ( int toolId ) 
   {
      CompoundTool tool = null;
      // Creation mode is turned off first and back on only for the label and rectangle tools, 80
      // and 81, so choosing 70 always clears it. Id 80 also re-enables the label create tool,
      // which itemCreated disabled after the previous label.
      OcjleField.toCreationMode( false );
      switch ( toolId ) {
         case 70:
            tool = m_compoundBounds;
            break;
         case 80:
            tool = m_compoundCreateText;
            m_ocjleLableCreateTool.setEnabled(true);
            OcjleField.toCreationMode( true );
            break;
         case 81:
            tool = m_compoundCreateRect;
            OcjleField.toCreationMode( true );
            break;
      }
      // m_compoundBounds stays the default tool whatever is chosen; the status bar is cleared only
      // when the tool really changes.
      m_ocjleCanvas.setDefaultTool(m_compoundBounds);
      if ( m_ocjleCanvas.getTool() != tool ) {
         clearStatus();
         m_ocjleCanvas.setTool(tool);
      }
   }

   public void doSetZoom ( int zoomId )
   {
      // Ids 0 to 4 step the zoom by a factor of the square root of two: 0.5, about 0.707, 1, about
      // 1.414 and 2; any other id keeps 1.0. Both axes get the same factor, then the grid, tool
      // bar and menu selectors are refreshed.
      double percent = 1.0;
      switch ( zoomId ){
         case 0:
            percent = 0.5;
            break;
         case 1:
            percent = 0.5 * Math.sqrt(2);
            break;
         case 2:
            percent = 1.0;
            break;
         case 3:
            percent = 1.0 * Math.sqrt(2);
            break;
         case 4:
            percent = 2;
      }
      m_ocjleCanvas.setZoom( percent, percent );
      doShowGrid();
      m_ocjleToolBar.setZoomSelect( zoomId );
      m_ocjleMenu.setZoomSelect( zoomId );
   }
   /**
    * Compares vector identity, so it reports the navigation mode, not the kind of the page shown.
    */
   public boolean isLaidOutPage () 
   {
      if( m_ocjleNavigatePageVector == m_ocjleLaidOutPageVector ) return true;
      return false;
   }

   public void doSwitchLaidOutMode()
   {
      doDeselectAll();
      // Worked: on laid-out page 3 with m_switchedOutPageNum 1, switching shows not-laid-out page
      // 1 and stores 3; switching back returns to laid-out page 3. A remembered number beyond the
      // other mode's page count is clamped by doGoPage.
      int currentPageNumber = getPageNum( getCurrentOcjlePage() );
      if( isLaidOutPage() ) {
         setNavigateModeNotLaidOut();
      } else {
         setNavigateModeLaidOut();
      }
      setPageDropDown();
      doGoPage( m_switchedOutPageNum );
      m_switchedOutPageNum = currentPageNumber;
      getUndoManager().discardAllEdits();
   }

   public void doOcjleHelpOrder ()
   {
      doViewUrlContent ( "OcjleHelpOrder.htm" );
   }

   public void doOcjleHelpLinesPerRepeat ()
   {
      doViewUrlContent ( "OcjleHelpLinesPerRepeat.htm" );
   }

   public void doOcjleHelp ()
   {
      doViewUrlContent ( "OcjleHelp.htm" );
   }

   public void doViewUrlContent ( String htmlName )
   {      

      // Only a connection object is made; nothing is read from it, and any exception, including
      // one for a malformed name, is swallowed.
      try {
         new URL(htmlName).openConnection();
      }
      catch (Exception e) 
      {
      }
   }
   public OcjleStatusBar getOcjleStatusBar()
   {
      return m_ocjleStatusBar;
   }
   /**
    * Counts the navigate vector, so it gives the page count of the current mode, including any
    * empty slots left by setSize.
    */
   public int getPageCount () 
   {
      return m_ocjleNavigatePageVector.size();
   }
   protected void afterLoadData () 
   {
      // With no not-laid-out pages the mode button is disabled, and a form with no laid-out pages
      // gets one blank page so navigation always has a page to show.
      if( m_ocjleNotLaidOutPageVector.size() == 0 ) {
         m_ocjleToolBar.setLaidOutButtonEnabled(false);
      }
      if( m_ocjleLaidOutPageVector.size() == 0 ){
         OcjlePage ocjlePage = new OcjlePage( 80, 
         22, 
         true );
         ocjlePage.setItemBounds( 0, 0, Ocjle.PAGE_RIGHT, Ocjle.PAGE_BOTTOM  );
         insertLaidOutPage( ocjlePage, 0 );
      }
      // Loading always ends in laid-out mode on page 1, with the remembered page for the other
      // mode reset to 1.
      setNavigateModeLaidOut();
      setPageDropDown();
      m_switchedOutPageNum = 1;

      for (int i=0; i < m_ocjleBlockVector.size(); i++)
      {
         // Every block is cast to OcjleDcmQg, so a block of another class stops this with a
         // ClassCastException; each block is given its own lines-per-repeat value again once all
         // pages exist.
         OcjleDcmQg block = (OcjleDcmQg)m_ocjleBlockVector.elementAt(i);
         block.setLinesPerRepeat( block.getLinesPerRepeat() );
      }
      // Sections are defined once all pages and blocks are in place, and the changed flag is
      // cleared afterwards so the loading steps do not count as user changes.
      for (int i=0; i < m_ocjleLaidOutPageVector.size(); i++)
      {
         ((OcjlePage)m_ocjleLaidOutPageVector.elementAt(i)).defineOcjleSections();
      }
      m_changed = false;

   }
   public int getSelectedItemCount()
   {
      return m_bounds.getSelectedItemCount();
   }
   public boolean isOKToCut () 
   {
      return m_clipboard.isOKToCut();
   }   
   public boolean isOKToCopy () 
   {
      return m_clipboard.isOKToCopy();
   }   
   public boolean isOKToPaste () 
   {
      return m_clipboard.isOKToPaste();
   }
   /**
    * The cast relies on the canvas still holding the HistoryUndoManager installed by _buildUI.
    */
   public HistoryUndoManager getUndoManager () 
   {
      return (HistoryUndoManager)m_ocjleCanvas.getUndoManager();
   }


   public boolean askYesNo ( String propertyMessage, boolean isDefaultYes )
   {


      // Message texts are looked up through OcjleMessage, unlike doAlert, which shows its text as
      // given. Returns true only when the alert returns 1; any other result gives false.
      Alert yesNoAlert = new Alert((Frame)getParent(),
      OcjleMessage.getMessageText(propertyMessage), 
      1, 
      3 );

      yesNoAlert.setButtonLabel(1, "Yes");
      yesNoAlert.setButtonLabel(2, "No");

      if(isDefaultYes)
         yesNoAlert.setDefaultButton(1);
      else
         yesNoAlert.setDefaultButton(2);

      if( 1 == yesNoAlert.runAlert() ) {
         return true;
      }
      else{
         return false;
      }

   }


   public int askYesNoCancel ( String propertyMessage, int defaultButton )
   {
      Alert yesNoAlert = new Alert((Frame)getParent(), 
      OcjleMessage.getMessageText(propertyMessage), 
      1, 
      7);

      yesNoAlert.setButtonLabel(1, "Yes");
      yesNoAlert.setButtonLabel(2, "No");
      yesNoAlert.setButtonLabel(4, "Cancel");

      // Only 1, 2 and 4 are accepted as the default; anything else makes Cancel the default.
      switch( defaultButton ) {
         case 1:
         case 2:
         case 4:
            yesNoAlert.setDefaultButton(defaultButton);
            break;         
         default:
            yesNoAlert.setDefaultButton(4);
            break;
      }

      return yesNoAlert.runAlert();
   }


   /**
    * Same as askYesNoCancel with a Help button as 8, which may also be the default.
    */
   public int askYesNoCancelHelp ( String propertyMessage, int defaultButton )
   {
      Alert yesNoAlert = new Alert((Frame)getParent(), 
      OcjleMessage.getMessageText(propertyMessage), 
      1, 
      7);

      yesNoAlert.setButtonLabel(1, "Yes");
      yesNoAlert.setButtonLabel(2, "No");
      yesNoAlert.setButtonLabel(4, "Cancel");
      yesNoAlert.setButtonLabel(8,"Help");

      switch( defaultButton ) {
         case 1:
         case 2:
         case 4:
         case 8:
            yesNoAlert.setDefaultButton(defaultButton);
            break;         
         default:
            yesNoAlert.setDefaultButton(4);
            break;
      }

      return yesNoAlert.runAlert();
   }



   public int askYesNoCancelUser ( String propertyMessage, String buttonPropertyMessage, int defaultButton )
   {
      Alert yesNoAlert = new Alert((Frame)getParent(), 
      OcjleMessage.getMessageText(propertyMessage), 
      1, 
      7);
      yesNoAlert.setButtonLabel(1, "Yes");
      yesNoAlert.setButtonLabel(2, "No");
      yesNoAlert.setButtonLabel(4, "Cancel");
      // The extra push button carries looked-up button text; doExit treats a result of 0 as that
      // button.
      yesNoAlert.addDismissButton(new PushButton(OcjleMessage.getButtonText(buttonPropertyMessage)));	  	  
      

      switch( defaultButton ) {
         case 1:
         case 2:
         case 4:
         case 8:
            yesNoAlert.setDefaultButton(defaultButton);
            break;         
         default:
            yesNoAlert.setDefaultButton(4);
            break;
      }

      return yesNoAlert.runAlert();
   }

   public int askYesNoUser ( String propertyMessage, String buttonPropertyMessage, int defaultButton )
   {
      Alert yesNoAlert = new Alert((Frame)getParent(),
      OcjleMessage.getMessageText(propertyMessage), 
      1, 
      3 );
      // Same extra button as askYesNoCancelUser but without Cancel; defaults 0, 1 and 2 are
      // accepted, and doSave passes 0.
      yesNoAlert.addDismissButton(new PushButton(OcjleMessage.getButtonText(buttonPropertyMessage)));	  	  

      yesNoAlert.setButtonLabel(1, "Yes");
      yesNoAlert.setButtonLabel(2, "No");
      

      
      switch( defaultButton ) {
         
         case 0:
         case 1:
         case 2:
            
            yesNoAlert.setDefaultButton(defaultButton);
            break;         
         default:
            yesNoAlert.setDefaultButton(4);
            break;
      }

      return yesNoAlert.runAlert();
   }




   public void doAlert ( String propertyMessage, int info )
   {
      // The text is shown as given, not looked up; info goes straight to the Alert and the single
      // button is labelled Yes.
      Alert alert = new Alert((Frame)getParent(),
      propertyMessage, 
      info, 
      1);

      alert.setButtonLabel(1, "Yes");


      alert.runAlert();
   }
   public void doAlert ( String propertyMessage )
   {
      doAlert( propertyMessage, 1 );

   }

   // Replaces each "%s" in the message by the next element of messageInfo
   public void doAlert ( String propertyMessage, Vector messageInfo, int infoAlert )
   {
      String alertString = "";

      String splitChar = "%s";
      int offset = 0;
      int splitCharLength = splitChar.length();
      int splitIndex;
      for( int i = 0; i < messageInfo.size(); i++ ) {
         splitIndex = propertyMessage.indexOf( splitChar, offset );
         // Each element of messageInfo replaces the next "%s" in order; "Page %s of %s" with [1,
         // 3] becomes "Page 1 of 3". The loop stops when no placeholder is left, and the text
         // after the last one is kept.
         if( splitIndex < 0 ) break;
         alertString = alertString + propertyMessage.substring( offset, splitIndex ) +
         messageInfo.elementAt(i).toString();
         offset = splitIndex + splitCharLength;
      }
      // Elements beyond the placeholders are ignored, and placeholders beyond the elements stay in
      // the text: "A %s B %s" with one element "x" gives "A x B %s". An empty vector shows the
      // message unchanged.
      alertString = alertString + propertyMessage.substring( offset );
      doAlert( alertString, infoAlert );
   }
   public void doAlert ( String propertyMessage, Vector messageInfo )
   {
      doAlert( propertyMessage, messageInfo, 1 );
   }


   public void exit ()
   {
      // Without a wrapper the whole Java process ends through System.exit(0).
      if (m_ocjleWrapper != null)
         m_ocjleWrapper.exit();
      else
         System.exit(0);
   }




   public void paint(Graphics gg)
   {
      super.paint(gg); 
      // Focus is requested from paint because a component normally has to be displayed for a focus
      // request to succeed; focusApplet acts only once.
      focusApplet();
   } 


   /* 
    * Requests the keyboard focus for the applet, once, on the first paint.
    */ 

   public void focusApplet() 
   {
      if (this.flag) 
      {
         // On a runtime that lacks any of these methods the NoSuchMethodError is caught and the
         // flag is still cleared, so the attempt is not repeated.
         try 
         { 
            this.setFocusable(true); 
            this.requestFocus(); 
            this.requestFocusInWindow(); 
         } catch (NoSuchMethodError nsme) 
         { }; 

         this.flag = false; 
      }
   }

   /* 
    * This is Keyboard Listener 
    */ 


   public void keyPressed(KeyEvent e)
   {
      // The key event is copied into a JLEEvent with the same source, id, time, modifiers, key
      // code and character and handed straight to the canvas, so its current tool sees it; if the
      // canvas consumed the copy, the original is marked consumed as well.
      JLEEvent jleevent = new JLEEvent(e.getSource(), e.getID(), e.getWhen(), e.getModifiers(),e.getKeyCode(), e.getKeyChar()); 
      m_ocjleCanvas.processJLEEvent(jleevent); // pass the event to JLECanvas 
      if ((jleevent.isConsumed()) && (e instanceof InputEvent)) 
      {
         e.consume(); 
      }
      return; 
   } 
   /**
    * Released and typed key events are not forwarded to the canvas.
    */
   public void keyReleased(KeyEvent e) 
   {} 



   public void keyTyped(KeyEvent e) 
   {} 


   static 	Class class$(String name)
   {
      try 
      {
         return Class.forName(name);
      } catch (ClassNotFoundException ex) 
      {
         // A class that cannot be found becomes NoClassDefFoundError with the same message, so
         // callers such as the create tools need no checked-exception handling.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   } 


   
}
