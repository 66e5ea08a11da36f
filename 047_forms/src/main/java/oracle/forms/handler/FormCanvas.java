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
  private static int sHandlerClassId = 0;
  private DisplayList mBoilerplate;
  private DrawnPanel mPanel;
  private ScrollBox mScrollBox = null;
  private int mHDisplayPolicy = 2;
  private int mVDisplayPolicy = 2;

  private UICommon mParent = null;
  private PromptListItem mPromptListItem;
  private Vector mImage = new Vector();
  private static Toolkit mToolkit = null;

  private boolean mSizeInitialized = false;

  private boolean mDarkBackground = false;
  private Color mBackground = IView.DEFAULT_COLOR;
  private static BorderPainter[] sBorder = null;

  public FormCanvas()
  {
    setHandler(this);
  }

  public void addGraphic(DisplayList paramDisplayList)
  {
    this.mBoilerplate = paramDisplayList;

    getComponent().repaint();
  }

  public void addPromptListItem(PromptListItem paramPromptListItem)
  {
    this.mPromptListItem = paramPromptListItem;
  }

  public void adjustmentValueChanged(AdjustmentEvent paramAdjustmentEvent)
  {
    getDispatcher().setScrollObserver(getHandler());
  }

  public Image createImage(int width, int height)
  {
    return getComponent().createImage(width, height);
  }

  public Image createImage(ImageProducer paramImageProducer)
  {
    return getComponent().createImage(paramImageProducer);
  }

  private void doAddImageEntry(byte[] paramArrayOfByte)
  {
    Image localImage = null;
    boolean bool = false;

    // An empty byte array stores a null entry on purpose; only data that fails to decode gets the
    // "badimage" placeholder.
    if (paramArrayOfByte.length == 0) {
      localImage = null;
      bool = true;
    } else {
      // The toolkit is taken from the applet once and shared by all canvases through the static
      // field.
      if (mToolkit == null)
      {
        mToolkit = ((Component)getDispatcher().getApplet()).getToolkit();
      }

      localImage = mToolkit.createImage(paramArrayOfByte);
    }

    if ((localImage == null) && (!bool)) {
      localImage = getDispatcher().getApplet().getDefaultImage("badimage");
    }

    // Entries are appended in arrival order, so an image's index is its position in the sequence
    // of image updates.
    this.mImage.addElement(localImage);
  }

  public void doAddParent(int paramInt)
  {
    MessageHandler localMessageHandler = getDispatcher().getHandler(paramInt);

    if ((localMessageHandler instanceof FormCanvas))
    {
      this.mParent = ((UICommon)localMessageHandler);

      DrawnPanel localDrawnPanel = ((FormCanvas)localMessageHandler).getPanel();
      byte b = localDrawnPanel.getUsage();

      // Usages 2 and 3 are the toolbars; a toolbar parent gives this panel the menu colours and no
      // border.
      if ((b == 2) || (b == 3))
      {
        if (getDispatcher().getApplet().hasOracleLF()) {
          Color localColor = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.LIGHT_INTENSITY);

          ((LWComponent)getPanel()).setBackground(localColor);
        } else {
          ((LWComponent)getPanel()).setForeground(SystemColor.menuText);
          ((LWComponent)getPanel()).setBackground(SystemColor.menu);
        }

        ((LWContainer)getPanel()).setBorderPainter(NullPainter.getPainter());
      }

      // Toolbars and the status bar hold the bare panel, because those canvases have no scroll
      // box; other parents receive the scroll box component.
      if ((b == 2) || (b == 3) || (b == 4))
      {
        localDrawnPanel.add(getPanel(), 0);
      } else
        localDrawnPanel.add(getComponent(), 0);
    }
    else if ((localMessageHandler instanceof TabControl))
    {
    }
    else if ((localMessageHandler instanceof FormWindow))
    {
      this.mParent = ((UICommon)localMessageHandler);

      switch (getPanel().getUsage()) {
      case 1:
        ((FormWindow)localMessageHandler).setContent(this);
        break;
      case 2:
        ((FormWindow)localMessageHandler).setVerticalToolbar(this);
        break;
      case 3:
        ((FormWindow)localMessageHandler).setHorizontalToolbar(this);
        break;
      case 4:
        ((FormWindow)localMessageHandler).setStatusBar(this);
        break;
      // An MDI canvas is taken out of its current container and becomes its own component;
      // otherwise the panel listens for focus and key events itself.
      case 5:
        if (getPanel().getMDIFlag())
        {
          Container localContainer = ((Component)getPanel()).getParent();

          if (localContainer != null) {
            localContainer.remove(getPanel());
          }

          setComponent(getPanel());
        }
        else {
          ((Component)getPanel()).addFocusListener(this);

          ((Component)getPanel()).addKeyListener(this);
        }

      }

    }

    if (isPatternPending())
      updatePattern(getPanel(), false);
  }

  public void doShowComponent(boolean paramBoolean)
  {
    // Focus display is suppressed while visibility changes and the previous setting is restored at
    // the end, so nested calls keep the caller's state.
    boolean bool = UICommon.isFocusHidden();

    UICommon.setFocusHidden(true);

    // Focus is dropped before hiding, so no focused item is left inside an invisible canvas.
    if (!paramBoolean) loseFocusIfNecessary();

    if (this.mScrollBox != null) {
      this.mScrollBox.setVisible(paramBoolean);

      updatePageIncrement();
    }

    setBackground();

    if (isPatternPending()) {
      updatePattern(getPanel(), false);
    }

    // The panel's visibility is changed last, after the scroll box, background and pattern are up
    // to date.
    this.mPanel.setVisible(paramBoolean);

    UICommon.setFocusHidden(bool);
  }

  public Color getColorEntry(int paramInt)
  {
    Color localColor = getDispatcher().getColorEntry(paramInt);

    // Under a dark look, black drawing colours are swapped for white only while the panel
    // background is dark (approximate luminance 139 or less), so black boilerplate stays readable.
    if ((this.mDarkBackground) && (Color.black.equals(localColor)) && 
      (ColorUtils.getApproximateLuminance(((LWComponent)getPanel()).getBackground()) <= 139))
    {
      localColor = Color.white;
    }

    return localColor;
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

  public Message getFinalMessage()
  {
    Point localPoint = ((Component)this.mPanel).getLocation();

    // Message 139 reports the panel location, and the scroll observer is cleared once the message
    // has been built.
    Message localMessage = Message.newMessage(getHandler(), 139, localPoint);

    getDispatcher().clearScrollObserver(false);

    return localMessage;
  }

  public Font getFontEntry(int paramInt)
  {
    return getDispatcher().getFontEntry(paramInt);
  }

  public int getHandlerClassId() {
    return sHandlerClassId;
  }

  public Image getImageEntry(int paramInt)
  {
    Image localImage;
    // Out-of-range indexes, empty entries and images that fail to load all return null rather than
    // throwing.
    if ((paramInt >= 0) && (paramInt < this.mImage.size())) {
      localImage = (Image)this.mImage.elementAt(paramInt);

      if ((localImage != null) && (!ImageUtils.loadImage(localImage)))
        localImage = null;
    }
    else {
      localImage = null;
    }

    return localImage;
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

  public char[] getSymbolEntry(int paramInt) {
    return null;
  }

  public void listProperties(PrintStream paramPrintStream, String paramString)
  {
  }

  private void loseFocusIfNecessary()
  {
    ComponentItem focusOwner = getDispatcher().getFocusOwner();

    if (focusOwner != null) {
      DrawnPanel contentView = focusOwner.getContentView();
      Component ancestor = focusOwner.getComponent().getParent();
      DrawnPanel canvasPanel = getPanel();

      // Walks up from the focus owner's parent until it reaches this panel, the owner's content
      // view or the top, to decide whether the focus owner lies inside this canvas.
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

  public synchronized void onCreate(Runform paramRunform, Message paramMessage)
  {
    super.onCreate(paramRunform, paramMessage);

    this.mPanel = new DrawnPanel();
    this.mDarkBackground = getDispatcher().getApplet().hasDarkLook();

    ((LWComponent)this.mPanel).setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));

    ((Container)this.mPanel).setLayout(null);

    this.mPanel.setPainter(this);

    int i = paramMessage.size();

    for (int j = 0; j < i; ++j) {
      // Property 213 is the usage. It is read before onUpdate runs, because it decides whether a
      // scroll box wraps the panel.
      if (paramMessage.getPropertyAt(j) == 213) {
        byte b = ((Byte)paramMessage.getValueAt(j)).byteValue();

        // toolbars and the status bar are shown without a scroll box
        if ((b == 3) || (b == 2) || (b == 4))
        {
          setComponent(this.mPanel);

          ((LWContainer)this.mPanel).setBorderPainter(NullPainter.getPainter());
          break;
        }

        // Fixed increments of 8 and 64 pixels apply when no font is set; with a font, line
        // increments follow its maximum advance and line height.
        this.mScrollBox = new FScrollBox(this.mPanel, 2, 2);

        ((EwtComponent)this.mScrollBox).setBorderPainter(NullPainter.getPainter());

        this.mScrollBox.setHLineIncrement(8);
        this.mScrollBox.setVLineIncrement(8);
        this.mScrollBox.setHPageIncrement(64);
        this.mScrollBox.setVPageIncrement(64);

        Font localFont = ((LWComponent)this.mPanel).getFont();

        if (localFont != null) {
          FontMetrics localFontMetrics = ((Component)getDispatcher().getApplet()).getToolkit().getFontMetrics(localFont);

          if (localFontMetrics != null) {
            this.mScrollBox.setHLineIncrement(localFontMetrics.getMaxAdvance());
            this.mScrollBox.setVLineIncrement(localFontMetrics.getHeight());
          }

        }

        setComponent(this.mScrollBox);
        break;
      }
    }

    // All properties are applied after the component tree exists, so colour and usage updates can
    // reach the scroll box.
    onUpdate(paramMessage);

    // When no size property arrived, the panel takes the item's own size as its starting size.
    if (!this.mSizeInitialized) {
      Point localPoint = super.getSize();

      this.mPanel.setSize(localPoint.x, localPoint.y);
    }
  }

  public synchronized void onDestroy()
  {
    // Toolbars and the status bar detach themselves from the window, so it keeps no reference to a
    // destroyed canvas.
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

    // Listeners are removed while the panel and scroll box still exist, before those fields are
    // cleared.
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

    // The fields are cleared only after the superclass cleanup, which may still reach the
    // component.
    super.onDestroy();

    this.mPanel = null;
    this.mScrollBox = null;
    this.mBoilerplate = null;
    this.mPromptListItem = null;
    this.mImage = null;
  }

  public synchronized Object onGet(int paramInt)
  {
    Object localObject = null;

    switch (paramInt)
    {
    case 126:
      // A content canvas (usage 1) with no size set is laid out once, and its laid-out size is
      // recorded as the real size.
      if ((!this.mSizeInitialized) && (this.mPanel.getUsage() == 1))
      {
        this.mPanel.doLayout();

        Point localPoint = new Point(((Component)this.mPanel).getSize().width, ((Component)this.mPanel).getSize().height);

        this.mPanel.setRealSize(localPoint);

        this.mSizeInitialized = true;
      }

      localObject = getSize();

      break;
    case 139:
      localObject = ((Component)this.mPanel).getLocation();

      break;
    default:
      localObject = super.onGet(paramInt);
    }

    return localObject;
  }

  public synchronized void onRegister(int paramInt)
  {
    sHandlerClassId = paramInt;
  }

  public synchronized boolean onUpdate(int paramInt, Object paramObject)
  {
    boolean bool = true;

    Point localPoint1 = null;

    int i = 0;

    switch (paramInt)
    {
    case 126:
      this.mPanel.setRealSize((Point)paramObject);

      this.mPanel.setSize(((Point)paramObject).x, ((Point)paramObject).y);

      this.mSizeInitialized = true;
      break;
    case 130:
      getPanel().setCanvasType(((Byte)paramObject).byteValue());
      break;
    case 139:
      getPanel().setOrigin(this.mScrollBox, (Point)paramObject);

      break;
    case 146:
      i = ((Integer)paramObject).intValue();

      // When a scroll box exists, the panel's parent is given the same colour, so the area around
      // the panel matches it.
      Color localColor = getHandler().getDispatcher().getColorEntry(i);

      if (this.mScrollBox != null) {
        Component localComponent = ((Component)getPanel()).getParent();
        localComponent.setForeground(localColor);

        updatePattern(localComponent, false);
      }

      ((LWComponent)getPanel()).setForeground(localColor);

      super.onUpdate(paramInt, paramObject);

      updatePattern(getPanel(), false);

      break;
    case 147:
      i = ((Integer)paramObject).intValue();

      this.mBackground = getHandler().getDispatcher().getColorEntry(i);

      super.onUpdate(paramInt, paramObject);

      if (this.mScrollBox != null) {
        Component localComponent = ((Component)getPanel()).getParent();
        localComponent.setBackground(this.mBackground);

        updatePattern(localComponent, false);
      }

      ((LWComponent)getPanel()).setBackground(this.mBackground);

      updatePattern(getPanel(), false);

      break;
    case 165:
      int j = getDirection();

      setDirection(((Byte)paramObject).byteValue());

      // Prompts are marked dirty and the panel repainted only when the direction actually changed.
      if (getDirection() == j)
        break;
      if (this.mPromptListItem != null) {
        this.mPromptListItem.dirtyAllPrompts();
      }

      ((Component)this.mPanel).repaint();

      break;
    case 148:
      super.onUpdate(paramInt, paramObject);

      if (this.mScrollBox != null) {
        updatePattern(((Component)getPanel()).getParent(), true);
      }

      updatePattern(getPanel(), true);

      break;
    case 258:
      // Only true changes anything: the scrollbar policy becomes 1 and this canvas observes
      // scrolling; stopListening uses the policy to know what to remove.
      if (((Boolean)paramObject).booleanValue()) {
        this.mHDisplayPolicy = 1;
        this.mScrollBox.setHDisplayPolicy(this.mHDisplayPolicy);

        this.mScrollBox.addHAdjustmentListener(this);
      }

      break;
    case 259:
      if (((Boolean)paramObject).booleanValue()) {
        this.mVDisplayPolicy = 1;
        this.mScrollBox.setVDisplayPolicy(this.mVDisplayPolicy);

        this.mScrollBox.addVAdjustmentListener(this);
      }

      break;
    case 385:
      doAddImageEntry((byte[])paramObject);

      break;
    case 260:
      localPoint1 = (Point)paramObject;
      break;
    case 257:
      i = ((Integer)paramObject).intValue();

      MessageHandler localMessageHandler = getDispatcher().getHandler(i);
      break;
    case 213:
      getPanel().setUsage(((Byte)paramObject).byteValue());

      break;
    case 215:
      getPanel().setMDIFlag(((Boolean)paramObject).booleanValue());

      break;
    default:
      bool = super.onUpdate(paramInt, paramObject);

      // Properties 136 and 137 are forwarded to the superclass; after them the page increments are
      // taken again from the viewport.
      if ((this.mScrollBox == null) || ((paramInt != 136) && (paramInt != 137)))
        break;
      updatePageIncrement();
    }

    return bool;
  }

  public void paint(Graphics paramGraphics, Dimension paramDimension, Rectangle paramRectangle)
  {
    if (this.mBoilerplate != null) {
      this.mBoilerplate.drawGraphic(paramGraphics, this);
    }

    if (this.mPromptListItem != null)
      this.mPromptListItem.onDraw(paramGraphics, this);
  }

  public void setBackground()
  {
    if ((this.mBackground != LWComponent.DEFAULT_COLOR) || 
      (!this.mDarkBackground) || 
      (getPanel().getCanvasType() == 0))
    {
      return;
    }

    Container localContainer = getComponent().getParent();

    if (localContainer != null) {
      Component[] arrayOfComponent = localContainer.getComponents();
      Point localPoint = getComponent().getLocation();

      for (int i = 0; i < arrayOfComponent.length; ++i) {
        if (!(arrayOfComponent[i] instanceof TabPanel))
          continue;
        Rectangle localRectangle = arrayOfComponent[i].getBounds();

        // The test uses the canvas's top-left corner only, with half-open bounds, so a canvas
        // whose corner sits on a tab panel's right or bottom edge does not count as inside it.
        if ((localRectangle.x <= localPoint.x) && (localPoint.x < localRectangle.x + localRectangle.width) && (localRectangle.y <= localPoint.y) && (localPoint.y < localRectangle.y + localRectangle.height))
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

  protected void setBorderBevel(int paramInt)
  {
    // The border painters are built once and shared; index 0 is no border, and 1 and 2 are bevel
    // styles that follow the look and feel.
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

    ((EwtComponent)this.mScrollBox).setBorderPainter(sBorder[paramInt]);

    // When this canvas sits inside a toolbar, the toolbar panel takes the same border.
    if ((this.mParent != null) && ((this.mParent instanceof FormCanvas))) {
      DrawnPanel localDrawnPanel = ((FormCanvas)this.mParent).getPanel();

      if ((localDrawnPanel.getUsage() == 2) || (localDrawnPanel.getUsage() == 3))
        ((LWContainer)localDrawnPanel).setBorderPainter(sBorder[paramInt]);
    }
  }

  protected void setDirection(byte paramByte)
  {
    super.setDirection(paramByte);

    ((LWComponent)this.mPanel).setReadingDirection(getLWDirection(paramByte));

    ((Component)this.mPanel).repaint();
  }

  public void setEventMask(Object paramObject)
  {
    super.setEventMask(paramObject);

    setMouseEventListeners();
  }

  public void setMouseEventListeners()
  {
    if ((isMouseClickEnabled()) || (isMouseCrossEnabled()) || (isPopupMenuEnabled()))
    {
      ((Component)this.mPanel).addMouseListener(this);

      if (this.mScrollBox != null)
      {
        ((Component)this.mScrollBox).addMouseListener(this);
      }

      // A panel hosted directly inside a scroll box's viewport also gets mouse events on that
      // viewport, so clicks beside a small panel are still seen.
      if ((((Component)this.mPanel).getParent() != null) && (((Component)this.mPanel).getParent().getParent() != null) && ((((Component)this.mPanel).getParent().getParent() instanceof ScrollBox)))

        ((Component)this.mPanel).getParent().addMouseListener(this);
    }

    if (isMouseMoveEnabled()) {
      ((Component)this.mPanel).addMouseMotionListener(this);

      if (this.mScrollBox != null)
        ((Component)this.mScrollBox).addMouseMotionListener(this);
    }
  }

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

  private void updatePageIncrement()
  {
    if ((this.mScrollBox != null) && (((Component)this.mScrollBox).isVisible()))
    {
      // The scroll box is validated first, so the viewport size is current; a zero dimension keeps
      // the previous page increment.
      if (!((Component)this.mScrollBox).isValid()) {
        ((EwtComponent)this.mScrollBox).validate();
      }

      Dimension localDimension = this.mScrollBox.getViewPortSize();

      if (localDimension.width != 0) {
        this.mScrollBox.setHPageIncrement(localDimension.width);
      }

      if (localDimension.height == 0) return;
      this.mScrollBox.setVPageIncrement(localDimension.height);
    }
  }
}
