/*
 * Describes one user action on a page element as a type string plus ordered name/value parameters,
 * with a second parameter list kept for partial checks. Callers set flags saying whether the
 * action may be cached and whether its full or partial parameters are to be compared; no method in
 * this class reads those flags itself. getParametersString flattens the main parameters into a
 * query-style string. Method name, object class, module and the custom model element types are
 * carried along, and no method here uses them.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.util.URLEncoder;

public class DOMAction {
	public static final String CLICK = "Click";
	public static final String DOUBLE_CLICK = "DoubleClick";
	public static final String MOUSE_OVER = "MouseOver";
	public static final String CHECK = "Check";
	public static final String SET_TEXT = "SetText";
	public static final String KEY_PRESS = "KeyPress";
	public static final String SELECT = "Select";

	public static final String UNHANDLE = "Unhandle";

	/**
	 * Enum form of the same action names; getStr returns the string of the same-named constant
	 * above, e.g. CHECK gives "Check".
	 */
	public enum ActionType {
		CLICK("Click"), DOUBLE_CLICK("DoubleClick"), SET_TEXT("SetText"), CHECK("Check"), SELECT(
				"Select"), MOUSE_OVER("MouseOver"), KEY_PRESS("KeyPress");

		private String m_type;

		private ActionType(String type) {
			m_type = type;
		}

		public String getStr() {
			return m_type;
		}
	}

	/**
	 * Kept as a plain string, so it need not match any ActionType; UNHANDLE, for one, has no enum
	 * value.
	 */
	private String m_type;
	/**
	 * Ordered and allows duplicate names; getParameter returns the first pair whose name matches.
	 */
	private List<NameValuePair> m_parameters = new ArrayList<NameValuePair>();
	private boolean m_canCache = false;
	private boolean m_shouldCheckParameter = false;
	private boolean m_shouldCheckPartialParameter = false;
	private List<NameValuePair> m_parametersForPartialCheck = new ArrayList<NameValuePair>();
	private String m_methodName;
	private String m_objectClass;// AUT object class
	private ModelElementType m_customStepModelElementType = null;// class type of custom step
	private ModelElementType m_customRecordedModelElementType = null;// class type of custom
														// recorded step
	protected String m_module = null;

	public ModelElementType getCustomStepModelElementType() {
		return m_customStepModelElementType;
	}

	public void setCustomStepModelElementType(ModelElementType customStepModelElementType) {
		this.m_customStepModelElementType = customStepModelElementType;
	}

	public ModelElementType getCustomRecordedModelElementType() {
		return m_customRecordedModelElementType;
	}

	public void setCustomRecordedModelElementType(
			ModelElementType customRecordedModelElementType) {
		this.m_customRecordedModelElementType = customRecordedModelElementType;
	}

	public String getObjectClass() {
		return m_objectClass;
	}

	public void setObjectClass(String objectClass) {
		this.m_objectClass = objectClass;
	}

	public String getModule() {
		return m_module;
	}

	public String getMethodName() {
		return m_methodName;
	}

	public void setMethodName(String methodName) {
		this.m_methodName = methodName;
	}

	public void setModule(String module) {
		m_module = module;
	}

	public List<NameValuePair> getParameters() {
		return m_parameters;
	}

	/**
	 * Stores the caller's list itself, so later addParameter calls append to that same list.
	 */
	public void setParameters(List<NameValuePair> parameters) {
		this.m_parameters = parameters;
	}

	public List<NameValuePair> getParametersForPartialCheck() {
		return m_parametersForPartialCheck;
	}

	public void setParametersForPartialCheck(
			List<NameValuePair> parametersForPartialCheck) {
		this.m_parametersForPartialCheck = parametersForPartialCheck;
	}

	public String getType() {
		return m_type;
	}

	public void setType(String type) {
		this.m_type = type;
	}

	/**
	 * Linear search by exact, case-sensitive name. Returns null for a null name, an absent name,
	 * or a matching pair whose value is null.
	 */
	public String getParameter(String name) {
		if (m_parameters == null || name == null)
			return null;
		for (NameValuePair pair : m_parameters) {
			if (name.equals(pair.getName()))
				return pair.getValue();
		}
		return null;
	}

	public void addParameter(String name, String value) {
		NameValuePair pair = new NameValuePair(name, value);
		m_parameters.add(pair);
	}

	/**
	 * Same lookup as getParameter, over the partial-check list only.
	 */
	public String getParameterForPartialCheck(String name) {
		if (m_parametersForPartialCheck == null || name == null)
			return null;
		for (NameValuePair pair : m_parametersForPartialCheck) {
			if (name.equals(pair.getName()))
				return pair.getValue();
		}
		return null;
	}

	public void addParameterForPartialCheck(String name, String value) {
		NameValuePair pair = new NameValuePair(name, value);
		m_parametersForPartialCheck.add(pair);
	}

	public void setCanCache(boolean flg) {
		m_canCache = flg;
	}

	public void setShouldCheckParameter(boolean flg) {
		m_shouldCheckParameter = flg;
	}

	public void setShouldCheckPartialParameter(boolean flg) {
		m_shouldCheckPartialParameter = flg;
	}

	public boolean canCache() {
		return m_canCache;
	}

	public boolean shouldCheckParameter() {
		return m_shouldCheckParameter;
	}

	public boolean shouldCheckPartialParameter() {
		return m_shouldCheckPartialParameter;
	}

	/**
	 * Builds name=value pairs joined by "&" in list order, passing each name and value through
	 * URLEncoder with UTF-8; an empty list yields "". A null value is written as the text null, so
	 * pairs (a,x) and (b,null) give a=x&b=null, with a, x and b in their encoded forms.
	 */
	public String getParametersString() {
		StringBuilder buff = new StringBuilder();
		boolean isFirst = true;
		for (NameValuePair parameter : m_parameters) {
			// The separator goes before every pair except the first, so the result has no leading
			// or trailing "&".
			if (!isFirst)
				buff.append("&");
			StringBuilder encodedName = new StringBuilder();
			try {
				URLEncoder.encode(encodedName, parameter.getName(),
						"utf8", " ");
			} catch (UnsupportedEncodingException e) {
			}
			buff.append(encodedName.toString());
			buff.append("=");
			StringBuilder encodedValue = new StringBuilder();
			// A null value is not encoded; the literal null is appended instead, so the pair keeps
			// text after its "=".
			if (parameter.getValue() != null) {
				try {
					URLEncoder.encode(encodedValue, parameter.getValue(),
							"utf8", " ");
				} catch (UnsupportedEncodingException e) {
				}
			} else
				encodedValue.append("null");
			buff.append(encodedValue.toString());
			isFirst = false;
		}
		return buff.toString();
	}
}
