/*
 * Shows a single-line text field as a view: property and generic-listener calls go to a delegate,
 * while this class picks the display filter, blocks cut and copy in secure mode, and overlays
 * styled text when painting. The private init runs in the constructor and again on every
 * setTextSecure call. It installs a shared star echo filter when the field is secure and a shared
 * line-break filter otherwise. Painting and the alignment helper both pass the current text
 * through that filter, so the overlay is drawn from the same characters the field displays.
 */
package oracle.forms.ui;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.ewt.util.stringFilter.StringFilter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VTextFieldDelegate;
import oracle.graphics.vgs.ui.Text;

public class VTextField
extends LWTextField
implements IView
{
  /**
   * Counter for this class only, separate from the one in VTextArea.
   */
  private static int sInstanceCounter;

  private IView       mDelegate;
  private int         mInstance;

  /**
   * False by default, so the constructor's init installs the line-break filter.
   */
  private boolean     mSecure   = false;
  private final static char PASSWORD_CHAR = '*';
  /**
   * Created lazily on first use and then shared by every secure field.
   */
  private static CharEchoFilter sPasswordDisplayFilter;
  private static IdentityDisplayFilter sNewlineDisplayFilter;
  /**
   * Style value passed to Text.drawUnderlineOverstrike; it is 0 until setStyle is called.
   */
  private int                   mFontStyle;

  public VTextField()
  {
    super();
    mDelegate = new VTextFieldDelegate(this);
    // Installs the filter for the default, non-secure mode.
    init();

    mInstance = sInstanceCounter++;
  }

  //
  // Public methods
  //
  public void         setStyle(int style)
  {
    // Only stored; the new style is used at the next paint, since nothing here asks for a repaint.
    mFontStyle = style;
  }

  public void         cut() {
    // In secure mode the clipboard is left untouched and the user hears a beep, so masked text
    // cannot be cut or copied out.
    if (mSecure) {
      Toolkit.getDefaultToolkit().beep();
    } else {
      super.cut();
    }
  }

  public void         copy() {
    if (mSecure) {
      Toolkit.getDefaultToolkit().beep();
    } else {
      super.copy();
    }
  }

  public void         setTextSecure(boolean isSecure) {
    mSecure = isSecure;
    // Reinstalls the display filter so the changed mode takes effect.
    init();
  }

  public boolean      isTextSecure() {
    return mSecure;
  }

  //
  // Implementation of LWComponent.
  //
  protected String getDefaultName()
  {
    return getBaseClassName() + mInstance;
  }

  protected void paintCanvasInterior(Graphics graphics)
  {
    super.paintCanvasInterior(graphics);

    // This uses the same filtered string the field displays, for example all stars in secure mode,
    // so the overlay lines up with the shown characters.
    String displayString = ((StringFilter)getDisplayStringFilter()).convertString(getText());

    FontMetrics metrics = graphics.getFontMetrics();

    // Centres the line vertically, then moves to the baseline: with inner height 20, font height
    // 14 and ascent 11, the result is (20-14)/2 + 11 = 14.
    int vOffset = (getInnerHeight() - metrics.getHeight())/2;

    vOffset += metrics.getAscent();

    // The horizontal position comes from getAlignmentOffset and the vertical position is the
    // baseline computed above.
    Text.drawUnderlineOverstrike(graphics, displayString, getAlignmentOffset(),
      vOffset, mFontStyle);
  }

  //
  // Helpers
  //
  private int         getAlignmentOffset()
  {
    int offset = 0;
    int alignment = getActualAlignment();

    // For alignment 1 the offset stays 0 and the method returns 1; any other value measures the
    // displayed text and offsets it from the right.
    if (alignment != 1)
    {
      int textWidth = 0;

      String text = ((StringFilter)getDisplayStringFilter()).convertString(getText());

      if (text != null)
      {
        textWidth = ((Component)this).getFontMetrics(getFont()).stringWidth(text);
      }

      // One pixel is reserved on each side: with inner width 100 and text width 40 this gives 58,
      // and the method returns 59.
      offset = getInnerWidth() - 1 -
                           1 -
                           textWidth;

      if (alignment == 3)
      {
        // A right shift halves the offset to centre the text: 58 becomes 29, and the method
        // returns 30.
        offset = offset >> 1;
      }

      // When the text is wider than the field the offset would be negative; clamping it makes the
      // text start at the left margin, returning 1.
      if (offset < 0)
      {
        offset = 0;
      }
    }

    // Adds the one-pixel leading margin to every result.
    return offset + 1;
  }

  private void        init()
  {
    if (mSecure)
    {
      super.setDisplayStringFilter(getPasswordDisplayFilter());
    }
    else
    {
      // The newline filter removes masking, so the text shows as typed on one line.
      super.setDisplayStringFilter(getNewlineDisplayFilter());
    }
  }

  //
  // Implementation of IView
  //
  public void		 init(IHandler handler)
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

  public void         add(Object child, int index)
  {
    // The cast means a child that is not a Component throws ClassCastException.
    super.add((Component)child);
  }

  public void         remove(Object child)
  {
    super.remove((Component)child);
  }

  /**
   * Unlike add and remove, this does nothing.
   */
  public void         removeAll(){}

  //
  // Class methods
  //

  private static CharEchoFilter getPasswordDisplayFilter()
  {
    if (sPasswordDisplayFilter == null)
    {
      sPasswordDisplayFilter = new CharEchoFilter(PASSWORD_CHAR);
    }

    return sPasswordDisplayFilter;
  }

  private IdentityDisplayFilter getNewlineDisplayFilter()
  {
    if (sNewlineDisplayFilter == null)
    {
      sNewlineDisplayFilter = new NewlineDisplayFilter(this);
    }

    return sNewlineDisplayFilter;
  }

  private static class NewlineDisplayFilter extends IdentityDisplayFilter
  {
    private final VTextField textField;

    private NewlineDisplayFilter(VTextField textField)
    {
      this.textField = textField;
    }

    /**
     * Line breaks become spaces only when the field's reading direction is 2, so "a\nb" displays
     * as "a b"; otherwise the string is returned unchanged.
     */
    public String convertString(String s)
    {
      if (textField.getActualReadingDirection() == 2)
      {
        // Each replacement runs only when that character is present.
        if (s.indexOf('\n') != -1)
        {
          s = s.replace('\n', ' ');
        }

        if (s.indexOf('\r') != -1)
        {
          s = s.replace('\r', ' ');
        }
      }

      return s;
    }
  }
}
