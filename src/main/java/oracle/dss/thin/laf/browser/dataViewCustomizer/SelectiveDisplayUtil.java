/*
 * Builds page sections whose visibility follows a numeric selection, where each section carries a
 * bit mask of the selections that show it. The per-section call order is startSection, then
 * initSection on the bean, then optionally addSectionTest; getJavascript comes once after all
 * sections. In IE or Mozilla, every section is built and given an ID and an inline display style,
 * and getJavascript emits a client handler that toggles sections by bit. In other browsers,
 * startSection returns whether the section matches, so callers build only the matching sections.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.text.MessageFormat;
import java.util.Vector;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.thin.beans.CaboUtils;

public class SelectiveDisplayUtil
{
  private RenderingContext _context;
  private String _name;
  private int _selectionMask;
  private boolean _useJavascript;

  public SelectiveDisplayUtil(RenderingContext context, String name, int selection)
  {
    this(context, name, selection, "block");
  }

  public SelectiveDisplayUtil(RenderingContext context, String name, int selection, String display)
  {
    this._useJavascript = (CaboUtils.isIE(context) || CaboUtils.isMozilla(context));
    // The selection becomes a single bit, e.g. selection 2 gives mask 4 (binary 100); a section
    // with mask 6 then matches (6 & 4 = 4), while mask 3 does not (3 & 4 = 0).
    this._selectionMask = (1 << selection);
    // The name, display value, mask list and script buffer are created only in script mode, so
    // initSection, addSectionTest and getJavascript all check _useJavascript before touching them.
    if (this._useJavascript)
    {
      this._context = context;
      this._name = name;
      this._display = display;
      this._sectionMatrix = new Vector();
      this._js = new StringBuffer(512);
    }
  }

  public boolean getUseJavascript()
  {
    return this._useJavascript;
  }

  public int getSectionCount()
  {
    return this._sectionCount;
  }

  public boolean startSection(int mask, boolean test)
  {
    // The mask and test result are held until the following initSection, which records them for
    // the bean it receives.
    this._sectionMask = mask;
    this._sectionTest = ((mask & this._selectionMask) != 0) && (test);
    // In script mode every section is built, because hidden ones must exist on the page for the
    // client handler to show later.
    return (this._useJavascript) || (this._sectionTest);
  }

  public boolean startSection(int mask)
  {
    return startSection(mask, true);
  }

  public void initSection(BaseWebBean section)
  {
    if (this._useJavascript)
    {
      this._sectionMatrix.add(new Integer(this._sectionMask));
      // Section IDs are the base name plus a running index, e.g. base "x" gives "x0", "x1"; the
      // client handler rebuilds these IDs from this.id + i, so the index must match the section's
      // position in _sectionMatrix.
      this._sectionName = new StringBuffer(String.valueOf(this._name)).append(this._sectionCount++).toString();
      section.setID(this._sectionName);
      CSSStyle css = new CSSStyle();
      // The initial display value comes from the current selection, so the page is correct before
      // any client change.
      css.setProperty("display", (this._sectionTest) ? this._display : "none");
      section.setInlineStyle(css);
    }
  }

  /**
   * Attaches a displayTest to the section most recently passed to initSection, because it uses
   * _sectionName; the handler consults it only when the section's bit already matches.
   */
  public void addSectionTest(String jsExpr)
  {
    if (this._useJavascript)
    {
      this._js.append("document.getElementById('");
      this._js.append(this._sectionName);
      this._js.append("').displayTest = function() { return ");
      this._js.append(jsExpr);
      this._js.append("; };\n");
    }
  }

  public String getJavascript()
  {
    Object[] args;
    if (!this._useJavascript)
      return null;
    this._js.append("document.getElementById('");
    this._js.append(this._name);
    // The mask list is stored on the element whose ID is the bare base name; the handler reads
    // this.sectionMatrix, so it must be called with `this` bound to that element.
    this._js.append("').sectionMatrix = [");
    for (int i = 0; i < this._sectionCount; ++i)
    {
      if (i > 0)
        this._js.append(", ");
      this._js.append(this._sectionMatrix.get(i));
    }
    this._js.append("];\n");
    // The shared change handler is emitted only once per rendering
    if (CaboUtils.getRenderingProperty(this._context, "bi_selectiveDisplayUtil") == null)
    {
      CaboUtils.setRenderingProperty(this._context, "bi_selectiveDisplayUtil", Boolean.TRUE);
      args = new Object[] { this._display };
      // In the MessageFormat pattern, '{' and '}' are literal braces and '' is a literal quote, so
      // {0} becomes the quoted display value, e.g. e.style.display = (d ? 'block' : 'none').
      this._js.append(MessageFormat.format("\nfunction handleSelectiveDisplayChange(selection) '{'\n  for (var i = 0; i < this.sectionMatrix.length; i++) '{'\n    var d = (this.sectionMatrix[i] & (1 << selection));\n    var e = document.getElementById(this.id + i);\n    if (e) '{'\n      if (d && e.displayTest) '{'\n        d = e.displayTest.call(this);\n      '}'\n      e.style.display = (d ? ''{0}'' : ''none'');\n    '}'\n  '}'\n'}'\n", args));
    }
    return this._js.toString();
  }

  /**
   * Number of sections created so far, which is also the next section's index.
   */
  private int _sectionCount = 0;
  /**
   * Integer masks in section order, emitted as the client sectionMatrix array.
   */
  private Vector _sectionMatrix;
  private StringBuffer _js;
  private String _display;
  private String _sectionName;
  private int _sectionMask = 0;
  private boolean _sectionTest = true;
  private static final String _DISPLAY_CHANGE_RENDERED = "bi_selectiveDisplayUtil";
  private static final String _DISPLAY_CHANGE_JS = "\nfunction handleSelectiveDisplayChange(selection) '{'\n  for (var i = 0; i < this.sectionMatrix.length; i++) '{'\n    var d = (this.sectionMatrix[i] & (1 << selection));\n    var e = document.getElementById(this.id + i);\n    if (e) '{'\n      if (d && e.displayTest) '{'\n        d = e.displayTest.call(this);\n      '}'\n      e.style.display = (d ? ''{0}'' : ''none'');\n    '}'\n  '}'\n'}'\n";
}
