/*
 * Wraps a tabbed-pane test object so scripts can read its tabs and select one. Tab count, selected
 * index and selected title come from cached attributes of m_compInfo, with no request sent. Tab
 * labels and selection go through named action requests on m_srvc, and each ResultEvent is passed
 * to processResult before its data is used. Both select methods validate their input locally, then
 * funnel into selectByIndexOrText, which sends one action carrying both an index and a text.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;

/**
 * For JavaTabbedPage objects
 */
public class TJavaTabbedPage extends TJavaObject {
  private static final long serialVersionUID = 1L;

  public TJavaTabbedPage(JavaTestObject compInfo,
      AbstractComponentService srvc) {
    super(compInfo, srvc);
  }

  /*
   * @brief Gets the total number of tabs in TabPane
   * 
   * @return The number of tabs
   */
  public int getTabsCount() {
    // Read from the cached "itemCount" attribute, so no request is sent; getTabText and
    // selectByIndex bound their index by this value.
    return m_compInfo.getIntegerAttribute("itemCount");
  }

  /**
   * @param itemText
   *          - Tab's title
   * @return The index of the first tab which has the given title, -1 if none
   * @throws AbstractScriptException
   */
  public int getTab(String itemText) throws AbstractScriptException {
    // Each call costs one remote request for the full label list. The scan compares exact,
    // case-sensitive titles and the first match wins: labels {"A","B","A"} searched for "A" give
    // 0. itemText must be non-null whenever any tab exists, since equals is called on it.
    String[] content = getContent();

    for (int i = 0; i < content.length; i++) {
      if (itemText.equals(content[i])) {
        return i;
      }
    }
    return -1;
  }

  /**
   * @brief Returns the content of tab labels
   * @return The tab label text of the underlying TabPane object.
   * @throws AbstractScriptException
   */
  public String[] getContent() throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[0];
    Serializable[] argValues = new Serializable[0];

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getContent",
        argTypes,
        argValues,
        10000L);
    processResult(res);

    // The cast assumes the action returns a String array; its order defines the tab indexes used
    // by getTab and getTabText.
    return (String[]) res.getData();
  }

  /**
   * @brief Gets the tab title of the specified index.
   * @param index
   *          - The specified tab index.
   * @return Tab title of the specified index.
   * @throws AbstractScriptException
   */
  public String getTabText(int index) throws AbstractScriptException {
    // The bound comes from the cached count, while the label comes from a fresh getContent
    // request. With 3 tabs, indexes 0 to 2 pass, and 3 or -1 throw before any request is sent.
    int count = getTabsCount();
    if (index < 0 || index >= count) {
      throw new AppletPlaybackException(
          "JavaTabbedPage. getTabText: tab index is out of bounds");
    }
    String[] content = getContent();
    return content[index];
  }

  /**
   * @brief Gets index of selected tab
   * @return Selected tab index
   */
  public int getSelectedIndex() {
    return m_compInfo.getIntegerAttribute(
        "selIndex");
  }

  /**
   * @brief Gets text of the currently selected tab
   * @return Selected tab title
   */
  public String getSelected() {
    return m_compInfo.getStringAttribute(
        "selectedItem");
  }

  /**
   * @brief Selects tab with the specified text
   * @param tabText
   *          - Tab text to be selected.
   * @throws AbstractScriptException
   */
  @DialogCaption(text = "Tabbed Page - Select Tab")
  @Parameters(ids = { "text" })
  @InsertDialog(name = "Select Tab", treeOrder = 10)
  @TreeText(text = "Tab select: {{text}}")
  public void select(String tabText) throws AbstractScriptException {

    // Null and empty text are rejected here, so the empty string can serve as the no-text value
    // that selectByIndex sends.
    if (tabText == null || tabText.length() == 0) {
      throw new AppletPlaybackException("tab text is undefined");
    }

    // -1 marks that no index is given, so the text alone picks the tab.
    selectByIndexOrText(-1, tabText);
  }

  /**
   * @brief Selects tab with the specified index
   * @param index
   *          - Tab index to be selected.
   * @throws AbstractScriptException
   */

  @DialogCaption(text = "Tabbed Page - Select Tab By Index")
  @Parameters(ids = { "index" })
  @InsertDialog(name = "Select Tab By Index", treeOrder = 20)
  @TreeText(text = "Tab select: {{index}}")
  public void selectByIndex(int index) throws AbstractScriptException {
    int count = getTabsCount();
    if (index < 0 || index >= count) {
      throw new AppletPlaybackException(
          "JavaTabbedPage. selectByindex: tab index is out of bounds");
    }

    // The empty text pairs with an index already checked against the tab count; select never sends
    // empty text, so the two cases stay distinct.
    selectByIndexOrText(index, "");
  }

  protected void selectByIndexOrText(int index, String tabText)
      throws AbstractScriptException {
    // Both arguments are always sent, but only one carries a value: index -1 with a title, or a
    // valid index with the empty string. The int is autoboxed to Integer to fit the Serializable
    // array.
    Class<?>[] argTypes = new Class<?>[] { int.class, String.class };
    Serializable[] argValues = new Serializable[] { index, tabText };

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "selectByIndexOrText",
        argTypes,
        argValues,
        10000L);
    processResult(res);
  }

  /**
   * @brief Returns bounding rectangle for the specified tab's header.
   * @param index
   *          - Tab index
   * @return The bounding rectangle for the specified tab index.
   * @throws AbstractScriptException
   */
  protected Rect getTabRect(int index) throws AbstractScriptException {
    // Unlike getTabText and selectByIndex, no bounds check is made here; the index goes straight
    // to the action.
    Class<?>[] argTypes = { int.class };
    Serializable[] argValues = { index };

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getTabRect",
        argTypes,
        argValues,
        10000L);
    processResult(res);
    Rect rect = (Rect) res.getData();
    return rect;
  }

}
