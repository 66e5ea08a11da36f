// Stand-in for oracle.ewt.lwAWT.lwText.LWTextComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.stringFilter.StringFilter;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;

/** Editable text, held by a Swing text component inside; text events come from this component. */
public class LWTextComponent extends LWCommonText
{
  private final JTextComponent _text;
  private TextListener _textListeners;
  private final Vector _selectionListeners = new Vector();
  private int _selStart, _selEnd;

  protected LWTextComponent(JTextComponent text, Component view)
  {
    super(new BorderLayout());
    _text = text;
    add(view, BorderLayout.CENTER);
    _text.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { fireText(); }
      public void removeUpdate(DocumentEvent e) { fireText(); }
      public void changedUpdate(DocumentEvent e) { }
    });
    // the Swing text component inside takes the focus: its focus events are this field's
    _text.addFocusListener(new java.awt.event.FocusListener()
    {
      public void focusGained(java.awt.event.FocusEvent e) { refire(e); }
      public void focusLost(java.awt.event.FocusEvent e) { refire(e); }
    });
    _text.addCaretListener(new CaretListener()
    {
      public void caretUpdate(CaretEvent e)
      {
        int start = Math.min(e.getDot(), e.getMark()), end = Math.max(e.getDot(), e.getMark());
        if (start != _selStart || end != _selEnd)
        {
          _selStart = start;
          _selEnd = end;
          fireSelection(new SelectionEvent(LWTextComponent.this, start, end));
        }
      }
    });
  }

  private void refire(java.awt.event.FocusEvent e)
  {
    processFocusEvent(new java.awt.event.FocusEvent(this, e.getID(), e.isTemporary(), e.getOppositeComponent()));
  }

  /** The Swing text component that does the editing. */
  protected JTextComponent getTextComponent()
  {
    return _text;
  }

  public String getText()
  {
    return _text.getText();
  }

  public void setText(String text)
  {
    _text.setText(text);
  }

  public boolean isEditable()
  {
    return _text.isEditable();
  }

  public void setEditable(boolean editable)
  {
    _text.setEditable(editable);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _text.setEnabled(enabled);
  }

  public void select(int start, int end)
  {
    _text.select(start, end);
  }

  public void selectAll()
  {
    _text.selectAll();
  }

  public String getSelectedText()
  {
    return _text.getSelectedText();
  }

  public int getCaretPosition()
  {
    return _text.getCaretPosition();
  }

  public void setCaretPosition(int position)
  {
    _text.setCaretPosition(position);
  }

  public void cut()
  {
    _text.cut();
  }

  public void copy()
  {
    _text.copy();
  }

  public void paste()
  {
    _text.paste();
  }

  public void requestFocus()
  {
    _text.requestFocus();
  }

  public synchronized void addKeyListener(KeyListener l)
  {
    super.addKeyListener(l);
    _text.addKeyListener(l);
  }

  public synchronized void removeKeyListener(KeyListener l)
  {
    super.removeKeyListener(l);
    _text.removeKeyListener(l);
  }

  public synchronized void addTextListener(TextListener l)
  {
    _textListeners = AWTEventMulticaster.add(_textListeners, l);
  }

  public synchronized void removeTextListener(TextListener l)
  {
    _textListeners = AWTEventMulticaster.remove(_textListeners, l);
  }

  private void fireText()
  {
    TextListener l = _textListeners;
    if (l != null)
      l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
  }

  public void addSelectionListener(SelectionListener l)
  {
    if (!_selectionListeners.contains(l))
      _selectionListeners.addElement(l);
  }

  public void removeSelectionListener(SelectionListener l)
  {
    _selectionListeners.removeElement(l);
  }

  /** A selection event posted to the event queue reaches the selection listeners here. */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof SelectionEvent)
      fireSelection((SelectionEvent) e);
    else
      super.processEventImpl(e);
  }

  private void fireSelection(SelectionEvent e)
  {
    Object[] ls = _selectionListeners.toArray();
    for (int i = 0; i < ls.length; i++)
      ((SelectionListener) ls[i]).selectionChanged(e);
  }

  private StringFilter _valueFilter;

  /** Every text put into the component (typed, pasted or set) passes through the filter first. */
  public void setValueStringFilter(StringFilter filter)
  {
    _valueFilter = filter;
    if (_text.getDocument() instanceof AbstractDocument)
      ((AbstractDocument)_text.getDocument()).setDocumentFilter(filter == null ? null : new DocumentFilter()
      {
        public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException
        {
          super.insertString(fb, offset, limit(fb, 0, _valueFilter.convertString(s)), a);
        }

        public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException
        {
          super.replace(fb, offset, length, s == null ? null : limit(fb, length, _valueFilter.convertString(s)), a);
        }
      });
  }

  /** The text is shown through the filter (for example as echo characters); the value stays as it is. */
  public void setDisplayStringFilter(final StringFilter filter)
  {
    _displayFilter = filter;
    if (!(_text instanceof JTextField))
      return;
    _text.setUI(new BasicTextFieldUI()
    {
      public View create(Element elem)
      {
        return filter == null ? super.create(elem) : new FieldView(elem)
        {
          protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException
          {
            g.setColor(getContainer().getForeground());
            return drawShown(g, x, y, p0, p1);
          }

          protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException
          {
            g.setColor(((JTextComponent)getContainer()).getSelectedTextColor());
            return drawShown(g, x, y, p0, p1);
          }

          private int drawShown(Graphics g, int x, int y, int p0, int p1) throws BadLocationException
          {
            String s = filter.convertString(getDocument().getText(p0, p1 - p0));
            g.drawString(s, x, y);
            return x + g.getFontMetrics().stringWidth(s);
          }
        };
      }
    });
  }

  private static long _blinkRate = 500;
  private int _maxChars;
  private StringFilter _displayFilter;

  /** Caret blink rate of all text components, in milliseconds. */
  public static void setBlinkRate(long rate)
  {
    _blinkRate = rate;
  }

  public void addNotify()
  {
    super.addNotify();
    if (_text.getCaret() != null)
      _text.getCaret().setBlinkRate((int)_blinkRate);
  }

  /** At most max characters (0: no limit); longer input is cut. */
  public void setMaximumChars(int max)
  {
    _maxChars = max;
    if (_valueFilter == null)
      setValueStringFilter(new IdentityDisplayFilter());
  }

  public int getMaximumChars()
  {
    return _maxChars;
  }

  /** s cut to what the length limit leaves room for, when length characters are replaced. */
  private String limit(javax.swing.text.DocumentFilter.FilterBypass fb, int length, String s)
  {
    if (s == null || _maxChars <= 0)
      return s;
    int room = _maxChars - (fb.getDocument().getLength() - length);
    return (room < s.length()) ? s.substring(0, Math.max(0, room)) : s;
  }

  /** How the text is shown (for example masked); the identity when none is set. */
  public Object getDisplayStringFilter()
  {
    return (_displayFilter == null) ? new IdentityDisplayFilter() : _displayFilter;
  }

  public void setColumns(int columns)
  {
  }

  public void clear()
  {
    if (isEditable())
      _text.replaceSelection("");
  }

  public int getSelectionStart()
  {
    return _text.getSelectionStart();
  }

  public int getSelectionEnd()
  {
    return _text.getSelectionEnd();
  }

  /** Whether the clipboard contents can be pasted here: editable, and text. */
  public boolean isOKToPaste(Transferable contents)
  {
    return isEditable() && contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
  }

  /** 1 left, 2 right, 3 centre, from the inner field's horizontal alignment. */
  public int getActualAlignment()
  {
    int a = (_text instanceof JTextField) ? ((JTextField)_text).getHorizontalAlignment() : JTextField.LEADING;
    if (a == JTextField.CENTER)
      return 3;
    boolean ltr = getComponentOrientation().isLeftToRight();
    boolean right = a == JTextField.RIGHT || (a == JTextField.TRAILING && ltr) || (a == JTextField.LEADING && !ltr);
    return right ? 2 : 1;
  }

  /** Paints over the text area inside the border; a subclass adds to it. */
  protected void paintCanvasInterior(Graphics g)
  {
  }

  /** Hands a text event to the text listeners. */
  protected void processTextEvent(TextEvent e)
  {
    TextListener l = _textListeners;
    if (l != null)
      l.textValueChanged(e);
  }

  public int getTextLength()
  {
    String text = getText();
    return (text == null) ? 0 : text.length();
  }
}
