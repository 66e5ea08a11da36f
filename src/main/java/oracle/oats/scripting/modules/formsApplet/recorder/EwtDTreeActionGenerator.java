/*
 * Converts recorded mouse clicks on EWT DTree controls into tree actions that name the clicked
 * item by its path. isReady fills the one-slot support array with the DTree class found by name.
 * processMouseAction finds the item under the click and then decides by where the click lands. A
 * click in the indent column beside the item records expand or collapse. A click on the item's
 * span records select, and a left-button multi-click on its text records activate.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecMouseClickEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.TreeActionGenerator;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtDTreeActionGenerator extends TreeActionGenerator {
	private static Class[] ewtSupportClasses = new Class[1];
	
	public static boolean isReady(){
		Class clz = ReflUtil.getClass("oracle.ewt.dTree.DTree");
		if(clz != null){
			ewtSupportClasses[0] = clz;
			return true;
		}else{
			return false;
		}
	}
	
	public Class[] getSupportClasses() {return ewtSupportClasses;}
	
public Action processMouseAction(RecQueueItem recItem) {
		
		Component src = (Component)recItem.event.getSource();
		
		Action action;
		
		if(ReflUtil.isInstance(src, "oracle.ewt.dTree.DTree") && 
				(Boolean)ReflUtil.executeMethod(src, "isEnabled")){
			
			RecMouseClickEvent recClick = (RecMouseClickEvent)(Object)recItem.event; 
			// The raw click point is in outer coordinates. It is mapped to canvas coordinates so
			// getItemAt can find the item under it, and recPoint is reused below for the select
			// span test.
			Point recPoint = (Point)ReflUtil.executeMethod(src, "convertOuterToCanvas",
					new Class[]{int.class, int.class}, new Object[]{recClick.getPoint().x, 
							recClick.getPoint().y});
			Object dTreeItem = ReflUtil.executeMethod(src, "getItemAt", 
					new Class[]{int.class, int.class}, new Object[]{recPoint.x, recPoint.y});
			
			//width of the indent holding the expand/collapse control
			int indentWidth = (Integer)ReflUtil.executeMethod(src, "getIndentWidth");
			
			Object immInsets = ReflUtil.executeMethod(src, "getBorderInsets");
			Point canvasOrigin = (Point)ReflUtil.executeMethod(src, "getCanvasOrigin");
			
			
			// A click on empty canvas finds no item and is ignored before any item geometry is
			// read.
			if(dTreeItem == null){
				return Action.IGNORE;
			}

			int itemX = ((Integer)ReflUtil.executeMethod(dTreeItem, "getX")).intValue();
			int itemY = ((Integer)ReflUtil.executeMethod(dTreeItem, "getY")).intValue();
			Dimension dimension = (Dimension)ReflUtil.executeMethod(dTreeItem, "getSize");
			int width = dimension.width;
		    Point translatedPoint = new Point();
		    // Converts the click point to item-row coordinates by removing the canvas scroll origin
		    // and the border insets.
		    translatedPoint.x = recClick.getPoint().x - canvasOrigin.x - ((Integer)ReflUtil.getFieldValue(immInsets, "left")).intValue();
		    // y also drops itemY so it becomes relative to the item's row. x keeps itemX until the
		    // expand test has used it.
		    translatedPoint.y = recClick.getPoint().y - canvasOrigin.y - ((Integer)ReflUtil.getFieldValue(immInsets, "top")).intValue() - itemY;
			
			action = null;
			boolean isValidExpandingAction = false;
			// For the bidi direction value 2, the control column lies to the right of the item,
			// between itemX+width and itemX+width+indentWidth. Otherwise it lies to the left,
			// between itemX-indentWidth and itemX. For example, with itemX 40 and indentWidth 16,
			// a translated x of 30 falls in (24, 40) and counts as an expand action.
			if (((Integer)ReflUtil.executeMethod(src, "getActualReadingDirection")).intValue() == 2) //Bidi reading direction
			{
				dimension = (Dimension)ReflUtil.executeMethod(dTreeItem, "getSize");
				if(translatedPoint.x > itemX + dimension.width && translatedPoint.x < itemX + dimension.width + indentWidth)
				{
					isValidExpandingAction = true;
				}
			}
			else if(translatedPoint.x > itemX - indentWidth && translatedPoint.x < itemX)
			{
				isValidExpandingAction = true;
			}
			if(isValidExpandingAction)
			{
				// The node's state as read now picks the action name: an expanded node gives
				// expandNode, and a collapsed one gives collapseNode.
				if( ((Boolean)ReflUtil.executeMethod(dTreeItem, "isExpanded")).booleanValue() )
				{
					action = new Action("expandNode");
				} else
				{
					action = new Action("collapseNode");
				}
			}
			if(action == null){
				// Making x relative to the item's left edge allows the text-span test below. For
				// example, with itemX 40 and width 100, a translated x of 60 becomes 20, which
				// lies inside (0, 100).
				translatedPoint.x -= itemX;
			    // A left-button multi-click on the item's text activates
			    // it, otherwise a click within the item's horizontal span selects it.
			    if(recClick.getButton() == InputEvent.BUTTON1_MASK && recClick.getClicks() > 1 ){
			    	// A multi-click inside the text span activates the node; outside it, selection
			    	// falls back to the canvas-point span test. Any other click selects only when
			    	// recPoint.x lies in [itemX, itemX+width).
			    	if(translatedPoint.x > 0 && translatedPoint.x < width)
			    		action = new Action("activateNode");
			    	else if(recPoint.x >= itemX && recPoint.x < itemX + width)
			    		action = new Action("selectNode");
			    }else if(recPoint.x >= itemX && recPoint.x < itemX + width){
			    	action = new Action("selectNode");
			    }
			}
			
			
			// Every recorded tree action carries the item's path from DTreeUtil as its single
			// argument.
			if(action != null){
				String path = DTreeUtil.getItemPath(dTreeItem);
				
				Argument arg = new Argument(path);
		    	action.addArgument(arg);
			}else{
				action = Action.IGNORE;
			}
			
		}else{
			action = Action.IGNORE;
		}
		
		return action;
		
	}
	
		/**
		 * Semantic events never produce tree actions, so DTree actions come from mouse clicks
		 * only.
		 */
		public Action processSemanticAction(RecQueueItem recItem) {
			return Action.IGNORE;
		}
		
	}
