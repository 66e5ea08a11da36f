package oracle.oats.scripting.modules.formsApplet.helper.observer;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.property.provider.AbstractPropertyProviderFactory;
import oracle.oats.scripting.modules.applet2.helper.ICtxtImpl;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.RootCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.TextCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.observer.IObserver;
import oracle.oats.scripting.modules.applet2.helper.property.providers.CompNameProvider;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecListener;
import oracle.oats.scripting.modules.applet2.helper.recorder.Recorder;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;
import oracle.oats.scripting.modules.formsApplet.helper.formsHook.OracleFormHook;
import oracle.oats.scripting.modules.formsApplet.helper.invoker.EwtRootCompInvoker;
import oracle.oats.scripting.modules.formsApplet.helper.invoker.EwtTextCompInvoker;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtCheckedProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtContentProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtIsEnabledProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtItemCountProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtMultiSelectProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtNativeClassNameProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtPositionProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtRangeProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtSelectedIndexProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtSelectedItemProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtTClassNameProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtTextProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtToolkitProvider;
import oracle.oats.scripting.modules.formsApplet.helper.property.providers.EwtVerticalProvider;
import oracle.oats.scripting.modules.formsApplet.helper.util.EwtUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.EwtRecListener;

public class FormsCtxt implements ICtxtImpl {

private static final String SERVICE_CLASSES_PACKAGE= "oracle.oats.scripting.modules.formsApplet.helper.services.";
EwtRecListener recL = null;
private IObserver observer=null;
public FormsCtxt(IObserver observer){
	this.observer=observer;
}

public IObserver getObserver() {
	return this.observer;
}

public void initializePropertyProviders(){
	  try {
		  AbstractPropertyProviderFactory.registerProvider(EwtToolkitProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtNativeClassNameProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtIsEnabledProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtTextProvider.class); 
		  AbstractPropertyProviderFactory.registerProvider(EwtPositionProvider.class);		  
		  AbstractPropertyProviderFactory.registerProvider(EwtTClassNameProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(CompNameProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtCheckedProvider.class);
		  
		  AbstractPropertyProviderFactory.registerProvider(EwtSelectedIndexProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtSelectedItemProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtItemCountProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtVerticalProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtRangeProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtContentProvider.class);
		  AbstractPropertyProviderFactory.registerProvider(EwtMultiSelectProvider.class);

		} catch (AppletHelperException e) {
			e.printStackTrace();
		}	
};;
	
    /**
     * Specialized component invoker for EWT text components. Role of this class
     * is to expose methods and services that might be needed by services layer *
     */
    public TextCompInvoker getTextCompInvoker() {
		return EwtTextCompInvoker.getInstance();
	}

    /**
     * Concrete implementation of RecListener - EwtRecListener - is related
     * to EWT. For other (technology related) implementation this factory method
     * returns corresponding (to implemented technology) EventListener. *
     */

    public RecListener getRecListener(Recorder owner) {
    	if (recL != null && recL.getOwner() == owner) return recL;
		recL = new EwtRecListener(owner);
		return recL;	
	}
    /**
     * AppHelper gets an access to XXXSrvcJAVA classes using reflection. 
     * In order to load classes package should be known. While different 
     * AppHelper implementations can implement ServiceInvoker interface
     * and "do their own thing", it is assumed that classes will still
     * be loaded from some packages...
     * This method returns - for Forms implementation - package that designed to
     * host ready-to-work XXX service classes
     */
	public String getSrvcClassesPackage() {
		return SERVICE_CLASSES_PACKAGE;
	} 
	
	/**
     * This method returns a string to be used as a 
     * suffix for toolkit related classes 
     * ("Jva" for java, "Ewt" for EWT, "Fx" for JavaFx...)
     * e.g. "DropDownJvaPropertyProvider" - for Java;
     * e.g. "DropDownEwtPropertyProvider" - for EWT
     * e.g. "DropDownFxPropertyProvider" - for JavaFX
     *   
     */
	public String getToolkitSuffix() {
		return "Ewt";
	} 

	@Override
	public boolean init() {
		ClassLoader formCL = null;
		for(int i = 0; i < 6; i ++){
			formCL = OracleFormHook.formsClassLoader;
			if (formCL == null){
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					break;
				}
			}else{
				break;
			}
		}
		if(formCL == null){
			System.out.println("cannot find Applet class loader");
			return false;
		}
		ReflUtil.intitalize(formCL);
		return true;
	}

	public boolean isIgnored(Object c) {
		if (!ReflUtil.isInitialized()){	
			ReflUtil.intitalize(OracleFormHook.formsClassLoader);
		}
		if (!EwtUtil.isIgnored(c)) return false;		
		return EnumUtil.isIgnored(c);		
	}

	public boolean isMenu(Object obj) {
		if (!ReflUtil.isInitialized()){	
			ReflUtil.intitalize(OracleFormHook.formsClassLoader);
		}
		if(EwtUtil.isMenu(obj)) return true;
		return EnumUtil.isMenu(obj);
	}

	public String getTitle(Component win) {
		return EwtUtil.getTitle(win);
	}

	public RootCompInvoker getRootCompInvoker() {
		return EwtRootCompInvoker.getInstance();
	}

	public boolean sortComponentsByPos() {
		return false;
	}

	public boolean isEnumTreeLeaf(Component c) {
		if(EwtUtil.isEnumTreeLeaf(c)) return true;
		return EnumUtil.isEnumTreeLeaf(c);
	}

    
}
