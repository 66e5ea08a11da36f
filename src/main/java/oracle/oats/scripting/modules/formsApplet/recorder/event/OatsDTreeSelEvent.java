/*
 * Carries a clicked tree item, its modifier mask and its popup flag, with the tree as the event
 * source.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.util.EventObject;

import oracle.oats.scripting.modules.formsApplet.recorder.ClickedTreeItem;

/**
 * A synthetic selection event built from a clicked DTree item.
 */

public class OatsDTreeSelEvent extends EventObject {
 private static final long	serialVersionUID	= 1L;
private Object item;
/**
 * EwtTreeActionGenerator reads bit 1 as SHIFT and bit 2 as CTRL.
 */
private int mask;
private boolean popupTrigger;
public OatsDTreeSelEvent(ClickedTreeItem clItem){
	super(clItem.dTree);
	item = clItem.treeItem;
	mask = clItem.mask;
	popupTrigger = clItem.popupTrigger;
}

public Object getItem(){
	return item;
}

public int getMask(){
	return mask;
}
public boolean isPopupTrigger(){
	return popupTrigger;
}
}
