package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

import Prilafen.DataObjects.Scripts.Web.Test.HTMLTest;
import Prilafen.DataObjects.Scripts.Web.Test.TextMatchingTest;
import Prilafen.DataObjects.Scripts.Web.Test.ViewStateTest;
import Prilafen.Services.IOptions;
import Prilafen.Valid.TestBase;
import Prilafen.Valid.TestData;
import Prilafen.Valid.TestExistence;
import Prilafen.Valid.TestHtml;
import Prilafen.Valid.TestProperty;
import Prilafen.Valid.TestTextMatching;
import Prilafen.Valid.TestViewState;

/**
 * Recorded and played-back pages compared by the validation tests. The licence check stays in
 * force: with the host's licensing refusing, every licensed test reports "not run".
 */
class PrilafenValidationTest
{
    private static IOptions options()
    {
        return (IOptions) Proxy.newProxyInstance(PrilafenValidationTest.class.getClassLoader(), new Class<?>[] {IOptions.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? Integer.valueOf(3) : method.getReturnType() == String.class ? "" : null);
    }

    private static TestData data(Prilafen.DataObjects.Scripts.Test test)
    {
        TestData d = new TestData();
        d.set_TestObject(test);
        d.set_RecordContent("<html><body>Welcome <b>bob</b></body></html>");
        d.set_PlaybackContent("<html><body>Welcome <b>alice</b></body></html>");
        d.set_TestResult(1);
        return d;
    }

    @Test
    void licensedComparisonsStopAtTheRefusedLicence()
    {
        PrilafenHost.start();
        List<Object> claimed = PrilafenHost.claimed;
        claimed.clear();
        IOptions options = options();
        TestBase[] tests = {new TestHtml(options), new TestTextMatching(options), new TestViewState(options), new TestExistence(options)};
        Prilafen.DataObjects.Scripts.Test[] objects = {new HTMLTest(), new TextMatchingTest(), new ViewStateTest(), new HTMLTest()};
        for (int i = 0; i < tests.length; i++)
        {
            TestData d = data(objects[i]);
            assertFalse(tests[i].PerformTest(d), tests[i].getClass().getSimpleName());
            assertEquals(0, d.get_TestResult(), tests[i].getClass().getSimpleName());
        }
        assertEquals(4, claimed.size());
        assertTrue(claimed.stream().allMatch(f -> Integer.valueOf(20).equals(f)));
    }

    @Test
    void propertyTestNeedsNoLicenceAndPasses()
    {
        TestData d = data(new HTMLTest());
        assertTrue(new TestProperty(options()).PerformTest(d));
    }

    @Test
    void viewStateValueEndsAtTheFirstWhiteSpaceOfAnyKind() throws Exception
    {
        java.lang.reflect.Method get = TestViewState.class.getDeclaredMethod("GetViewState", String.class);
        get.setAccessible(true);
        String page = "<form><input type=hidden name=__VIEWSTATE value=dDwtMTA=\n><p>Welcome back</p></form>";
        assertEquals("dDwtMTA=", get.invoke(null, page));
    }
}
