package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Arrays;

import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.ScriptingController;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.ResumeEvent;
import oracle.oats.scripting.modules.basic.api.BasicTestOperator;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.internal.handlers.CompositeExceptionHandler;
import oracle.oats.scripting.modules.basic.api.internal.utilities.LongPair;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.basic.api.utilities.BasicVerificationUtility;

import org.junit.jupiter.api.Test;

/**
 * Rules of the basic API that script steps rest on: wildcard verification, URL replacement,
 * the download time of overlapping requests and the pause on an error.
 */
class BasicApiUtilityRulesTest {

	@Test
	void wildcardVerificationMatchesWhenTheLastLiteralAlsoOccursEarlier() throws Exception {
		assertTrue(BasicVerificationUtility.verify("abab", "*ab", null, BasicTestOperator.StringWildCard));
		assertTrue(BasicVerificationUtility.verify("abab", "a*b", null, BasicTestOperator.StringWildCard));
		assertFalse(BasicVerificationUtility.verify("abac", "*ab", null, BasicTestOperator.StringWildCard));
	}

	@Test
	void urlReplacementAddsNoEqualsSignToAQueryStringPair() {
		String setting = "a.example/p?x=1=b.example/q?y=1,c.example/=d.example/=";
		assertEquals("b.example/q?y=1", URLReplacementSetting.replace("http://a.example/p?x=1", setting));
	}

	@Test
	void overlappingDownloadsCountOnce() {
		assertEquals(30, LongPair.getAllConcurrentTime(Arrays.asList(new LongPair(0, 10), new LongPair(5, 20), new LongPair(15, 30))));
	}

	@Test
	void aPauseAnsweredAtOnceResumesTheScript() {
		IteratingVUser vu = new IteratingVUser();
		vu.settings = new VUserSettings();
		vu.settings.set(VariableNotFoundException.ERR_VARIABLE_NOT_FOUND.getValue().toLowerCase(), "pause");
		final CompositeExceptionHandler handler = new CompositeExceptionHandler(vu);
		ScriptingController controller = ScriptingController.getInstance();
		RemoteController before = controller.getRemoteController();
		// The controller replies while the pause event is still being sent.
		controller.setRemoteController(new RemoteController("localhost", 0) {
			@Override
			public void sendEventMessage(IEventMessage msg) {
				handler.onEvent(new ResumeEvent());
			}
		});
		try {
			ErrorRecoveryAction action = assertTimeoutPreemptively(Duration.ofSeconds(10),
					() -> handler.getErrorRecoveryActionAfterPause(VariableNotFoundException.createVariableNotFoundException("user")));
			assertEquals(ErrorRecoveryAction.ReportErrorAndContinue, action);
		} finally {
			controller.setRemoteController(before);
		}
	}
}
