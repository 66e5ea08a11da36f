package oracle.apps.fnd.ui;

import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.ui.VTextField;

//===============================================================================
///Class defining a folder prompt that allows a folder's prompt to be resequenced, resized
///and reset.  This prompt is created from a form's prompted text item.
///
///<p>
///The prompt reports resize, resequence, change-prompt and sort actions to its mouse
///listeners as simulated mouse clicks.
///The prompt text may start with a control sequence that is set by the form at runtime
///and decoded here to enable custom behaviour in this component.
///</p>
///The control sequences are :
///<lh> <b>Control Sequence</b></th><th><b>Behaviour Implied:</b></th></tr>
///<tr><td> &lt;1&gt;
///               </td><td> resizeable</td></tr>
///<tr><td> &lt;2&gt;
///               </td><td> reseqeunceable </td></tr>
///<tr><td> &lt;3&gt;
///	       </td><td>  resizeable and resqeunceable</td></tr></lh>
  //=======================================================================
public class FolderPrompt
             extends  VTextField
             implements MouseListener, MouseMotionListener,CustomID
{
    public static final String RCS_ID = "$Header: FolderPrompt.java 115.12 2002/09/24 14:13:37 asmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    
    private static BorderPainter sPainter = new EtchedBorderPainter();
    /** Caches the listener for mouse events on this component. */
    private MouseListener m_mouseListener;

    /** This component's bounds (x, y, width, height), updated in mousePressed(). */
    private Rectangle m_bounds;

    /** Current mouse position, updated in mousePressed(). */
    private Point m_mouse;

    /** Whether the last mouse release was a popup trigger. */
    private boolean m_right_mouse_pressed;

    /** Have a "resize" feature enabled? */
    private boolean m_resize_allowed;

    /** Have a "re-sequencing" feature enabled? */
    private boolean m_resequence_allowed;

    /** Current cursor in display. */
    private int m_cursor;

    /** Current action being performed. */
    private int m_action;

    /** Size of the parent canvas. */
    private Dimension m_canvas_size;

    /**
     * Action codes are multiples of the screen DPI. At 96 DPI they are 96, 192, 288 and 384. They
     * travel as the x coordinate of a simulated click.
     */
    private static final int DPI = Toolkit.getDefaultToolkit().getScreenResolution();

    // Possible actions.
    private static final int NO_ACTION          = 0;
    private static final int RESIZE             = DPI;
    private static final int RESEQUENCE         = 2 * DPI;
    private static final int CHANGE_PROMPT      = 3 * DPI;
    private static final int SORT               = 4 * DPI;

    /** Accounts for the resizable edge on the east/west portion of the prompt. */
    private static final int GAP                = 10;

    /** Minimum width that the prompt can have. */
    private static final int MIN_WIDTH          = 30;

  /** Need the custom handler */
  private CustomIDHandler cih;

public FolderPrompt() 
{
  super();
  cih=CustomIDHandler.getInstance();
}

///Initialise the prompt by adding mouse event lisenters.
///
public void init(IHandler handler)
{
  super.init(handler);
  addMouseListener(this);
  addMouseMotionListener(this);
  setBorderPainter(sPainter);
}

///Destroy the component and remove mouse event listeners.
///
public void destroy()
{
  removeMouseMotionListener(this);
  removeMouseListener(this);
  super.destroy();
}

///Add listeners the prompt.
///
///Mouse listeners are kept by this prompt; all other listeners are passed to the
///"addListener" method in the superclass.
///
public void addListener(Class aClass, EventListener aListener)
{
// The MouseListener class is looked up once and then cached in mouseListenerClass.
if (aClass == 
               (mouseListenerClass!=null?mouseListenerClass:(mouseListenerClass=classForName("java.awt.event.MouseListener"))) ) 
    {
        // Mouse listeners registered this way receive only the simulated clicks sent from
        // generateMouseClick.
        m_mouseListener = AWTEventMulticaster.add(m_mouseListener, (MouseListener)aListener);
        return;   
    }
    else
        super.addListener( aClass, aListener );
}

///Remove listeners of the component.
///
///Mouse listeners are removed from this prompt; all other listeners are passed to the
///"removeListener" method in the superclass.
///
public void removeListener(Class aClass, EventListener aListener)
{
    if (aClass == 
               (mouseListenerClass!=null?mouseListenerClass:(mouseListenerClass=classForName("java.awt.event.MouseListener"))) ) 
    {
        m_mouseListener = AWTEventMulticaster.remove(m_mouseListener, (MouseListener)aListener);
        return;   
    }
    else
        super.removeListener( aClass, aListener );
}  

///Ignores the border bevel and passes custom properties to the custom ID handler.
///
public boolean setProperty( ID property, Object value )
{      
  // Bevel settings are ignored, because the etched painter draws the border.
  if (property == ID.BORDER_BEVEL) return (true);
  if (cih.isCustomID(property)) return (cih.setProperty(this, property, value));
  else return super.setProperty(property,  value);
}     

///Reports no border bevel and queries custom properties from the custom ID handler.
///
public Object getProperty( ID property)
{
    if (property == ID.BORDER_BEVEL) return BorderBevel.NONE;
    if (cih.isCustomID(property)) return (cih.getProperty(this,property));
    else return super.getProperty (property);
}

///Set the prompt's text content and determine behaviour
///
///Check control characters and the set the prompt's text.
///
public void setText(String str)
{
    // Both flags are reset on every call, so text without a prefix disables resizing and
    // resequencing.
    m_resize_allowed = false;
    m_resequence_allowed = false;

    // Example: "<3>Name" shows "Name" with both features on. "<>x" shows "x" with neither. Text
    // lacking a '>' is shown unchanged.
    if ( str.startsWith("<") )
    {
       int pos = str.indexOf(">");
       if ( pos > 0 ) 
       {
          String style = str.substring(1,pos);
          str = str.substring( pos+1, str.length() );
          if ( style.equals("1") )
             m_resize_allowed = true;
          else if ( style.equals("2") )
             m_resequence_allowed = true;
          else if ( style.equals("3") )
          {
             m_resize_allowed = true;
             m_resequence_allowed = true;
          }
       }
    }
    super.setText(str);
}

///Generate a simulated mouse click.
///
///The action is passed as the x coordinate and the value as the y coordinate.
///
private void generateMouseClick( int action, int value )
{
  if ( m_mouseListener != null )
  {
     // When the orientation is RIGHT_TO_LEFT, then mirror the x coordinate.
     if (getActualReadingDirection() == 2)
        action = m_bounds.width - action;

     // A press followed by a release at the same point forms one simulated click.
     MouseEvent evt = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0, 0, action, value, 0, false);
     m_mouseListener.mousePressed(evt);
     evt = new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0, 0, action, value, 0, false);
     m_mouseListener.mouseReleased(evt);
  }
}

public void mousePressed(MouseEvent evt)
{
    // The starting bounds and mouse point are the reference for drag deltas and for detecting
    // change on release.
    m_bounds = getBounds();
    m_mouse = new Point(evt.getX(), evt.getY());

    // The action comes from the cursor that mouseMoved chose last. Any other cursor keeps whatever
    // m_action already holds.
    if ( m_cursor == Cursor.MOVE_CURSOR )
        m_action = RESEQUENCE;
    else if ( m_cursor == Cursor.E_RESIZE_CURSOR || m_cursor == Cursor.W_RESIZE_CURSOR )
        m_action = RESIZE;

    // Move this object to the front of the parent's z-order, so that its on top.
    Container parent = getParent();
    // Re-adding at index 0 brings the prompt to the front while it is dragged.
    parent.add(this, 0);
}

public void mouseReleased(MouseEvent evt)
{
   if (evt.isPopupTrigger() ) 
      m_right_mouse_pressed = true;
   else
      m_right_mouse_pressed = false;

   Rectangle bounds = getBounds();
  // A resize or move is reported only if the bounds actually changed. Otherwise the action is
  // reset, so a plain click can still sort.
  if ( m_action == RESIZE )
  {
     if ( m_bounds.width != bounds.width )
     {
        generateMouseClick(RESIZE, bounds.width);
        return;
     }
  }
  else if ( m_action == RESEQUENCE )
  {
     if ( m_bounds.x != bounds.x )
     {
        // When the orientation is RIGHT_TO_LEFT, then mirror the the x-axis.
        if (getActualReadingDirection() == 2)
          bounds.x = m_canvas_size.width - bounds.x;

        generateMouseClick(RESEQUENCE, bounds.x);
        return;
     }
  }
  m_action = NO_ACTION;
}

public void mouseClicked(MouseEvent evt)
{
   // Clicks on a resize edge, or during a resize or move, do not sort or change the prompt.
   if ( m_cursor != Cursor.E_RESIZE_CURSOR &&
        m_cursor != Cursor.W_RESIZE_CURSOR &&
        m_action != RESIZE && 
        m_action != RESEQUENCE
      )
   {
        if (evt.getClickCount() == 1)
        {
           // A popup trigger on the preceding release selects change-prompt instead of sort.
           if (m_right_mouse_pressed)
           {
              m_action = CHANGE_PROMPT;
              generateMouseClick(CHANGE_PROMPT, 0);
              return;
           }

           m_action = SORT;
           generateMouseClick(SORT, 0);
        }
   }
}

public void mouseEntered(MouseEvent evt){}

public void mouseExited(MouseEvent evt){}

public void mouseDragged(MouseEvent evt)
{
   if ( m_action != NO_ACTION )
  {
        Rectangle bounds = getBounds();

        int x = evt.getX() - m_mouse.x;
        int y = evt.getY() - m_mouse.y;

        // The canvas size is read once, on the first drag, and kept afterwards.
        if (m_canvas_size == null)
            m_canvas_size = getParent().getSize();

        if ( m_action == RESEQUENCE )
        {
                // A resequence keeps the prompt fully inside the canvas horizontally.
                bounds.x += x;
                if (bounds.x + bounds.width > m_canvas_size.width)
                    bounds.x = m_canvas_size.width - bounds.width;

                if (bounds.x < 0)
                    bounds.x = 0;
        }
        else if ( m_action == RESIZE )
        {
                // A reading direction of 1 grows the prompt rightwards from a fixed x. Otherwise
                // the left edge moves and x must stay above 0.
                if (getActualReadingDirection() == 1)
          {
                    // LTR
                    bounds.width = m_bounds.width + x;
                    if (bounds.width < MIN_WIDTH)
                        bounds.width = MIN_WIDTH;

                    if (bounds.x + bounds.width > m_canvas_size.width)
                        bounds.width = m_canvas_size.width - bounds.x;
                }
                else
          {
                    // RTL
                    if (x > 0 && bounds.width - x < MIN_WIDTH)
                        x = Math.max(0, bounds.width - MIN_WIDTH);
                    int new_x = bounds.x + x;
                    if (new_x > 0)
                    {
                        // As long as the x > 0, the dragging is fine.
                        bounds.width -= x;
                        bounds.x += x;
                    }
                }

                // The minimum of 30 pixels applies in both directions.
                if (bounds.width < MIN_WIDTH)
                    bounds.width = MIN_WIDTH;
        }

        // Repaint the original location prior to the move.
        Rectangle prev = getBounds();
        Container parent = getParent();
        parent.repaint(prev.x, prev.y, prev.width, prev.height);

        setBounds(bounds);

    // Try to stop the event from going to the parent and getting handled twice.
    //
    evt.consume();
  }
}

public void mouseMoved(MouseEvent evt)
{
    Dimension size = getSize();

    // Every move resets the action. A drag therefore starts only from the cursor chosen at the
    // last move.
    m_cursor = Cursor.DEFAULT_CURSOR;
    m_action = NO_ACTION;

    if ( m_resequence_allowed )
        m_cursor = Cursor.MOVE_CURSOR;

    if ( m_resize_allowed )
    {
        /* Get the reading direction */
        if (getActualReadingDirection() == 1)
        {
            // Resize is checked after resequence, so within 10 pixels of the edge the resize
            // cursor wins.
            if ( (size.width - GAP) < evt.getX() )
                m_cursor = Cursor.E_RESIZE_CURSOR;
        }
        else
        {
            // In right-to-left layout the resize edge is on the left; it
            // overrides the resequence cursor.
            if (evt.getX() < GAP)
                m_cursor = Cursor.W_RESIZE_CURSOR;
        }
    }

    setCursor( Cursor.getPredefinedCursor(m_cursor) );
}

static Class classForName(String className) 
{
    try 
    {
        return Class.forName(className);
    } 
    catch (ClassNotFoundException e) 
    {
        // A missing class is turned into an Error, so callers need not catch it.
        throw new NoClassDefFoundError(e.getMessage());
    }
}
    static Class mouseListenerClass;
}
