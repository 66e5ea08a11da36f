/*
 * Parses a command string shaped like OracleForms.name("value").method("param"); or
 * OracleForms.method("param"); into a MessageData, and returns null for anything else. A leading
 * forms. prefix is first rewritten to OracleForms. The two-part shape is tried before the one-part
 * shape, and processValue strips the quotes from the arguments.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.formsFT.common.api.internal.type.MessageData;

public class MessageUtil {
	
	public static MessageData messageToObject(String msg){
		if (msg == null) return null;
		if (msg.startsWith("forms.")) msg = msg.replaceFirst("forms.", "OracleForms.");
		
		if (msg.startsWith("OracleForms.")){
			String cmd = msg.substring("OracleForms.".length());	
			// Example: textField("a").setText("b"); gives group 1 textField, group 2 "a" with
			// quotes, group 3 setText and group 4 "b"; the last argument may span lines, and
			// either argument may be empty.
			String multiPattern = "^(.+)\\((\".+\"|)\\)\\.(.+)\\((\"[^\\r\\u0085\\u2028\\u2029]*\"|)\\);$";
			
			Pattern pattern = Pattern.compile(multiPattern);
			Matcher matcher = pattern.matcher(cmd);
			
			if (matcher.matches()){
				String name = matcher.group(1);
				String value = processValue(matcher.group(2));
				String method = matcher.group(3);
				String parameter = processValue(matcher.group(4));
				
				MessageData data = new MessageData();
				data.setMulti(true);
	
				data.setName(name);
				if (!isEmpty(value)) data.setValue(value);
				data.setMethod(method);
				if (!isEmpty(parameter)) data.addParameters(method, parameter);
				
				return data;
			}else{
				String singlePattern = "^(.+)\\((\".+\"|)\\);";
				
				pattern = Pattern.compile(singlePattern);
				matcher = pattern.matcher(cmd);
				if (matcher.matches()){
					String method = matcher.group(1);
					String parameter = processValue(matcher.group(2));
				
					MessageData data = new MessageData();
					data.setName("oracleForms");
					data.setMulti(false);
					data.setMethod(method);
					if (!isEmpty(parameter)) data.addParameters(method, parameter);
					// Only these two one-part methods are flagged hidden; every other method
					// leaves the hidden flag untouched.
					if (method.equals("windowChange") || method.equals("captureForm")) data.setHidden(true);
					
					return data;
				}
			}
		}
		
		return null;
	}
	
	public static boolean isEmpty(String str){
		if (str == null)
			return true;
		else
			return false;
	}
	
	/**
	 * Trims the string and drops its first and last characters, which are the quotes here; null,
	 * an empty capture or a one-character string all give null, so no value or parameter gets set.
	 */
	private static String processValue(String str){
		if (!isEmpty(str))
			if (str.trim().length() > 1){
				String temp = str.trim().substring(1, (str.trim().length() - 1));
				return temp;
			}
		
		return null;
	}
}
