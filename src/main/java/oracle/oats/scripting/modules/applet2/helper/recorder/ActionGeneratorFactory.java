package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

/**
 * Generates semantic actions for cumulative events or certain types of
 * events like comboboxes actions.</br>
 * Can call ActionGeneratorFactory.addCustomActionGenerator(Class of your custom action generator)
 * to add custum generator.</br>
 * <b>Please note any exception is logged and ignored</b>
 */
public class ActionGeneratorFactory
{
	public static List<Class<?>>					s_customClasses			= new ArrayList<Class<?>>();
	public static List<AbstractActionGenerator>	s_customGenerators		= new ArrayList<AbstractActionGenerator>();
	private static Logger					m_logger				= Logger.getLogger(ActionGeneratorFactory.class.getName());
	static
	{
		// Registration order matters: getActionGenerator returns the first generator whose support
		// classes match, so a subclass-specific generator must come before one matching its
		// superclass.
		addCustomActionGenerator(FrameActionGenerator.class);
		addCustomActionGenerator(MenuActionGenerator.class);
		addCustomActionGenerator(CheckboxActionGenerator.class);
		addCustomActionGenerator(RadiobuttonActionGenerator.class);
		addCustomActionGenerator(ButtonActionGenerator.class);
		addCustomActionGenerator(ComboboxActionGenerator.class);
		addCustomActionGenerator(ListboxActionGenerator.class);
		addCustomActionGenerator(ScrollbarActionGenerator.class);
		addCustomActionGenerator(SliderActionGenerator.class);
		addCustomActionGenerator(TextInputActionGenerator.class);
		addCustomActionGenerator(TableActionGenerator.class);
		addCustomActionGenerator(TabbedPageActionGenerator.class);
		addCustomActionGenerator(TreeActionGenerator.class);
	}
	/**
	 * add a custom generator. Classes already added or not extending AbstractActionGenerator are ignored.
	 * @param genClass the generator class to instantiate
	 */
	public static void addCustomActionGenerator(Class<?> genClass)
	{
		// The class is recorded as added even when instantiation fails, so a failing class is
		// never retried.
		if (!s_customClasses.contains(genClass) && AbstractActionGenerator.class.isAssignableFrom(genClass))
		{
			try
			{
				AbstractActionGenerator generator = (AbstractActionGenerator) genClass.newInstance();
				s_customGenerators.add(generator);
			}
			catch (Exception e)
			{
				m_logger.error("Fail to add custom generator:"+genClass.getName(), e);
			}
			s_customClasses.add(genClass);
		}
	}
	/**
	 * Matches subclasses too, since isAssignableFrom accepts any src whose class extends a
	 * supported class.
	 */
	private static boolean ifGeneratorSupportThisSource(AbstractActionGenerator generator, Object src)
	{
		Class<?> srcClass = src.getClass();
		Class<?>[] classes = generator.getSupportClasses();
		for (Class<?> cls : classes)
			if (cls.isAssignableFrom(srcClass)) { return true; }
		return false;
	}
	/**
	 * Linear first-match search over registered generators; a fresh DefaultActionGenerator is
	 * returned when none match, so the result is never null.
	 */
	public static AbstractActionGenerator getActionGenerator(Object src)
	{
		for (AbstractActionGenerator generator : s_customGenerators)
		{
			if (ifGeneratorSupportThisSource(generator, src)) { return generator; }
		}
		return new DefaultActionGenerator();
	}
}
