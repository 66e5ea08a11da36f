/*
 * Default toolkit context that a caller installs through Context.setCurrent, giving the helper its
 * observer, invokers, recording listener and property providers. It holds only the observer passed
 * to its constructor. Every other answer is a fixed value, a shared singleton, a new listener, or
 * a call to the static helpers in EnumUtil and Util. initializePropertyProviders registers a fixed
 * set of provider classes with the shared factory.
 */
package oracle.oats.scripting.modules.applet2.helper;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.property.provider.AbstractPropertyProviderFactory;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.RootCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.TextCompInvoker;
import oracle.oats.scripting.modules.applet2.helper.observer.IObserver;
import oracle.oats.scripting.modules.applet2.helper.property.providers.CheckedProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.CompNameProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ContentProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.IsEnabledProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ItemCountProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.MultiSelectProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.NativeClassNameProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.PositionProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.RangeProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedIndexProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.SelectedItemProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.TClassNameProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.TextProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.ToolkitProvider;
import oracle.oats.scripting.modules.applet2.helper.property.providers.VerticalProvider;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecListener;
import oracle.oats.scripting.modules.applet2.helper.recorder.Recorder;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;
import oracle.oats.scripting.modules.applet2.helper.utilities.Util;

public class AppletCtxt implements ICtxtImpl {

	/**
	 * The trailing dot lets a simple class name be appended directly to form a fully qualified
	 * name.
	 */
	private static final String SERVICE_CLASSES_PACKAGE = "oracle.oats.scripting.modules.applet2.helper.services.";
	/**
	 * Set once by the constructor and never reassigned, so a null passed in is returned as is by
	 * getObserver.
	 */
	private IObserver observer;
	
	public AppletCtxt(IObserver observer) {
		this.observer = observer;
	}

	@Override
	public IObserver getObserver() {
		return this.observer;
	}

	@Override
	public TextCompInvoker getTextCompInvoker() {
		// Every call returns the same shared instance, so state kept in the invoker is visible to
		// all callers.
		return TextCompInvoker.getInstance();
	}

	@Override
	public RecListener getRecListener(Recorder owner) {
		// A new listener is built on each call and bound to the given recorder, so callers must
		// keep the instance they get.
		return new RecListener(owner);
	}

	public String getSrvcClassesPackage() {
		return SERVICE_CLASSES_PACKAGE;
	}

	public String getToolkitSuffix() {
		return "";
	}

	public boolean init() {
		// This context needs no setup step, so it always reports success.
		return true;
	}

	public boolean isIgnored(Object c) {
		return EnumUtil.isIgnored(c);
	}

	public boolean isMenu(Object obj) {
		return EnumUtil.isMenu(obj);
	}

	public void initializePropertyProviders() {
		// All registrations share one try block, so if one throws, the providers after it are not
		// registered. The exception is only printed and the method returns normally, leaving the
		// factory partly filled.
		try {
			AbstractPropertyProviderFactory.registerProvider(ToolkitProvider.class);
			AbstractPropertyProviderFactory.registerProvider(NativeClassNameProvider.class);
			AbstractPropertyProviderFactory.registerProvider(IsEnabledProvider.class);
			AbstractPropertyProviderFactory.registerProvider(TextProvider.class);
			AbstractPropertyProviderFactory.registerProvider(PositionProvider.class);
			AbstractPropertyProviderFactory.registerProvider(TClassNameProvider.class);
			AbstractPropertyProviderFactory.registerProvider(CompNameProvider.class);
			AbstractPropertyProviderFactory.registerProvider(CheckedProvider.class);
			AbstractPropertyProviderFactory.registerProvider(SelectedIndexProvider.class);
			AbstractPropertyProviderFactory.registerProvider(SelectedItemProvider.class);
			AbstractPropertyProviderFactory.registerProvider(ItemCountProvider.class);
			AbstractPropertyProviderFactory.registerProvider(VerticalProvider.class);
			AbstractPropertyProviderFactory.registerProvider(RangeProvider.class);
			AbstractPropertyProviderFactory.registerProvider(ContentProvider.class);
			AbstractPropertyProviderFactory.registerProvider(MultiSelectProvider.class);
		} catch (AppletHelperException e) {
			e.printStackTrace();
		}
	}

	public String getTitle(Component c) {
		return Util.getTitle(c);
	}

	@Override
	public RootCompInvoker getRootCompInvoker() {
		return RootCompInvoker.getInstance();
	}

	@Override
	public boolean sortComponentsByPos() {
		// Components are always ordered by position for this toolkit.
		return true;
	}

	@Override
	public boolean isEnumTreeLeaf(Component c) {
		return EnumUtil.isEnumTreeLeaf(c);
	}
}
