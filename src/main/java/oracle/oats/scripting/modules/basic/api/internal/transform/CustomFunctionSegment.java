package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;

/**
 * A function call {{@id(arg1,arg2)}}; each argument may hold segments and is evaluated before the
 * function registered under the id (SegmentParser.addCustomTransformFunction) computes the value.
 */
public class CustomFunctionSegment extends Segment {

	private final String m_functionId;
	private final List<SegmentList> m_arguments = new ArrayList<SegmentList>();

	public CustomFunctionSegment(String functionId) {
		m_functionId = functionId;
	}

	public String getFunctionId() {
		return m_functionId;
	}

	/** Sub-segments added after this go to a new argument. */
	void startArgument() {
		m_arguments.add(new SegmentList());
	}

	@Override
	public void addSubSegment(Segment subSegment) {
		if (m_arguments.isEmpty()) {
			startArgument();
		}
		m_arguments.get(m_arguments.size() - 1).addSubSegment(subSegment);
	}

	private CustomFunction getFunction() throws SegmentParserException {
		CustomFunction function = SegmentParser.getCustomTransformFunction(m_functionId);
		if (function == null) {
			throw SegmentParserException.createUnregisteredFunction(m_functionId);
		}
		return function;
	}

	private List<String> evaluateArguments(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		// arguments are evaluated plainly; only the function's own result follows the options
		SegmentParserOptions argOptions = new SegmentParserOptions(options.getUseRecordedValue(), options.isUseDatabank(), false,
				options.getCharset());
		argOptions.setUseBlankForMissingVariable(options.isUseBlankForMissingVariable());
		List<String> args = new ArrayList<String>();
		for (SegmentList arg : m_arguments) {
			args.add(arg.evaluateString(variables, argOptions).trim());
		}
		return args;
	}

	@Override
	public String evaluateString(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		if (options == null) {
			options = new SegmentParserOptions();
		}
		CustomFunction function = getFunction();
		return function.computeString(variables, evaluateArguments(variables, options), options);
	}

	@Override
	public byte[] evaluateBytes(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		if (options == null) {
			options = new SegmentParserOptions();
		}
		CustomFunction function = getFunction();
		return function.compute(variables, evaluateArguments(variables, options), options);
	}

	@Override
	public InputStream evaluateStream(Variables variables, SegmentParserOptions options, String charset) throws AbstractScriptException {
		if (options == null) {
			options = new SegmentParserOptions();
		}
		CustomFunction function = getFunction();
		return function.computeStream(variables, evaluateArguments(variables, options), options);
	}

	private String text(boolean current) {
		StringBuilder sb = new StringBuilder("{{@").append(m_functionId).append('(');
		for (int i = 0; i < m_arguments.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(current ? m_arguments.get(i).getCurrentValue() : m_arguments.get(i).getDisplayValue());
		}
		return sb.append(")}}").toString();
	}

	@Override
	public String getRecordedValue() {
		return text(false);
	}

	@Override
	public String getDisplayValue() {
		return text(false);
	}

	@Override
	public String getCurrentValue() {
		return text(true);
	}
}
