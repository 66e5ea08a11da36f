/*
 * Records tree expansion and selection events as script actions. isReady loads the tree class by
 * name and stores it in the static array that getSupportClasses returns. processSemanticAction
 * accepts only events whose source class name ends in dTree.DTree. It routes expansion events
 * carrying a DTreeItemEventClone and selection events carrying an OatsDTreeSelEvent to the two
 * builders, and every other combination yields IGNORE. Both builders turn the tree item into a
 * path string through DTreeUtil.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.TreeActionGenerator;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.event.DTreeItemEventClone;
import oracle.oats.scripting.modules.formsApplet.recorder.event.OatsDTreeSelEvent;

public class EwtTreeActionGenerator extends TreeActionGenerator {

	private static Class[] ewtSupportClasses = new Class[1];

	public static boolean isReady() {
		Class clz = ReflUtil.getClass("oracle.ewt.dTree.DTree");
		if (clz != null) {
			ewtSupportClasses[0] = clz;
			return true;
		}
		return false;
	}

	@Override
	public Class[] getSupportClasses() {
		return ewtSupportClasses;
	}

	/**
	 * Mouse actions are not recorded for DTree; only semantic events are.
	 */
	@Override
	public Action processMouseAction(RecQueueItem recItem) {

		return Action.IGNORE;
	}

	@Override
	public Action processSemanticAction(RecQueueItem recItem) {
		Object src = recItem.event.getSource();
		String clzName = src.getClass().getName();
		// The class is compared by the end of its name, so a subclass with a different name is not
		// matched.
		if (!clzName.endsWith("dTree.DTree"))
			return Action.IGNORE;

		EventId eId = recItem.eventId;
		EventObject ev = recItem.event;

		if (eId == EventId.TREEEXPANSION) {
			if (!(ev instanceof DTreeItemEventClone))
				return Action.IGNORE;
			return generateTreeExpansion(src, recItem.action, (DTreeItemEventClone) ev);
		} else if (eId == EventId.TREESELECTION) {
			if (!(ev instanceof OatsDTreeSelEvent))
				return Action.IGNORE;
			return generateTreeSelection(src, recItem.action, (OatsDTreeSelEvent) ev);
		}
		return Action.IGNORE;
	}

	/**
	 * Popup-trigger clicks are not recorded. Bit 1 of the mask is checked before bit 2. A mask of
	 * 3 yields multiSelect(path, "SHIFT", true), a mask of 2 yields multiSelect(path, "CTRL",
	 * true), and a mask of 0 yields select(path, true).
	 */
	private Action generateTreeSelection(Object src, String action, OatsDTreeSelEvent ev) {
		if (ev.isPopupTrigger())
			return Action.IGNORE;

		String itemPath = DTreeUtil.getItemPath(ev.getItem());
		int mask = ev.getMask();

		Action ret = null;
		if ((mask & 1) != 0) {
			ret = new Action("multiSelect");
			ret.addArgument(new Argument(itemPath));
			ret.addArgument(new Argument("SHIFT"));
			ret.addArgument(new Argument(true));
			return ret;
		}

		if ((mask & 2) != 0) {
			ret = new Action("multiSelect");
			ret.addArgument(new Argument(itemPath));
			ret.addArgument(new Argument("CTRL"));
			ret.addArgument(new Argument(true));
			return ret;
		}

		ret = new Action("select");
		ret.addArgument(new Argument(itemPath));
		ret.addArgument(new Argument(true));
		return ret;
	}

	/**
	 * Unlike selection, the action name is not fixed here but taken from the queue item's action
	 * string, and the item path is its only argument.
	 */
	private Action generateTreeExpansion(Object src, String action, DTreeItemEventClone ev) {
		String itemPath = DTreeUtil.getItemPath(ev._treeItem);
		Action ret = new Action(action);
		ret.addArgument(new Argument(itemPath));
		return ret;

	}

}
