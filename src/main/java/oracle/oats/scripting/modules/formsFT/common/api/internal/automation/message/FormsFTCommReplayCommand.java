/*
 * Describes one replay action for the peer: a test class, an xpath, an action name and optional
 * parameters, plus optional display parameters used only when rendering. Parameter arrays are
 * copied in and out, so callers cannot change the stored arrays, though the elements themselves
 * are shared. toString renders the command as a script-style call.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

import java.io.Serializable;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class FormsFTCommReplayCommand extends FormsFTCommCommand {
	
	private static final long serialVersionUID = 5464965747006546280L;
	private final String mTestClass;
	private final String mXpath;
	private final String mAction;
	private Serializable[] mParameters;
	private Serializable[] mDisplayParameters;
	
	public FormsFTCommReplayCommand(String testClass, String xpath, String action, Serializable[] parameters){
		this.mTestClass = testClass;
		this.mXpath = xpath;
		this.mAction = action;
		// Null or empty arrays leave the field null; the getters then return a new empty array.
		if(parameters != null && parameters.length > 0){
			this.mParameters = new Serializable[parameters.length];
			System.arraycopy(parameters, 0, mParameters, 0, parameters.length);
		}
	}
	
	/**
	 * The displayParameters, when given, are shown by toString() in place of the parameters.
	 */
	public FormsFTCommReplayCommand(String testClass, String xpath, String action, Serializable[] parameters, Serializable[] displayParameters){
		this(testClass,xpath,action,parameters);
		if(displayParameters != null && displayParameters.length > 0){
			this.mDisplayParameters = new Serializable[displayParameters.length];
			System.arraycopy(displayParameters, 0, mDisplayParameters, 0, displayParameters.length);
		}
	}
	
	public String getTestClass() {
		return mTestClass;
	}
	public String getXpath() {
		return mXpath;
	}
	public String getAction() {
		return mAction;
	}
	public Serializable[] getParameters() {
		if(mParameters != null){
			Serializable[] rt = new Serializable[mParameters.length];
			System.arraycopy(mParameters, 0, rt, 0, mParameters.length);
			return rt;
		} else{
			return new Serializable[0];
		}
	}
	
	public String[] getParametersAsString() {
		if(mParameters != null){
			String[] rt = new String[mParameters.length];
			for(int i=0;i<mParameters.length;i++) rt[i]=mParameters[i].toString();
			return rt;
		} else{
			return new String[0];
		}
	}
	
	public Serializable[] getDisplayParameters() {
		if (mDisplayParameters != null){
			Serializable[] rt = new Serializable[mDisplayParameters.length];
			System.arraycopy(mDisplayParameters, 0, rt, 0, mDisplayParameters.length);
			return rt;
		} else{
			return new Serializable[0];
		}
	}
	
	/**
	 * Returns null, not an empty array, when no display parameters were given.
	 */
	public String[] getDisplayParametersAsString() {
		if (mDisplayParameters != null) {
			String[] rt = new String[mDisplayParameters.length];
			for(int i=0;i<mDisplayParameters.length;i++) rt[i]=mDisplayParameters[i].toString();
			return rt;
		}else return null;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();	
		
		// A test class ending in OracleForms renders as forms.action(...) with no xpath. Any other
		// class renders as forms.shortType("xpath").action(...), where shortType is the last item
		// of the split on dots with its first letter lowercased, so a last item TextField gives
		// textField.
		if (mTestClass != null && mTestClass.endsWith("OracleForms")){
			sb.append("forms").append(".").append(mAction).append("(");
		}else{
			String shortType = mTestClass;
			if ( mTestClass != null ) {
				StringEh sEh = new StringEh(mTestClass);
				String[] items = sEh.split("\\.");
				shortType = items[items.length-1];
				shortType = shortType.substring(0, 1).toLowerCase() + shortType.substring(1);
			}
			sb.append("forms").append(".").append(shortType + "(\"" + mXpath + "\").").append(mAction).append("(");
		}
		
		// Display parameters win when present; strings are quoted and others use toString, so
		// parameters {"abc", 5} render as ("abc",5).
		Serializable[] parameters = mDisplayParameters != null? mDisplayParameters: mParameters;
		if(parameters != null && parameters.length > 0){
			for(int i=0; i<parameters.length; i++){
				if(i==parameters.length - 1){
					if (parameters[i] instanceof String) sb.append("\"" + parameters[i] + "\"");
					else sb.append(parameters[i]);
				}else{
					if (parameters[i] instanceof String) sb.append("\"" + parameters[i] + "\",");
					else sb.append(parameters[i] + ",");
				}
					
			}
		}
		
		sb.append(")");
		
		return sb.toString();
	}
	
}
