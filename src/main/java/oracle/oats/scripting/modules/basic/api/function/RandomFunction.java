/*
 * Produces a random integer from bottom (inclusive) to ceil (exclusive) and returns it as decimal
 * text bytes. With one argument that argument is the ceiling and the bottom is zero; with two,
 * they are bottom then ceiling.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;
import java.util.Random;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class RandomFunction extends CustomFunction
{
	/**
	 * Created once per function instance and reused by every compute call on it.
	 */
	private final Random m_random = new Random();

	// keys:
	private static final String PARAM_CEIL = "ceil";
	/**
	 * PARAM_BOTTOM is used only when the bottom value fails to parse; every other failure is
	 * reported under PARAM_CEIL.
	 */
	private static final String PARAM_BOTTOM = "bottom";

	@Override
	public String getId()
	{
		return "random";
	}

	@Override
	public String getUsage() {
		return "@random({{min}},{{max}})";
	}

	@Override
	public byte[] compute(Variables variables, List<String> customArguments, SegmentParserOptions options) throws AbstractScriptException
	{
		// No arguments at all is reported as a missing ceiling.
		if (customArguments == null || customArguments.size() == 0)
		{
			throw SegmentParserException.createParameterNotFound(PARAM_CEIL);
		}

		String bottom_str = null;
		String ceil_str = null;

		if (customArguments.size() == 1)
		{
			bottom_str = "0";
			ceil_str = customArguments.get(0);
		}
		else
		{
			// Arguments after the second are ignored.
			bottom_str = customArguments.get(0);
			ceil_str = customArguments.get(1);
		}

		int ceil = 0;
		int bottom = 0;
		try
		{
			ceil = Integer.parseInt(ceil_str);
		}
		catch (Exception e)
		{
			throw SegmentParserException.createParameterNotFound(PARAM_CEIL);
		}

		try
		{
			bottom = Integer.parseInt(bottom_str);
		}
		catch (Exception e)
		{
			throw SegmentParserException.createParameterNotFound(PARAM_BOTTOM);
		}

		// Both bounds must be non-negative and ceil strictly greater than bottom, because nextInt
		// needs a positive bound. Every violation is reported under the "ceil" key.
		if ((ceil < 0) || (bottom < 0) || (ceil <= bottom))
		{
			throw SegmentParserException.createParameterNotFound(PARAM_CEIL);
		}

		// @random(3,10) calls nextInt(7), giving 0 to 6, so the result ranges over 3 to 9.
		// @random(5) gives 0 to 4.
		int randomValue = bottom + m_random.nextInt(ceil - bottom);
		return String.valueOf(randomValue).getBytes();
	}
}
