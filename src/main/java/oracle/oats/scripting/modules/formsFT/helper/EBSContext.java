package oracle.oats.scripting.modules.formsFT.helper;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.queue.QueueHandler;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
* 	This class abstracts the EBS Context. The application should use interface specified in this class.  
 * 
 */
public class EBSContext {
	/**
	 * Static-only holder; instances are never created.
	 */
	private EBSContext() {

	}

	/**
	 * Fills framework lookup tables with EBS classes, which are resolved by name so that this
	 * class loads without them on the classpath.
	 */
	public static class ContextConfig {
		/**
		 * application should initialize the Map for framework usage. Example on
		 * EBS is as below, valid entries are:
		 * ChoiceBoxMessenger-ChoiceBox.
		 */
		public static void initHandlerComponentMap(Map handlerComponentMap) {
			// Without EBS Forms, or with a null map, the map is left untouched.
			if (Context.isEBSForms() && (handlerComponentMap != null)) {
				// Keys are messenger handler classes and values are the test component classes
				// that wrap them. If either name fails to resolve, the entry holds whatever
				// ReflectionUtility.getClass returns for it.
				handlerComponentMap
						.put(ReflectionUtility
								.getClass("oracle.apps.fnd.formsClient.ChoiceBoxMessenger"),
								ReflectionUtility
										.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.ChoiceBox"));

				handlerComponentMap
						.put(ReflectionUtility
								.getClass("oracle.apps.fnd.formsClient.ResponseBoxMessenger"),
								ReflectionUtility
										.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.ResponseBox"));

				handlerComponentMap
						.put(ReflectionUtility
								.getClass("oracle.apps.fnd.formsClient.EditBoxMessenger"),
								ReflectionUtility
										.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.EditBox"));

				handlerComponentMap
						.put(ReflectionUtility
								.getClass("oracle.apps.fnd.formsClient.InfoBoxMessenger"),
								ReflectionUtility
										.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.InfoBox"));

				handlerComponentMap
						.put(ReflectionUtility
								.getClass("oracle.apps.fnd.formsClient.FlexWindowMessenger"),
								ReflectionUtility
										.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.FlexWindow"));

				handlerComponentMap
						.put(ReflectionUtility
								.getClass("oracle.apps.fnd.formsClient.TableBoxMessenger"),
								ReflectionUtility
										.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.TableBox"));

				// A JavaContainer can host several kinds of component, so its value is an array of
				// candidate classes rather than a single class. Readers of this map must accept
				// both shapes.
				handlerComponentMap
						.put(JavaContainer.class,
								new Class[] {
										ReflectionUtility
												.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.SpreadTable"),
										ReflectionUtility
												.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.SchedulingDataClient"),
										ReflectionUtility
												.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.AppletAdapter"),
										ReflectionUtility
												.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.HGridApp"),
										ReflectionUtility
												.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.OtsHGrid") });
			}

		}

		/**
		 * application should initialize the Set for framework usage to identify
		 * Modal Components. Example on EBS is as below
		 */
		public static void initModalComponentSet(Set modalComponents) {
			// Same guard as initHandlerComponentMap. The six classes added here are the
			// dialog-style components registered above, except the JavaContainer ones.
			if (Context.isEBSForms() && (modalComponents != null)) {

				modalComponents
						.add(ReflectionUtility
								.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.InfoBox"));

				modalComponents
						.add(ReflectionUtility
								.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.EditBox"));

				modalComponents
						.add(ReflectionUtility
								.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.ResponseBox"));

				modalComponents
						.add(ReflectionUtility
								.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.FlexWindow"));

				modalComponents
						.add(ReflectionUtility
								.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.ChoiceBox"));

				modalComponents
						.add(ReflectionUtility
								.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.test.TableBox"));
			}
		}
	}

	/**
	 * Looks up the component of a message handler through EBSUtility by
	 * reflection. Returns null if the lookup fails.
	 */
	public static Component getComponent(MessageHandler handler) {
		// The EBS utility is reached by reflection so that this class compiles and loads without
		// the EBS code.
		Class clazz = ReflectionUtility
				.getClass("oracle.oats.scripting.modules.formsFT.helper.ebs.util.EBSUtility");
		try {
			// Looks up a static method that takes exactly one MessageHandler; the null receiver on
			// invoke depends on it being static.
			Method getComponent = clazz.getDeclaredMethod("getComponent",
					new Class[] { MessageHandler.class });

			return (Component) getComponent.invoke(null,
					new Object[] { handler });
		} catch (Exception e) {
			// Every failure gives null, including a missing class (clazz is null), a missing
			// method, or an exception thrown inside getComponent. Callers cannot tell these apart.
			return null;
		}
	}

	/**
	 * Creates an ActionListener from the given class name by reflection.
	 * Returns null if the class is missing or cannot be instantiated.
	 */
	public static ActionListener getActionListenerInstance(String actionName) {
		Class clazz = ReflectionUtility.getClass(actionName);
		if (clazz == null) {
			return null;
		}
		try {
			// Needs a public no-argument constructor; otherwise the catch returns null.
			Constructor con = clazz.getConstructor();
			// A class that is not an ActionListener fails this cast, and the caller gets null.
			return (ActionListener) con.newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Creates a QueueHandler from the given class name by reflection.
	 * Returns null if the class is missing or cannot be instantiated.
	 */
	public static QueueHandler getQueueHandlerInstance(String queueHandlerName) {
		Class clazz = ReflectionUtility.getClass(queueHandlerName);
		if (clazz == null) {
			return null;
		}
		try {
			// Same contract as getActionListenerInstance: a public no-argument constructor and a
			// QueueHandler type are required, and null is returned otherwise.
			Constructor con = clazz.getConstructor();
			return (QueueHandler) con.newInstance();
		} catch (Exception e) {
			return null;
		}
	}

}
