/*
 * Supplies label data and a shared custom painter for assignee rows in the tree browser. A label
 * may hold two lines separated by a newline. The painter draws it in two passes, the second line
 * shifted right by largestLabelWidth, and toggles the static useFirstLine flag between passes so
 * getLabel yields the matching half. Selection and mouse-over go through the static
 * currentSelected and currentFocused references, so setting one instance clears the flag on the
 * previous holder. As a result, at most one label is selected and one hovered across all
 * instances.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class AssigneeProperties
	implements DefaultLabelProperties
{
	public static final String RCS_ID = "$Header: AssigneeProperties.java 115.3 2004/09/29 01:16:56 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.javaui" );
	
	private static final int ICON_LABEL_GAP = 8;
	private static AssigneeProperties currentFocused = null;
	private static AssigneeProperties currentSelected = null;
	private static int largestLabelWidth = 300;
	private static int largestTypeWidth  = 200;
	private boolean isMouseOver = false;
	private boolean isSelected = false;
	private boolean isFocusForced = false;
	private long    resourceId;
	private String  resourceType = "";
	String label = "Default label";
	Font   font  = new Font("Roman", Font.BOLD, 12);
	Image  image;
	
	public static int getLargestLabelWidth()
	{
		// Total painted width is the label column plus a gap of 50 plus the type column: 300 + 50
		// + 200 = 550 with the initial values.
		return largestLabelWidth + 50 + largestTypeWidth;
	}

	public  long getResourceId()
	{
	return resourceId;
	}

	public  String getResourceType()
	{
	return resourceType;
	}

	public static AssigneeProperties getSelectedLabelProperties()
	{
		return currentSelected;
	}

	public Font getLabelFont()
	{
		return font;
	}
	
	public Color getLabelColor()
	{
		return Color.black;
	}

	// Selects which line of a two-line label getLabel() returns while painting
	static boolean useFirstLine = true;
	
	public String getLabel()
	{
		String label1 = "";
		String label2 = "";
		
		// With "Ann\nTech", the two lines are "Ann" and "Tech", and any text after a second
		// newline stays in the second line. Because the test is > 0, a newline at index 0 is not a
		// separator: "\nX" comes back whole as the first line with an empty second line.
		if(label.indexOf("\n") > 0)
		{
			label1 = label.substring(0, label.indexOf("\n"));
			label2 = label.substring(label.indexOf("\n") + 1, label.length());
		}
		else
		{
			label1 = label;
		}
				
		if(AssigneeProperties.useFirstLine)
		{
		   return label1;
		}
		else
		   return label2;
	}
	
	
	public Image getImage()
	{
		return image;
	}
	
	public boolean isMouseOverForced()
	{
		return isMouseOver;
	}
	
	public boolean isFocusForced()
	{
		return false;
	}
	
	public boolean isSelectionForced()
	{
		return isSelected;
	}
	
	public void setSelected(boolean value)
	{
		// Calling with false still makes this the current holder, so getSelectedLabelProperties
		// can return a label that is not selected.
		if(currentSelected != null)
		{
			currentSelected.isSelected = false;
		}
		this.isSelected = value;
		currentSelected = this;
	}
	
	public void setFocus(boolean value)
	{
		// Mirrors setSelected for mouse-over state, which is reported through isMouseOverForced.
		// isFocusForced always returns false.
		if(currentFocused!= null)
		{
			currentFocused.isMouseOver = false;
		}
		this.isMouseOver = value;
		currentFocused = this;
	}
    
    private DefaultLabelProperties.ConfiguredLabelContext configuredContext = new DefaultLabelProperties.ConfiguredLabelContext(this, null);

    /**
     * One context object is reused per instance, and its wrapped PaintContext is replaced on each
     * call.
     */
    public PaintContext getConfiguredPaintContext(PaintContext context)
    {
		((PainterProperties.ConfiguredContext)configuredContext).setPaintContext(context);
		return configuredContext;
    }

    public int getState()
    {
		return 0;
    }
    
    // Paints the first label line, then the second line shifted right by largestLabelWidth
    static Painter painter = new DefaultLabelPainter(UIManager.getDefaults())
    {
		public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
		{
			try
			{
				Font  originalFont  = g.getFont();
				Color originalColor = g.getColor();
				
				context.getPaintState();
				context.getPaintState();
				context.getPaintState();
				// Bit 0x80 of the paint state is read as selected and bit 0x10 as focused.
				// Selection takes precedence when both bits are set.
				boolean isSelected  = (context.getPaintState() & 0x80)   != 0;
				boolean isFocused  = (context.getPaintState() & 0x10)   != 0;
				DefaultLabelProperties props = (DefaultLabelProperties)context.getPaintData("Painter Properties");
				// Both passes start 30 left of x, and the second line sits largestLabelWidth
				// further right. For example, x=10 puts line one at -20 and line two at 280.
				int xOffset = -30;
				g.setFont(context.getPaintFont());
		
				Dimension thisSize = super._labelPainter.getMinimumSize(context);
					
				// When a row is focused but not selected, each line gets a gray focus rectangle
				// widened by half the text height on each side.
				if(isFocused  && !isSelected)
				{
					AssigneeProperties.useFirstLine = false;
					super._labelPainter.paint(context, g, x + xOffset + largestLabelWidth, y, width, height);
					g.setColor(Color.gray);
					GraphicUtils.drawFocusRect(g,
											   x - thisSize.height/2 + xOffset + largestLabelWidth,
											   y,
											   super._labelPainter.getMinimumSize(context).width + thisSize.height,
											   height - 1);
												

					// Painting the second line before the first leaves useFirstLine true when each
					// branch ends.
					AssigneeProperties.useFirstLine = true;
					g.setColor(context.getPaintForeground());
					super._labelPainter.paint(context, g, x + xOffset, y, width, height);
					g.setColor(Color.gray);
					GraphicUtils.drawFocusRect(g,
											   x - thisSize.height/2 + xOffset,
											   y,
											   thisSize.width + thisSize.height,
											   height - 1);
				}
				else
				if(isSelected)
				{
					g.setColor(Color.blue);
					// Fills one blue rounded bar across the full getLargestLabelWidth, then draws
					// both lines over it in the background colour.
					g.fillRoundRect(x - thisSize.height/2 + xOffset,
									y,
									AssigneeProperties.getLargestLabelWidth(), //width
									height,
									thisSize.height/2,
									thisSize.height/2);
					g.setColor(context.getPaintBackground());
						AssigneeProperties.useFirstLine = false;
						super._labelPainter.paint(context, g, x + xOffset + largestLabelWidth, y, width, height);
						AssigneeProperties.useFirstLine = true;
						super._labelPainter.paint(context, g, x + xOffset, y, width, height);
					
				}
				else
				{
					g.setColor(context.getPaintBackground());
					g.fillRect(x - thisSize.height/2 + xOffset,
									y,
									AssigneeProperties.getLargestLabelWidth(), //width
									height);
					g.setColor(context.getPaintForeground());
						AssigneeProperties.useFirstLine = false;
						super._labelPainter.paint(context, g, x + xOffset + largestLabelWidth, y, width, height);
						AssigneeProperties.useFirstLine = true;
						super._labelPainter.paint(context, g, x + xOffset, y, width, height);
				}
			
				// The font and colour are restored only when painting succeeds; an exception skips
				// the restore and is printed.
				g.setFont(originalFont);
				g.setColor(originalColor);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
    };
    
	public void destroy()
	{
		// Because painter is static, this clears it for every instance, not only this one.
		painter 			= null;
		configuredContext 	= null;		
	}
	
	
}
