/*
 * Drives a text-view test object: selecting, reading and replacing ranges of text, reading the
 * whole content and the font at a position, and getting or setting the caret. Every method sends
 * one named action through m_srvc, with arguments packed as parallel type and value arrays, and
 * passes the ResultEvent to processResult. Text reads are normalised to a String array, so callers
 * get the same shape whether the remote side returns an array or a single value. Positions are
 * never checked locally; they go to the action as given.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Font;

/**
 * For JavaTextView objects
 */
public class TJavaTextView extends TJavaObject {
  private static final long serialVersionUID = 1L;

  public TJavaTextView(JavaTestObject compInfo,
      AbstractComponentService srvc) {
    super(compInfo, srvc);
  }

  /**
   * Selects the text in the specified range.
   * @param startPos - Starting index of the Range.
   * @param endPos - Ending index of the Range.
   * @throws AbstractScriptException
   */
  @DialogCaption(text = "Text View - Set Selected Range")
  @Parameters(ids = { "startPosition", "endPosition" })
  @InsertDialog(name = "Set Selected Range", treeOrder = 10)
  @TreeText(text = "Text view select: {{startPosition}}-{{endPosition}}")
  public void setSelectedRange(int startPos, int endPos)
      throws AbstractScriptException {
    // The two values must stay in the same order as their types; startPos comes first.
    Class<?>[] argTypes = new Class<?>[] { int.class, int.class };
    Serializable[] argValues = new Serializable[] { startPos, endPos };

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "setSelectedRange",
        argTypes,
        argValues,
        10000L);
    processResult(res);
  }

  /**
   * Gets the text in the specified range (or substring).
   *
   * @param startPos - Starting index of the substring.
   * @param endPos - Ending index of the substring.
   * @return The text in the range specified, or null if none is returned.
   * @throws AbstractScriptException
   */
  @DialogCaption(text = "Text View - Get Range Text")
  @Parameters(ids = { "startPosition", "endPosition" })
  @InsertDialog(name = "Get Range Text", treeOrder = 10)
  @TreeText(text = "Text view get text: {{startPosition}}-{{endPosition}}")
  public String[] getRangeText(int startPos, int endPos)
      throws AbstractScriptException {
    // Same argument shape as setSelectedRange, with no local check on the positions.
    Class<?>[] argTypes = new Class<?>[] { int.class, int.class };
    Serializable[] argValues = new Serializable[] { startPos, endPos };

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getRangeText",
        argTypes,
        argValues,
        10000L);
    processResult(res);

    // A String[] result is returned unchanged. Any other non-null value becomes a one-element
    // array from its toString, so a result "abc" yields {"abc"}; null stays null.
    Serializable data = res.getData();
    if (data != null) {
      if (data instanceof String[])
        return (String[])data;
      return new String[]{data.toString()};
    }else {
      return null;
    }
  }

  /**
   * Replaces the text in the given range of the TextView object
   * @param startPos - Starting index of the Range.
   * @param endPos - Ending index of the Range.
   * @param newText - The text that will replace the text in the given range. 
   * @throws AbstractScriptException
   */
  @DialogCaption(text = "Text View - Replace Text")
  @Parameters(ids = { "startPosition", "endPosition", "text" })
  @InsertDialog(name = "Replace Text", treeOrder = 10)
  @TreeText(text = "Text view replace text: {{text}}")
  public void replaceRange(int startPos, int endPos, String newText)
      throws AbstractScriptException {
    // The values keep the order of argTypes: two ints, then the replacement text, which is packed
    // without a null check.
    Class<?>[] argTypes = new Class<?>[] { int.class, int.class, String.class };
    Serializable[] argValues = new Serializable[] { startPos, endPos, newText };

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "replaceRange",
        argTypes,
        argValues,
        10000L);
    processResult(res);
  }

  /**
   * Gets the entire text contents of the TextView
   * @return The text in the TextView as a String array, or null.
   * @throws AbstractScriptException 
   */
  public String[] getContent() throws AbstractScriptException {
    // Null is sent as the value array for this no-argument action, where TJavaTabbedPage sends an
    // empty array; getCaretPosition and getSelectedText do the same.
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo,
        "getContent", new Class[0],
        null, 10000L);
    processResult(res);

    // Same normalisation as getRangeText: an array is kept, a single value is wrapped, null stays
    // null.
    Serializable data = res.getData();
    if (data != null) {
      if (data instanceof String[])
        return (String[])data;
      return new String[]{data.toString()};
    }else {
      return null;
    }
  }

  /**
   * Replaces the selected text with the given text in the TextView
   * @param text - Text to replace the selected text with.
   * @throws AbstractScriptException 
   */
  @DialogCaption(text = "Text View - Replace Selection")
  @Parameters(ids = { "text" })
  @InsertDialog(name = "Replace Text", treeOrder = 10)
  @TreeText(text = "Text view replace selection: {{text}}")
  public void replaceSelection(String text) throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[] { String.class };
    Serializable[] argValues = new Serializable[] { text };

    ResultEvent res = m_srvc.sendActionRequest(m_compInfo,
        "replaceSelection", argTypes,
        argValues, 10000L);
    processResult(res);
  }

  /**
   * Gets the font for the character at specified index
   * @param position Index to get the character font
   * @return Font object or null
   * @throws AbstractScriptException 
   */
  @DialogCaption(text = "Text View - Get Font At")
  @Parameters(ids = { "startPosition" })
  @InsertDialog(name = "Get Font At", treeOrder = 10)
  @TreeText(text = "Text view get font at: {{startPosition}}")
  public Font getFontAt(int position) throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[] { int.class };
    Serializable[] argValues = new Serializable[] { position };

    ResultEvent res = m_srvc.sendActionRequest(m_compInfo,
        "getFontAt", argTypes,
        argValues, 10000L);
    // The data is taken before processResult runs, but it is returned only after processResult
    // completes. The cast assumes a Font; a null result gives null rather than an exception.
    Serializable data = res.getData();
    processResult(res);
    if(data != null){
      return (Font)data;
    }
    return null;
  }

  /**
   * @return Current caret position
   * @throws AbstractScriptException 
   */
  public int getCaretPosition() throws AbstractScriptException {
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo,
        "getCaretPosition", new Class[0],
        null, 10000L);
    processResult(res);
    // Unboxing needs non-null Integer data; a null result throws NullPointerException here.
    return (Integer) res.getData();
  }

  /**
   * Sets the position of caret.
   * @param pos The new position to set the caret to.
   * @throws AbstractScriptException
   */

  @DialogCaption(text = "Text View - Set Caret Position")
  @Parameters(ids = { "startPosition" })
  @InsertDialog(name = "Set Caret Position", treeOrder = 20)
  @TreeText(text = "Text set caret: {{startPosition}}")
  public void setCaretPosition(int pos) throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[] { int.class };
    // Explicit boxing gives the same Integer value that autoboxing produces in the other methods.
    Serializable[] argValue = new Serializable[] { new Integer(pos) };

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "setCaretPosition",
        argTypes,
        argValue,
        10000L);
    processResult(res);
  }

  /**
   * Gets the currently selected portion of text.
   * @return Selected text.
   * @throws AbstractScriptException 
   */
  public String getSelectedText() throws AbstractScriptException {
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo,
        "getSelectedText", new Class[0],
        null, 10000L);
    processResult(res);
    // Null result data gives null; unlike getRangeText, no array handling is done.
    Serializable data = res.getData();
    return data != null ? data.toString() : null;
  }

}
