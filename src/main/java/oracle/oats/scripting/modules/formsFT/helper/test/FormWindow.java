/*
 * Drives a Forms top-level window: clicking toolbar buttons, closing the window and working with
 * its menu bar. Toolbar and menu lookups start from the frame of the Main component held by the
 * replayer's OracleForms GUI root, not from this window's own component. The nested MenuUtils
 * resolves a menu label against each menu accessible context that ComponentUtility returns. It
 * finds the item by a depth-first search matched through MatchUtility, rebuilds the item's
 * "|"-joined label path, then walks that path down from the context, checking enabled state or
 * firing actions at each level. clickToolBarButton, close and selectMenu activate the window
 * first.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.forms.engine.Main;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.MatchUtility;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.SeparatorStringEh;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Closeable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.MenuSelectable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.ToolBarButtonClickable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.Utility;

public class FormWindow extends TestWindowComponent implements ToolBarButtonClickable, Closeable, MenuSelectable {

	public FormWindow(MessageHandler handler_, Component component_) {
		super(handler_, component_);
		testComponentName = "window";
	}
	
	@Override
	protected void validateHC() {
		if(!(handler instanceof oracle.forms.handler.FormWindow) || !(component instanceof LWWindow))
			throw new RuntimeException("Invalid handler or component for [FormWindow]: h--"+handler+", c--"+component);
	}

	public void clickToolBarButton(final String label, final Replayer replayer) throws Exception {
		activate(true, replayer);

		// A one-element array carries the toolbar accessibles out of the Runnable, because the
		// anonymous class cannot assign a local variable.
		final Object[] res = new Object[1];
		GUIUtility.invokeAndWait(component, new Runnable(){
			public void run(){
				res[0] = ComponentUtility.getToolBarAccessible((
						(Main)((OracleForms)replayer.getGUIRoot()).getComponent()).getFrame());
			}
		});
		
		Accessible[] tbs = (Accessible[])res[0];
		// A null or empty result ends the call with "ToolBar NOT found!" before any item is
		// inspected.
		if(tbs == null || tbs.length==0)
			throw new Exception("ToolBar NOT found!");
	
		for(int m=0;m<tbs.length;m++){
			// Each accessible is cast to ToolBar, and its items are scanned in order, toolbar by
			// toolbar.
			ToolBar tb = (ToolBar)tbs[m];
			for(int i=0;i<tb.getItemCount();i++){
				final ToolBarItem tbi = tb.getItem(i);
				// Despite its name, helpText holds the accessible name; the button's own help text
				// comes from getHelpText below.
				String helpText = tbi.getAccessibleContext().getAccessibleName();
				// A ToolBarButton matches when its help text equals label ignoring case, or occurs
				// inside label (case-sensitive), so label "Save Record" matches a button whose
				// help text is "Save". Any item also matches when its accessible name equals label
				// ignoring case.
				if(tbi instanceof ToolBarButton && tbi.getHelpText().equalsIgnoreCase(label) ||
						(tbi instanceof ToolBarButton && label.indexOf(tbi.getHelpText())>=0) ||
						 helpText != null && helpText.equalsIgnoreCase(label)){
					// Only the first matching item is clicked, by running its accessible action 0
					// on the GUI thread, and the method returns at once.
					GUIUtility.invokeAndWait(component, new Runnable(){
						public void run(){
							tbi.getAccessibleContext().getAccessibleAction().doAccessibleAction(0);
						}
					});
					return;
				}
			}
		}
		
		// Reached only when no item on any toolbar matched.
		throw new Exception("ToolBarButton(\"" + label + "\") NOT found!");
	}
	
	public void close(Replayer replayer) throws Exception{		
		activate(true, replayer);
		
		if(component instanceof LWWindow) {
			// The window is closed on the GUI thread, and the caller waits for it.
			GUIUtility.invokeAndWait(component, new Runnable(){
				public void run(){
					((LWWindow)component).close();
				}
			});				
		} else
			throw new RuntimeException("Can't find formwindow!"
					+ " [cause] Wrong formWindow component type " + (component==null?"null":(component.getClass().toString())));
	}
	
	/**
	 * These three queries neither activate the window nor switch to the GUI thread; they read the
	 * menu directly on the calling thread.
	 */
	public boolean isMenuEnabled(String text,Replayer replayer) throws Exception{
		return MenuUtils.isMenuEnabled(
				text,(
						(Main)((OracleForms)replayer.getGUIRoot()).getComponent()).getFrame());		
	}
	
	public boolean getMenuState(String text,Replayer replayer) throws Exception{
		return MenuUtils.getMenuState(
				text,(
						(Main)((OracleForms)replayer.getGUIRoot()).getComponent()).getFrame());		
	}
	
	public boolean menuExists(String text,Replayer replayer) throws Exception{
		return MenuUtils.menuExists(
				text,(
						(Main)((OracleForms)replayer.getGUIRoot()).getComponent()).getFrame());		
	}
	
	public void selectMenu(final String label,final String async,final Replayer replayer) throws Exception{
		activate(true, replayer);
		
		if(component instanceof LWWindow) {
			// async must not be null; only "true" in any letter case takes the queued path, and
			// every other value selects synchronously.
			if(async.equalsIgnoreCase("true")){
				GUIUtility.invokeLater(component, new Runnable(){
					public void run(){
						try{
							MenuUtils.selectMenu(
									label,(
											(Main)((OracleForms)replayer.getGUIRoot()).getComponent()).getFrame());	
							// The queued task pauses 100 ms after the selection, and the caller
							// separately pauses a fixed 3000 ms instead of waiting on the task.
							Thread.sleep(100);
						} catch(Exception e){
							e.printStackTrace();
							// run() cannot throw checked exceptions, so the failure is printed and
							// rethrown as a RuntimeException carrying only the message.
							throw new RuntimeException(e.getMessage());
						}
					}
				});	
				Thread.sleep(3000);
			} else {
				// The synchronous path blocks until the menu selection has run on the GUI thread.
				GUIUtility.invokeAndWait(component, new Runnable(){
					public void run(){
						try{
							MenuUtils.selectMenu(
									label,(
											(Main)((OracleForms)replayer.getGUIRoot()).getComponent()).getFrame());		
						} catch(Exception e){
							e.printStackTrace();
							throw new RuntimeException(e.getMessage());
						}
					}
				});				
			}
		} else
			throw new RuntimeException("Can't find formwindow!"
					+ " [cause] Wrong formWindow component type " + (component==null?"null":(component.getClass().toString())));
	}

	/**
	 * Static menu lookups only; each public method either takes the frame's accessible and tries
	 * every menu context, or takes one context and resolves a "|" path within it.
	 */
	static class MenuUtils{

		private MenuUtils(){
		}

		public static void selectMenu(String label,Accessible root) throws Exception{
			// Contexts are tried in order. The first that selects without an exception ends the
			// call, and failures are printed, with the last one rethrown if no context succeeds.
			Exception ee = null;
			AccessibleContext acs[] = ComponentUtility.getMenuAccessibleContext(root);
			for(int j=0;j<acs.length;j++) {
				try{
					selectMenu(label,acs[j]);
					return;
				} catch(Exception e){
					e.printStackTrace();
					ee = e;
					continue;
				}
			}
			throw ee;
		}
		
		public static boolean isMenuEnabled(String label,Accessible root) throws Exception{
			Exception ee = null;
			AccessibleContext acs[] = ComponentUtility.getMenuAccessibleContext(root);
			for(int j=0;j<acs.length;j++) {
				try{
					// The first context that answers without an exception decides, even when its
					// answer is false; a context where the menu is missing throws and passes the
					// turn to the next.
					return isMenuEnabled(label,acs[j]);
				} catch(Exception e){
					e.printStackTrace();
					ee = e;
					continue;
				}
			}
			throw ee;
		}
		
		/**
		 * Contexts whose search finds no checkbox item, or that throw, are skipped. The first
		 * LWCheckboxMenuItem reached gives the state, and if none is found the call throws.
		 */
		public static boolean getMenuState(String label,Accessible root) throws Exception{
			AccessibleContext acs[] = ComponentUtility.getMenuAccessibleContext(root);
			for(int j=0;j<acs.length;j++) {
				try{
					LWMenuItem lwmenuitem = null;
					lwmenuitem = getExistCheckboxMenu(label,acs[j]);
					if(lwmenuitem == null) continue;
					// The path walk returns whatever item carries the matching labels, which need
					// not be the checkbox the search found, so its type is checked again.
					if(!(lwmenuitem instanceof LWCheckboxMenuItem)) continue;
					return ((LWCheckboxMenuItem)lwmenuitem).getState();
				} catch(Exception e){
					e.printStackTrace();
					continue;
				}
			}
			throw new Exception("Can not find a menu called "+label+" which contains a check box!");
		}
		
		/**
		 * The first context that finds the menu decides; errors never propagate and yield
		 * false.
		 */
		public static boolean menuExists(String label,Accessible root) throws Exception{
			AccessibleContext acs[] = ComponentUtility.getMenuAccessibleContext(root);
			for(int j=0;j<acs.length;j++) {
				try{
					// A false answer from one context also moves on to the next, so the result is
					// true if any context holds the menu.
					if(isMenuExist(label,acs[j])) return true;
				} catch(Exception e){
					continue;
				}
			}
			return false;
		}
		
		/**
		 * After the item is found by matching, its rebuilt path is walked from parent, and false
		 * comes back at the first disabled level. For "File|Save", a disabled "File" gives false
		 * even when "Save" is enabled.
		 */
		public static boolean isMenuEnabled(String label,AccessibleContext parent) throws Exception{
			LWMenuItem lwmenuitem = getMenuItemFromFullPath(label,parent);
			if(lwmenuitem == null) throw new Exception("Menu " + label + " not found");
			
			AccessibleContext accessiblecontext = parent;
			// The path rebuilt from the found item is split by SeparatorStringEh, and each token
			// is looked up as a direct child label one level deeper.
			Object allitems[] = new SeparatorStringEh(getMenuItemPath(lwmenuitem)).getTokens();
			for(int j=0;j<allitems.length;j++){
				String item=(String)allitems[j];
				lwmenuitem =getMenuChild(accessiblecontext, item);
				if(lwmenuitem == null)
					throw new Exception("Menu " + item + " not exist!");
				
				if(!lwmenuitem.getAccessibleContext().getAccessibleComponent().isEnabled())
					return false;
				else
					accessiblecontext = lwmenuitem.getAccessibleContext();
			}
			return true;
		}
		
		/*******************************************************
		 * valid for a menu which may contains a check box;
		 * the menu item should be LWCheckboxMenuItem
		 */
		
		public static LWMenuItem getCheckboxMenuItemFromFullPath(String path,
				AccessibleContext context) throws Exception {
			if (path == null || context == null) {
				return null;
			}

			// Depth-first: each child menu item is tested and then its subtree is searched before
			// the next sibling. A matching item that is not a checkbox does not end the search,
			// and its subtree is still explored.
			for (int i = 0; i < context.getAccessibleChildrenCount(); i++) {
				Accessible child = context.getAccessibleChild(i);
				if (child instanceof LWMenuItem) {
					LWMenuItem item = (LWMenuItem) child;
					if (isItemMatch(item, path)) {
						if (item instanceof LWCheckboxMenuItem) {
							return item;
						}
					}

					LWMenuItem menuItem = getCheckboxMenuItemFromFullPath(path,
							item.getAccessibleContext());
					if (menuItem != null) {
						return menuItem;
					}
				}
			}

			return null;
		}
		
		public static LWMenuItem getMenuItemFromFullPath(String path,
				AccessibleContext context) throws Exception {
			// A null path or context yields null rather than an exception.
			if (path == null || context == null) {
				return null;
			}

			// Same depth-first order as the checkbox search, but the first matching item of any
			// type is returned.
			for (int i = 0; i < context.getAccessibleChildrenCount(); i++) {
				Accessible child = context.getAccessibleChild(i);
				if (child instanceof LWMenuItem) {
					LWMenuItem item = (LWMenuItem) child;
					if (isItemMatch(item, path)) {
						return item;
					}

					LWMenuItem menuItem = getMenuItemFromFullPath(path,
							item.getAccessibleContext());
					if (menuItem != null) {
						return menuItem;
					}
				}
			}

			return null;
		}
		
		private static boolean isItemMatch(LWMenuItem item, String menuPath) {
			if (item == null) {
				return false;
			}

			// The match format is read from the ft.matchFormat system property on every call and
			// may be null when unset. It is passed to MatchUtility together with the requested
			// path and the item's full path.
			String matchFormat = System.getProperty("ft.matchFormat");
			String transformedItem = getMenuItemPath(item);

			if (MatchUtility.matchFormat(menuPath, transformedItem, matchFormat)) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * The path is built by climbing accessible parents while they are LWMenuItems and
		 * prepending each transformed label with "|". Save under File under a menu bar gives
		 * "File|Save" after the transform. item must not be null, because its label is read before
		 * the loop's null check.
		 */
		private static String getMenuItemPath(LWMenuItem item) {
			String item_result = null;
			LWMenuItem item_not_null = item;
			String menuPath = ComponentUtility.getTransformedItem(item.getLabel());
			do {
				if (item_not_null == null) {
					break;
				}
				
				AccessibleContext context = item_not_null.getAccessibleContext();
				Accessible parent = context.getAccessibleParent();
				if (parent instanceof LWMenuItem) {
					LWMenuItem parentItem = (LWMenuItem) parent;
					menuPath = ComponentUtility.getTransformedItem(parentItem.getLabel()) + "|" + menuPath;
					item_not_null = parentItem;
					continue;
				} else {
					item_not_null = null;
					break;
				}
			} while (item_not_null != null);
			
			item_result = menuPath;
			return item_result;
		}
		
		private static LWMenuItem getExistCheckboxMenu(String label,AccessibleContext parent) throws Exception{
			// A null return means no checkbox item matched, which getMenuState treats as "try the
			// next context".
			LWMenuItem lwmenuitem = getCheckboxMenuItemFromFullPath(label,parent);
			if(lwmenuitem == null)
				return null;
			
			LWMenuItem lwmenuitem1 = lwmenuitem;
			AccessibleContext accessiblecontext = parent;
			// The walk follows exact child labels and returns the item at the last level. When the
			// path has no tokens, the searched item itself is returned.
			Object allitems[] = new SeparatorStringEh(getMenuItemPath(lwmenuitem)).getTokens();
			for(int j=0;j<allitems.length;j++){
				String item=(String)allitems[j];
				lwmenuitem = getMenuChild(accessiblecontext, item);
				if(lwmenuitem == null)
					throw new Exception("Menu " + item + " not found"); 
				lwmenuitem1 = lwmenuitem;
				accessiblecontext = lwmenuitem.getAccessibleContext();
			}
			return lwmenuitem1;
		}
		
		public static boolean isMenuExist(String label,AccessibleContext parent) throws Exception{
			LWMenuItem lwmenuitem = getMenuItemFromFullPath(label,parent);
			// false comes back only when the search finds nothing; a path step that cannot be
			// resolved throws instead.
			if(lwmenuitem == null) return false;
			
			AccessibleContext accessiblecontext = parent;
			Object allitems[] = new SeparatorStringEh(getMenuItemPath(lwmenuitem)).getTokens();
			for(int j=0;j<allitems.length;j++){
				String item=(String)allitems[j];
				lwmenuitem =getMenuChild(accessiblecontext, item);
				if(lwmenuitem == null)
					throw new Exception("Menu " + item + " not found");
				else
					accessiblecontext = lwmenuitem.getAccessibleContext();
			}
			return true;
		}
		
		/**
		 * Each level must be enabled or the call throws. Levels before the last run their
		 * highest-numbered accessible action, and the last level runs action 0; with "File|Save",
		 * if File reports 2 actions, action 1 runs on File and action 0 on Save.
		 */
		public static void selectMenu(String label,AccessibleContext parent) throws Exception{
			LWMenuItem lwmenuitem = getMenuItemFromFullPath(label,parent);
			if(lwmenuitem == null)
				throw new Exception("Menu " + label + " not found");
			
			AccessibleContext accessiblecontext = parent;
			Object allitems[] = new SeparatorStringEh(getMenuItemPath(lwmenuitem)).getTokens();
			for(int j=0;j<allitems.length;j++){
				String item=(String)allitems[j];
				lwmenuitem =getMenuChild(accessiblecontext, item);
				if(lwmenuitem == null)
					throw new Exception("Menu " + item + " not found");
				else {
					if(!lwmenuitem.getAccessibleContext().getAccessibleComponent().isEnabled())
						throw new Exception("Menu " + item + " is disabled");
					
					AccessibleAction action = lwmenuitem.getAccessibleContext().getAccessibleAction();
					int index = 0;
					if(j!=allitems.length-1){
						int count = action.getAccessibleActionCount();					
						index = count-1;
					}
					action.doAccessibleAction(index);
					// The next token is looked up among the children of the item just acted on.
					accessiblecontext = lwmenuitem.getAccessibleContext();
				}
			}
		}
		
		/**
		 * Only direct children are scanned. The first LWMenuItem whose raw label equals the token
		 * exactly (case-sensitive) is returned, and null if none does.
		 */
		private static LWMenuItem getMenuChild(AccessibleContext ac,String label){
			for(int i=0;i<ac.getAccessibleChildrenCount();i++){
				Accessible a = ac.getAccessibleChild(i);
				if(a instanceof LWMenuItem){
					LWMenuItem lwmenuitem = (LWMenuItem)a;
					// labels may carry an escaped separator "\|"
					if(lwmenuitem.getLabel().equals(Utility.replaceAll(label, "\\|", "|")))
						return lwmenuitem;
				}
			}
			
			return null;
		}
	}
}
