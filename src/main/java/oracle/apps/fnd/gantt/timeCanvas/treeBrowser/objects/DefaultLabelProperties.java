/*
 * Declares the values a label's property object supplies for painting, and a paint context that
 * serves them. ConfiguredLabelContext wraps a PaintContext together with a DefaultLabelProperties.
 * It answers font, foreground, state and the label and image data from those properties, and hands
 * every other query to ConfiguredContext.
 */
package oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**

 Interface defined for the properties of labels. Used with a configured paint context.

 */

public interface DefaultLabelProperties extends PainterProperties
{

public static final String RCS_ID = "$Header: DefaultLabelProperties.java 115.7 2002/11/24 00:15:35 devuser ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects");

public Font getLabelFont();

public Color getLabelColor();

public String getLabel();

public Image getImage();

public boolean isMouseOverForced();

public boolean isFocusForced();

public boolean isSelectionForced();

public int getState();

public void setSelected(boolean b);

public static class ConfiguredLabelContext extends ConfiguredContext
{

	public ConfiguredLabelContext(DefaultLabelProperties properties,
			PaintContext context)
	{
		super(properties, context);
	}

	public Font getPaintFont()
	{
		return ((DefaultLabelProperties) getProperties()).getLabelFont();
	} // EOM


	public int getPaintState()
	{
		DefaultLabelProperties p = (DefaultLabelProperties) getProperties();
		// The properties' state bits are ORed into the wrapped context's state. Then the
		// mouse-over bit is cleared, so it can only come back through isMouseOverForced. Forced
		// focus (0x20) and selection (0x80) only add bits. For example, a combined state of 0x90
		// with nothing forced returns 0x80.
		int state = super.getPaintState() | p.getState();

		// clear the mouse over bit; it is only set when forced
		state &= ~0x10;

		if (p.isFocusForced())
		{
			state |= 0x20;
		}
		if (p.isSelectionForced())
		{
			state |= 0x80;
		}
		if (p.isMouseOverForced())
		{
			state |= 0x10;
		}
		return state;
	} // EOM

	public Color getPaintForeground()
	{
		return ((DefaultLabelProperties) getProperties()).getLabelColor();
	} // EOM

	public Object getPaintData(Object key)
	{
		DefaultLabelProperties p = (DefaultLabelProperties) getProperties();
		// The key must not be null, since equals is called on it. Any key other than the label and
		// image keys, such as the "Painter Properties" key, goes to the superclass.
		if (key.equals(PaintContext.LABEL_KEY))
		{
			return p.getLabel();
		}
		if (key.equals(PaintContext.IMAGE_KEY))
		{
			return p.getImage();
		}
		else
		{
			return super.getPaintData(key);
		}
	} // EOM


}

}
