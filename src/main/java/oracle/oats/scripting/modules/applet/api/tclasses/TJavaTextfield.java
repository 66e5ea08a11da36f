/*
 * Drives a text-field test object: reading its whole text or selected text, setting its text, and
 * selecting a range. Each method sends one named action through m_srvc, with parallel argument
 * type and value arrays (an empty type array with null values for the reads). It passes the
 * ResultEvent to processResult before reading any data.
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

/**
 * For JavaTextfield objects
 */
public class TJavaTextfield extends TJavaObject {
  private static final long serialVersionUID = 1L;

  public TJavaTextfield(JavaTestObject compInfo,
      AbstractComponentService srvc) {
    super(compInfo, srvc);
  }

  /**
   * Gets the Textfield entry
   * 
   * @return the entry as a String
   */
  public String getText() throws AbstractScriptException {
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "getText",
	new Class[0], null, 10000L);
    processResult(res);
    Serializable data = res.getData();
    return data != null ? data.toString() : null;
  }

  /**
   * Inputs text in the Textfield
   * 
   * @param newText
   * @throws AbstractScriptException
   */

  @DialogCaption(text = "Text - Set Text")
  @Parameters(ids = { "text" })
  @InsertDialog(name = "Set Text", treeOrder = 10)
  @TreeText(text = "Text set text: {{text}}")
  public void setText(String newText) throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[] { String.class };
    // newText is packed as given, with no null or empty check.
    Serializable[] argValues = new Serializable[] { newText };
    ResultEvent res = m_srvc.sendActionRequest(
	m_compInfo,
	"setText",
	argTypes,
	argValues,
	10000L);
    processResult(res);
  }

  /**
   * Selects a portion of text in the Textfield
   * 
   * @param startPos
   *          - Starting index of the Range.
   * @param endPos
   *          - Ending index of the Range.
   * @throws AbstractScriptException
   */

  @DialogCaption(text = "Text - Set Selected Range")
  @Parameters(ids = { "startPosition", "endPosition" })
  @InsertDialog(name = "Set Selected Range", treeOrder = 20)
  @TreeText(text = "Text select: {{startPosition}}-{{endPosition}}")
  public void setSelectedRange(int startPos, int endPos)
      throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[] { int.class, int.class };
    // Explicit boxing yields the same Integer values autoboxing would; neither position is checked
    // locally, nor is their order.
    Serializable[] argValue = new Serializable[] { new Integer(startPos),
        new Integer(endPos) };
    ResultEvent res = m_srvc.sendActionRequest(
	m_compInfo,
	"setSelectedRange",
	argTypes,
	argValue,
	10000L);
    processResult(res);
  }

  /**
   * Gets the selected text
   * 
   * @return the selected entry as a String
   */
  public String getSelectedText() throws AbstractScriptException {
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo,
	"getSelectedText",
	new Class[0], null, 10000L);
    processResult(res);
    Serializable data = res.getData();
    return data != null ? data.toString() : null;
  }

}
