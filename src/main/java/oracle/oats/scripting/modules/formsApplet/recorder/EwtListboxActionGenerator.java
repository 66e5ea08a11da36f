/*
 * Converts item events on a lightweight list into select or multiSelect actions whose item text is
 * escaped by RecEventHandler.escapeQuote. isReady resolves the list class by name into the static
 * array that getSupportClasses returns. processSemanticAction records a plain select when the list
 * is not in multiple mode or exactly one index is selected. When two or more are selected, it
 * records the changed item with a "<CTRL>" marker.
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.ListboxActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecEventHandler;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtListboxActionGenerator  extends ListboxActionGenerator {
    /**
     * Holds null until isReady finds the list class.
     */
    private static Class[] ewtSupportClasses = new Class[1];
    @Override
    public Class[] getSupportClasses() {
        return ewtSupportClasses;
    }

    public static boolean isReady() {
        Class clz = ReflUtil.getClass("oracle.ewt.lwAWT.LWList");
        if (clz != null) {
            ewtSupportClasses[0] = clz;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The reflected result is cast to String before escaping.
     */
    private String getSelectedItemFromLWList(Object lwList){
        return (String)ReflUtil.executeMethod(lwList,"getSelectedItem");
        
    }

    @Override
    public Action  processSemanticAction (RecQueueItem recItem){
    
        Object src = recItem.event.getSource();
        List<Argument> args = new ArrayList<Argument>();
        String item;
        int iSel;

        if (ReflUtil.isInstance(src,"oracle.ewt.lwAWT.LWList")){
            // Only ITEM events are recorded for lists; other event kinds are ignored.
            if (recItem.eventId != EventId.ITEM){
                return Action.IGNORE;
            }

            // Outside multiple mode the current selected item is recorded, whatever item the event
            // names.
            if (!(Boolean)ReflUtil.executeMethod(src,"isMultipleMode",new Class[0], new Object[0])){
                item = getSelectedItemFromLWList(src);
                item = RecEventHandler.escapeQuote(item);
                args.add(new Argument(item));
                Action action = new Action("select");
                action.addArguments(args);
                return action;
            }
            
            // single selection
            int[] indexes = (int[]) ReflUtil.executeMethod(src,"getSelectedIndexes");
            // With nothing selected nothing is recorded; exactly one selected index is still
            // recorded as a plain select.
            if (indexes.length < 1){
                return Action.IGNORE;
            }
            if (indexes.length == 1){
                item = getSelectedItemFromLWList(src);
                item = RecEventHandler.escapeQuote(item);
                args.add(new Argument(item));
                Action action = new Action("select");
                action.addArguments(args);
                return action;
            }
            
            // multiple selection
            ItemEvent itemEvent = (ItemEvent)recItem.event;
            // The event's item is cast to Integer as the index of the changed entry; a negative
            // index records nothing.
            iSel = (Integer) itemEvent.getItem();
            if (iSel < 0){
                return Action.IGNORE;
            }
            
            // Example: selecting a second entry while one is already selected gives multiSelect
            // with that entry's text and "<CTRL>".
            item = (String)ReflUtil.executeMethod(src,"getItem", new Class[] {int.class}, new Object[] {iSel});
            item = RecEventHandler.escapeQuote(item);
            args.add((new Argument(item)));
            args.add(new Argument("<CTRL>"));
            Action action = new Action("multiSelect");
            action.addArguments(args);
            return action;
        }

        // Sources that are not instances of the list class are ignored.
        return Action.IGNORE;
    }
}
