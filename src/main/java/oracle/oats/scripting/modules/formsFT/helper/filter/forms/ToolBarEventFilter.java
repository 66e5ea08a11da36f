/*
 * Decides whether an event on a toolbar belongs to Forms. Cut, Copy and Paste, recognised by the
 * first argument, never match. Otherwise the toolbar's LWWindow is found, either as an ancestor
 * or, inside an MDIContainer, as that container's active window read by reflection, and the event
 * matches when that window has a message handler. With no window found, the toolbar matches when
 * it sits inside a JBufferedFrame.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.toolBar.ToolBar;
import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class ToolBarEventFilter implements IFormsEventFilterable {
	
	/**
	 * Labels compared against args[0] by exact, case-sensitive equality.
	 */
	private final List m_copyPastActionName = new ArrayList(3);
	
	public ToolBarEventFilter() {
		this.m_copyPastActionName.add( "Cut" );
		this.m_copyPastActionName.add( "Copy" );
		this.m_copyPastActionName.add( "Paste" );
	}

	@Override
	public boolean match( String actionName , Serializable[] args ,
			boolean dipslayLogger , Component object ,
			IFormsEventFilterManager filterManager ) {
		
		if ( object instanceof ToolBar ) {
			
			/*
			* The reserved toolbar items Cut, Copy and Paste are never filtered.
			* */
			
			if(this.isCopyPasteToolbarAction(args)) {
				return false;
			}
			
			ToolBar toolBar = (ToolBar) object;
			LWWindow win = (LWWindow) ComponentUtility.getParentComponent( toolBar ,
					LWWindow.class );
			if ( win == null ) {
				Component parent = ComponentUtility.getParentComponent( toolBar ,
						MDIContainer.class );
				if ( parent != null ) {
					try {
						// `_getActiveWindow` is not public, so it is invoked reflectively with
						// access opened for the call. Any failure is printed and leaves win null,
						// which leads to the JBufferedFrame check.
						Method mGetActiveWindow = MDIContainer.class.getDeclaredMethod( "_getActiveWindow" );
						mGetActiveWindow.setAccessible( true );
						win = (LWWindow) mGetActiveWindow.invoke( parent );
						mGetActiveWindow.setAccessible( false );
					} catch ( Exception e ) {
						e.printStackTrace();
					}
				}
			}

			// A window found without a handler gives false and does not fall back to the frame
			// check.
			if ( win != null ) {
				MessageHandler hl = filterManager.getMessageHandler( win );
				if ( hl != null )
					return true;
			} else {
				return ComponentUtility.getParentComponent( toolBar ,
						JBufferedFrame.class ) != null;
			}
		}

		return false;
	}

	private boolean isCopyPasteToolbarAction( Serializable[] args ) {
		// A null, empty or non-String first argument is never treated as a clipboard action.
		if(args != null && args.length > 0 && args[0] instanceof String) {
			String label = (String)args[0];
			return this.m_copyPastActionName.contains( label );
		}
		return false;
	}

}
