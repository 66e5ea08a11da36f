/*
 * Acts as the fallback action generator, matching every class through Object. Mouse and text
 * events go to RecEventHandler's shared processing, and semantic events produce nothing.
 * Subclasses narrow the supported classes and may add semantic handling.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;

/**
 * The Class DefaultActionGenerator.
 */
public class DefaultActionGenerator extends AbstractActionGenerator
{

	/** The Constant SUPPORT_CLASSES. */
	public static Class[] SUPPORT_CLASSES = new Class[] { Object.class };

	@Override
	public Action processMouseAction(RecQueueItem recItem)
	{
		return RecEventHandler.processMouseEvent(recItem);
	}

	@Override
	public Action processSemanticAction(RecQueueItem recItem)
	{
		// Semantic events record nothing here unless a subclass overrides this.
		return Action.IGNORE;
	}

	@Override
	public Action processTextAction(RecQueueItem recItem)
	{
		return RecEventHandler.processTextEvent(recItem);
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.applet2.helper.recorder.AbstractActionGenerator#getSupportClasses()
	 */
	@Override
	public Class[] getSupportClasses()
	{
		// Returns the shared static array itself.
		return SUPPORT_CLASSES;
	}

}
