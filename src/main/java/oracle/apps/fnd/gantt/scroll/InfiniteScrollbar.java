package oracle.apps.fnd.gantt.scroll;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.button.ContinuousButton;
import oracle.ewt.button.PulsingButtonEvent;
import oracle.ewt.button.PulsingButtonListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * InfiniteScrollbar is a scrollbar that can keep scrolling past the ends
 * of its range.
 *
 * The layout of InfiniteScrollbar (horizontal):
 * --------------------------------------------------
 * |     |      |                    |      |       |
 * | dec | dec  |       thumb        | inc  |  inc  |
 * |arrow|margin|                    |margin| arrow |
 * --------------------------------------------------
 *
 * Dragging the thumb or pressing the arrows / track does inner scrolling,
 * which changes the thumb position (visible position).
 * Outer scrolling happens outside the current range and does not move the
 * thumb; instead the thumb is extended into the dec / inc margin while
 * outer scroll events are sent periodically by a timed task.
 *    - the margins provide the room in which the thumb is extended to show
 *      the outer scrolling feedback
 *    - the amount of each outer scroll step is the scroll rate multiplied
 *      by the sending period
 *    - the thumb has a minimum size
 */
public class InfiniteScrollbar extends LWComponent
{
  public static final String RCS_ID =
    "$Header: InfiniteScrollbar.java 115.8 2002/11/24 00:05:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  public InfiniteScrollbar(double visibleSize, double outerSize,
                         double val, double outerScrollRate, int sponge )
  {
    this(VERTICAL, visibleSize, outerSize, val, outerScrollRate, sponge );
  }


  public InfiniteScrollbar(int orientation, double visibleSize, double outerSize,
                         double val, double outerScrollRate, int sponge )
  {
    super();

    // The Container LayoutManager is not used for Scrollbars
    super.setLayout(null);

    // Observe mouse and mouse motion events
    enableEvents(AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK);


    // -1 forces setOrientation to treat the orientation as changed.
    _orientation = -1;
    setOrientation(orientation);
    setOuterScrollRate(outerScrollRate);
    // make sure outer bigger than inner after modifying inner
    if(outerSize<=visibleSize+val)
      outerSize = visibleSize+val;
    setValues(visibleSize, outerSize, val, sponge);
  }

  public void setOuterScrollRate(double rate)
  {
    _outerScrollRate = rate;
  }


  /**
   * sets and unsets the incrementing elastic margin
   * @param set when set to TRUE, INFINITE scroll enabled
   *            when set to FALSE, scrollbar will behave just as a normal one
   *              -- it won't issue scroll event
   */
  public void setInfiniteIncrementScroll(boolean set)
  {
    // Unchanged settings do nothing, so the bar is never resized twice for one state.
    if(set==_incArea)
      return;
    // Before the first layout the bar is unset (-1); only the flag is stored and doLayout applies
    // the margin.
    if(_barX==-1)
    {
      _incArea = set;
      return;
    }

    synchronized(this)
    {
      if(_orientation==HORIZONTAL)
      {
        // Enabling a margin takes its space from the bar and disabling gives it back; the flag is
        // tested before it is updated.
        if(_incArea)
          _barWidth += _spongeSize;
        else
          _barWidth -= _spongeSize;
      }
      else
      {
        if(_incArea)
          _barHeight += _spongeSize;
        else
          _barHeight -= _spongeSize;
      }

      _incArea = set;

      _repaintChangedThumb();
    }
  }

  /**
   * sets and unsets decrementaing elastic margin
   * decremental elastic margin helps propelling thumb decrementaly
   */
  public void setInfiniteDecrementScroll(boolean set)
  {
    if(set==_decArea)
      return;
    if(_barX==-1)
    {
      _decArea = set;
      return;
    }

    synchronized(this)
    {
      if(_orientation==HORIZONTAL)
      {
        // The decrement margin sits before the bar, so the bar start moves with the length.
        if(_decArea)
        {
          _barX -= _spongeSize;
          _barWidth += _spongeSize;
        }
        else
        {
          _barX += _spongeSize;
          _barWidth -= _spongeSize;
        }
      }
      else
      {
        if(_decArea)
        {
          _barY -= _spongeSize;
          _barHeight += _spongeSize;
        }
        else
        {
          _barY += _spongeSize;
          _barHeight -= _spongeSize;
        }
      }

      _decArea = set;

      _repaintChangedThumb();
    }
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public void setOrientation(int orientation)
  {
    if (orientation != HORIZONTAL && orientation != VERTICAL)
      throw new IllegalArgumentException("Illegal scrollbar orientation");

    boolean doInvalidate = false;
    synchronized (this)
    {
      if (orientation != _orientation)
      {
        _orientation = orientation;
        if(_incArrow!=null)
        {
          InfiniteScrollbarUI scrollBarUI = getScrollBarUI();
          _incArrow.setPainter(scrollBarUI.getIncrementPainter(this));
          _decArrow.setPainter(scrollBarUI.getDecrementPainter(this));
        }
        doInvalidate = true;
      }
    }
    if (doInvalidate)
      invalidate();
  }

  ////////////////////////////// Scrollbar interface stuff ///////////////////////////////


  public final double getValue()
  {
    return getVisiblePosition();
  }

  public final void setValue(double newValue)
  {
    setVisiblePosition(newValue);
  }

  public double getVisiblePosition()
  {
    return _value;
  }

  public double getVisibleSize()
  {
    return _visibleSize;
  }

  public double getOuterSize()
  {
    return _outerSize;
  }


  public void setVisiblePosition(double newVal)
  {
    double visible;
    double outer;
    int sponge;
    synchronized (this)
    {
      visible = _visibleSize;
      outer = _outerSize;
      sponge = _spongeSize;
    }
    setValues(visible, outer, newVal, sponge);
  }

  public synchronized void setUnitIncrement(double newValue)
  {
    _unitIncrement = newValue;
  }

  public double getUnitIncrement()
  {
    return _unitIncrement;
  }

  public synchronized void setOverlapAmount(double overlap)
  {
    // The overlap cannot exceed the visible size, so the block increment is never negative.
    if( overlap > _visibleSize )
     _overlap = _visibleSize;
    else
     _overlap = overlap;

    _blockIncrement = _visibleSize - _overlap;
  }

  private void setValues(double visibleSize, double outerSize, double newPos,
    int spongeSize)
  {
    boolean delta = false;
    synchronized (this)
    {
      // Nothing is stored or repainted when every value is unchanged.
      if( visibleSize != _visibleSize || outerSize != _outerSize ||
          newPos != _value || spongeSize != _spongeSize )
      {
        delta = true;
        _setValuesInternal(visibleSize, outerSize, newPos, spongeSize);
      }
    }
    if (delta)
      _repaintChangedThumb();
  }

  /**
   * Adds a listener which will be notified whenever an inner scrolling occurs, i.e.,
   * changes in the position of the visible region.
   */
  public synchronized void addInnerScrollListener(InnerScrollListener l)
  {
    if( _innerListeners==null )
    {
      _innerListeners = new ListenerManager();
    }
    _innerListeners.addListener(l);
  }

  /**
   * Adds a listener which will be notified whenever an outer scrolling occurs,
   * i.e., scrolling outside of the current range.
   * Outer scrolling does not move the thumb and does not change the outer size.
   */
  public synchronized void addOuterScrollListener(OuterScrollListener l)
  {
    if( _outerListeners==null )
    {
      _outerListeners = new ListenerManager();
    }
    _outerListeners.addListener(l);
  }

  /**
   * Adds a listener which will be notified whenever an infinite scrolling occurs,
   * i.e., any inner or outer scrolling, with the scrolled amount.
   */
  public synchronized void addInfiniteScrollListener(InfiniteScrollListener l)
  {
    if( _scrollListeners==null )
    {
      _scrollListeners = new ListenerManager();
    }
    _scrollListeners.addListener(l);
  }

  /**
   * Removes a listener which will be notified whenever an inner position change
   * occurs.
   */
  public synchronized void removeInnerScrollListener(InnerScrollListener l)
  {
    if( _innerListeners==null )
    {
      return;
    }
    _innerListeners.removeListener(l);
  }

  /**
   * Removes a listener which will be notified whenever an outer position change
   * occurs.
   */
  public synchronized void removeOuterScrollListener(OuterScrollListener l)
  {
    if( _outerListeners==null )
    {
      return;
    }
    _outerListeners.removeListener(l);
  }

  /**
   * Removes a listener which will be notified whenever an infinite scrolling
   * occurs.
   */
  public synchronized void removeInfiniteScrollListener(InfiniteScrollListener l)
  {
    if( _scrollListeners==null )
    {
      return;
    }
    _scrollListeners.removeListener(l);
  }
  ////////////////////////////// Component methods ///////////////////////////////


  public void setLayout(LayoutManager l)
  {
    // Override layout methods so the Container's LayoutManager is not used.
  }

  /**
   * @override
   */
  public Dimension getPreferredSize()
  {
    return _getPreferredSize(_PREFERRED_ALLEY_SIZE);
  }

  /**
   * @override
   */
  public Dimension getMinimumSize()
  {
    // The alley only needs room for the minimum thumb.
    return _getPreferredSize(_getMinimumThumbSize());
  }

  /**
   * Enables the scroll bar.
   * @override
   */
  public void enable()
  {
    if(_incArrow!=null)
    {
      ((LWComponent)_incArrow).setEnabled(true);
      ((LWComponent)_decArrow).setEnabled(true);
    }

    super.enable();
  }

  /**
   * Disables the scroll bar.
   * @override
   */
  public void disable()
  {
    if(_incArrow!=null)
    {
      ((LWComponent)_incArrow).setEnabled(false);
      ((LWComponent)_decArrow).setEnabled(false);
    }

    super.disable();
  }

  /**
   * @override
   */
  public void doLayout()
  {
    _ensureArrowsCreated();

    Dimension size = getSize();
    Dimension incSize = _incArrow.getMaximumSize();
    Dimension decSize = _decArrow.getMaximumSize();
    if(_orientation==HORIZONTAL)
    {
      // adjust height to fit arrows nicer
      if(incSize.height>size.height)
        incSize.height = size.height;

      // position increment arrow at the far end
      _incArrow.setBounds(size.width - decSize.width, 0,
        decSize.width, incSize.height);

      // the bar starts after the decrement arrow and margin
      _barX = incSize.width;
      if(_decArea)
        _barX += _spongeSize;

      _barY = 0;
      // The bar is what remains between the arrows after removing each enabled margin.
      _barWidth = size.width - incSize.width - decSize.width;
      if(_decArea)
        _barWidth -= _spongeSize;
      if(_incArea)
        _barWidth -= _spongeSize;

      _barHeight = incSize.height;

      // margins share the bar's thickness
      _decX = incSize.width;
      _decY = _barY;
      _decWidth = _spongeSize;
      _decHeight = _barHeight;

      _incX = _barX+_barWidth;
      _incY = _barY;
      _incWidth = _spongeSize;
      _incHeight = _barHeight;
    }
    else
    {
      // adjust width to fit arrows nicer
      if(incSize.width>size.width)
        incSize.width = size.width;

      _incArrow.setBounds(0, size.height - decSize.height,
        incSize.width, decSize.height);

      _barX = 0;
      _barY = incSize.height;
      if(_decArea)
        _barY += _spongeSize;
      _barWidth = incSize.width;
      _barHeight = size.height - incSize.height - decSize.height;
      if(_incArea)
        _barHeight -= _spongeSize;
      if(_decArea)
        _barHeight -= _spongeSize;

      _decX = _barX;
      _decY = incSize.height;
      _decWidth = _barWidth;
      _decHeight = _spongeSize;

      _incX = _barX;
      _incY = _barY+_barHeight;
      _incWidth = _barWidth;
      _incHeight = _spongeSize;
    }

    _decArrow.setBounds(0, 0, incSize.width, incSize.height);

    // get margin rectangle
    _incRectangle = new Rectangle(_incX, _incY, _incWidth, _incHeight);
    _decRectangle = new Rectangle(_decX, _decY, _decWidth, _decHeight);
  }

  /**
   * @override
   */
  public void setBackground(Color bg)
  {
    if(_incArrow!=null)
    {
      ((LWComponent)_incArrow).setBackground(bg);
      ((LWComponent)_decArrow).setBackground(bg);
    }
    super.setBackground(bg);
  }

  /**
   * @override
   */
  public boolean isChildClipped(Component child)
  {
    return isClippedBySibling();
  }

  /**
   * Tells whether or not this component's interior is transparent.
   * The interior is transparent only if at least one of the arrows
   * is transparent too.
   */
  public boolean isInteriorTransparent()
  {
    if(super.isInteriorTransparent() && _incArrow!=null)
    {
      return (((LWComponent)_incArrow).isTransparent() ||
       ((LWComponent)_decArrow).isTransparent());
    }
    return false;
  }

  /**
   * @override
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    // Pulsing is started from paint so that the first pulse waits until the press feedback is
    // drawn.
    if (_startPulsing)
    {
      _startPulsing = false;
      Pulser pulser = _pulser;
      if (pulser != null)
        _scheduler.schedule(pulser, _FIRST_PULSE_DELAY);
    }
  }

  /**
   * @override
   */
  public void paintInterior(Graphics g)
  {
    // Cache the scrollbar UI
    InfiniteScrollbarUI scrollBarUI = getScrollBarUI();
    PaintContext paintContext = getPaintContext();
    // This avoids potentially flickery repaints
    freezeRepaints();

    // Paint scrollbar background
    scrollBarUI.getTrackPainter(this).paint(paintContext, g,
                            _barX, _barY, _barWidth, _barHeight);

    // Paint scroll margins
    if(_decArea)
      scrollBarUI.getDecMarginPainter(this).paint(paintContext, g,
        _decX, _decY, _decWidth, _decHeight);
    if(_incArea)
      scrollBarUI.getIncMarginPainter(this).paint(paintContext, g,
        _incX, _incY, _incWidth, _incHeight);

    // Paint thumb
    Rectangle r = _getThumbBounds();
    if (r != null)
    {
      g.setColor(getBackground());
      scrollBarUI.getThumbPainter(this).paint(getPaintContext(), g,
                           r.x, r.y, r.width, r.height);

      //draw block-just-above-thumb if we are paging up or down
      if (_blockTracking && isEnabled())
      {
        g.setColor(getForeground());
        int x = _barX;
        int y = _barY;
        int width = _barWidth;
        int height = _barHeight;

        if (_blockGoingDown)
        {
          if (_orientation == HORIZONTAL)
          {
            // Block from the bar start up to the thumb
            width = r.x - x;
          }
          else
          {
            // Block from the bar start up to the thumb
            height = r.y - y;
          }
        }
        else
        {
          if (_orientation == HORIZONTAL)
          {
            // Block from the thumb end up to the bar end
            x = r.x + r.width;
            width -= x - _barX;
          }
          else
          {
            // Block from the thumb end up to the bar end
            y = r.y + r.height;
            height -= y - _barY;
          }
        }
        // draw block-just-above-thumb (& groove)
        scrollBarUI.getBlockTrackPainter(this).paint(paintContext, g, x, y,
                                    width, height);
      }
    }

    // Unfreeze, restoring painting
    unfreezeRepaints();
  }

  /**
   * @override
   */
  protected void setUI(ComponentUI newUI)
  {
    super.setUI(newUI);

    if (newUI != null && _incArrow != null)
    {
      // Cache the scrollbar UI
      InfiniteScrollbarUI scrollBarUI = getScrollBarUI();
      _incArrow.setPainter(scrollBarUI.getIncrementPainter(this));
      _decArrow.setPainter(scrollBarUI.getDecrementPainter(this));
    }
  }

  /**
   * @override
   */
  protected int getRepaintFlags()
  {
    InfiniteScrollbarUI scrollBarUI = getScrollBarUI();
    PaintContext paintContext = getPaintContext();
    return super.getRepaintFlags() |
           scrollBarUI.getThumbPainter(this).getRepaintFlags(paintContext) |
           scrollBarUI.getTrackPainter(this).getRepaintFlags(paintContext) |
           scrollBarUI.getDecMarginPainter(this).getRepaintFlags(paintContext) |
           scrollBarUI.getIncMarginPainter(this).getRepaintFlags(paintContext);
  }

  ////////////////////////////// LWComponent methods ///////////////////////////////

  protected final InfiniteScrollbarUI getScrollBarUI()
  {
    return _scrollBarUI;
  }


  /**
   * @override
   * If the mouse is anywhere in the scrollbar, it is contained.
   */
  protected boolean interiorContains(int x, int y, int width, int height)
  {
    int bx = _barX;
    int by = _barY;
    int bwidth = _barWidth;
    int bheight = _barHeight;

    if(_incArea)
    {
      if(_orientation==HORIZONTAL)
        bwidth += _spongeSize;
      else
        bheight += _spongeSize;
    }
    if(_decArea)
    {
      // moves the start back by one margin
      if(_orientation==HORIZONTAL)
      {
        bx -= _spongeSize;
        // One margin for the moved start, so the end stays where it was.
        bwidth += _spongeSize;
      }
      else
      {
        by -= _spongeSize;
        bheight += _spongeSize;
      }
    }

    if (x >= bx && y >= by && x < (bwidth + bx) && y < (bheight + by))
    {
      return true;
    }

    return pointIsInChild(x, y);
  }


  /**
   * Overrides processEventImpl from LWComponent
   * @override
   * handle Virtual Scroll Events
   * @param e the event to process
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof InnerScrollEvent)
    {
      processInnerScrollEvent((InnerScrollEvent) e);
      return;
    }
    else if (e instanceof OuterScrollEvent)
    {
      processOuterScrollEvent((OuterScrollEvent) e);
      return;
    }
    else if (e instanceof InfiniteScrollEvent)
    {
      processInfiniteScrollEvent((InfiniteScrollEvent) e);
      return;
    }

    super.processEventImpl(e);
  }

  /**
   * Processes Inner position events occurring on this component.
   * @see InnerScrollEvent
   * @see InnerScrollListener
   */
  protected void processInnerScrollEvent(final InnerScrollEvent e)
  {
    final ListenerManager listeners = _innerListeners;
    EventUtils.invokeLater( new Runnable(){
    public void run()
    {
      // The listener list is read when the event is processed; the runnable is invoked later and
      // iterates that list.
      if (listeners != null)
      {
        Enumeration en = listeners.getListeners();
        if (en != null)
        {
          while (en.hasMoreElements())
          {
            ((InnerScrollListener)en.nextElement()).adjustmentValueChanged(e);
          }
        }
      }
    }
    });
  }

  /**
   * Processes Outer position events occurring on this component.
   * @see OuterScrollEvent
   * @see OuterScrollListener
   */
  protected void processOuterScrollEvent(final OuterScrollEvent e)
  {
    final ListenerManager listeners = _outerListeners;
    EventUtils.invokeLater( new Runnable(){
    public void run()
    {
      if (listeners != null)
      {
        Enumeration en = listeners.getListeners();
        if (en != null)
        {
          while (en.hasMoreElements())
          {
            ((OuterScrollListener)en.nextElement()).outerPositionChanged(e);
          }
        }
      }
    }
    });
  }

  /**
   * Processes Infinite position events occurring on this component.
   * @see InfiniteScrollEvent
   * @see InfiniteScrollListener
   */
  protected void processInfiniteScrollEvent(final InfiniteScrollEvent e)
  {
    final ListenerManager listeners = _scrollListeners;
    EventUtils.invokeLater( new Runnable(){
    public void run()
    {
      if (listeners != null)
      {
        Enumeration en = listeners.getListeners();
        if (en != null)
        {
          while (en.hasMoreElements()) {
            ((InfiniteScrollListener)en.nextElement()).scrollPositionChanged(e);
          }
        }
      }
    }
    });
  }


  /**
   * @override
   * Handle mouse press
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);

    if (!e.isConsumed())
    {
      boolean consume = false;
      int x = e.getX();
      int y = e.getY();

      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          // Handle the mouse press
          if(this.contains(x,y))
            consume = processMousePressed(e, x, y);
          break;

        case MouseEvent.MOUSE_RELEASED:
          // Handle the mouse release
          consume = processMouseReleased(e, x, y);
          break;
      } // end switch

      if(consume)
        e.consume();
    }
  }


  /**
   * @override
   * Handle mouse Drag
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (!e.isConsumed())
    {
      boolean consume = false;
      int x = e.getX();
      int y = e.getY();

      switch (e.getID())
      {
        case MouseEvent.MOUSE_DRAGGED:
          // Handle the mouse drag
          consume = processMouseDragged(e, x, y);
          break;
      } // end switch

      if(consume)
        e.consume();
    }
  }

  protected boolean processMousePressed(MouseEvent e, int x, int y)
  {
    // Ignore the press while a drag or block tracking is still running
    boolean isFeedbackOn = (_draggingThumb || _blockTracking);

    if (isFeedbackOn)
    {
      return false;
    }

    // Check enabled, expecting button1
    if (isEnabled() && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
    {
      Rectangle r = _getThumbBounds();
      if (r == null)
      {
        // thumb size too small
        return false;
      }

      int orientation = _orientation;

      // Set drag start point and relative position
      if (r.contains(x, y))
      {
        // *** Mouse press in thumb ***
        // Start the drag
        _draggingThumb = true;
        if (orientation == HORIZONTAL)
        {
          _dragDelta = r.x - x;
          _dragPos = x - _barX;
        }
        else
        {
          _dragDelta = r.y - y;
          _dragPos = y - _barY;
        }
        // _dragPos becomes the thumb's pixel offset from the bar start, which _getThumbBounds uses
        // during the drag.
        _dragPos += _dragDelta;
        _dragStartPos = _dragPos;
        _dragStartValue = _value;

        _repaintChangedThumb();
      }
      else
      {
        // *** Mouse press above or below thumb ***

        // remember whether the press hit a margin
        _mouseInIncArea = _incRectangle.contains(x, y);
        _mouseInDecArea = _decRectangle.contains(x, y);

        _blockTracking = true;
        _dragPos = (orientation == HORIZONTAL)
          ? x : y;

        _blockGoingDown = _belowThumb(_dragPos, r);

        // Do the first pulse now; further pulsing is scheduled at the next paint
        _doPulse();
        // Further pulses start at the next paint, which schedules the pulser after
        // _FIRST_PULSE_DELAY.
        _startPulsing = true;
        // A one-pixel repaint is enough to get paint called and start pulsing.
        repaint(_barX, _barY, 1, 1);
      }
    }
    return true;
  }


  protected boolean processMouseReleased(MouseEvent e, int x, int y)
  {
    if (_draggingThumb)
    {
      processMouseDragged(e, x, y);
      return true;
    }
    else if (_blockTracking)
    {
      _startPulsing = false;

      // at an end of the range while pressing in that margin:
      // stop outer scrolling
      if((_incArea && _mouseInIncArea &&
        _value==(_maximum-_visibleSize))||
        ( _decArea && _mouseInDecArea && _value==0 ) )
      {
        synchronized (this)
        {
          _taskDealer = null;
          _oseSender = null;
          _mouseInIncArea = false;
          _mouseInDecArea = false;
          _thumbOutMargin();
        }
      }
      _blockTracking = false;
      _repaintChangedThumb();
      return true;
    }

    return false;
  }


  protected boolean processMouseDragged(MouseEvent e, int x, int y)
  {
    if(_draggingThumb) // handle the thumb
    {
      double oldVal = _value;

      // the drag ends on mouse release or when disabled
      boolean finishDrag = (!isEnabled() || e.getID() == MouseEvent.MOUSE_RELEASED);
      int newDelta;

      if (finishDrag)
      {
        synchronized (this)
        {
          // Nulling _taskDealer makes the running OuterScrollEventSender return without
          // rescheduling, which ends outer scrolling.
          _taskDealer = null;
          _oseSender = null;
          _thumbOutMargin();
        }
      }

      if (_orientation == HORIZONTAL)
      {
        // Check for edge bump!
        int edgeBase = _barX;

        // While the thumb is extended toward the decrement end, the bar start moved back by half a
        // margin, so offsets are measured from the shifted-forward base.
        if( _occupyMargin && _towardsDec )
          edgeBase +=(_spongeSize/2);

        newDelta = x - edgeBase + _dragDelta;

        if (newDelta > _barWidth)
          newDelta = _barWidth;
      }
      else
      {
        // Check for edge bump!
        int edgeBase = _barY;

        if( _occupyMargin && _towardsDec )
         edgeBase +=(_spongeSize/2);

        newDelta = y - edgeBase + _dragDelta;

        if (newDelta > _barHeight)
         newDelta = _barHeight;
      }

      if (newDelta < 0)
        newDelta = 0;

      if (newDelta != _dragPos || finishDrag)
      {
        double newValue;
        // Returning to the start pixel restores the exact start value, so a drag that ends where
        // it began does not shift the value by rounding.
        if (newDelta == _dragStartPos)
        {
          // Back at the start position: restore exactly the start value
          // instead of recomputing it from pixels.
          newValue = _dragStartValue;
        }
        else
        {

          int newOldDelta = (_orientation == HORIZONTAL) ?
           _barWidth : _barHeight;

          if( _occupyMargin )
            newOldDelta -=(_spongeSize/2);

          // Maps the pixel offset back to a value over the usable bar length, which shrinks by
          // half a margin while the thumb occupies it; e.g. offset 50, maximum 400, length 200
          // gives 100.
          newValue = ((double)newDelta * _maximum) / newOldDelta;

        }

        if (newValue != _value)
        {
          _setValuesInternal( _visibleSize,_outerSize, newValue, _spongeSize );

          // while the thumb occupies a margin no inner scroll event is sent
          if( !_occupyMargin && oldVal!= _value )
          {
            postInnerScrollEvent(2005);

            // 2002 when the value grew, 2001 otherwise
            int direction = 2001;
            if(_value>oldVal)
              direction = 2002;
            postInfiniteScrollEvent(direction, _value-oldVal);
          }
        }

        _dragPos = newDelta;

        if (finishDrag)
        {
          // Writes to standard output on every drag end.
          System.out.println( "drag end" );
          _draggingThumb = false;
        }
        _repaintChangedThumb();
      }

      // While the mouse is still pressed, decide whether the thumb was
      // dragged past an end of the range into a margin, which starts
      // outer scrolling.
      if(!finishDrag)
      {
        boolean needOuterScroll = false;
        boolean isToDec = _towardsDec;
        // Outer scrolling toward the decrement end starts only when the value is already 0 and the
        // mouse has reached or passed the thumb's start edge.
        if( oldVal>=0 && _value==0 && _decArea) // only in decarea it's possible to drag-scroll
        {
          int thumbX = _barX;
          int thumbY = _barY;
          if( _occupyMargin )
          {
            if( _orientation== HORIZONTAL)
              thumbX += (_spongeSize/2);
            else
              thumbY += (_spongeSize/2);
          }

          // when mouse goes to the fartest end and thumb goes to dec end
          if( _orientation==HORIZONTAL )
          {
            if( (x-thumbX)+_dragDelta<=0 )
            {
              isToDec = true;
              needOuterScroll = true;
            }
          }
          else if( (y-thumbY)+_dragDelta<=0 )
          {
            isToDec = true;
            needOuterScroll = true;
          }
        }
        else if( oldVal<= (_maximum-_visibleSize) && _value==(_maximum-_visibleSize)&&_incArea )
        {
          if( _orientation==HORIZONTAL )
          {
            if( (_barX-x)-_dragDelta<=_visible )
            {
              isToDec = false;
              needOuterScroll = true;
            }
          }
          else if( (_barY-y)-_dragDelta<=_visible )
          {
            isToDec = false;
            needOuterScroll = true;
          }
        }

        // the thumb jumped across the whole range while in a margin:
        // leave the margin and report the inner scrolling first
        if( needOuterScroll && _occupyMargin && _decArea && _incArea &&
          Math.abs(oldVal-_value)>=(_maximum-_visibleSize) )
        {
          synchronized (this)
          {
            _taskDealer = null;
            _oseSender = null;
          }
          _thumbOutMargin();

          if( oldVal!= _value )
          {
            postInnerScrollEvent(2005);

            int direction = 2001;
            if(_value>oldVal)
              direction = 2002;
            postInfiniteScrollEvent(direction, _value-oldVal);
          }
        }

        // Must be set before _thumbInMargin, which shifts the bar start only when the direction is
        // toward decrement.
        _towardsDec = isToDec;

        // start the outer scroll event sender
        if( needOuterScroll )
        {
          // guard against recursive creation of new event sender
          synchronized (this)
          {
            // Both fields are nulled together whenever outer scrolling stops, so a non-null pair
            // means a sender is already scheduled and a second one is not created.
            if( _taskDealer==null && _oseSender==null )
            {
              _oseSender = new OuterScrollEventSender();
              _taskDealer = TaskScheduler.getDefaultTaskScheduler();
              _taskDealer.schedule(_oseSender, _OUTER_SCROLL_DELAY);
              _thumbInMargin();
            }
          }
        }

        // mouse moved back into the inner area: stop outer scrolling
        // and remove the margin feedback
        if( !needOuterScroll && _occupyMargin )
        {
          synchronized (this)
          {
            _taskDealer = null;
            _oseSender = null;
          }
          _thumbOutMargin();

          // when dragged into the inner scrollable area, issuing scroll event
          if( oldVal!= _value )
          {
            postInnerScrollEvent(2005);

            int direction = 2001;
            if(_value>oldVal)
              direction = 2002;
            postInfiniteScrollEvent(direction, _value-oldVal);
          }
        }
      }

      return true;
    }
    else if (_blockTracking)
    {
      // Record the latest position; the pulser uses it.
      _dragPos = (_orientation == HORIZONTAL)
        ? x : y;

      return true;
    }

    return false;
  }

  protected String paramString()
  {
    return super.paramString() +
      ",innnerSize=" + _visibleSize +
      ",outerSize=" + _outerSize +
      ",val="+_value+
      ",outerScrollRate="+_outerScrollRate +
      ",spongeSize=" + _spongeSize +
      ((_orientation == VERTICAL) ? ",vert" : ",horz");
  }
  /**
   * Adds the pressed state while the thumb is dragged.
   */
  protected int getPaintState()
  {
    int st = super.getPaintState();
    // Adds the pressed paint state while the thumb is dragged.
    if (_draggingThumb)
      st |= 2;
    return(st);
  }

  ////////////////////////////// scrollbar event helper methods //////////////////////////////

  protected void postInnerScrollEvent( int type )
  {
    InnerScrollEvent sbe = new InnerScrollEvent(this, AWTEvent.RESERVED_ID_MAX + 1, type, _value);
    processEvent(sbe);
  }

  /**
   * posts one outer scroll step of the scroll rate times the sending period,
   * negative for type 2001
   */
  protected void postOuterScrollEvent( int dir )
  {
    // Same step as the sender: rate times the 20 ms period, negative for type 2001.
    double unit = _outerScrollRate*_OUTER_SCROLL_DELAY;
    if( dir==2001 )
      unit = -unit;
    OuterScrollEvent sbe = new OuterScrollEvent(this, AWTEvent.RESERVED_ID_MAX + 1, dir, unit);
    processEvent(sbe);
  }

  protected void postInfiniteScrollEvent( int dir, double amount )
  {
    InfiniteScrollEvent sbe = new InfiniteScrollEvent(this, AWTEvent.RESERVED_ID_MAX + 1, dir, amount);
    processEvent(sbe);
  }

 /**
   * scrollbar pulse method, the way we scroll the thumb
   * triggered by mouse press on arrows
   * or mouse press in the block area(of thumb)
   */
  void _doPulse()
  {
    double thisPulse = 0;
    // inner scroll event type of this pulse
    int action = 0;

    if (_blockTracking)
    {
      if (!isEnabled())
      {
        return;
      }

      // only step while the mouse is still beyond the thumb
      // in the tracking direction
      Rectangle thumbRect = _getThumbBounds();

      boolean goingDown = _blockGoingDown;

      // Block pulses step only while the mouse is still beyond the thumb in the tracking
      // direction, so paging stops once the thumb reaches the mouse.
      if ((goingDown && _belowThumb(_dragPos, thumbRect)) ||
          (!goingDown && _aboveThumb(_dragPos, thumbRect)))
      {
        thisPulse =  _blockIncrement;
        if (goingDown)
        {
          action = 2003;
          // Going down means the press was before the thumb, so the value decreases by one block.
          thisPulse = -thisPulse;
        }
        else
        {
          action = 2004;
        }
      }
    }
    else
    {
      if (_currentButton == null)
      {
        return;
      }

      // Clicking on an up or down arrow (or combination of previous
      // block action and moving over an arrow!)
      thisPulse = getUnitIncrement();

      if (_currentButton == _decArrow)
      {
        thisPulse = -thisPulse;
        action = 2002;
      }
      else
      {
        action = 2001;
      }

      // The first arrow pulse waits _FIRST_PULSE_DELAY; every later one uses the short repeat
      // delay.
      if ((_pulseCount++) > 0)
      {
        _currentButton.setDelay(_PULSE_DELAY);  // 15 milliseconds
      }
      else
      {
        _currentButton.setDelay(_FIRST_PULSE_DELAY);
      }
    }

    double oldVal = getVisiblePosition();
    double newVal = oldVal + thisPulse;

    // keep the unclamped value to detect scrolling past either end
    double nVal = newVal;
    // Clamps into [0, maximum - visibleSize] so the visible position never leaves the range.
    if(newVal < 0)
      newVal = 0;
    else if(newVal > _maximum-_visibleSize)
      newVal = _maximum-_visibleSize;

    if( newVal!=oldVal )
    {
      // Make it happen
      setVisiblePosition(newVal);
      postInnerScrollEvent( action );

      int direction = 2001;
      if(thisPulse>0)
        direction = 2002;
      postInfiniteScrollEvent(direction, newVal-oldVal);
    }


    boolean handle = false;
    // start outer scrolling when pulsing past an end of the range
    if( !_blockTracking )
    {
      if( _currentButton==_decArrow && _decArea && nVal<0 )
      {
        _towardsDec = true;
        handle = true;
      }
      else if( _currentButton==_incArrow && _incArea && nVal>_maximum-_visibleSize )
      {
        _towardsDec = false;
        handle = true;
      }
    }
    else
    {
      if( _decArea && _mouseInDecArea && nVal<0 )
      {
        _towardsDec = true;
        handle = true;
      }
      if( _incArea && _mouseInIncArea && nVal>_maximum-_visibleSize )
      {
        _towardsDec = false;
        handle = true;
      }
      // Block tracking has no pulsing button to have set the scheduler, so it is set here before
      // the sender is created.
      if( handle )
      {
        synchronized (this)
        {
          _taskDealer = TaskScheduler.getDefaultTaskScheduler();
        }
      }
    }

    if( handle )
    {
      // Guard against creating a second outer scroll event sender
      synchronized (this)
      {

        // A null _taskDealer means outer scrolling was stopped, so no sender is started.
        if( _taskDealer!=null && _oseSender==null )
        {

          _oseSender = new OuterScrollEventSender();
          _taskDealer.schedule(_oseSender, _OUTER_SCROLL_DELAY);
        }
      }
      // extend the thumb into the margin as feedback
      if(!_occupyMargin)
        _thumbInMargin();
    }
  }

  /**
   * Tells whether the scrollbar is being operated by the mouse.
   */
  boolean __isBusy()
  {
    if( _currentButton!=null || _draggingThumb || _blockTracking )
      return true;
    else
      return false;
  }

  /**
   * add include margin space into thumb
   */
  private void _thumbInMargin()
  {
    if( !_occupyMargin )
    {
      // The thumb gains half a margin; toward decrement the start also moves back so the extension
      // lies in the decrement margin.
      int half = _spongeSize/2;
      if( _orientation == HORIZONTAL )
      {
        _barX += (_towardsDec)?-half:0;
        _barWidth += half;
      }
      else
      {
        _barY += (_towardsDec)?-half:0;
        _barHeight += half;
      }
      _occupyMargin = true;
      _repaintChangedThumb();
    }
  }

  /**
   * remove margin space from the thumb
   */
  private void _thumbOutMargin()
  {
    // Undoes exactly the half-margin shift of _thumbInMargin, using the same direction flag, so
    // the two must stay paired.
    if(_occupyMargin )
    {
      _occupyMargin = false;
      int half = _spongeSize/2;
      if(_orientation == HORIZONTAL)
      {
        _barX += (_towardsDec)?half:0;
        _barWidth -= half;
      }
      else
      {
        _barY += (_towardsDec)?half:0;
        _barHeight -= half;
      }
      // Margins are repainted because the thumb extension was drawn over them.
      _repaintMargins();
      _repaintChangedThumb();
    }
  }

  ////////////////////////////// private methods ///////////////////////////////

  private int _getMinimumThumbSize()
  {
    Dimension d = getScrollBarUI().getThumbPainter(this).getMinimumSize(getPaintContext());
    if (getOrientation() == HORIZONTAL)
      return  d.width;

    return  d.height;
  }

  /**
   * Get BoundRect of thumb
   */

  public Rectangle getThumbBounds()
  {
    return  _getThumbBounds();
  }

  private Rectangle _getThumbBounds()
  {
    long range = (_orientation == HORIZONTAL) ?
      _barWidth : _barHeight;

    // Below four pixels no thumb is drawn; callers treat null as no thumb and skip painting and
    // mouse presses.
    if(range<_MINIMUM_USABLE_THUMB_SIZE)
    {
      // no need to compute thumb size at all.
      return null;

    }

    double maximum = _maximum;
    // One pixel is taken off the range unless the value sits at the far end, so the rounded-up
    // position cannot reach the end before the value does.
    if(_value < _maximum-_visibleSize)
      range = Math.max(0,range-1);
    int thumbPos;
    if (_draggingThumb)
    {
      thumbPos = _dragPos;
    }
    else
    {
      // Rounds up by adding maximum-1 before dividing, so a nonzero value never maps to pixel 0
      // unless range is tiny; e.g. range 99, value 10, maximum 100 gives (990+99)/100 = 10.
      thumbPos = (int)((range*_value + (maximum-1)) / maximum);
    }
    if (thumbPos < 0)
      thumbPos = 0;

    // Thumb length is the visible share of the range, rounded up the same way; e.g. range 100,
    // visibleSize 25, maximum 200 gives (2500+199)/200 = 13, then raised to the painter's minimum.
    int thumbSize = (int)((range*_visibleSize + (maximum-1)) / maximum);
    int minThumbSize = _getMinimumThumbSize();
    if (thumbSize < minThumbSize)
      thumbSize = minThumbSize;

    // A minimum-size thumb can overrun the bar, so it is pulled back to end exactly at the range
    // end.
    if ((thumbPos + thumbSize) > range)
      thumbPos = (int)(range - thumbSize);

    // Caches the pixel thumb length; processMouseDragged compares against it when deciding on
    // outer scrolling toward the increment end.
    _visible = thumbSize;
    if (_orientation == HORIZONTAL)
    {
      return  new Rectangle(_barX+thumbPos, 0, thumbSize, _barHeight);
    }

    return  new Rectangle(0, _barY+thumbPos, _barWidth, thumbSize);
  }

  private void _repaintChangedThumb()
  {
    // While the mouse is operating the bar the thumb is painted at once; otherwise repaint is
    // requested.
    if(!_blockTracking && !_draggingThumb && _currentButton==null )
    {
      repaint(_barX, _barY, _barWidth, _barHeight);
    }
    else
    {
      paintImmediate(_barX, _barY, _barWidth, _barHeight);
    }
  }

  private void _repaintMargins()
  {
    if(_decArea)
      paintImmediate(_decX, _decY, _decWidth, _decHeight);
    if(_incArea)
      paintImmediate(_incX, _incY, _incWidth, _incHeight);
  }

  private synchronized void _setValuesInternal(double visibleSize, double outerSize,
   double newPos, int spongeSize )
  {
    // Clamp the position into [0, outerSize - visibleSize]
    if( newPos<0 )
      newPos = 0;
    // If outerSize is below visibleSize, this leaves a negative position.
    if( newPos>outerSize-visibleSize )
      newPos = outerSize-visibleSize;
    _value = newPos;
    _visibleSize = visibleSize;
    _outerSize = outerSize;
    _spongeSize = spongeSize;
    _maximum = outerSize;
    // Recomputed on every change so paging tracks the visible size.
    _blockIncrement = _visibleSize - _overlap;
  }

  /**
   * Figure out preferred size parametrized by alley size.
   */
  private Dimension _getPreferredSize( int preferredAlleySize )
  {
    _ensureArrowsCreated();

    Dimension size = _incArrow.getPreferredSize();
    Dimension d2 =  _decArrow.getPreferredSize();
    if (_orientation == HORIZONTAL)
    {
      size.width += d2.width + preferredAlleySize;
    }
    else
    {
      size.height += d2.height + preferredAlleySize;
    }
    return size;
  }

  public boolean isDragScrolling()
  {
    return _draggingThumb;
  }

  /**
   * Given the specified position, is it before the thumb?
   */
  private boolean _belowThumb(int pos, Rectangle thumbRect)
  {
    if (_orientation == HORIZONTAL)
    {
      if (pos >= thumbRect.x)
      {
        return  false;
      }
    }
    else
    {
      if (pos >= thumbRect.y)
      {
        return  false;
      }
    }
    return  true;
  }


  /**
   * Given the specified position, is it after the thumb?
   */
  private boolean _aboveThumb(int pos, Rectangle thumbRect)
  {
    if (_orientation == HORIZONTAL)
    {
      if (pos <= (thumbRect.x + thumbRect.width))
      {
        return  false;
      }
    }
    else
    {
      if (pos <= (thumbRect.y + thumbRect.height))
      {
        return  false;
      }
    }
    return  true;
  }


  private void _ensureArrowsCreated()
  {
     // Checked again under the lock so two threads cannot create the arrows twice.
     if( _incArrow!=null )
      return;
    synchronized (this)
    {
      if(_incArrow!=null )
        return;

      _pulser = new Pulser();
      LookAndFeel lookFeel = getLookAndFeel();
      ContinuousButton b = new ContinuousButton(_pulser);
      b.setLookAndFeel(lookFeel);
      b.addPulsingButtonListener(_pulser);
      b.setFocusable(false);
      b.setEnabled(isEnabled());
      b.setBackground(getBackground());
      _incArrow = b;
      b = new ContinuousButton(_pulser);
      b.setLookAndFeel(lookFeel);
      b.addPulsingButtonListener(_pulser);
      b.setFocusable(false);
      b.setEnabled(isEnabled());
      b.setBackground(getBackground());
      _decArrow = b;

      // Fix up our children with the correct painters (since
      // setUI was called before the arrows existed)
      int temp =  _orientation;
      // Forces setOrientation to give the new arrows their painters.
      _orientation =  -1;
      setOrientation(temp);
    }
    // Children are added outside the lock.
    add(_incArrow);
    add(_decArrow);
  }


  /////////////////////////// Instance method inner classes   ///////////////////////////////

  // periodically sends outer scroll events while outer scrolling is active
  class OuterScrollEventSender implements Task
  {
    public void runTask(TaskEvent event)
    {
      int outerDir = 2002;
      int direction = 2002;
      // One step is rate times period; e.g. rate 0.5 per millisecond and 20 ms gives 10, negated
      // toward decrement.
      double val = _OUTER_SCROLL_DELAY*_outerScrollRate;

      if(_towardsDec)
      {
        outerDir = 2001;
        val = - val;
        direction = 2001;
      }

      // Locks the scrollbar, so this excludes the scrollbar's own synchronized blocks.
      synchronized(InfiniteScrollbar.this)
      {
        // Stops here once outer scrolling was ended elsewhere; otherwise sends one step and
        // reschedules itself every _OUTER_SCROLL_DELAY milliseconds.
        TaskScheduler dealer = _taskDealer;
        if( dealer==null || _oseSender!=this )
        {
          return;
        }
        postOuterScrollEvent(outerDir);
        postInfiniteScrollEvent(direction, val);

        dealer.schedule(this, _OUTER_SCROLL_DELAY);
      }
    }
  }


  // drives the arrow buttons and block tracking pulses
  class Pulser implements PulsingButtonListener, Task, Runnable
  {
    /**
     * Synchronize with the dispatch thread and do pulse
     */
    public void run()
    {
      _doPulse();
    }

    public void runTask(TaskEvent event)
    {
      // this will be called by task scheduler
      _doPulse();

      // Reschedule it if operation still exist
      boolean isFeedbackOn = _blockTracking;
      // The pulser reschedules itself only during block tracking; arrow pulsing is timed by the
      // button.
      if (isFeedbackOn)
      {
        _scheduler.schedule(this, _PULSE_DELAY);
      }
    }


    public void pulseStartPulsing(PulsingButtonEvent e)
    {
      // Init the tracker
      _currentButton = (ContinuousButton)e.getSource();
      _pulseCount = 0;

      // Set the timer for the first pulse
      _currentButton.setDelay(_FIRST_PULSE_DELAY);
      synchronized(this)
      {
        _taskDealer = TaskScheduler.getDefaultTaskScheduler();
      }
    }


    /**
     * Ending an arrow press stops outer scrolling and takes the thumb out of the margin.
     */
    public synchronized void pulseEndPulsing(PulsingButtonEvent e)
    {
      // stop outer scrolling; the mouse in dec/inc area flags are kept
      synchronized (this)
      {
        _taskDealer = null;
        _oseSender = null;
      }
      _currentButton = null;
      _thumbOutMargin();
    }


  }

  ////////////////////////////// Instance fields ///////////////////////////////

  private InfiniteScrollbarUI _scrollBarUI = new InfiniteScrollbarUI(this);
  private double      _value;
  private int        _orientation;

  // sizes

  private double         _unitIncrement = 1;  // amount to move per arrow pulse
  private double         _blockIncrement = 10; // amount to move per block pulse
  private double         _maximum;
  private double         _overlap;

  private double		 _visibleSize;
  private double         _outerSize;
  private double		 _outerScrollRate;
  private int            _spongeSize;

  private int 		  	 _visible;

  // whether the inc / dec margins are enabled, the outer scrolling
  // direction and whether the thumb is extended into a margin
  private boolean		 _incArea = true;
  private boolean		 _decArea = true;
  private boolean		 _towardsDec = true;
  private boolean        _occupyMargin = false;

  // guard against multiple event senders
  private OuterScrollEventSender _oseSender;
  ////////////////////////////// event system ///////////////////////////////

  // Listener list
  private ListenerManager _mouseListeners;
  private ListenerManager _outerListeners;
  private ListenerManager _innerListeners;

  // infinite scrollbar event
  private ListenerManager _scrollListeners;

  // arrow buttons
  private ContinuousButton _incArrow;
  private ContinuousButton _decArrow;
  private Pulser _pulser;
  // Coordinates

  private int _barX = - 1;
  private int _barY =  - 1;
  private int _barWidth =  - 1;
  private int _barHeight =  - 1;

  // two margins
  private int _decX;
  private int _decY;
  private int _decWidth;
  private int _decHeight;
  private int _incX;
  private int _incY;
  private int _incWidth;
  private int _incHeight;

  // margin rectangles
  private Rectangle _decRectangle;
  private Rectangle _incRectangle;
  private boolean _mouseInIncArea = false;
  private boolean _mouseInDecArea = false;

  // Pulse
  ContinuousButton _currentButton;
  int _pulseCount;

  // Drag handling
  private int _dragPos;
  private boolean _draggingThumb;
  private int _dragDelta;
  private int _dragStartPos;
  private double _dragStartValue;

  // Block-click-tracking
  boolean _blockTracking;
  private boolean _blockGoingDown;

  // set on a block press; pulsing is scheduled at the next paint
  private boolean _startPulsing;

   // schedules the block tracking pulses
   TaskScheduler _scheduler = TaskScheduler.getDefaultTaskScheduler();

   // scheduler driving outer scrolling; null when it is stopped
  TaskScheduler _taskDealer;



  ////////////////////////////// Class scope static variables ///////////////////////////////

  /** The smallest we let the thumb get before extending out*/
  private static final int _MINIMUM_USABLE_THUMB_SIZE = 4;

  // preferred length of the alley between the arrows
  private static final int _PREFERRED_ALLEY_SIZE = 50;


  /**The delay time by milliseconds of pulses of paging scrolling*/
  static final int _FIRST_PULSE_DELAY = 200;
  static final int _PULSE_DELAY       = 15;

  static final int _OUTER_SCROLL_DELAY = 20;

}
