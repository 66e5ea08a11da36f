/*
 * Records scroll actions on an infinite scrollbar by comparing the thumb's current bounds with the
 * rectangle held in the recorded click event. isReady resolves the class by name into the static
 * array that getSupportClasses returns. processMouseAction keeps only non-zero thumb movement,
 * which getScrollAmount measures along the bar's orientation.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.recorder.DefaultActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecMouseClickEvent;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * InfiniteScrollbar ActionGenerator
 */
public class EwtInfiniteScrollBarActionGeneration extends DefaultActionGenerator{

    /**
     * Used both for the reflective class lookup and for the exact class-name match on event
     * sources.
     */
    public static final String INFINITESCROLLBAR_CLASSNAME = "oracle.apps.fnd.gantt.scroll.InfiniteScrollbar";
    public static final String SCROLL_ACTION = "scroll";

    /**
     * Holds null until isReady finds the class.
     */
    private static Class[] ewtSupportClasses = new Class[1];
    @Override
    public Class[] getSupportClasses() {
        return ewtSupportClasses;
    }

    public static boolean isReady() {
        Class clz = ReflUtil.getClass(INFINITESCROLLBAR_CLASSNAME);
        if (clz != null) {
            ewtSupportClasses[0] = clz;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Action processMouseAction(RecQueueItem recItem) {
        Action action = Action.IGNORE;
        
        // Only sources whose runtime class is exactly this class are handled; the event is assumed
        // non-null.
        if (INFINITESCROLLBAR_CLASSNAME.equals(recItem.event.getSource().getClass().getName())) {
            Rectangle thumbBound = (Rectangle)ReflUtil.executeMethod(recItem.event.getSource(), "getThumbBounds");
            int orientation = (Integer)ReflUtil.executeMethod(recItem.event.getSource(), "getOrientation");
            if (thumbBound == null){
                return Action.IGNORE;
            }
            
            RecMouseClickEvent recClick = (RecMouseClickEvent)(Object)recItem.event;
            // The event's rectangle is taken as the earlier thumb bounds and the reflected bounds
            // as the new ones.
            int scrollAmount = getScrollAmount(thumbBound, recClick.getRectangle(), orientation);
            // A zero difference, including an unknown orientation, records nothing.
            if (scrollAmount != 0) {
                List<Argument> args = new ArrayList<Argument>();
                args.add(new Argument(Integer.valueOf(scrollAmount)));
                action = new Action(SCROLL_ACTION);
                action.addArguments(args);
            }
        }
        
        return action;
    }

    /**
     * Example: a horizontal bar whose thumb moved from x 120 to x 150 gives 30, and moving back
     * gives -30; orientations other than the two Scrollbar constants give 0.
     */
    private int getScrollAmount(Rectangle newThumbBound, Rectangle oldThumbBound, int orientation) {
        int scrollAmount = 0;
        switch(orientation) {
        case Scrollbar.HORIZONTAL:
            scrollAmount = newThumbBound.x - oldThumbBound.x;
            break;
        case Scrollbar.VERTICAL:
            scrollAmount = newThumbBound.y - oldThumbBound.y;
            break;
        default:
            break;
        }
        return scrollAmount;
    }

}
