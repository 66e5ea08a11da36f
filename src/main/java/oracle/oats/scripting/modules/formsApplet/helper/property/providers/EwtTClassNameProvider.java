/*
 * Maps Forms, EWT and application gantt, tree and dialog classes, by fully qualified name, to
 * test-object class names such as TJavaButton or TJavaGrid. setProperty tries this mapping only
 * once ReflUtil is initialized, and falls back to TClassNameProvider when no name matches.
 */
package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;
import oracle.oats.scripting.modules.applet2.helper.property.providers.TClassNameProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtTClassNameProvider extends TClassNameProvider {

	/**
	 * Logger named after this class's simple name.
	 */
	static Logger m_logger = Logger.getLogger(EwtTClassNameProvider.class.getSimpleName());

	@Override
	public void setProperty(JavaTestObject compInfo, Object c) {
		if (! ReflUtil.isInitialized()){
			super.setProperty(compInfo, c);
			return;
		}
	
		if (setEwtProperty(compInfo, c)) {
			return;
		}else{
			super.setProperty(compInfo, c);
		}
	}
	
	/**
	 * The checks run in order and the first isInstance match returns, so a component matching
	 * several class names gets the earliest name in this list; reordering the checks can change
	 * the reported type.
	 */
	private boolean setEwtProperty(JavaTestObject compInfo, Object c){
				
		if(ReflUtil.isInstance(c, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTimeBrowser");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.apps.fnd.gantt.timeline.Timeline") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTimeline");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.apps.wip.shopfloor.client.ExpansionTrackingTree") ){
			compInfo.setAttribute(getPropertyName(), "TJavaExpansionTree");
			return true;
		}		
		// An EWT TabBar is reported as TJavaTabBar here, before the generic EWT controls are
		// tested.
		if(ReflUtil.isInstance(c, "oracle.ewt.tabBar.TabBar") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTabBar");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.apps.fnd.gantt.scroll.InfiniteScrollbar") ){
			compInfo.setAttribute(getPropertyName(), "TJavaInfiniteScrollBar");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTreeBrowser");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.button.PushButton") ){
			compInfo.setAttribute(getPropertyName(), "TJavaButton");
			return true;
		}
	
		
		// An LWCheckbox that is also an ExtendedCheckbox is reported as a radio button; any other
		// LWCheckbox is reported as a checkbox.
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWCheckbox") ){
			if(ReflUtil.isInstance(c, "oracle.forms.ui.ExtendedCheckbox")){
				compInfo.setAttribute(getPropertyName(), "TJavaRadioButton");
			}else{
				compInfo.setAttribute(getPropertyName(), "TJavaCheckbox");
			}
			return true;
		}
		// Text fields and text areas get different names: LWTextField maps to TJavaTextfield and
		// LWTextArea to TJavaTextView.
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextField") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTextfield");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextArea") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTextView");
			return true;
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWList") ){
			compInfo.setAttribute(getPropertyName(), "TJavaList");
			return true;

		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWChoice") ){
			compInfo.setAttribute(getPropertyName(), "TJavaCombobox");
			return true;
	
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.tabBar.TabBar") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTabbedPage");
			return true;
	
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.toolBar.ToolBar") ){
			compInfo.setAttribute(getPropertyName(), "TJavaToolbar");
			return true;
	
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.dTree.DTree") ){
			compInfo.setAttribute(getPropertyName(), "TJavaDTree");
			return true;
	
		}
		if(ReflUtil.isInstance(c, "oracle.forms.ui.ListView") ){
			compInfo.setAttribute(getPropertyName(), "TJavaTable");
			return true;
	
		}
		// CommonDialog is tested before LWWindow, so a component matching both is reported as
		// TJavaDialog.
		if(ReflUtil.isInstance(c, "oracle.apps.fnd.ui.CommonDialog") ){
			compInfo.setAttribute(getPropertyName(), "TJavaDialog");
			return true;
	
		}		
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwWindow.LWWindow") ){
			compInfo.setAttribute(getPropertyName(), "TJavaWindow");
			return true;
	
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.lwAWT.LWScrollbar") ){
			compInfo.setAttribute(getPropertyName(), "TJavaScrollbar");
			return true;
	
		}
		if(ReflUtil.isInstance(c, "oracle.ewt.grid.Grid") ){
			compInfo.setAttribute(getPropertyName(), "TJavaGrid");
			return true;
		}
		
		// With no match, setProperty passes the component to the superclass mapping.
		return false;
	}

}
