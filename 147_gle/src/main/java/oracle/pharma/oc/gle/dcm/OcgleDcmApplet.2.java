package oracle.pharma.oc.gle.dcm;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.ActivationEvent;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolEvent;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.ClassCreateTool;
import oracle.bali.jle.tool.CompoundTool;
import oracle.bali.jle.tool.CreateTool;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.EventPassthroughTool;
import oracle.bali.jle.tool.FocusTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.tool.UndoTool;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleInlineEditTool;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener, JLEEventListener,
    UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener

{
      public static int ITEM_MINIMUM_WIDTH  = 3;
      public static int ITEM_MINIMUM_HEIGHT = 3;
      protected BaseContainer     m_baseContainer;
      protected BaseContainer     m_layoutBaseContainer;
      protected BaseContainer     m_notLayoutBaseContainer;
      protected OcgleDcmCanvas                m_ocgleCanvas;
      protected OcgleDcmOrderByClickSelectionListener
                                                   m_ocgleOrderByClickSelectionListener;
      protected OcgleDcmOrderByEnterSelectionListener
                                                   m_ocgleOrderByEnterSelectionListener;
      protected OcgleDcmClipboardToolListener
                                                   m_ocgleClipboardToolListener;
      protected BoundsTool                      m_bounds;
      protected CompoundTool                    m_compoundBounds;
      protected CompoundTool                    m_compoundCreateText;
      protected CompoundTool                    m_compoundCreateRect;
      protected CompoundTool                    m_compoundCreateRoundedRect;
      protected CompoundTool                    m_compoundCreateEclipse;
      protected CompoundTool                    m_compoundCreateLine;
      protected CompoundTool                    m_compoundCreateHLine;
      protected CompoundTool                    m_compoundCreateVLine;
      protected CompoundTool                    m_enterCompoundPassthrough;
      protected CompoundTool                    m_clickCompoundPassthrough;
      protected CompoundTool                    m_orderDisplayCompoundPassthrough;
      protected CreateTool                      m_ocgleLableCreateTool;
      protected CreateTool                      m_ocgleRectangleCreateTool;
      protected CreateTool                      m_ocgleRoundedRectangleCreateTool;
      protected CreateTool                      m_ocgleEclipseCreateTool;
      protected CreateTool                      m_ocgleLineCreateTool;
      protected CreateTool                      m_ocgleHLineCreateTool;
      protected CreateTool                      m_ocgleVLineCreateTool;
      protected EventPassthroughTool            m_passthrough;
      protected EventPassthroughTool            m_inlinePassthrough;
      protected OcgleDcmClipboardTool          m_clipboard;
      protected OcgleInlineEditTool            m_ocgleInline;
      protected SelectionTool                   m_clickSelection;
      public  SelectionTool                   m_enterSelection;
      protected UndoTool                        m_undoTool;
      protected EventPassthroughTool            m_enterInlinePassthrough;
      public    Hashtable                       m_ocgleEntityList         = new Hashtable();
      public    Hashtable                       m_ocgleInputObjectList    = new Hashtable();
      public    Hashtable                       m_ocgleCheckboxGroupList  = new Hashtable();
      public    double                          dcm_min_x                 = 12.0;
      protected static double                   x_startPos;
      protected static double                   y_startPos;

    /**
     * Builds every editing tool and returns the compound bounds tool. m_ocgleCanvas must be set
     * before this runs, and the order-by and clipboard listeners should be assigned first.
     * Otherwise a null is handed to the canvas and to the tools. consumingFocusTool is one shared
     * instance placed in every create compound.
     */
    public LayoutTool _createOcgleTools()
    {
        m_undoTool = new UndoTool();
        FocusTool consumingFocusTool = FocusTool.getConsumingFocusTool();
        FocusTool.getPropogatingFocusTool();

        // setup pass through tools; the inline one starts disabled
        m_passthrough = new EventPassthroughTool();
        m_inlinePassthrough = new EventPassthroughTool();
        // m_inlinePassthrough is shared by the text-create compound and the bounds compound, so
        // enabling it affects both.
        m_inlinePassthrough.setEnabled(false);

        // setup a reshapable and movable BoundsTool
        m_bounds = new OcgleDcmBoundsTool(this);
        m_bounds.setMode(19);
        m_bounds.setMinimumResize(ITEM_MINIMUM_WIDTH, ITEM_MINIMUM_HEIGHT);
        m_bounds.addSelectionListener(new OcgleDcmSelectionListener(this));
        m_bounds.addBoundsToolListener(this);

        // set up the inlineEdit tool, clipboard tool, and undo/redo tool
        m_ocgleInline = new OcgleInlineEditTool( m_inlinePassthrough, this);
        // The clipboard tool works on the selection of m_bounds, so m_bounds must be created
        // first.
        m_clipboard = new OcgleDcmClipboardTool( m_bounds, this);
        m_clipboard.setPasteOffset(1.0D);
        m_clipboard.addClipboardToolListener(m_ocgleClipboardToolListener);

        // assign undo/redo to the canvas
        m_ocgleCanvas.setSecondaryTool(m_undoTool);
        m_ocgleCanvas.setOcgleDcmOrderByClickSelectionListener(m_ocgleOrderByClickSelectionListener);
        m_ocgleCanvas.setOcgleDcmOrderByEnterSelectionListener(m_ocgleOrderByEnterSelectionListener);

        // setup click selection tool
        m_clickSelection = new OcgleDcmSelectionTool(this);
        m_clickSelection.addSelectionListener(m_ocgleOrderByClickSelectionListener);
        // Click-order selection allows one item at a time and cannot delete items. The enter and
        // order-display selection tools below use the same settings.
        m_clickSelection.setMultipleSelectAllowed(false);
        m_clickSelection.setDeleteAllowed(false);
        LayoutTool[] clickTools = {m_clickSelection};
        m_clickCompoundPassthrough = new CompoundTool(clickTools);

        m_enterSelection = new OcgleDcmSelectionTool(this);

        m_enterSelection.addSelectionListener(m_ocgleOrderByEnterSelectionListener);
        m_enterSelection.setMultipleSelectAllowed(false);
        m_enterSelection.setDeleteAllowed(false);

        m_enterInlinePassthrough = new EventPassthroughTool();
        m_enterInlinePassthrough.setTargetItems( null );
        // In the enter compound the passthrough starts enabled. In the order-display compound
        // below it starts disabled.
        m_enterInlinePassthrough.setEnabled(true);
        LayoutTool[] enterTools = {m_enterSelection, m_enterInlinePassthrough};
        m_enterCompoundPassthrough = new CompoundTool(enterTools);

        // setup order display selection tool
        OcgleDcmSelectionTool orderSelectionTool = new OcgleDcmSelectionTool(this);
        orderSelectionTool.setMultipleSelectAllowed(false);
        orderSelectionTool.setDeleteAllowed(false);

        EventPassthroughTool orderPassthroughTool = new EventPassthroughTool();
        orderPassthroughTool.setTargetItems( null );
        orderPassthroughTool.setEnabled(false);

        LayoutTool[] orderDisplayTools = {orderSelectionTool, orderPassthroughTool};
        m_orderDisplayCompoundPassthrough = new CompoundTool(orderDisplayTools);

        // setup Labels/Text input creation tool, which is given the inline
        // edit tool.
        Class stringClass = String.class;
        Class labelClass = OcgleDcmLabel.class;
        Class rectangleClass = OcgleDcmRectangle.class;
        Class roundedRectangleClass = OcgleDcmRoundedRectangle.class;
        Class eclipseClass = OcgleDcmEclipse.class;
        Class lineClass = OcgleDcmLine.class;
        Class hLineClass = OcgleDcmHLine.class;
        Class vLineClass = OcgleDcmVLine.class;

        // paramTypes and paramValues describe a single-String constructor of OcgleDcmLabel. Both
        // arrays must stay length 1 and in step with each other.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = stringClass;

        Object[] paramValues = new Object[1];
        // Define a OcgleDcmLabel with a 30-character string
        String labelText = "123456789012345678901234567890";

        paramValues[0] = new String(labelText);
        // The label creator gets m_ocgleInline, so a newly created label can go straight into
        // inline editing.
        m_ocgleLableCreateTool = new OcgleDcmClassCreateTool( labelClass
                                                       , paramTypes
                                                       , paramValues, m_ocgleInline, this );

        m_ocgleLableCreateTool.addCreateToolListener(this);
        m_ocgleLableCreateTool.setCreateMode(3);
        // The inline edit tool comes after the creator in the compound's tool list.
        LayoutTool[] createTextTools = {consumingFocusTool, m_inlinePassthrough,
                                 m_ocgleLableCreateTool, m_ocgleInline};
        m_compoundCreateText = new CompoundTool( createTextTools );

        // setup rectangle creation tool
        m_ocgleRectangleCreateTool = new ClassCreateTool( rectangleClass );
        m_ocgleRectangleCreateTool.addCreateToolListener(this);
        m_ocgleRectangleCreateTool.setCreateMode( 3 );
        m_compoundCreateRect
            = new CompoundTool( consumingFocusTool, m_ocgleRectangleCreateTool);

        // setup Rounded Rectangle creation tool
        m_ocgleRoundedRectangleCreateTool = new ClassCreateTool( roundedRectangleClass );
        m_ocgleRoundedRectangleCreateTool.addCreateToolListener(this);

        m_ocgleRoundedRectangleCreateTool.setCreateMode(3);
        m_compoundCreateRoundedRect
            = new CompoundTool( consumingFocusTool, m_ocgleRoundedRectangleCreateTool);

        // setup Eclipse creation tool
        m_ocgleEclipseCreateTool = new ClassCreateTool( eclipseClass );
        m_ocgleEclipseCreateTool.addCreateToolListener(this);
        m_ocgleEclipseCreateTool.setCreateMode(3);
        m_compoundCreateEclipse
            = new CompoundTool(consumingFocusTool, m_ocgleEclipseCreateTool);

        // setup Line creation tool
        m_ocgleLineCreateTool = new OcgleDcmLineClassCreateTool( lineClass );
        m_ocgleLineCreateTool.addCreateToolListener(this);
        m_ocgleLineCreateTool.setCreateMode(3);
        m_compoundCreateLine
            = new CompoundTool(consumingFocusTool, m_ocgleLineCreateTool);

        // setup Horizontal Line creation tool
        m_ocgleHLineCreateTool = new ClassCreateTool( hLineClass );
        m_ocgleHLineCreateTool.addCreateToolListener(this);
        m_ocgleHLineCreateTool.setCreateMode(3);
        m_compoundCreateHLine
            = new CompoundTool(consumingFocusTool, m_ocgleHLineCreateTool);

        // setup Vertical Line creation tool
        m_ocgleVLineCreateTool = new ClassCreateTool( vLineClass );
        m_ocgleVLineCreateTool.addCreateToolListener(this);
        m_ocgleVLineCreateTool.setCreateMode(3);
        m_compoundCreateVLine
            = new CompoundTool(consumingFocusTool, m_ocgleVLineCreateTool);

        // setup compound bounds tool
        LayoutTool[] boundsTools
            = { m_clipboard, m_inlinePassthrough, m_bounds
              , m_ocgleInline};
        m_compoundBounds = new CompoundTool( boundsTools );

        return m_compoundBounds;
    }

    public void undoableEditHappened( UndoableEditEvent e ) {}

    /**
     * Prints the activation event and each selected item to standard output.
     */
    public void selectionActivated(ActivationEvent e)
    {
            System.out.println(e);
            LayoutItem[] items=e.getSelectionTool().getSelectedItems();
            for(int i=0;i<items.length;i++) { System.out.println("   Activating: "+items[i]); }
            System.out.println();
    }

    /**
     * Prints each selected item on a secondary click to standard output.
     */
    public void secondaryMouseClicked(ActivationEvent e)
    {
            System.out.println(e);
            LayoutItem[] items=e.getSelectionTool().getSelectedItems();
            for(int i=0;i<items.length;i++) { System.out.println("   secondaryMouseClick: "+items[i]); }
            System.out.println();
    }

    /**
     * Called as a drag begins. It records each item's block from its current Y into oldBlockId, so
     * the block before the move is known once the move ends. It also resets the static start
     * positions to the large value 9999999.0 on every page, whether or not the page is laid out.
     * The instanceof order matters: a checkbox is handled before the generic base-item case, and
     * labels are excluded from the component-item branch.
     */
    public void itemMoving ( BoundsToolEvent e)
    {
            x_startPos =  9999999.0;
            y_startPos =  9999999.0;
            LayoutItem item = e.getItem();
            if( isLaidOutPage() )
            {
                if (item instanceof OcgleDcmCheckbox)
                {
                    ((OcgleDcmCheckbox)item).oldBlockId = calculateBlockNo(((LayoutItem)item).getItemLocation().getY());
                    // The checkbox's group, if one is registered, takes the same oldBlockId as the
                    // checkbox.
                    if ( m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId) != null)
                    {
                        ((OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId)).oldBlockId = ((OcgleDcmCheckbox)item).oldBlockId;
                    }
                }
                else
                    if ((item instanceof OcgleDcmBaseItem) && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
                    {
                       ((OcgleDcmBaseItem)item).ocgleComponentItem.oldBlockId = calculateBlockNo(((OcgleDcmBaseItem)item).ocgleComponentItem.getItemLocation().getY());
                    }
                    else
                        if (!(item instanceof OcgleDcmLabel) && (item instanceof OcgleDcmComponentItem))
                        {
                            ((OcgleDcmComponentItem)item).oldBlockId = calculateBlockNo(((LayoutItem)item).getItemLocation().getY());
                        }
                        else
                            if (item instanceof OcgleDcmGroupContainer)
                            {
                                ((OcgleDcmGroupContainer)item).itemMoving( 0.0, 0.0 );
                            }
            }
    }

    /**
     * Clamps a proposed left edge so the item stays inside m_baseContainer horizontally. The left
     * floor is applied first and the right clamp last, so the right edge wins. For example, with a
     * container 600 wide, itemX 590 and itemW 40, the result is 560. If itemW is wider than the
     * container minus dcm_min_x, the result falls below dcm_min_x and can be negative.
     */
    double getProperX ( double  itemX, double itemW )
    {
       double item_x     = itemX;

       if ( item_x < dcm_min_x )
       {
           item_x = dcm_min_x;
       }

       // Check if the item location is outside the right boundary of the baseContainer
       if ( (item_x + itemW)   > m_baseContainer.getItemSize().getWidth() )
       {
           item_x = m_baseContainer.getItemSize().getWidth() - itemW;
       }

       return item_x;
    }

    /**
     * Trims a width so the item ends at the right edge of m_layoutBaseContainer, which is a
     * different container from the one getProperX uses. ITEM_MINIMUM_WIDTH is applied after the
     * trim, so the minimum always wins. For example, with containerW 100 and itemX 99, the width
     * becomes 3 and the item extends 2 past the edge.
     */
    double getProperWidth ( double  itemX, double itemW )
    {
       double item_w     = itemW;
       double containerW = m_layoutBaseContainer.getItemSize().getWidth();

       // Check if the item location is outside the right boundary of the layoutBaseContainer
       if ( (itemX + item_w)   > containerW )
       {
           item_w        = containerW - itemX;
       }

       if ( item_w < ITEM_MINIMUM_WIDTH )
       {
           item_w = ITEM_MINIMUM_WIDTH;
       }

       return item_w;
    }

    /**
     * Vertical counterpart of getProperWidth, also measured against m_layoutBaseContainer. The
     * minimum height is applied last, so with containerH 100, itemY 99 and itemH 10, the result is
     * 3, not 1.
     */
    double getProperHeight ( double  itemY, double itemH )
    {
       double item_h = itemH;
       double containerH = m_layoutBaseContainer.getItemSize().getHeight();

       // Check if the item location is outside the bottom boundary of the layoutBaseContainer
       if ( (itemY + item_h)   > containerH )
       {
          item_h        = containerH - itemY;
       }

       if ( item_h < ITEM_MINIMUM_HEIGHT )
       {
           item_h = ITEM_MINIMUM_HEIGHT;
       }

       return item_h;
    }

    /**
     * Clamps a proposed top edge to at least 1, then pulls it up so the bottom stays inside
     * m_baseContainer. The bottom clamp runs second, so an item taller than the container ends up
     * with a Y below 1. For example, with a container height 500, itemY 480 and itemH 40, the
     * result is 460.
     */
    double getProperY ( double  itemY, double itemH )
    {
       double item_y            = itemY;

       if ( item_y <= 1 )
       {
           item_y = 1;
       }

       if ( (item_y + itemH)   >  m_baseContainer.getItemSize().getHeight() )
       {
           item_y = m_baseContainer.getItemSize().getHeight() - itemH;
       }

       return item_y;
    }

    /**
     * Drags the items tied to the moved item by the same dx, dy, and clamps each one through
     * getProperX and getProperY. This only happens on a laid-out page. A partner that is already
     * selected is skipped, so it is not shifted a second time on top of its own move. A partner
     * whose frozen flag is not "N" (case-insensitive) stays put.
     */
    private void moveAssociatedItems(LayoutItem item, double dx, double dy)
    {
        // The moved item is registered with the bounds tool before any partner is checked with
        // BoundsTool.isSelected.
        m_bounds.processSelect(item);

        if( isLaidOutPage() )
        {
            if( item instanceof OcgleDcmCheckbox )
            {
                 // Move the checkbox's label if it exists and is not currently selected
                 if ( ((OcgleDcmCheckbox)item).labelRef != null
                       && m_ocgleEntityList.containsKey( ((OcgleDcmCheckbox)item).labelRef ) )
                 {
                     OcgleDcmLabel associatedLabel
                         = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)item).labelRef);
                     if( (associatedLabel != null )
                         && !BoundsTool.isSelected(associatedLabel)
                         && associatedLabel.frozen.equalsIgnoreCase("N")
                       )
                     {
                         associatedLabel.setItemLocation
                           ( getProperX( (associatedLabel.getItemLocation().getX() + dx),
                                    associatedLabel.getItemSize().getWidth()),
                                    getProperY ((associatedLabel.getItemLocation().getY() + dy),
                                    associatedLabel.getItemSize().getHeight()));
                     }
                 }

                 // Move the first checkbox group label if it exists and is not currently selected
                 OcgleDcmCheckboxGroup checkboxGroup
                     = (OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId);
                 // The group prompt follows only when the moved checkbox is the group's first
                 // checkbox. This keeps the prompt from being shifted once for every checkbox in
                 // the group. An empty checkboxVector is skipped before elementAt is reached.
                 if (checkboxGroup != null && checkboxGroup.checkboxVector.size() > 0)
                 {
                      if (
                          ((OcgleDcmCheckbox)checkboxGroup.checkboxVector.elementAt(checkboxGroup.firstCheckBox())).equals((OcgleDcmCheckbox)item)
                          )
                      {
                          // The prompt is looked up in m_ocgleEntityList and cast to
                          // OcgleDcmLabel, so that entry must be a label.
                          if ( (((OcgleDcmCheckbox)item).checkboxGroupPromptRef != null)  )
                          {
                              if ( m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)item).checkboxGroupPromptRef))
                              {
                                  OcgleDcmLabel checkboxGroupLabel
                                      = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)item).checkboxGroupPromptRef);
                                  if ( (checkboxGroupLabel != null)
                                      && !BoundsTool.isSelected(checkboxGroupLabel)
                                      && checkboxGroupLabel.frozen.equalsIgnoreCase("N")
                                      )
                                  {
                                      checkboxGroupLabel.setItemLocation
                                          ( getProperX( (checkboxGroupLabel.getItemLocation().getX() + dx),
                                                   checkboxGroupLabel.getItemSize().getWidth()),
                                                   getProperY ((checkboxGroupLabel.getItemLocation().getY() + dy),
                                                   checkboxGroupLabel.getItemSize().getHeight()));

                                  }
                              }
                          }
                      }
                 }
            }
            else
                if( (item instanceof OcgleDcmBaseItem)
                       && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")
                 )
                {
                   // For a FormField, both the input object, keyed by entityId, and the prompt
                   // label, keyed by promptRef, are moved when present. Each one is checked
                   // independently.
                   if ( m_ocgleInputObjectList.containsKey( ((OcgleDcmBaseItem) item).entityId))
                   {
                      OcgleDcmComponentItem inputObject = (OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem) item).entityId);
                      // Move the item's form field if it exists and is not currently selected
                      if (  (inputObject != null)
                          && !BoundsTool.isSelected(inputObject)
                          && inputObject.frozen.equalsIgnoreCase("N")
                         )
                      {
                          inputObject.setItemLocation
                               ( getProperX ( (inputObject.getItemLocation().getX() + dx), inputObject.getItemSize().getWidth()),
                                 getProperY ( (inputObject.getItemLocation().getY() + dy), inputObject.getItemSize().getHeight()));
                      }
                   }
                   if( ( ((OcgleDcmBaseItem) item).promptRef != null)
                         && m_ocgleEntityList.containsKey( ((OcgleDcmBaseItem) item).promptRef) )
                   {
                       OcgleDcmLabel associatedLabel2 = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmBaseItem) item).promptRef);

                       // Move the item's label if it has a prompt and is not currently selected
                       if (  (associatedLabel2 != null)
                              && !BoundsTool.isSelected(associatedLabel2)
                              && associatedLabel2.frozen.equalsIgnoreCase("N")
                         )
                         {
                            associatedLabel2.setItemLocation
                                ( getProperX ( (associatedLabel2.getItemLocation().getX() + dx), associatedLabel2.getItemSize().getWidth()),
                                  getProperY ( (associatedLabel2.getItemLocation().getY() + dy), associatedLabel2.getItemSize().getHeight()));
                         }
                   }
                }
                else
                    if( (item instanceof OcgleDcmGroupContainer)
                        && !((OcgleDcmGroupContainer)item).isOKToDelete() )
                    {
                       ((OcgleDcmGroupContainer)item).itemMoved( dx, dy );
                    }

        }

        // The page is marked changed and all three containers are repainted, because the moved
        // partners may belong to any of them.
        setChanged();
        m_layoutBaseContainer.repaintItem();
        m_notLayoutBaseContainer.repaintItem();
        m_baseContainer.repaintItem();
    }

}
