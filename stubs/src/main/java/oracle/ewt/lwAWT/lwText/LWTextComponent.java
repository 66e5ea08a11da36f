// Stand-in for oracle.ewt.lwAWT.lwText.LWTextComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.ewt.lwAWT.LWComponent;

/** Editable text, held by a Swing text component inside; text events come from this component. */
public class LWTextComponent extends LWComponent
{
  private final JTextComponent _text;
  private TextListener _textListeners;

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
}
