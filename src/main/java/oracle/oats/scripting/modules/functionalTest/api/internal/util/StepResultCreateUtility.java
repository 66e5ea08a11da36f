/*
 * Fills in FunctionalTestResult step records, builds readable step titles for test-object actions,
 * and attaches screenshots to failed steps. For a title, the action's public method is found by
 * reflection among methods carrying a TreeText annotation, and its TreeText pattern is localized
 * through the Eclipse bundle. A Variables map is then filled with the argument strings plus
 * className, lastSegmentName, simplePath and readableAttribute, all taken from the test object's
 * "path" attribute, and the pattern is evaluated with missing variables left blank. Two static
 * HashMaps cache the method lookups and localized patterns for every caller. For Safari, the
 * screenshot comes from a listener that must first be registered through
 * addCreateScreenShotListener.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

@SuppressWarnings({"restriction","unchecked"})
public class StepResultCreateUtility {

	// Settings key read in updateFailedResultWithScreenShot with a default of true, so capture
	// happens unless the setting is explicitly false.
	private static final String WEB_CAPTURE_ENTIRE_SCREEN_ON_FAIL =  "web.CAPTURE_ENTIRE_SCREEN_ON_FAIL"; // $NON-NLS-1$
	private static Logger g_logger = Logger.getLogger(StepResultCreateUtility.class.getName());

	// Maps "className.methodName" to its TreeText method; an entry is stored only when exactly one
	// annotated method has that name, so overloads are resolved again on every call.
	private static final Map<String, Method> g_methodsMap = new HashMap<String, Method>();
	// Caches the localized TreeText per Method; the text is localized with the bundle ID of the
	// first call and reused afterwards whatever bundleID later callers pass.
	private static final Map<Method, String> g_titleMap = new HashMap<Method, String>();
	// Key under which the JPEG screenshot bytes are stored in the step's name-value attached data.
	public static final String SCREEN_SHOT_IMG = "ScreenShotImg";
	public static final String DATA_TYPE = "FTAttachedData";
	public static final String SAFARI_BROWSER_TYPE = "Safari";
	
	// Source of Safari screenshots, replaced by each call to addCreateScreenShotListener.
	public static IFailedScreenShotCreatorListener listener;

	/**
	 * Update step result
	 * 
	 * @param result
	 * @param testObjectInfo
	 * @param title
	 * @param exception
	 */
	public static void updateStepResult(final FunctionalTestResult result, final TestObject testObjectInfo, String title, Exception exception) {
		// A null result leaves nothing to update.
		if (result == null) {
			return ;
		}
		// Path and tClass are copied only when a test object is given; otherwise whatever the
		// result already holds is kept.
		if ((testObjectInfo != null)) {
			result.setPath(testObjectInfo.getStringAttribute("path"));
			result.setTClass(testObjectInfo.getStringAttribute("tClass"));
		}
		result.setStepName(title);
		// Pairs with the start time stamped in createStepResult, so the two bracket the step.
		result.setFinishTime(System.currentTimeMillis());

		if (exception != null) {
			AbstractScriptException error = null;
			// Other exceptions are wrapped in a ScriptException so that setError always receives
			// an AbstractScriptException.
			if (exception instanceof AbstractScriptException)
				error = (AbstractScriptException) exception;
			else 
				error = new ScriptException(exception);

			result.setError(error);
			result.setSuccess(false);
		} else {
			result.setSuccess(true);
		}
	}

	public static FunctionalTestResult createStepResult(String bundleID, Integer recId) {
		// Created with an empty name; updateStepResult sets the step name later.
		FunctionalTestResult result = new FunctionalTestResult("");
		result.setStartTime(System.currentTimeMillis());
		result.setBundleID(bundleID);
		result.setRecId(recId);
		return result;
	}

	/**
	 * Generate step title.
	 * The valid variable names are {0}, {1}, {2} ... where the number indicates
	 * the position of the argument in the argument list
	 * 
	 * @param pattern
	 *            title pattern
	 * @param args
	 *            arguments
	 * @return step title
	 */
	public static String generateTitle(String pattern, Object[] args) {
		// Arguments are stored under their positions as keys "0", "1", ..., which the {0}, {1}
		// placeholders refer to.
		Variables argMaps = new Variables();
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				if (args[i] != null) {
					String argument = null;
					// True when the element is itself an object array of args' runtime type. For
					// example, an element new Object[]{"a","b"} gives "a, b", while primitive
					// arrays go through argumentToString.
					if (args.getClass().isAssignableFrom(args[i].getClass())) {
						argument = arrayToString((Object[]) args[i]);
					} else {
						argument = argumentToString(args[i]);
					}
					// The argument text, taken as platform-default bytes, is passed through
					// BinaryUtil.binary2HexString, so the title receives that converted form and
					// not the raw text.
					argument = BinaryUtil.binary2HexString(argument.getBytes(), true);
					argMaps.setAsObject(String.valueOf(i), argument);
				} else {
					// Null arguments are stored as empty strings, so their placeholders come out
					// blank.
					argMaps.setAsObject(String.valueOf(i), "");
				}
			}
		}

		try {
			// With blank-for-missing set, a {5} in a pattern given only two arguments evaluates to
			// an empty string rather than failing.
			Segment segment = SegmentParserHelper.getInstance().parse(pattern);
			SegmentParserOptions options = new SegmentParserOptions();
			options.setUseBlankForMissingVariable(true);
			return segment.evaluateString(argMaps, options);
		} catch (AbstractScriptException e) {
			// When parsing or evaluation fails, the untransformed pattern is returned as the
			// title.
			g_logger.warn("Failed to transform pattern: " + pattern, e);
		}
		return pattern;
	}

	/**
	 * Generate step title
	 * 
	 * @param clazz
	 *            class
	 * @param methodName
	 *            method name
	 * @param testObject
	 *            test object
	 * @param args
	 *            arguments passed to the method
	 * @return step title
	 */
	public static String generateTitle(Class clazz, String bundleID, String methodName, TestObject testObject, Object[] args) {
		// method is null when no TreeText method has this name or no overload fits args; in that
		// case, or with no test object, the bare method name becomes the title.
		Method method = getMethod(clazz, methodName, args);
		if ((method == null) || (testObject == null))
			return methodName;

		// Get the tree test from the annotation
		String treeText = getTreeText(method, args, bundleID);

		// Prepare argument maps
		Variables argMap = new Variables();
		// Parameters.ids names the arguments by position; they are added only when the counts are
		// equal, otherwise the pattern sees just the four built-in variables.
		Parameters params = method.getAnnotation(Parameters.class);
		String[] argNames = (params != null) ? params.ids() : null;
		if ((args != null) && (argNames != null) && (args.length == argNames.length)) {
			for (int i = 0; i < args.length; i++)
				argMap.setAsObject(argNames[i], argumentToString(args[i]));
		}

		// Generate title
		return generateTitle(clazz, bundleID, treeText, argMap, testObject);
	}

	/**
	 * Generate step title
	 * 
	 * @param clazz
	 *            class
	 * @param methodName
	 *            method name
	 * @param testObject
	 *            test object
	 * @param args
	 *            arguments passed to the method
	 * @return step title
	 */
	public static String generateTitle(Class<?> clazz, String bundleID, String methodName, TestObject testObject, AbstractFunctionalTestObject.Argument[] args) {
		// The Argument array is handed to getMethod as Object[], so overload matching checks the
		// Argument objects themselves against the parameter types.
		Method method = getMethod(clazz, methodName, args);
		if ((method == null) || (testObject == null))
			return methodName;

		// Get the tree test from the annoataion
		String treeText = getTreeText(method, getArgumentValues(args), bundleID);

		// Prepare argument maps
		Variables argMap = new Variables();
		// Each Argument supplies its own name, so no Parameters annotation is needed on this path.
		if (args != null) {
			for (AbstractFunctionalTestObject.Argument arg : args)
				argMap.setAsObject(arg.m_name, argumentToString(arg.m_value));
		}
		// Generate title
		return generateTitle(clazz, bundleID, treeText, argMap, testObject);

	}

	/**
	 * Generate title
	 * 
	 * @param clazz
	 * @param treeText
	 * @param argMaps
	 * @param testObject
	 * @return
	 */
	private static String generateTitle(Class<?> clazz, String bundleID, String treeText, Variables argMaps, TestObject testObject) {
		// Built-in variables available to every TreeText pattern, alongside the argument variables
		// already in argMaps.
		argMaps.setAsObject("className", getClassName(clazz, bundleID));
		argMaps.setAsObject("lastSegmentName", getLastSegmentName(testObject));
		argMaps.setAsObject("simplePath", getSimplePath(testObject));
		argMaps.setAsObject("readableAttribute", getReadableAttribute(testObject));

		// Evaluated the same way as the position-based overload, with unknown variables left
		// blank.
		try {
			Segment segment = SegmentParserHelper.getInstance().parse(treeText);
			SegmentParserOptions options = new SegmentParserOptions();
			options.setUseBlankForMissingVariable(true);
			return segment.evaluateString(argMaps, options);
		} catch (AbstractScriptException e) {
			g_logger.warn("Failed to transform pattern: " + treeText, e);
		}
		return treeText;
	}

	/**
	 * Get the readable attribute from xpath
	 * 
	 * @param testObject
	 * @return
	 */
	private static String getReadableAttribute(TestObject testObject) {
		if (testObject == null) 
			return "";
		// The readable text is derived from the test object's "path" attribute.
		return getReadableAttribute(testObject.getStringAttribute("path"));
	}

	/**
	 * Get the readable attribute from xpath
	 * 
	 * @param path
	 * @return
	 */
	private static String getReadableAttribute(String path) {
		if (path == null) {
			return "";
		}
		// When PathUtil finds no readable attribute, the whole path is used instead.
		String attr = PathUtil.getReadableAttribute(path);
		if (attr != null)
			return attr;
		return path;
	}

	/**
	 * Get the array of argument values
	 * 
	 * @param args
	 * @return
	 */
	private static Object[] getArgumentValues(AbstractFunctionalTestObject.Argument[] args) {
		// A null array is passed on unchanged, so getTreeText receives null.
		if (args == null)
			return args;

		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = args[i].m_value;
		}
		return values;
	}

	/**
	 * Get the tree text for method
	 * 
	 * @param method
	 * @param args
	 * @param bundleID
	 * @return
	 */
	private static String getTreeText(Method method, Object[] args, String bundleID) {
		// A cache hit skips both the annotation read and localization.
		if (g_titleMap.containsKey(method)) {
			return g_titleMap.get(method);
		}

		// getMethods returns only TreeText-annotated methods, so the annotation is present on any
		// method that reaches here.
		String treeText = method.getAnnotation(TreeText.class).text();
		treeText = localize(bundleID, treeText);

		g_titleMap.put(method, treeText);
		return treeText;
	}

	/**
	 * Get the method for method signature
	 * 
	 * @param clazz
	 *            class
	 * @param methodName
	 *            method name
	 * @param args
	 *            arguments passed to the method
	 * @return method
	 */
	private static Method getMethod(Class<?> clazz, String methodName, Object[] args) {
		// Get the method from hash table
		final String key = clazz.getName() + "." + methodName; //$NON-NLS-1$
		// Only methods that were the single candidate for their name are ever found here.
		if (g_methodsMap.containsKey(key))
			return g_methodsMap.get(key);

		try {
			// Candidates are public methods, inherited ones included, that carry TreeText and have
			// this name.
			Method[] methods = getMethods(clazz, methodName);
			Method method = null;
			// A single candidate is taken and cached without checking args against its parameters.
			if (methods.length == 1) {
				method = methods[0];
				g_methodsMap.put(key, method);
			} else if (methods.length > 1) {
				// With overloads, the first method whose parameters fit args wins;
				// Class.getMethods returns methods in no particular order.
				method = getMethod(methods, args);
			}
			if (method == null)
				return null;
			return method;
		} catch (Exception e) {
			// Reflection failures are logged and null is returned, so the caller falls back to the
			// method name.
			g_logger.warn("Method not found:" + methodName, e);
		}
		return null;
	}

	/**
	 * Get methods with given name
	 * 
	 * @param clazz
	 * @param methodName
	 * @return
	 */
	private static Method[] getMethods(Class<?> clazz, String methodName) {
		List<Method> methods = new ArrayList<Method>();
		Method[] allMethods = clazz.getMethods();
		for (Method method : allMethods) {
			if (method.getAnnotation(TreeText.class) != null) {
				if (method.getName().equals(methodName)) {
					methods.add(method);
				}
			}
		}
		return methods.toArray(new Method[methods.size()]);
	}

	/**
	 * Get method
	 * 
	 * @param methods
	 * @param args
	 * @return
	 */
	private static Method getMethod(Method[] methods, Object[] args) {
		for (Method method : methods) {
			if (matchMethod(method, args))
				return method;
		}
		return null;
	}

	/**
	 * Match method parameters with arguments
	 * 
	 * @param method
	 * @param args
	 * @return
	 */
	private static boolean matchMethod(Method method, Object[] args) {
		// A null argument array matches only a method with no parameters.
		Class[] parameters = method.getParameterTypes();
		if (args == null) {
			if (parameters.length == 0)
				return true;
			else 
				return false;
		}
		// Counts must be equal, so a varargs method matches only when its array argument is passed
		// as a single element.
		if (parameters.length != args.length)
			return false;
		for (int i = 0; i < parameters.length; i++) {
			if (matchArgument(parameters[i], args[i]) == false)
				return false;
		}
		return true;
	}

	/**
	 * Check if the class of argument match parameter
	 * 
	 * @param parameterClass
	 * @param obj
	 * @return
	 */
	private static boolean matchArgument(Class<?> parameterClass, Object obj) {
		// A null argument fits any parameter, primitives included, so overloads that differ only
		// at a null position resolve to whichever comes first.
		if (obj == null)
			return true;

		Class<?> argumentClass = obj.getClass();
		// The class must be assignable to the parameter type or be the boxed form of a listed
		// primitive.
		if (parameterClass.isAssignableFrom(argumentClass))
			return true;

		// Reflection reports primitive parameter types while arguments arrive boxed; for example,
		// an int parameter with Integer 5 matches here.
		if ((parameterClass == boolean.class) && (argumentClass == Boolean.class))
			return true;

		if ((parameterClass == int.class) && (argumentClass == Integer.class))
			return true;

		if ((parameterClass == long.class) && (argumentClass == Long.class))
			return true;

		if ((parameterClass == double.class) && (argumentClass == Double.class))
			return true;

		if ((parameterClass == byte.class) && (argumentClass == Byte.class))
			return true;

		if ((parameterClass == char.class) && (argumentClass == Character.class))
			return true;

		if ((parameterClass == float.class) && (argumentClass == Float.class))
			return true;

		if ((parameterClass == short.class) && (argumentClass == Short.class))
			return true;

		return false;
	}

	/**
	 * convert argument to string
	 * 
	 * @param arg
	 * @return
	 */
	private static String argumentToString(Object arg) {
		// Null becomes an empty string in the title.
		if (arg == null)
			return "";
		Class c = arg.getClass();
		// Only these array types are formatted element by element; any other object, including
		// other arrays, uses toString, which for arrays gives the type and hash code.
		if (c.equals(int[].class) || c.equals(short[].class) || c.equals(long[].class) || c.equals(byte[].class) || c.equals(float[].class)
				|| c.equals(double[].class) || c.equals(boolean[].class) || c.equals(char[].class) || c.equals(String[].class)
				|| c.equals(Integer[].class))
			return arrayToString(arg);
		return arg.toString();
	}

	/**
	 * Convert array to string
	 * 
	 * @param array
	 * @return
	 */
	private static String arrayToString(Object array) {
		if (array == null)
			return null;

		StringBuffer sb = new StringBuffer();
		// Numeric and boolean arrays are joined with ", ", so int[]{1,2,3} gives "1, 2, 3".
		if (array instanceof int[]) {
			int[] ints = (int[]) array;
			for (int i = 0; i < ints.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(ints[i]);
			}
		} else if (array instanceof short[]) {
			short[] shorts = (short[]) array;
			for (int i = 0; i < shorts.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(shorts[i]);
			}
		} else if (array instanceof long[]) {
			long[] longs = (long[]) array;
			for (int i = 0; i < longs.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(longs[i]);
			}
		} else if (array instanceof byte[]) {
			byte[] bytes = (byte[]) array;
			// Byte arrays are decoded as text in the platform default charset, not listed as
			// numbers.
			sb.append(new String(bytes));
		} else if (array instanceof float[]) {
			float[] floats = (float[]) array;
			for (int i = 0; i < floats.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(floats[i]);
			}
		} else if (array instanceof double[]) {
			double[] doubles = (double[]) array;
			for (int i = 0; i < doubles.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(doubles[i]);
			}
		} else if (array instanceof boolean[]) {
			boolean[] bools = (boolean[]) array;
			for (int i = 0; i < bools.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(bools[i]);
			}
		} else if (array instanceof char[]) {
			char[] chars = (char[]) array;
			for (int i = 0; i < chars.length; i++) {
				// Characters are concatenated without a separator, so {'a','b'} gives "ab".
				sb.append(chars[i]);
			}
		} else {
			// Remaining inputs are treated as object arrays, such as String[] or Integer[], and
			// elements are joined with ", ", with null elements appearing as "null".
			Object[] objs = (Object[]) array;
			for (int i = 0; i < objs.length; i++) {
				if (i != 0) {
					sb.append(", ");
				}
				sb.append(objs[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * Get the class name declared by vupub annotation
	 * 
	 * @param class
	 * @return class name from UIObjectName by annotation
	 */
	@SuppressWarnings("restriction")
	private static String getClassName(Class<?> clazz, String bundleID) {
		// The annotation's name is localized first; without an annotation the class's simple name
		// is used.
		UIObjectName uiObjectName = clazz.getAnnotation(UIObjectName.class);
		if (uiObjectName != null) {
			String name = localize(bundleID, uiObjectName.name());
			if (name != null)
				return name;
		}
		return clazz.getSimpleName();
	}

	/**
	 * Localize the string pattern
	 * 
	 * @param value
	 * @return
	 */
	@SuppressWarnings("restriction")
	private static String localize(String bundleID, String value) {
		// Only values starting with "%" are keys. For example, "%title.click" looks up
		// "title.click" in the bundle's resource bundle, and if it is missing the value is
		// returned unchanged, "%" included.
		if ((value != null) && (value.startsWith("%"))) {
			String strKey = value.substring(1);
			Bundle bundle = Platform.getBundle(bundleID);
			ResourceBundle rb = Platform.getResourceBundle(bundle);
			try {
				String strPattern = rb.getString(strKey);
				if (strPattern == null)
					return value;
				return strPattern;
			} catch (MissingResourceException e) {
			}
		}
		return value;
	}
	
	protected static String getSimplePath(TestObject testObject) {
		String path = testObject.getStringAttribute("path");
		// A path wrapped in double braces returns its inner text, so "{{myObj}}" gives "myObj";
		// any other path uses the test object's own simple path.
		if (path.startsWith("{{") && path.endsWith("}}")) {
			return path.substring(2, path.length() - 2);
		}
		return testObject.getSimplePath();
	}

	private static String getLastSegmentName(TestObject testObject){
		String path = testObject.getStringAttribute("path");
		if (path == null) {
			return "";
		}
		// A brace-wrapped path has no segment structure, so it has no last segment name.
		if (path.startsWith("{{") && path.endsWith("}}")) {
			return "";
		}
		String attr = PathUtil.getPrimarySegmentName(path);
		if (attr != null)
			return attr;
		return "";
	}
	
	/**
	 * set ScreenShot to stepresult
	 * @param m_stepResult
	 * @param vu
	 */
	public static void updateFailedResultWithScreenShot(StepResult m_stepResult, IteratingVUser vu) {
		// Without a virtual user there are no settings to consult, so no screenshot is taken.
		if (vu == null) {
			return;
		}
		if (vu.settings.getBoolean(WEB_CAPTURE_ENTIRE_SCREEN_ON_FAIL, true) == false) {
			return;
		} 
			
		// Existing attached data receives an image only if it is name-value data that has no image
		// yet; other kinds of attached data are left as they are.
		IAttachedData attachedData = m_stepResult.getAttachedData();
		if (attachedData != null) {
			if (attachedData instanceof INameValueData) {
				INameValueData nvdata = (INameValueData) attachedData;
				// Keeps an earlier screenshot from being overwritten.
				if (nvdata.get(SCREEN_SHOT_IMG) == null) {
					byte[] bytes = (byte[]) null;
					// For Safari, the listener's image is redrawn onto a 3-byte BGR canvas with a
					// white background, flattening any transparency, because JPEG has no alpha
					// channel.
					if (SAFARI_BROWSER_TYPE.equals(vu.settings.get("browser.type"))) {
						try {
							byte[] decoded = listener.getScreenShotWhenFailedResult();
							 final BufferedImage image = ImageIO.read(new ByteArrayInputStream(decoded)); 
						     BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_3BYTE_BGR);  
						     newImage.createGraphics().drawImage(image, 0, 0, Color.white, null);
						     ByteArrayOutputStream imageStream = new ByteArrayOutputStream();  
						     ImageIO.write(newImage, "jpg", imageStream); 
						     bytes = imageStream.toByteArray();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// Other browsers get a full-screen capture of the local desktop.
						bytes = getScreenShot();
					}
					nvdata.put(SCREEN_SHOT_IMG, bytes);
				}
			}	
		} else {
			// New attached data is created only when the step had none, with DATA_TYPE as its
			// type.
			IAttachedData data = new NameValueData(DATA_TYPE);
			byte[] bytes = (byte[]) null;
			if (SAFARI_BROWSER_TYPE.equals(vu.settings.get("browser.type"))) {
				try {
					byte[] decoded = listener.getScreenShotWhenFailedResult();
					 final BufferedImage image = ImageIO.read(new ByteArrayInputStream(decoded)); 
				     BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_3BYTE_BGR);  
				     newImage.createGraphics().drawImage(image, 0, 0, Color.white, null);
				     ByteArrayOutputStream imageStream = new ByteArrayOutputStream();  
				     ImageIO.write(newImage, "jpg", imageStream); 
				     bytes = imageStream.toByteArray();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				bytes = getScreenShot();
			}
			((INameValueData)data).put(SCREEN_SHOT_IMG, bytes);
			m_stepResult.setAttachedData(data);
		}
	}	
			
	/**
	 * Get ScreenShot
	 * @return
	 */
	private static byte[] getScreenShot() {
		byte[] imagebytes = null;
		// The capture covers the default screen size starting at the origin.
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension scrnsize = toolkit.getScreenSize();
		// Any failure, including in creating the Robot, returns null instead of throwing.
		try {
			Robot robot = new Robot();
			Rectangle rect = new Rectangle(0, 0, scrnsize.width, scrnsize.height);
			BufferedImage image = robot.createScreenCapture(rect);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", baos);
			imagebytes = baos.toByteArray();
		} catch (Exception e) {
			return imagebytes;
		}
		return imagebytes;
	}	
		
	// A single static listener is kept; a later registration replaces the earlier one.
	public static void addCreateScreenShotListener(IFailedScreenShotCreatorListener screenShotListener){
		listener = screenShotListener;
	}
}
