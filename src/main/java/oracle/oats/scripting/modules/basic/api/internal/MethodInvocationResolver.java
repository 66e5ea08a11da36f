/*
 * Picks a public method by name for a call whose arguments arrive as loosely typed objects, often
 * strings, and converts them to that method's parameter types. resolve filters the class's own
 * methods by name, match tries each candidate with the right parameter count, and matchArguments
 * converts argument by argument through the to* helpers. On success the caller's args array is
 * overwritten with the converted values. checkEnumArgs separately checks arguments against the
 * strings allowed by a Values parameter annotation.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.Values;
import oracle.oats.scripting.modules.basic.api.exceptions.CallFunctionException;

public class MethodInvocationResolver {

	/**
	 * Find method based on method name and set of arguments
	 * @param clz
	 * @param methodName
	 * @param dateFormat
	 * @param args
	 * @return
	 */
	public synchronized static Method resolve(Class<?> clz, String methodName, String dateFormat, Object[] args) {
			// Only methods declared by clz itself are considered, not inherited ones; the method
			// is synchronized on the class, so concurrent resolutions run one at a time.
			Method[] allMethods = clz.getDeclaredMethods();
			List<Method> filtered = filterMethodsByName(allMethods, methodName);
			Method method = match(filtered, args, dateFormat);
			return method;
	}

	private static List<Method> filterMethodsByName(Method[] methods, String methodName) {
		List<Method> filtered = new ArrayList<Method>();
		for(Method mtd : methods){
			if(mtd.getName().equals(methodName) && Modifier.isPublic(mtd.getModifiers())){
				filtered.add(mtd);
			}
		}
		return filtered;
	}

	/**
	 * Returns the first candidate whose parameter count equals the argument count and whose
	 * arguments all match or convert, or null; getDeclaredMethods gives no set order, so with
	 * overloads f(String) and f(int) and the argument "5", either may win.
	 */
	private static Method match(List<Method> methods, Object[] args, String dateFormat) {
		for (Method mtd : methods) {
			Class<?>[] argTypes = mtd.getParameterTypes();
			int requiredArgNumber = argTypes.length;
			int providedArgNumber = (args == null)? 0 : args.length;
			if(requiredArgNumber == providedArgNumber){
				// check arguments
				if(matchArguments(args, argTypes, dateFormat)){
					return mtd;
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * @param args
	 * @param argTypes
	 * @param dateFormat
	 * @return
	 */
	private static boolean matchArguments(Object[] args, Class<?>[] argTypes, String dateFormat) {
		if(args==null || args.length==0){
			return ((argTypes == null) || (argTypes.length==0));
		}else{
			// Conversions go into a copy, so a candidate rejected part-way leaves args untouched
			// for the next candidate.
			Object[] convertedArgs = new Object[args.length]; 
			// try to convert arguments if required. Copy original arguments and then replace them
			for(int i=0; i<args.length; i++){
				convertedArgs[i] = args[i];
			}
			// do conversion
			for(int i=0; i<args.length; i++){
				if(!matchOrConvertArgument(args[i], argTypes[i],convertedArgs,i, dateFormat)){
					return false;
				}
			}
			//override original arguments with converted ones
			for(int i=0; i<args.length; i++){
				// Only on a full match is the caller's array changed, e.g. {"5"} becomes {Integer
				// 5} for an int parameter.
				args[i] = convertedArgs[i];
			}
			
			return true;
		}
	}

	private static boolean matchOrConvertArgument(Object arg, Class<?> argType, Object[] convertedArgs, int argPosition, String dateFormat) {
		// A null argument matches any reference parameter but no primitive one.
		if(arg == null){
			if(acceptNull(argType)){
				return true;
			}else {
				return false;
			}
		}
		Class<?> argClass = arg.getClass();
		if(argType.equals(Object.class)){
			return true;
		}else if(argType.isAssignableFrom(argClass)){
			return true;
		}else{
			Object convertedArg = convertArgument(arg, argType, dateFormat);
			if(convertedArg != null){
				convertedArgs[argPosition] = convertedArg;
				return true;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * convert argument from type provided by user (string) to required type
	 * @param arg
	 * @param requiredType
	 * @return
	 */
	private static Object convertArgument(Object arg, Class<?> requiredType, String dateFormat){
		Object converted = null;
		if(isBasicType(requiredType)){
			converted = toBasicType(arg, requiredType, dateFormat);
		}
		// Any type a String can be assigned to, such as String or CharSequence, takes the
		// argument's toString result and replaces any earlier conversion; an Integer 7 becomes
		// "7".
		if(requiredType.isAssignableFrom(String.class)){
			converted = arg.toString();
		}
		
		return converted;
	}

	/**
	 * Convert to basic type using the <code>toXXX</code> methods
	 * @param arg
	 * @param requiredType
	 * @param dateFormat 
	 * @return
	 */
	private static Object toBasicType(Object arg, Class<?> requiredType, String dateFormat) {
		if(requiredType.equals(Integer.class) || requiredType.equals(int.class)){
			return toInteger(arg);
		}else if(requiredType.equals(Long.class) || requiredType.equals(long.class)){
			return toLong(arg);
		}else if(requiredType.equals(Double.class) || requiredType.equals(double.class)){
			return toDouble(arg);
		}else if(requiredType.equals(Float.class) || requiredType.equals(float.class)){
			return toFloat(arg);
		}else if(requiredType.equals(Short.class) || requiredType.equals(short.class)){
			return toShort(arg); 
		}else if(requiredType.equals(Character.class) || requiredType.equals(char.class)){
			return toCharacter(arg); 
		}else if(requiredType.equals(Boolean.class) || requiredType.equals(boolean.class)){
			return toBoolean(arg);
		}else if(requiredType.equals(Date.class)){
			return toDate(arg, dateFormat);
		}else{
			// Other types, such as byte, give null, which rejects the candidate.
			return null;
		}
	}

	public static Date toDate(Object arg, String dateFormat) {
		// A Long is read as milliseconds since the epoch; a String is parsed with a new
		// SimpleDateFormat built from dateFormat, where a ParseException gives null; any other
		// argument, such as an Integer, gives null.
		if(arg instanceof Long){
			// create date from milliseconds
			Date date = new Date(((Long)arg).longValue());
			
			return date;			
		}else if(arg instanceof String){
			try {
				// parse using format
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				Date date = sdf.parse((String) arg);
				return date;
			} catch (ParseException e) {
				return null;
			}
		}

		return null;
	}

	public static Boolean toBoolean(Object arg) {
		if(arg instanceof Boolean){
			return (Boolean)arg;
		}else if(arg instanceof String){
			// Boolean.valueOf gives true only for "true" in any case and false for every other
			// string, so a String argument always converts.
			return Boolean.valueOf((String)arg);
		}else{
			return null;
		}
	}

	public static Character toCharacter(Object arg) {
		if(arg instanceof Character){
			return (Character)arg;
		}else if(arg instanceof String){
			String sArg = (String) arg;
			// Only a one-character string converts; "" or "ab" give null.
			if(sArg.length()==1){
				return new Character(sArg.charAt(0));
			}
		}
		
		return null;
	}

	public static Short toShort(Object arg) {
		if(arg instanceof Short){
			return (Short)arg;
		}else if(arg instanceof String){
			try{
				// decode accepts decimal, hex such as "0x10" (16) and octal with a leading zero,
				// so "010" is 8; values outside the short range throw and give null. An Integer
				// argument is not narrowed and gives null.
				return Short.decode((String) arg);
			}catch(NumberFormatException e){
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * A Double is narrowed with floatValue and may lose precision; strings go through
	 * Float.valueOf, which also accepts forms like "1e3".
	 */
	public static Float toFloat(Object arg) {
		if(arg instanceof Float){
			return (Float)arg;
		}else if(arg instanceof Double){
			// convert double to float
			return new Float(((Double)arg).floatValue());
		}else if(arg instanceof String){
			try{
				return Float.valueOf((String) arg);
			}catch(NumberFormatException e){
				return null;
			}
		}else{
			return null;
		}
	}

	public static Double toDouble(Object arg) {
		if(arg instanceof Double){
			return (Double)arg;
		}else if(arg instanceof Float){
			// convert float to double
			return new Double(((Float)arg).doubleValue());
		}else if(arg instanceof String){
			try{
				return Double.valueOf((String) arg);
			}catch(NumberFormatException e){
				return null;
			}
		}else{
			return null;
		}
	}

	public static Long toLong(Object arg) {
		if(arg instanceof Long){
			return (Long)arg;
		}else if(arg instanceof Integer){
			// An Integer is widened; strings follow the same decimal, hex and octal rules as
			// toShort.
			return new Long(((Integer)arg).longValue());
		}else if(arg instanceof String){
			try{
				return Long.decode((String) arg);
			}catch(NumberFormatException e){
				return null;
			}
		}else{
			return null;
		}
	}

	public static Integer toInteger(Object arg) {
		if(arg instanceof Integer){
			return (Integer)arg;
		}else if(arg instanceof Long){
			// A Long keeps only its low 32 bits, so 4294967297L becomes 1.
			return new Integer(((Long)arg).intValue());
 		}else if(arg instanceof String){
			try{
				return Integer.decode((String) arg);
			}catch(NumberFormatException e){
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * check if required type is a basic type
	 * @param requiredType
	 * @return
	 */
	private static boolean isBasicType(Class<?> requiredType) {
		// Every primitive counts, including byte and void, though toBasicType converts neither.
		if(requiredType.isPrimitive()){
			return true;
		}else if(requiredType.equals(Integer.class)){
			return true;
		}else if(requiredType.equals(Long.class)){
			return true;
		}else if(requiredType.equals(Double.class)){
			return true;
		}else if(requiredType.equals(Float.class)){
			return true;
		}else if(requiredType.equals(Short.class)){
			return true;
		}else if(requiredType.equals(Character.class)){
			return true;
		}else if(requiredType.equals(Boolean.class)){
			return true;
		}else if(requiredType.equals(Date.class)){
			return true;
		}else{
			return false;
		}
	}
	
	private static boolean acceptNull(Class<?> cls){
		if(!cls.isPrimitive()){
			return true;
		}
		return false;
	}
	
	/**
	 * check that user passed correct values of enum type
	 * @param mtd
	 * @param args
	 * @param funcIdentifier
	 * @throws CallFunctionException 
	 */
	public static void checkEnumArgs(Method mtd, Object[] args, String funcIdentifier) throws CallFunctionException{
		// Annotations are indexed by argument position, so args must not have more entries than
		// mtd has parameters.
		if(args.length==0){
			return;
		}
		
		Annotation[][] allArgsAnnotations = mtd.getParameterAnnotations();
		if(allArgsAnnotations.length == 0){
			return;
		}

		for(int paramNumber = 0; paramNumber < args.length; paramNumber++){
			//check one arg
			checkEnumArg(args[paramNumber],allArgsAnnotations[paramNumber],funcIdentifier, paramNumber);
		}
	}
	
	
	/**
	 * check one argument. Try to match on possible values
	 * @param arg
	 * @param annotations
	 * @param funcIdentifier
	 * @param argNumber
	 * @throws CallFunctionException
	 */
	private static void checkEnumArg(Object arg, Annotation[] annotations, String funcIdentifier, int argNumber) throws CallFunctionException {
		if(annotations.length==0){
			return;
		}
		for(Annotation annotation:annotations){
			// Only the first Values annotation on a parameter decides; the argument must equal one
			// of its strings exactly, so a non-String or null argument always fails, and the error
			// reports the zero-based argument index.
			if(annotation.annotationType().equals(Values.class)){
				Values values = (Values)annotation;
				String[] enumValues = values.value();
				for(String enumValue:enumValues){
					if(enumValue.equals(arg)){
						//we found match
						return;
					}
				}
				//throw exception if nothing matches
				CallFunctionException cfe = 
						CallFunctionException.createEnumArgInvalidValueException(funcIdentifier, argNumber);
				throw cfe;
			}
		}
	}

}
