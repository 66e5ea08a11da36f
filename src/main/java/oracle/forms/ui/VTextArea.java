/*
 * Wraps a lightweight multi-line text area in a scroll box and presents it as a view. Property and
 * generic-listener calls go to a delegate built in the constructor. Typed AWT listeners, focus,
 * enabled state, colours, fill, font, text wrapper and name are forwarded to the text-area
 * content, so callers attach to the scroll box but talk to the inner editor. The colour getters
 * fall back to the scroll box's own values while no content is set. Each instance takes a number
 * from a static counter, and that number forms its default name.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextListener;
import java.util.EventListener;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTextAreaDelegate;

public class VTextArea
extends ScrollBox
implements IView
{
  /**
   * Shared by all instances of this class; each constructor reads it and then advances it.
   */
  private static int sInstanceCounter;

  private IView     mDelegate;
  /**
   * This instance's sequence number, appended to the base class name by getDefaultName.
   */
  private int       mInstance;

  public VTextArea()
  {
    super();
    // Content is set before anything else, so the methods below that cast getContent() to
    // LWTextArea find a text area from construction on.
    setContent(new LWTextArea());
    // The delegate receives this scroll box and handles every property and generic-listener call
    // made through the view interface.
    mDelegate = new VTextAreaDelegate(this);

    setHDisplayPolicy(2);

    // Post-increment gives this instance the counter's old value, so the first instance gets 0 and
    // the next gets 1.
    mInstance = sInstanceCounter++;
  }

  //
  // Implementation of IView
  //
  public void         init(IHandler handler)
  {
    mDelegate.init(handler);
  }

  public void         destroy(){}

  public Object       getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  public boolean      setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  public void         addListener(Class type, EventListener listener)
  {
    mDelegate.addListener(type, listener);
  }

  public void         removeListener(Class type, EventListener listener)
  {
    mDelegate.removeListener(type, listener);
  }

  public void         repaint(Rectangle r)
  {
    mDelegate.repaint(r);
  }

  /**
   * Child management through the view interface does nothing here; the scroll box content stays
   * the text area set in the constructor.
   */
  public void         add(Object child, int index){}

  public void         remove(Object child){}

  public void         removeAll(){}

  /**
   * Any-event listeners are registered on the text area itself, so they observe the editor's
   * events rather than the scroll box's.
   */
  public void                 addAnyEventListener(AnyEventListener listener)
  {
    ((LWTextArea)getContent()).addAnyEventListener(listener);
  }

  public void                 removeAnyEventListener(AnyEventListener listener)
  {
    ((LWTextArea)getContent()).removeAnyEventListener(listener);
  }

  /**
   * Typed listeners are attached to the content, not to the scroll box; removal must go through
   * the matching remove method here to reach the same component.
   */
  public void         addFocusListener(FocusListener l)
  {
    getContent().addFocusListener(l);
  }

  public void         removeFocusListener(FocusListener l)
  {
    getContent().removeFocusListener(l);
  }

  public void         addKeyListener(KeyListener l)
  {
    getContent().addKeyListener(l);
  }

  public void         removeKeyListener(KeyListener l)
  {
    getContent().removeKeyListener(l);
  }

  public void         addMouseListener(MouseListener l)
  {
    getContent().addMouseListener(l);
  }

  public void         removeMouseListener(MouseListener l)
  {
    getContent().removeMouseListener(l);
  }

  public void         addMouseMotionListener(MouseMotionListener l)
  {
    getContent().addMouseMotionListener(l);
  }

  public void         removeMouseMotionListener(MouseMotionListener l)
  {
    getContent().removeMouseMotionListener(l);
  }

  public void         addTextListener(TextListener l)
  {
    ((LWTextArea)getContent()).addTextListener(l);
  }

  public void         removeTextListener(TextListener l)
  {
    ((LWTextArea)getContent()).removeTextListener(l);
  }

  public void         addSelectionListener(SelectionListener l)
  {
    ((LWTextArea)getContent()).addSelectionListener(l);
  }

  public void         removeSelectionListener(SelectionListener l)
  {
    ((LWTextArea)getContent()).removeSelectionListener(l);
  }

  /*
   * Propagate all of these to the text area.
   */
  public void         setEnabled(boolean enabled)
  {
    // Only the content's enabled state changes; the scroll box's own flag is left as it was.
    getContent().setEnabled(enabled);
  }

  public Color        getBackground()
  {
    Component content = getContent();

    // When content is null this falls back to the scroll box's own colour, so the result is never
    // taken from a missing component.
    return content != null
      ? content.getBackground()
      : super.getBackground();
  }

  public void         setBackground(Color background)
  {
    // Set on both, so the scroll box area around the text matches the text area, and getBackground
    // then reads the same colour from the content.
    super.setBackground(background);

    Component content = getContent();

    if (content != null)
    {
      content.setBackground(background);
    }
  }

  public Painter      getFill()
  {
    // Returns null, not a scroll box fill, when there is no content.
    return getContent() != null
      ? ((LWTextArea)getContent()).getFill()
      : null;
  }

  public void         setFill(Painter fill)
  {
    Component content = getContent();

    if (content != null)
    {
      ((LWTextArea)content).setFill(fill);
    }
  }

  public void         setFont(Font font)
  {
    // The font goes to both the scroll box and the text area, so the two stay in step.
    super.setFont(font);

    Component content = getContent();

    if (content != null)
    {
      content.setFont(font);
    }
  }

  public Color        getForeground()
  {
    Component content = getContent();

    return content != null
      ? content.getForeground()
      : super.getForeground();
  }

  public void         setForeground(Color foreground)
  {
    // Unlike setBackground, only the content receives the colour; getForeground reads it back from
    // the content.
    Component content = getContent();

    if (content != null)
    {
      content.setForeground(foreground);
    }
  }

  public void         setTextWrapper(TextWrapper textWrapper)
  {
    ((LWTextArea)getContent()).setTextWrapper(textWrapper);
  }

  /*
   * Propagate requesting focus to our content.
   */
  public void         requestFocus()
  {
    // Focus goes to the inner editor, so key input reaches the text area rather than the scroll
    // box.
    getContent().requestFocus();
  }

  //
  // Implementation of LWComponent.
  //
  protected String getDefaultName()
  {
    // For example, the fourth instance created gets the base class name followed by 3.
    return getBaseClassName() + mInstance;
  }

  //
  // Implementation of Component
  //
  public void setName(String name)
  {
    super.setName(name);

    // The content gets the same name, so lookups by name find the same name on both components.
    if (getContent() != null)
    {
      getContent().setName(name);
    }
  }
}
