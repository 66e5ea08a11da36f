/*
 * Reads the status bar text and checks it against an expected value, recording the outcome as a
 * test step and as the virtual user's last result. verifyText and assertText both fetch the text
 * with getText and pass it to the private verify; they differ only in the action name and
 * TestType. A verification mismatch becomes a step warning, while an assertion mismatch is passed
 * on to the virtual user's or the base class's failure handling. Soft keys and focus requests do
 * nothing for this element.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.StatusBarTestException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%statusBar.uiObjectName")
public class StatusBar extends AbstractComponent {

	private static final long serialVersionUID = -5211522274755979254L;

	public StatusBar(String path, IteratingVUser vu, Integer rec) {
		super(path, vu, rec);
	}

	public void verifyText(String testName, String statusText, MatchOption matchOption) throws AbstractScriptException
	{
		String text = this.getText();
		// The action name recorded for this verification is "verifyText".
		verify(testName, "verifyText", statusText, matchOption, text, TestType.Verification);
	}

	public void assertText(String testName, String statusText, MatchOption matchOption) throws AbstractScriptException
	{
		String text = getText();
		// Same flow as verifyText, but the Assertion type sends a mismatch to handleException or
		// onActionFail instead of adding a step warning.
		verify(testName, "assertText", statusText, matchOption, text, TestType.Assertion);
	}

	public String getText() throws AbstractScriptException
	{
		return this.doSendCommand("getText", null);
	}

	private Result verify(String testName, String action, String testValue, MatchOption option, String dest, TestType type) throws AbstractScriptException
	{
		// The start time is taken before any setup so the reported duration covers the whole
		// check, including onStartAction and the step bookkeeping.
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		AttachedData errorAttachedData = new AttachedData();
		Result vResult = new Result();
		// The result starts as PASS and is only lowered later; attachedData holds expected and
		// actual text for a match, errorAttachedData holds them for a failure.
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary(MessageFormat.format("StatusBar Test: {0}", new Object[] { testName }));
		vResult.setAttachedData(attachedData);

		StepResult stepResult = getCurrentResultStep();
		stepResult.setResultType(StepResult.ResultType.TestResult);

		// The expected text is passed through transform first, and the transformed value is what
		// gets matched, logged by onStartAction and recorded as expected.
		String testVal = transform(testValue);
		onStartAction(getClass(), action, new Argument[] { new Argument("text", testVal) });

		// The step is added to the virtual user's step list before it is filled in, so a check
		// that fails part way still leaves its step there.
		getVUser().stepResult.addStep(stepResult);
		try
		{
			stepResult.setStepName(vResult.getSummary());
			stepResult.setStartTime(System.currentTimeMillis());
			stepResult.setBundleID(getBundleID());
			stepResult.setDataUsed(getVUser().databank.getDatabankDescription());
			// Resetting the databank description right after copying it stops the same description
			// from being attached to a later step.
			getVUser().databank.resetDatabankDescription();

			if(dest != null)
				try
				{
					// The check is containment: the actual status text must contain the expected
					// text under the given MatchOption.
					boolean result = MatchUtil.contains(dest, testVal, option);

					if(result)
					{
						attachedData.set("result.expected", testVal);
						attachedData.set("result.actual", dest);
					} else {
						StatusBarTestException e = StatusBarTestException.createStatusBarTestException(testName, testVal, dest);

						// The result drops to WARN unless the recovery action is Ignore, and a
						// verification always drops; so an assertion mismatch with Ignore keeps
						// PASS yet is still passed to handleException below.
						if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore ||
								type == TestType.Verification)
						{
							vResult.setResultCode(IResult.ResultCode.WARN);
							vResult.setError(e);
							vResult.setSummary(e.getLocalizedMessage());
							errorAttachedData.set("result.expected", testVal);
							errorAttachedData.set("result.actual", dest);
						}

						if(TestType.Assertion.equals(type))
							getVUser().handleException(e);
						else
							stepResult.addWarning(e.getLocalizedMessage());
					}
				} catch(ObjectTestException e) {
					// An ObjectTestException from matching is handled like a mismatch, except that
					// an assertion goes to onActionFail rather than handleException and the
					// warning uses getMessage.
					if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore ||
							type == TestType.Verification)
					{
						vResult.setResultCode(IResult.ResultCode.WARN);
						vResult.setError(e);
						vResult.setSummary(e.getLocalizedMessage());
						errorAttachedData.set("result.expected", testVal);
						errorAttachedData.set("result.actual", dest);
					}

					if(TestType.Assertion.equals(type))
						this.onActionFail(e);
					else
						stepResult.addWarning(e.getMessage());
				}
			else
			{
				// A null status text always counts as a failure, and its actual value is recorded
				// as the string "null".
				StatusBarTestException e = StatusBarTestException.createStatusBarTestException(testName, testVal, dest);

				if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore ||
						type == TestType.Verification)
				{
					vResult.setResultCode(IResult.ResultCode.WARN);
					vResult.setError(e);
					vResult.setSummary(e.getLocalizedMessage());
					errorAttachedData.set("result.expected", testVal);
					errorAttachedData.set("result.actual", "null");
				}

				if(type == TestType.Assertion)
					this.onActionFail(e);
				else
					stepResult.addWarning(e.getLocalizedMessage());
			}
		} catch(AbstractScriptException e) {
			// Any AbstractScriptException raised in the try, which may come from handleException
			// or onActionFail, marks the result FAIL, builds its attached data and stores it
			// before onActionFail runs for it.
			vResult.setResultCode(IResult.ResultCode.FAIL);
			vResult.setError(e);
			vResult.setSummary(e.getLocalizedMessage());
			vResult.setDuration(System.currentTimeMillis() - startTime);

			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), e, errorAttachedData, vResult.getSummary());
			getVUser().setLastResult(vResult);

			onActionFail(e);

			// If onActionFail returns instead of throwing, the result is lowered to WARN and
			// processing goes on to onEndAction.
			vResult.setResultCode(IResult.ResultCode.WARN);
		} finally {
			if(stepResult != null) {
				stepResult.setFinishTime(System.currentTimeMillis());
			}
		}

		onEndAction();

		vResult.setDuration(System.currentTimeMillis() - startTime);

		// An expected value in errorAttachedData decides which data set is built and kept; the
		// outer catch never sets it, so after that catch the pass-path data is used.
		if(errorAttachedData.get("result.expected") == null)
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(),
					vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
		else {
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(),
					vResult.getError(), errorAttachedData, vResult.getSummary());
			vResult.setAttachedData(errorAttachedData);
		}

		// Stored again here so the final code and duration replace whatever the catch block
		// stored.
		getVUser().setLastResult(vResult);

		return vResult;
	}

	@Override
	protected String getTestClass() {
		// Names the helper test class in the plain test package that this element reports through
		// getTestClass.
		return "oracle.oats.scripting.modules.formsFT.helper.test.StatusBar";
	}

	/**
	 * Both overrides are empty, so soft-key and focus requests on the status bar do nothing.
	 */
	@Override
	public void invokeSoftKey(String key) { }

	@Override
	public void setFocus() { }
}
