/*
 * Records a lightweight menu item's ACTION_PERFORMED event as a select action whose argument is
 * the item's menu path. isReady loads the menu item class by name and stores it in the static
 * array that getSupportClasses returns. getPath walks from the item up through its accessible
 * parents, putting the label of each component whose class name contains LWMenu in front. A menu
 * labelled File holding an item labelled Open gives "File|Open".
 */
package oracle.oats.scripting.modules.formsApplet.recorder;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.accessibility.Accessible;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.recorder.CheckboxActionGenerator;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class LWMenuItemActionGenerator extends CheckboxActionGenerator {

		private static Class[] ewtSupportClasses = new Class[1];

		public static boolean isReady() {
			Class clz = ReflUtil.getClass("oracle.ewt.lwAWT.lwMenu.LWMenuItem");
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
		@Override
		public Action processSemanticAction(RecQueueItem recItem) {
		
			// The event is cast to ActionEvent, and its source to Component, with no type check,
			// so ACTION events reaching here must have those types.
			if (recItem.eventId == EventId.ACTION) { 
				ActionEvent e = (ActionEvent) recItem.event;
				// Any ActionEvent id other than ACTION_PERFORMED is ignored.
				if (e.getID() == ActionEvent.ACTION_PERFORMED) {
					Action action = new Action("select");
					action.addArgument(new Argument(getPath((Component) e.getSource())));
					return action;
				}
			}
			return Action.IGNORE;
		}
		/**
		 * Each label is inserted at the front with a leading bar, so the finished string starts
		 * with "|" and substring(1) removes it.
		 */
		private String getPath(Component component) {
			StringBuilder path = new StringBuilder();
			Accessible currentComp = (Accessible) component;
			while (currentComp != null) { 
				try { 
					if (currentComp.getClass().getName().contains("LWMenu")) { 
						path.insert(0, "|" + ReflUtil.executeMethod(currentComp, "getLabel"));
					} else if (currentComp.getClass().getName().contains("LWPopupMenu")) { 
						Method get_invoker = currentComp.getClass().getMethod("getMenuInvoker");
						Object invoker = get_invoker.invoke(currentComp);
						invoker.toString();
					}
				} catch (SecurityException e) {
					e.printStackTrace();
				}  catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				// The walk ends when the accessible parent is null.
				currentComp = currentComp.getAccessibleContext().getAccessibleParent();
			}
			return path.toString().substring(1);
		}
}
