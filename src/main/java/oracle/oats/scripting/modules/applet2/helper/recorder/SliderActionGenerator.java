/*
 * Records JSlider value changes as setPosition actions once the user stops adjusting the slider.
 * Mouse events reach the default mouse handling only when the slider is disabled.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import javax.swing.JSlider;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;

public class SliderActionGenerator
	extends DefaultActionGenerator
{
	public static Class[] SUPPORT_CLASSES = { javax.swing.JSlider.class };

	public Class[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}

	public Action processMouseAction(RecQueueItem recItem)
	{

		JSlider slider = (JSlider) recItem.event.getSource();
		// An enabled slider records nothing from mouse events; its movement arrives through
		// processSemanticAction instead.
		if (slider != null && !slider.isEnabled())
		{
			return RecEventHandler.processMouseEvent(recItem);
		}
		return Action.IGNORE;
	}

	public Action processSemanticAction(RecQueueItem recItem)
	{
		JSlider slider = (JSlider) recItem.event.getSource();
		if (slider != null )
		{
			// Intermediate values are skipped while the user is still adjusting. For example,
			// dragging from 10 to 40 records only setPosition 40.
			if( slider.getValueIsAdjusting())
					return Action.IGNORE;
			int value = slider.getValue();
			Action action = new Action("setPosition");
			action.addArgument(new Argument(value));
			return action;
		}
		return Action.IGNORE;
	}

	public Action processTextAction(RecQueueItem recItem)
	{
		return Action.IGNORE;
	}
}
