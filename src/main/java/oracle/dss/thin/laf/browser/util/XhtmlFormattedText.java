/*
 * Builds one shared FormattedTextParser when the class loads and registers the element names it
 * accepts. Each name is paired with an element-info object that writes that element's attributes
 * through the rendering context's output method. Most tags use XhtmlElement, which emits inline
 * styles and style classes only when the agent supports style attributes. The font, p, table and
 * td tags get subclasses that also write their presentational attributes, and hr maps to the
 * shared separator node. Every caller of getFormattedTextParser receives the same instance.
 */
package oracle.dss.thin.laf.browser.util;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.layout.SeparatorBean;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

/**
 * Class to handle parsing of formatted text.
 */
class XhtmlFormattedText
{
  /**
   * Parser for formatted text
   */
  public static FormattedTextParser getFormattedTextParser()
  {
    // Returns the single parser filled by the static block below, so every caller shares the same
    // registered elements.
    return _sParser;
  }

  /**
   * Private, so the class is used only through its static parser.
   */
  private XhtmlFormattedText()
  {
  }

  /**
   * Writes style, color, face and size straight to the output with no check of style support,
   * while writeStyleClass and writeHRef are empty, so class and href values given on font produce
   * no output.
   */
  private static class FontElement
    extends FormattedTextParser.DefaultElementInfo
  {
    public FontElement(
      String name)
    {
      super(name);
    }

    /**
     * The three-argument constructors here and in the other element classes pass the empty and
     * close-required flags to the base unchanged; the one-argument forms leave them to the base
     * class.
     */
    public FontElement(
      String name, boolean empty, boolean closeRequired)
    {
      super(name, empty, closeRequired);
    }

    public void writeInlineStyle(
      RenderingContext context, String style) throws IOException
    {
      context.getOutputMethod().writeAttribute("style", style);
    }

    public void writeColor(
      RenderingContext context, String color) throws IOException
    {
      context.getOutputMethod().writeAttribute("color", color);
    }

    public void writeFace(
      RenderingContext context, String face) throws IOException
    {
      context.getOutputMethod().writeAttribute("face", face);
    }

    public void writeStyleClass(
      RenderingContext context, String styleClass)
    { }

    public void writeHRef(
      RenderingContext context, String href)
    { }

    public void writeSize(
      RenderingContext context, String fontSize) throws IOException
    {
      context.getOutputMethod().writeAttribute("size", fontSize);
    }
  }

  private static class ParagraphElement
    extends FormattedTextParser.DefaultElementInfo
  {
    public ParagraphElement(
      String name)
    {
      super(name);
    }

    public ParagraphElement(
      String name, boolean empty, boolean closeRequired)
    {
      super(name, empty, closeRequired);
    }

    public void writeAlign(
      RenderingContext context, String align) throws IOException
    {
      context.getOutputMethod().writeAttribute("align", align);
    }

    public void writeBgColor(
      RenderingContext context, String bgcolor) throws IOException
    {
      context.getOutputMethod().writeAttribute("bgcolor", bgcolor);
    }
  }

  /**
   * Width, border, cellspacing, cellpadding and bgcolor are written exactly as given, so a value
   * such as "100%" reaches the output unchanged.
   */
  private static class TableElement
    extends FormattedTextParser.DefaultElementInfo
  {
    public TableElement(
      String name)
    {
      super(name);
    }

    public TableElement(
      String name, boolean empty, boolean closeRequired)
    {
      super(name, empty, closeRequired);
    }

    public void writeWidth(
      RenderingContext context, String width) throws IOException
    {
      context.getOutputMethod().writeAttribute("width", width);
    }


    public void writeBorder(
      RenderingContext context, String border) throws IOException
    {
      context.getOutputMethod().writeAttribute("border", border);
    }


    public void writeCellSpacing(
      RenderingContext context, String cellspacing) throws IOException
    {
      context.getOutputMethod().writeAttribute("cellspacing", cellspacing);
    }


    public void writeCellPadding(
      RenderingContext context, String cellpadding) throws IOException
    {
      context.getOutputMethod().writeAttribute("cellpadding", cellpadding);
    }

    public void writeBgColor(
      RenderingContext context, String bgcolor) throws IOException
    {
      context.getOutputMethod().writeAttribute("bgcolor", bgcolor);
    }
  }

  /**
   * Used for td only; tr is registered as a plain XhtmlElement, so it gets none of these align or
   * bgcolor writers.
   */
  private static class TableTDElement
    extends FormattedTextParser.DefaultElementInfo
  {
    public TableTDElement(
      String name)
    {
      super(name);
    }

    public TableTDElement(
      String name, boolean empty, boolean closeRequired)
    {
      super(name, empty, closeRequired);
    }

    public void writeAlign(
      RenderingContext context, String align) throws IOException
    {
      context.getOutputMethod().writeAttribute("align", align);
    }

    public void writeBgColor(
      RenderingContext context, String bgcolor) throws IOException
    {
      context.getOutputMethod().writeAttribute("bgcolor", bgcolor);
    }
  }



  private static class XhtmlElement
    extends FormattedTextParser.DefaultElementInfo
  {
    public XhtmlElement(
      String name)
    {
      super(name);
    }

    public XhtmlElement(
      String name, boolean empty, boolean closeRequired)
    {
      super(name, empty, closeRequired);
    }

    public void writeInlineStyle(
      RenderingContext context, String style) throws IOException
    {
      // Inline style goes to the base writer only when the agent accepts style attributes;
      // otherwise nothing is written for it.
      if (XhtmlLafRenderer.supportsStyleAttributes(context))
      {
        super.writeInlineStyle(context, style);
      }
      else if (XhtmlLafRenderer.renderStyleElements(context))
      {
      }
    }

    public void writeStyleClass(
      RenderingContext context, String styleClass) throws IOException
    {
      // Class names are written through XhtmlLafRenderer.renderStyleClassAttribute instead of as a
      // plain attribute, and only when style attributes are supported.
      if (XhtmlLafRenderer.supportsStyleAttributes(context))
      {
        XhtmlLafRenderer.renderStyleClassAttribute(context, styleClass);
      }
      else if (XhtmlLafRenderer.renderStyleElements(context))
      {
      }
    }
  }



  /**
   * Must stay above the static block: static initializers run in textual order, so declaring this
   * below the block would leave it null at the first addElement call.
   */
  private static final FormattedTextParser _sParser =
    new FormattedTextParser();

  static
  {
    // br is the only entry built with both flags true; li, p, table and td pass both as false, and
    // the other element-info entries use one-argument constructors.
    _sParser.addElement(new XhtmlElement("br", true, true));
    // hr is not written by an element writer; it is registered with the shared SeparatorBean
    // instance as its UI node.
    _sParser.addElement(new FormattedTextParser.UINodeElementInfo(
      "hr", SeparatorBean.sharedInstance()));
    _sParser.addElement(new XhtmlElement("li", false, false));
    _sParser.addElement(new XhtmlElement("b"));
    _sParser.addElement(new XhtmlElement("i"));
    _sParser.addElement(new XhtmlElement("tt"));
    _sParser.addElement(new XhtmlElement("big"));
    _sParser.addElement(new XhtmlElement("small"));
    _sParser.addElement(new XhtmlElement("span"));
    _sParser.addElement(new XhtmlElement("pre"));
    _sParser.addElement(new XhtmlElement("ul"));
    _sParser.addElement(new XhtmlElement("ol"));
    _sParser.addElement(new XhtmlElement("em"));
    _sParser.addElement(new XhtmlElement("a"));
    _sParser.addElement(new FontElement("font"));
    _sParser.addElement(new ParagraphElement("p", false, false));
    _sParser.addElement(new XhtmlElement("u"));
    _sParser.addElement(new XhtmlElement("strike"));
    _sParser.addElement(new TableElement("table", false, false));
    _sParser.addElement(new XhtmlElement("tr"));
    _sParser.addElement(new TableTDElement("td", false, false));
  }
}
