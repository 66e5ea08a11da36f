/*
 * Turns recorded mouse clicks on an expansion-tracking tree component into expand, collapse,
 * activate or select actions on tree nodes. Every call on the tree goes through ReflUtil
 * reflection, so isReady must succeed first: it resolves the tree class by name and stores it in
 * the static array that getSupportClasses returns. processMouseAction moves the click point into
 * node coordinates, finds the node under it, and tests whether the point lies in the expand area
 * that the tree's presentation style defines. Otherwise it falls back to activation or selection,
 * and the node path from DTreeUtil becomes the action's only argument.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.image.ImageObserver;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.recorder.DefaultActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecMouseClickEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.DTreeUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtExpansionTreeActionGenerator extends DefaultActionGenerator {
    
    /**
     * Shared by all instances and holds null until isReady finds the class; getSupportClasses
     * hands out this same array.
     */
    private static Class[] ewtSupportClasses = new Class[1];
    @Override
    public Class[] getSupportClasses() {
        return ewtSupportClasses;
    }

    /**
     * Returns false and leaves the slot null when the class cannot be loaded by name, so callers
     * can skip this generator.
     */
    public static boolean isReady() {
        Class clz = ReflUtil.getClass("oracle.apps.wip.shopfloor.client.ExpansionTrackingTree");
        if (clz != null) {
            ewtSupportClasses[0] = clz;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any source that is not an enabled instance of the tree class ends at the final IGNORE.
     */
    @Override
    public Action processMouseAction(RecQueueItem recItem) {

        Component src = (Component)recItem.event.getSource();
        Action action = null;

        if (ReflUtil.isInstance(src,"oracle.apps.wip.shopfloor.client.ExpansionTrackingTree") && (Boolean)ReflUtil.executeMethod(src,"isEnabled")){
            
            // The cast goes through Object because the event field is not statically a click
            // event; the code assumes every queued item here carries one.
            RecMouseClickEvent recClick = (RecMouseClickEvent)(Object)recItem.event;
            Point recPoint = new Point();
            
            Object dTreeItem;
            int indentWidth = (Integer)ReflUtil.executeMethod(src,"getIndentWidth");

            Object immInsets = ReflUtil.executeMethod(src,"getBorderInsets");
            Point canvasOrigin = (Point)ReflUtil.executeMethod(src,"getCanvasOrigin");

            // transform recPoint and localPoint from Grid to Tree nodes coordinates
            recPoint.x = recClick.getPoint().x - (canvasOrigin.x + (Integer)ReflUtil.getFieldValue(immInsets,"left"));
            // Example: a click at (120, 40), canvas origin (10, 5) and insets left 2, top 3 give
            // recPoint (108, 32).
            recPoint.y = recClick.getPoint().y - (canvasOrigin.y + (Integer)ReflUtil.getFieldValue(immInsets,"top"));

            // retrieve Tree node item at (recX, recY)
            dTreeItem = ReflUtil.executeMethod(src,"getItemAt",new Class[] {int.class, int.class}, new Object[] {new Integer(recPoint.x),  new Integer(recPoint.y)});
            // No node under the point, so nothing is recorded.
            if (dTreeItem == null){
                return Action.IGNORE;
            }

            // transform coordinates of dTreeItem from Tree to Tree nodes coordinates
            int x = (Integer)ReflUtil.executeMethod(dTreeItem,"getX");
            int y = (Integer)ReflUtil.executeMethod(dTreeItem,"getY");
            Dimension dimension = (Dimension)ReflUtil.executeMethod(dTreeItem,"getSize");
            int width = dimension.width;
            int height = dimension.height;

            // localPoint keeps x in node coordinates for the expand tests, which compare against
            // the node's x directly; y becomes relative to the node's top edge.
            Point localPoint = new Point();
            localPoint.x = recPoint.x;
            localPoint.y = recPoint.y - y;

            boolean isValidExpandingAction = false;
                
            // The left or right area near a node, where the normal select action
            // is switched to an expand action of the node
            // defined as a box with width getIndent and height of node height

            if ((Boolean)ReflUtil.executeMethod(dTreeItem,"isExpandable")) {
                // The style constants are read by reflection on every click and compared by value
                // with getPresentationStyle.
                int styleVertical = (Integer)ReflUtil.getStaticFieldValue("oracle.apps.fnd.hierarchy.style.StyleTree", "STYLE_VERTICAL");
                int styleInterleaved = (Integer)ReflUtil.getStaticFieldValue("oracle.apps.fnd.hierarchy.style.StyleTree", "STYLE_INTERLEAVED");
                int styleOrgChart = (Integer)ReflUtil.getStaticFieldValue("oracle.apps.fnd.hierarchy.style.StyleTree", "STYLE_ORG_CHART");

                // normal tree specific
                int presentationStyle = (Integer)ReflUtil.executeMethod(src,"getPresentationStyle");
                if (presentationStyle == styleVertical){ 
                    int direction = (Integer)ReflUtil.executeMethod(src,"getActualReadingDirection");
                    // Example with node x 40, width 60 and indentWidth 16: direction 2 accepts 100
                    // < x < 116, any other direction accepts 24 < x < 40; both bounds are
                    // exclusive.
                    if (direction == 2) {
                        if ((localPoint.x > x + width) && (localPoint.x < x + width + indentWidth)) isValidExpandingAction = true;
                    } else {
                        if ((localPoint.x > x - indentWidth) && (localPoint.x < x)) isValidExpandingAction = true;
                    }
                // interleaved tree specific
                } else if (presentationStyle ==  styleInterleaved){
                    // Unlike the vertical style, direction 2 tests the indentWidth strip to its
                    // left, and the default tests the strip to its right.
                    if ((Integer)ReflUtil.executeMethod(src,"getActualReadingDirection") == 2) {
                        if ((localPoint.x > x - indentWidth) && (localPoint.x < x)) isValidExpandingAction = true;
                    } else {
                        if ((localPoint.x > x + width) && (localPoint.x < x + width + indentWidth)) isValidExpandingAction = true;
                    }

                // org chart tree specific
                }else if (presentationStyle ==  styleOrgChart){
                
                    // the expand/collapse button image below the node
                    Object dTreeDecoration = ReflUtil.executeMethod(src,"getDecoration");
                    // The button images come from a field read by name on the tree's decoration
                    // object.
                    Object orgChartButtons = ReflUtil.getFieldValue(dTreeDecoration,"_topDecoration");
                    
                    Image localImage = null;
                    // Takes the image matching the node's current expanded state.
                    if ((Boolean)ReflUtil.executeMethod(dTreeItem,"isExpanded")){
                        localImage = (Image)ReflUtil.executeMethod(orgChartButtons,"getExpandedImage");
                    } else {
                        localImage = (Image)ReflUtil.executeMethod(orgChartButtons,"getCollapsedImage");
                    }
                    // The button object is passed as the ImageObserver; AWT returns -1 for a size
                    // that is not yet known.
                    int imageWidth = localImage.getWidth((ImageObserver)orgChartButtons);
                    int imageHeight = localImage.getHeight((ImageObserver)orgChartButtons);
                        
                    // The box is the image width centred under the node and one image height below
                    // it. Example: x 40, width 60, height 20 and a 12 by 12 image accept 64 < x <
                    // 76 and 20 < y <= 32.
                    if((localPoint.x > x + (width - imageWidth) / 2) && (localPoint.x < x + (width + imageWidth) / 2) &&
                            (localPoint.y > height) && (localPoint.y <= height + imageHeight)){
                        isValidExpandingAction = true;
                    }
                } else {
                    // An expandable node in any other presentation style ignores the click
                    // entirely, even where a selection would otherwise be recorded.
                    return Action.IGNORE;
                }
                
                // The action name depends only on the node's isExpanded state at the moment the
                // click is recorded.
                if (isValidExpandingAction){
                    // Expanding action
                    if ((Boolean)ReflUtil.executeMethod(dTreeItem,"isExpanded"))
                        action = new Action("expandNode");
                    else
                        action = new Action("collapseNode");
                }                
            }
            
            // Non-expandable nodes and clicks outside the expand area reach this point.
            if (action == null){
                // From here localPoint.x is measured from the node's left edge.
                localPoint.x -= x;
                // A left-button click with two or more clicks strictly inside the node's width
                // counts as activation, so a triple-click also activates.
                if ((( recClick.getButton() == InputEvent.BUTTON1_MASK) &&  (recClick.getClicks() > 1)) && (localPoint.x > 0 && localPoint.x < width)){
                // Activation action
                    action = new Action("activateNode");
                } else if ((recPoint.x >= x) && (recPoint.x < x + width)){
                    // Selection action
                    if (recClick.isShifted()){
                        // Shift is tested before Ctrl, so a click with both held extends the
                        // selection.
                        action = new Action("extendToNode");
                    } else if (recClick.isCtrled()){
                        action = new Action("toggleNode");
                    } else {
                        action = new Action("selectNode");
                    }
                }
            }
            // A click outside the node's horizontal extent leaves action null and returns IGNORE.
            if (action != null) {
                String path = DTreeUtil.getItemPath(dTreeItem);
                action.addArgument(new Argument(path));
                return action;
                
            }
        }
        return Action.IGNORE;
    }

    /**
     * Semantic events on this component never produce an action.
     */
    @Override
    public Action processSemanticAction(RecQueueItem recItem) {
        return Action.IGNORE;
    }

}
