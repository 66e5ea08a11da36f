package oracle.dss.crosstab;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;
import java.util.Locale;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.painter.ImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.pivot.PivotHeaderPainter;
import oracle.bali.ewt.selection.Cell;
import oracle.bali.ewt.text.WrappedText;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewWrappingTextPainter;

/**
  * HeaderPainter is used to paint the header data on the Row and Column pivot headers.
  */
public class HeaderPainter extends PivotHeaderPainter implements Serializable
{
  /**
   * Constructs a HeaderPainter for the specified pivot table header.
   *
   * @param h pivot header that is being painted.
   */
  public HeaderPainter(CrosstabPivotHeader h)
  {
    // Keeps a typed reference so the inner painters can reach crosstab-specific members such as
    // the drill and graphic images.
    super(h);
    header = h;
    // One pixel of horizontal padding on each side; only the right inset is used, to separate a
    // graphic image from the text that follows it.
    insets = new ImmInsets(0, 1, 0, 1);
    setPainter(new ChoicePainter(this));
  }

  /**
   * Convenience method for getting wrapped painter
   * @return the wrapped painter. If there are multiple painters wrapped, then
   *    returns the first known painter in the chain. If there is no
   *    wrapped painter, then returns null. The returned painter
   *    is NOT considered to be a part of the wrapped-painter chain.
   *
   */
    public Painter getWrappedPainter(){
      return super.getWrappedPainter(null);
    }


  /**
   * Draws the underline, double underline and strikethrough adornments of the
   * given text if the style defines any of them.
   *
   */
   protected void drawEnhancedFont(ViewStyle style, PaintContext context, Graphics g, FontMetrics metrics,
                    String text, int x, int y, int availableWidth, float alignmentX)
  {
     boolean underline = false;
     boolean doubleunderline = false;
     boolean strikethrough = false;
      if (style != null)
    {
      underline = style.isUnderline();
      doubleunderline = style.isDoubleUnderline();
      strikethrough = style.isStrikeThrough();
    }
    if (underline || doubleunderline || strikethrough)
    {
          Cell cell = (Cell)context.getPaintData("Cell");
          String newString = CrosstabUtils.leftTrim(text);
          // Leading blanks are trimmed before measuring, so the adornment starts under the first
          // visible character; e.g. two leading spaces of width 4 give a bump of 8.
          int bump = (text.length() - newString.length()) * metrics.stringWidth(" ");
          // With left alignment (0) the text already starts at x; otherwise the free space is
          // split by the alignment, e.g. 100 wide, text 60, alignment 0.5 moves x by 20.
          if (alignmentX != 0.0f)
          {
            int stringWidth = metrics.stringWidth(text);
            // When the text fills or overflows the width it starts at x, so no shift is applied.
            if (stringWidth < availableWidth)
            {
              x = (int)(x + (availableWidth - stringWidth) * alignmentX);
            }
          }
          BaseTitle.drawEnhancedAdornments(metrics, g, x + bump, y, metrics.stringWidth(newString),
                                           underline, doubleunderline, strikethrough);
        }
  }

  private static class ChoicePainter extends GridViewWrappingTextPainter
  {

    public ChoicePainter(HeaderPainter owner)
    {
    this.owner = owner;

    // The text painter calls back into this painter to look up the cell style, so it gets this
    // instance as its host.
    textPainter = new EnhancedTextPainter(owner, this);
    // Built without an owner; the image is set just before each paint call.
    imagePainter =  new GraphicImagePainter(null);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      // Non-wrapping cells are sized by the single-line text painter so the minimum size matches
      // the painter that draws them.
      if (_shouldWrap(_convertContextToStyle(context)))
      {
    return super.getMinimumSize(context);
      }
      return textPainter.getMinimumSize(context);
    }

    public  void paint(PaintContext context, Graphics g,
                                                int x, int y, int width, int height) 
    {
      // The context must carry a "Cell" paint datum; without it the lookups below throw.
      Cell cell = (Cell)context.getPaintData("Cell");
      // Always true here, so the right-to-left branches never run.
      boolean l2r = true;

        // adjust bounds for components
      Image blankImage = owner.header.getScaledBlankImage();
      Image drillImage = owner.header.getDrillImage(cell.column,cell.row);
      
      // Cells whose drill image is narrower than the blank image are shifted by the difference so
      // text lines up with cells that show a full-width image; print and preview modes skip this.
      if(blankImage != null && drillImage != null && !owner.header.crosstab.isPrintOrPreviewMode()) 
      {
        int drillImageOffsetWidth = blankImage.getWidth(null) - drillImage.getWidth(null);
        if (drillImageOffsetWidth > 0) 
        {
          if (l2r) 
          {
            x+=drillImageOffsetWidth;
            width-=drillImageOffsetWidth;
          }
          else 
          {
            width-=drillImageOffsetWidth;
          }
        }
      }
      
      // Start painting image

      Image im = owner.header.getGraphicImage(cell.column,cell.row);
      // Graphic images are left out in print and preview modes.
      if (im!= null && !owner.header.crosstab.isPrintOrPreviewMode())
      {
        imagePainter.setImage(im);
	Dimension d =  imagePainter.getPreferredSize(context);
	    
	float align = context.getInteriorAlignmentY();
	int savedY = y;
      
    // get font height
        Appearance appearance = (Appearance) context.getPaintData("Appearance");
        Font f = appearance.getFont();
        int fontSize = 0;

        if (f == null)
        {
            f = owner.header.getFont();
        }
        if (f != null)
        {
          fontSize = owner.header.getFontMetrics(f).getHeight();
        }
      // Uses at least one line height so a cell shorter than the font still centres against the
      // text line.
      int temp = height;

	if (height < fontSize)
	temp = fontSize;

      // center both image and text cell as the text was adjusted already
      y = (int)(y + ((temp - fontSize) * align) + (fontSize-d.height)/2);

      if (l2r)
      {
    // The image paint passes the full cell height, while y carries the computed offset.
    imagePainter.paint(context, g, x, y, d.width, height);

    x += d.width;
    width -= d.width;
      }
      else
      {
    // Painting right to left from the right edge of the cell
    imagePainter.paint(context, g, x + width - d.width, y , d.width, height);
    width -= d.width;
      }
      // Restores y because only the image was offset vertically; the text is still laid out over
      // the whole cell.
      y = savedY;
      // Leaves the right inset as a gap between the image and the text.
      x += owner.insets.right;
      width -=  owner.insets.right;
       } 

      ViewStyle style = owner.header.getStyle(cell.column, cell.row);
      if (_shouldWrap(style))
      {
        super.paint(context, g, x, y, width, height);
      }
      else
      {
        textPainter.paint(context, g, x, y, width, height); 
    }
    }


    /**
     * Paints the text with the wrapping painter if wrapping is enabled, otherwise
     * with the TextPainter, then paints any text adornments.
     * @param context Context.
     * @param g the graphics to paint with.
     * @param metrics the FontMetrics associated with the graphics.
     * @param text text to paint.
     * @param x x-coordinate inside of insets.
     * @param y y-coordinate inside of insets.
     * @param availableWidth total available width.
     * @param alignmentX Interior alignment.
     * @param mnemonicIndex -1 or index into text to draw underline under.
     * @return the value returned by the painter that painted the text
     */
    protected int paintText(PaintContext context, Graphics g, FontMetrics metrics,
                            String text, int x, int y, int availableWidth, 
                            float alignmentX, int mnemonicIndex)
    {
      ViewStyle style = _convertContextToStyle(context);
    // A vertical justify value of 2 moves the text up one pixel.
    if(style.getVerticalJustify() == 2)
      y--;

    int retVal;
    if (_shouldWrap(style))
    {
      retVal = super.paintText(context, g, metrics, text, x, y, availableWidth, alignmentX, mnemonicIndex);
    }
    else
    {
        retVal = textPainter.paintText(context,g, metrics, text,x, y, availableWidth, alignmentX, mnemonicIndex);
    }
      //now paint any text adornments which may apply.
      if (text.trim().length() == 0)
        return retVal;

      owner.drawEnhancedFont(style, context, g,metrics, text, x, y, availableWidth, alignmentX);
      
      return retVal;
    }

    protected GridViewWrappingTextPainter.WrappedTextHandle getWrappedTextHandle(String text,
                                        int width,
                                        FontMetrics metrics,
                                        Locale locale,
                                        PaintContext context,
                                        int x)
   {
      Object bigCellObj = context.getPaintData("BigCell");
      RowHeaderCell rowHeaderCell = null;
      if(bigCellObj != null && (bigCellObj instanceof RowHeaderCell))
      {
         rowHeaderCell = (RowHeaderCell)bigCellObj;
      }
      String trimmedText = null;
      int paddingWidth = 0;
      // Only row header cells have their leading padding (such as indent spaces) kept out of the
      // wrap width.
      if(rowHeaderCell != null)
      {
         trimmedText = text.trim();
         // Reference comparison: trim returns the same string when there is nothing to remove, so
         // this only detects that trimming changed something.
         if(trimmedText != text)
         {
            int index = text.indexOf(trimmedText);
            // Only leading blanks count as padding; trailing blanks alone leave the width
            // unchanged.
            if(index > 0)
            {
              String padding = text.substring(0, index);
            	paddingWidth = metrics.stringWidth(padding);
            }
         }
      }
      WrappedText wrappedText = null;
      if(paddingWidth > 0)
      {
         // The wrapped lines start after the padding and use what width is left, clamped at zero.
         width -= paddingWidth;
         x += paddingWidth;
         if(width < 0)
         	width = 0;
         wrappedText = _getWrappedText(trimmedText, width, metrics, 
                              context.getPaintLocale());
      }
      else
      {
          wrappedText = _getWrappedText(text, width, metrics, 
                              context.getPaintLocale());
      }
      return new WrappedTextHandle(x, width, wrappedText);
    }
    
    /**
     * Returns null for a null context; callers that dereference the result need a context.
     */
    ViewStyle _convertContextToStyle(PaintContext context) 
    {
      if(context != null)
      {
      	Cell c = (Cell)context.getPaintData("Cell");
    	return owner.header.getStyle(c.column, c.row);
      }
      return null;
    }

    private boolean _shouldWrap(ViewStyle style) 
    {
      // A null style falls back to the header's view style for the wrap setting.
      return (style == null) ? owner.header.getViewStyle().isWordWrapEnabled() :
    	    		       style.isWordWrapEnabled();
    }
    
    final HeaderPainter owner;

    private EnhancedTextPainter textPainter;
    private GraphicImagePainter imagePainter;
  }


  private static class GraphicImagePainter extends ImagePainter {
    public GraphicImagePainter(HeaderPainter owner)
    {
      super(0);
      this.owner = owner;
    }

    // Provide temporary storage for a graphic image, for a single use.
    public void setImage(Image ig)
    {
      image = ig;
    }

    protected Image getImageData(PaintContext context) 
    {
      return image;
    }
    final HeaderPainter owner;
    private Image image;
  }

  private static class EnhancedTextPainter extends TextPainter {
    public EnhancedTextPainter(HeaderPainter owner, ChoicePainter _host)
    {
      this.owner = owner;
      hostPainter =  null;
      hostPainter = _host;
    }

  protected int paintText(PaintContext context, Graphics g, FontMetrics metrics,
                            String text, int x, int y, int availableWidth, 
                            float alignmentX, int mnemonicIndex)
    {
      ViewStyle style = hostPainter._convertContextToStyle(context);
    // Same one-pixel lift as the wrapping path, so both painters place text alike.
    if(style.getVerticalJustify() == 2)
      y--;

      int retVal = super.paintText(context, g, metrics, text, x, y, availableWidth, alignmentX, mnemonicIndex);
      owner.drawEnhancedFont( style, context, g, metrics, text, x, y, availableWidth, alignmentX);
      return retVal; 
    }

    final HeaderPainter owner;
    ChoicePainter hostPainter;
  }

  protected CrosstabPivotHeader header = null;
  private ImmInsets insets;
}
