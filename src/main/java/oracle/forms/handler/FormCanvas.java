/*
 * Manages one form canvas: it builds a DrawnPanel, wraps it in a scroll box unless the usage
 * property marks it as a toolbar or status bar, and attaches the result to a parent canvas or
 * window in doAddParent. Numbered property updates arrive through onUpdate and onGet and drive
 * size, colors, patterns, direction, scrolling and image entries. Because the class is its own
 * Painter and Device, the panel calls paint, which draws the boilerplate display list and then the
 * prompts; while drawing, these read colors, fonts and images back through the get*Entry methods.
 * onCreate must run first because it creates the panel that nearly every other method uses, and
 * onDestroy releases listeners and window slots before clearing the fields.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.ImageProducer;
import java.io.PrintStream;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.DrawnPanel;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.FScrollBox;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;
import oracle.graphics.vgs.ui.Device;

public class FormCanvas extends ComponentItem
  implements AdjustmentListener, Painter, Device
{
  /**
   * Set by onRegister and shared by every instance, so the last registered id is what
   * getHandlerClassId reports for all canvases.
   */
  private static int sHandlerClassId = 0;
  private DisplayList mBoilerplate;
  private DrawnPanel mPanel;
  private ScrollBox mScrollBox = null;
  /**
   * Policy 2 is the starting value; onUpdate sets 1 when property 258 or 259 is true, and
   * stopListening uses 1 to decide whether adjustment listeners must be removed.
   */
  private int mHDisplayPolicy = 2;
  private int mVDisplayPolicy = 2;

  private UICommon mParent = null;
  private PromptListItem mPromptListItem;
  /**
   * Image table indexed by the order of property 385 updates; empty byte arrays store null so
   * later indexes keep their positions.
   */
  private Vector mImage = new Vector();
  /**
   * Shared across instances and fetched lazily from the applet the first time image data needs
   * decoding.
   */
  private static Toolkit mToolkit = null;

  /**
   * Becomes true once a size has been supplied through property 126 or measured in onGet; it stops
   * onCreate and onGet from overwriting that size.
   */
  private boolean mSizeInitialized = false;

  /**
   * Taken from the applet's dark-look setting in onCreate; it enables the black-to-white swap in
   * getColorEntry and the tab-panel color in setBackground.
   */
  private boolean mDarkBackground = false;
  /**
   * Holds the last background color from property 147; until one arrives it keeps its initial
   * default, which setBackground checks before choosing a color itself.
   */
  private Color mBackground = IView.DEFAULT_COLOR;
  /**
   * Static cache of three border painters indexed by bevel 0 to 2, built on the first
   * setBorderBevel call, so the look-and-feel seen at that moment decides the painters for all
   * canvases.
   */
  private static BorderPainter[] sBorder = null;

  public FormCanvas()
  {
    setHandler(this);
  }

  public void addGraphic(DisplayList boilerplate)
  {
    this.mBoilerplate = boilerplate;

    // Repaint so paint runs again and draws the new display list.
    getComponent().repaint();
  }

  public void addPromptListItem(PromptListItem promptListItem)
  {
    this.mPromptListItem = promptListItem;
  }

  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    // Any scrollbar movement registers this handler as the dispatcher's scroll observer;
    // getFinalMessage later reports the panel location and clears that registration.
    getDispatcher().setScrollObserver(getHandler());
  }

  public Image createImage(int width, int height)
  {
    return getComponent().createImage(width, height);
  }

  public Image createImage(ImageProducer producer)
  {
    return getComponent().createImage(producer);
  }

  /**
   * Appends exactly one element per call. An empty array stores null, and data the toolkit cannot
   * turn into an image stores the applet's "badimage" default, so entry indexes stay aligned with
   * the order of updates.
   */
  private void doAddImageEntry(byte[] imageData)
  {
    Image image = null;
    boolean emptyEntry = false;

    if (imageData.length == 0) {
      image = null;
      emptyEntry = true;
    } else {
      if (mToolkit == null)
      {
        mToolkit = ((Component)getDispatcher().getApplet()).getToolkit();
      }

      image = mToolkit.createImage(imageData);
    }

    // Only non-empty data gets the fallback; an empty entry stays null on purpose.
    if ((image == null) && (!emptyEntry)) {
      image = getDispatcher().getApplet().getDefaultImage("badimage");
    }

    this.mImage.addElement(image);
  }

  /**
   * Resolves the parent handler by id and attaches this canvas according to its type. A parent
   * canvas embeds this one as a child component. A parent window is given this canvas as content,
   * vertical toolbar, horizontal toolbar or status bar, depending on the usage value 1 to 4.
   */
  public void doAddParent(int parentId)
  {
    MessageHandler parent = getDispatcher().getHandler(parentId);

    if ((parent instanceof FormCanvas))
    {
      this.mParent = ((UICommon)parent);

      DrawnPanel parentPanel = ((FormCanvas)parent).getPanel();
      byte parentUsage = parentPanel.getUsage();

      // When the parent canvas has usage 2 or 3, this panel takes the look-and-feel's light color
      // (or the system menu colors) and drops its border so it blends into the parent.
      if ((parentUsage == 2) || (parentUsage == 3))
      {
        if (getDispatcher().getApplet().hasOracleLF()) {
          Color background = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.LIGHT_INTENSITY);

          ((LWComponent)getPanel()).setBackground(background);
        } else {
          ((LWComponent)getPanel()).setForeground(SystemColor.menuText);
          ((LWComponent)getPanel()).setBackground(SystemColor.menu);
        }

        ((LWContainer)getPanel()).setBorderPainter(NullPainter.getPainter());
      }

      // For parent usages 2 to 4 the bare panel is added; for others the scroll box or panel from
      // getComponent is used. Index 0 puts it first in the parent's child order.
      if ((parentUsage == 2) || (parentUsage == 3) || (parentUsage == 4))
      {
        parentPanel.add(getPanel(), 0);
      } else
        parentPanel.add(getComponent(), 0);
    }
    else if ((parent instanceof TabControl))
    {
    }
    else if ((parent instanceof FormWindow))
    {
      this.mParent = ((UICommon)parent);

      switch (getPanel().getUsage()) {
      case 1:
        ((FormWindow)parent).setContent(this);
        break;
      case 2:
        ((FormWindow)parent).setVerticalToolbar(this);
        break;
      case 3:
        ((FormWindow)parent).setHorizontalToolbar(this);
        break;
      case 4:
        ((FormWindow)parent).setStatusBar(this);
        break;
      // With the MDI flag set, the panel is taken out of its current container and becomes this
      // handler's component; otherwise it gets focus and key listeners, which stopListening
      // removes again for usage 5.
      case 5:
        if (getPanel().getMDIFlag())
        {
          Container container = ((Component)getPanel()).getParent();

          if (container != null) {
            container.remove(getPanel());
          }

          setComponent(getPanel());
        }
        else {
          ((Component)getPanel()).addFocusListener(this);

          ((Component)getPanel()).addKeyListener(this);
        }

      }

    }

    // A pattern requested before the panel had a parent is applied now that it is attached.
    if (isPatternPending())
      updatePattern(getPanel(), false);
  }

  /**
   * Shows or hides the scroll box and panel while focus is marked hidden, then restores the
   * earlier focus-hidden state so nested calls keep it.
   */
  public void doShowComponent(boolean visible)
  {
    boolean focusWasHidden = UICommon.isFocusHidden();

    UICommon.setFocusHidden(true);

    // Hiding moves focus out first if the focused item sits inside this canvas.
    if (!visible) loseFocusIfNecessary();

    if (this.mScrollBox != null) {
      this.mScrollBox.setVisible(visible);

      // The viewport size may change with visibility, so the page step is recomputed.
      updatePageIncrement();
    }

    setBackground();

    if (isPatternPending()) {
      updatePattern(getPanel(), false);
    }

    this.mPanel.setVisible(visible);

    UICommon.setFocusHidden(focusWasHidden);
  }

  /**
   * On a dark look, black turns into white when the panel background's approximate luminance is
   * 139 or less. For example, with luminance 100 black becomes white; with 200 black is kept.
   */
  public Color getColorEntry(int index)
  {
    Color color = getDispatcher().getColorEntry(index);

    if ((this.mDarkBackground) && (Color.black.equals(color)) && 
      (ColorUtils.getApproximateLuminance(((LWComponent)getPanel()).getBackground()) <= 139))
    {
      color = Color.white;
    }

    return color;
  }

  public Component getComponent()
  {
    return super.getComponent();
  }

  public byte getDeviceDirection()
  {
    return getDirection();
  }

  public Point getDeviceSize()
  {
    return getSize();
  }

  /**
   * Builds a property 139 message carrying the panel's current location, then clears the scroll
   * observer set by adjustmentValueChanged.
   */
  public Message getFinalMessage()
  {
    Point location = ((Component)this.mPanel).getLocation();

    Message message = Message.newMessage(getHandler(), 139, location);

    getDispatcher().clearScrollObserver(false);

    return message;
  }

  public Font getFontEntry(int index)
  {
    return getDispatcher().getFontEntry(index);
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  /**
   * Returns null for an index outside the table, for an empty entry, or when the image cannot be
   * loaded. With three entries, index 3 or -1 gives null.
   */
  public Image getImageEntry(int index)
  {
    Image image;
    if ((index >= 0) && (index < this.mImage.size())) {
      image = (Image)this.mImage.elementAt(index);

      if ((image != null) && (!ImageUtils.loadImage(image)))
        image = null;
    }
    else {
      image = null;
    }

    return image;
  }

  public Point getOrigin()
  {
    return getPanel().getOrigin();
  }

  public DrawnPanel getPanel()
  {
    return this.mPanel;
  }

  public Point getSize()
  {
    return getPanel().getRealSize();
  }

  public char[] getSymbolEntry(int index) {
    return null;
  }

  public void listProperties(PrintStream paramPrintStream, String paramString)
  {
  }

  /**
   * Walks up the parents of the focus owner's component until it reaches this canvas's panel, the
   * owner's content view, or the top; only a hit on the panel makes the owner's ExtendedFrame drop
   * focus.
   */
  private void loseFocusIfNecessary()
  {
    ComponentItem focusOwner = getDispatcher().getFocusOwner();

    if (focusOwner != null) {
      DrawnPanel contentView = focusOwner.getContentView();
      Component ancestor = focusOwner.getComponent().getParent();
      DrawnPanel canvasPanel = getPanel();

      // A direct parent that is the panel counts before the loop starts, because the loop checks
      // only the ancestors above it.
      boolean insideCanvas = ancestor == canvasPanel;

      while ((!insideCanvas) && (ancestor != contentView) && (ancestor != null)) {
        ancestor = ancestor.getParent();

        if (ancestor == canvasPanel) insideCanvas = true;
      }

      if (insideCanvas) {
        LWWindow parentWindow = focusOwner.getParentWindow();

        if ((parentWindow != null) && ((parentWindow instanceof ExtendedFrame)))
          ((ExtendedFrame)parentWindow).loseFocus();
      }
    }
  }

  /**
   * Creates the panel and picks the component from the first property 213 (usage) in the message:
   * usages 2 to 4 use the bare panel, and any other usage wraps it in a scroll box. If no 213
   * entry is present, no component is set here. onUpdate then applies every property, including
   * usage and size.
   */
  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);

    this.mPanel = new DrawnPanel();
    this.mDarkBackground = getDispatcher().getApplet().hasDarkLook();

    ((LWComponent)this.mPanel).setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));

    ((Container)this.mPanel).setLayout(null);

    this.mPanel.setPainter(this);

    int i = message.size();

    for (int j = 0; j < i; ++j) {
      if (message.getPropertyAt(j) == 213) {
        byte usage = ((Byte)message.getValueAt(j)).byteValue();

        // toolbars and the status bar are shown without a scroll box
        if ((usage == 3) || (usage == 2) || (usage == 4))
        {
          setComponent(this.mPanel);

          ((LWContainer)this.mPanel).setBorderPainter(NullPainter.getPainter());
          break;
        }

        // Starts with line steps of 8 and page steps of 64; the line steps are replaced by font
        // metrics when the panel has a font, for example a maximum advance of 12 and a height of
        // 15 give line steps of 12 and 15.
        this.mScrollBox = new FScrollBox(this.mPanel, 2, 2);

        ((EwtComponent)this.mScrollBox).setBorderPainter(NullPainter.getPainter());

        this.mScrollBox.setHLineIncrement(8);
        this.mScrollBox.setVLineIncrement(8);
        this.mScrollBox.setHPageIncrement(64);
        this.mScrollBox.setVPageIncrement(64);

        Font font = ((LWComponent)this.mPanel).getFont();

        if (font != null) {
          FontMetrics metrics = ((Component)getDispatcher().getApplet()).getToolkit().getFontMetrics(font);

          if (metrics != null) {
            this.mScrollBox.setHLineIncrement(metrics.getMaxAdvance());
            this.mScrollBox.setVLineIncrement(metrics.getHeight());
          }

        }

        setComponent(this.mScrollBox);
        break;
      }
    }

    onUpdate(message);

    // Without property 126 in the message, the panel falls back to the size held by the
    // superclass.
    if (!this.mSizeInitialized) {
      Point size = super.getSize();

      this.mPanel.setSize(size.x, size.y);
    }
  }

  /**
   * Clears this canvas from the window's toolbar or status bar slot. Listeners are removed before
   * the panel is destroyed, because stopListening reads the panel's parents and usage.
   * super.onDestroy runs before the fields are cleared.
   */
  public synchronized void onDestroy()
  {
    if ((this.mParent != null) && ((this.mParent instanceof FormWindow))) {
      switch (getPanel().getUsage()) {
      case 2:
        ((FormWindow)this.mParent).setVerticalToolbar(null);
        break;
      case 3:
        ((FormWindow)this.mParent).setHorizontalToolbar(null);
        break;
      case 4:
        ((FormWindow)this.mParent).setStatusBar(null);
      }
    }

    stopListening();

    if (this.mPanel != null) {
      ((LWComponent)this.mPanel).removeAll();
      this.mPanel.destroy();
    }

    if (this.mScrollBox != null) {
      ((LWComponent)this.mScrollBox).removeAll();
    }

    if (this.mImage != null) {
      this.mImage.removeAllElements();
    }

    super.onDestroy();

    this.mPanel = null;
    this.mScrollBox = null;
    this.mBoilerplate = null;
    this.mPromptListItem = null;
    this.mImage = null;
  }

  public synchronized Object onGet(int id)
  {
    Object value = null;

    switch (id)
    {
    case 126:
      // For usage 1 with no explicit size, the panel is laid out once and its resulting size is
      // stored as the real size; later reads reuse it.
      if ((!this.mSizeInitialized) && (this.mPanel.getUsage() == 1))
      {
        this.mPanel.doLayout();

        Point realSize = new Point(((Component)this.mPanel).getSize().width, ((Component)this.mPanel).getSize().height);

        this.mPanel.setRealSize(realSize);

        this.mSizeInitialized = true;
      }

      value = getSize();

      break;
    // Same location that getFinalMessage sends.
    case 139:
      value = ((Component)this.mPanel).getLocation();

      break;
    default:
      value = super.onGet(id);
    }

    return value;
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public synchronized boolean onUpdate(int id, Object value)
  {
    boolean result = true;

    Point point = null;

    int i = 0;

    switch (id)
    {
    // Sets both the real size reported by getSize and the panel's component size, and marks the
    // size as initialized.
    case 126:
      this.mPanel.setRealSize((Point)value);

      this.mPanel.setSize(((Point)value).x, ((Point)value).y);

      this.mSizeInitialized = true;
      break;
    case 130:
      getPanel().setCanvasType(((Byte)value).byteValue());
      break;
    // The scroll box is passed so the panel can place its origin relative to it.
    case 139:
      getPanel().setOrigin(this.mScrollBox, (Point)value);

      break;
    // Foreground: when a scroll box exists, the panel's parent inside it also gets the color.
    // Patterns are redrawn on both because they depend on the colors.
    case 146:
      i = ((Integer)value).intValue();

      Color color = getHandler().getDispatcher().getColorEntry(i);

      if (this.mScrollBox != null) {
        Component parent = ((Component)getPanel()).getParent();
        parent.setForeground(color);

        updatePattern(parent, false);
      }

      ((LWComponent)getPanel()).setForeground(color);

      super.onUpdate(id, value);

      updatePattern(getPanel(), false);

      break;
    // Background from the color table is remembered for setBackground and applied to the panel and
    // to its parent inside the scroll box, followed by a pattern refresh.
    case 147:
      i = ((Integer)value).intValue();

      this.mBackground = getHandler().getDispatcher().getColorEntry(i);

      super.onUpdate(id, value);

      if (this.mScrollBox != null) {
        Component parent = ((Component)getPanel()).getParent();
        parent.setBackground(this.mBackground);

        updatePattern(parent, false);
      }

      ((LWComponent)getPanel()).setBackground(this.mBackground);

      updatePattern(getPanel(), false);

      break;
    // Direction: prompts are marked dirty and the panel repainted only when the value actually
    // changed.
    case 165:
      int j = getDirection();

      setDirection(((Byte)value).byteValue());

      if (getDirection() == j)
        break;
      if (this.mPromptListItem != null) {
        this.mPromptListItem.dirtyAllPrompts();
      }

      ((Component)this.mPanel).repaint();

      break;
    // Pattern change: the superclass stores it, then both the scroll box's view parent and the
    // panel redraw it, with true as the second argument.
    case 148:
      super.onUpdate(id, value);

      if (this.mScrollBox != null) {
        updatePattern(((Component)getPanel()).getParent(), true);
      }

      updatePattern(getPanel(), true);

      break;
    // A true value switches the horizontal policy to 1 and subscribes to horizontal scrolling;
    // false leaves things unchanged.
    case 258:
      if (((Boolean)value).booleanValue()) {
        this.mHDisplayPolicy = 1;
        this.mScrollBox.setHDisplayPolicy(this.mHDisplayPolicy);

        this.mScrollBox.addHAdjustmentListener(this);
      }

      break;
    case 259:
      if (((Boolean)value).booleanValue()) {
        this.mVDisplayPolicy = 1;
        this.mScrollBox.setVDisplayPolicy(this.mVDisplayPolicy);

        this.mScrollBox.addVAdjustmentListener(this);
      }

      break;
    // Each 385 update appends one entry, so the order of updates defines the indexes used by
    // getImageEntry.
    case 385:
      doAddImageEntry((byte[])value);

      break;
    case 260:
      point = (Point)value;
      break;
    case 257:
      i = ((Integer)value).intValue();

      MessageHandler handler = getDispatcher().getHandler(i);
      break;
    // Usage decides scroll box or bare panel in onCreate, the window slot in doAddParent and the
    // cleanup in onDestroy.
    case 213:
      getPanel().setUsage(((Byte)value).byteValue());

      break;
    case 215:
      getPanel().setMDIFlag(((Boolean)value).booleanValue());

      break;
    // Unknown ids go to the superclass; for ids 136 and 137 the page step is refreshed when a
    // scroll box exists.
    default:
      result = super.onUpdate(id, value);

      if ((this.mScrollBox == null) || ((id != 136) && (id != 137)))
        break;
      updatePageIncrement();
    }

    return result;
  }

  /**
   * Boilerplate is drawn first and prompts second, so prompts appear on top.
   */
  public void paint(Graphics paramGraphics, Dimension paramDimension, Rectangle paramRectangle)
  {
    if (this.mBoilerplate != null) {
      this.mBoilerplate.drawGraphic(paramGraphics, this);
    }

    if (this.mPromptListItem != null)
      this.mPromptListItem.onDraw(paramGraphics, this);
  }

  /**
   * Acts only when no explicit background was set, the look is dark and the canvas type is not 0.
   * It then checks whether the component's top-left point lies inside a sibling TabPanel, with the
   * right and bottom edges excluded. With tab bounds (0,0,200,100), location (10,20) is inside and
   * (200,20) is not. A match gives the panel, and its scroll box parent, the control color.
   */
  public void setBackground()
  {
    if ((this.mBackground != LWComponent.DEFAULT_COLOR) || 
      (!this.mDarkBackground) || 
      (getPanel().getCanvasType() == 0))
    {
      return;
    }

    Container container = getComponent().getParent();

    if (container != null) {
      Component[] siblings = container.getComponents();
      Point location = getComponent().getLocation();

      for (int i = 0; i < siblings.length; ++i) {
        if (!(siblings[i] instanceof TabPanel))
          continue;
        Rectangle bounds = siblings[i].getBounds();

        if ((bounds.x <= location.x) && (location.x < bounds.x + bounds.width) && (bounds.y <= location.y) && (location.y < bounds.y + bounds.height))
        {
          if (this.mScrollBox != null) {
            ((Component)getPanel()).getParent().setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.CONTROL));
          }

          ((LWComponent)getPanel()).setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.CONTROL));

          return;
        }
      }
    }
  }

  /**
   * Bevel indexes the cached painters: 0 removes the border, and 1 and 2 are the two bevel styles.
   * The painter goes on the scroll box, and also on a parent canvas whose usage is 2 or 3.
   */
  protected void setBorderBevel(int bevel)
  {
    if (sBorder == null) {
      sBorder = new BorderPainter[3];

      sBorder[0] = NullPainter.getPainter();

      if (getDispatcher().getApplet().hasOracleLF()) {
        sBorder[1] = new OracleBorderPainter(1);

        sBorder[2] = new OracleBorderPainter(2);
      }
      else {
        sBorder[1] = new GenericBorderPainter(1);

        sBorder[2] = new GenericBorderPainter(2);
      }

    }

    ((EwtComponent)this.mScrollBox).setBorderPainter(sBorder[bevel]);

    if ((this.mParent != null) && ((this.mParent instanceof FormCanvas))) {
      DrawnPanel parentPanel = ((FormCanvas)this.mParent).getPanel();

      if ((parentPanel.getUsage() == 2) || (parentPanel.getUsage() == 3))
        ((LWContainer)parentPanel).setBorderPainter(sBorder[bevel]);
    }
  }

  /**
   * Also sets the panel's reading direction and repaints so the layout and text follow the new
   * direction.
   */
  protected void setDirection(byte direction)
  {
    super.setDirection(direction);

    ((LWComponent)this.mPanel).setReadingDirection(getLWDirection(direction));

    ((Component)this.mPanel).repaint();
  }

  /**
   * A new event mask can enable mouse events, so the listeners are reinstalled.
   */
  public void setEventMask(Object eventMask)
  {
    super.setEventMask(eventMask);

    setMouseEventListeners();
  }

  /**
   * Mouse listeners go on the panel, the scroll box, and the panel's parent when its own parent is
   * a ScrollBox, so clicks in any of these areas reach this handler.
   */
  public void setMouseEventListeners()
  {
    if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
    {
      ((Component)this.mPanel).addMouseListener(this);

      if (this.mScrollBox != null)
      {
        ((Component)this.mScrollBox).addMouseListener(this);
      }

      if ((((Component)this.mPanel).getParent() != null) && (((Component)this.mPanel).getParent().getParent() != null) && ((((Component)this.mPanel).getParent().getParent() instanceof ScrollBox)))

        ((Component)this.mPanel).getParent().addMouseListener(this);
    }

    if (isMouseMoveEnabled()) {
      ((Component)this.mPanel).addMouseMotionListener(this);

      if (this.mScrollBox != null)
        ((Component)this.mScrollBox).addMouseMotionListener(this);
    }
  }

  /**
   * Removes what setMouseEventListeners, doAddParent and the 258/259 updates added, using the same
   * flags, usage and display policies to decide which listeners are present.
   */
  private void stopListening()
  {
    if (this.mPanel != null) {
      if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
      {
        ((Component)this.mPanel).removeMouseListener(this);
      }

      if (isMouseMoveEnabled()) {
        ((Component)this.mPanel).removeMouseMotionListener(this);
      }

      if (this.mPanel.getUsage() == 5) {
        ((Component)this.mPanel).removeFocusListener(this);

        ((Component)this.mPanel).removeKeyListener(this);
      }

      if ((((Component)this.mPanel).getParent() != null) && (((Component)this.mPanel).getParent().getParent() != null) && ((((Component)this.mPanel).getParent().getParent() instanceof ScrollBox)))

        ((Component)this.mPanel).getParent().removeMouseListener(this);
    }

    if (this.mScrollBox != null) {
      if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
      {
        ((Component)this.mScrollBox).removeMouseListener(this);
      }

      if (isMouseMoveEnabled()) {
        ((Component)this.mScrollBox).removeMouseMotionListener(this);
      }

      if (this.mHDisplayPolicy == 1) {
        this.mScrollBox.removeHAdjustmentListener(this);
      }

      if (this.mVDisplayPolicy == 1)
        this.mScrollBox.removeVAdjustmentListener(this);
    }
  }

  /**
   * Validates the scroll box first so the viewport size is current, then sets the page step to one
   * viewport. For a 300 by 200 viewport the steps become 300 and 200; a zero side keeps its old
   * step.
   */
  private void updatePageIncrement()
  {
    if ((this.mScrollBox != null) && (((Component)this.mScrollBox).isVisible()))
    {
      if (!((Component)this.mScrollBox).isValid()) {
        ((EwtComponent)this.mScrollBox).validate();
      }

      Dimension viewPortSize = this.mScrollBox.getViewPortSize();

      if (viewPortSize.width != 0) {
        this.mScrollBox.setHPageIncrement(viewPortSize.width);
      }

      if (viewPortSize.height == 0) return;
      this.mScrollBox.setVPageIncrement(viewPortSize.height);
    }
  }
}
