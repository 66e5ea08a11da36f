/*
 * Runs one TestNG test class, named by the first command-line argument, on a worker thread and
 * prints a plain-text result to standard output. main waits for the worker for up to
 * TEST_TIME_OUT_SECONDS seconds (default 600). The worker and main share two fields: run sets
 * istestSuccess once TestNG returns, and an exception thrown by run is stored in testExp and
 * rethrown by main. The finally block prints a TIME OUT line if istestSuccess is still null, then
 * ends the process.
 */
package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

import java.util.List;

import org.testng.ITestResult;
import org.testng.TestListenerAdapter;
import org.testng.TestNG;

public class SeleniumTestNGExecutor
{
  private String testClassName = null;
  // Stays null until the test run sets it, which marks a timed out run
  private Boolean  istestSuccess = null;
  private Exception testExp =null;

  public SeleniumTestNGExecutor(String[] args) {
    // Only args[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
    testClassName = args[0];
  }

  public static void main(String[] args)
  {
    final SeleniumTestNGExecutor testNgExecutor = new SeleniumTestNGExecutor(args);
    Thread seleniumRunner = new Thread()
    {
      @Override
      public void run()
      {
        try
        {
          String result =testNgExecutor.run();
          // On success the whole report, including its Result line, comes from run().
          System.out.println(result);
        }
        catch (Exception e)
        {
          testNgExecutor.testExp =e;
        }

      }
    };
    try
    {
      seleniumRunner.start();
      // A non-numeric TEST_TIME_OUT_SECONDS throws NumberFormatException after the worker has
      // started, and the generic catch reports it as a Test Error.
      int timeOutInSeconds = Integer.parseInt(System.getProperty("TEST_TIME_OUT_SECONDS","600"));
      // join returns after the wait even if the worker is still running, so the finally block
      // decides by whether istestSuccess was set. For example, a setting of 600 gives a wait of
      // 600000 ms.
      seleniumRunner.join(timeOutInSeconds * 1000);
      if (null != testNgExecutor.testExp)
      {
        throw testNgExecutor.testExp;
      }
    }
    catch (InterruptedException ex)
    {
      testNgExecutor.istestSuccess = false;
      StringBuilder resBuf = new StringBuilder();

      resBuf.append("Result:").append("TIME OUT");
      System.out.println(resBuf.toString());

    }
    catch (Exception e)
    {
      // Setting false here keeps the finally block from also printing TIME OUT.
      testNgExecutor.istestSuccess = false;
      StringBuilder resBuf = new StringBuilder();
      resBuf.append("Result:").append("Test Error:").append(e.getMessage());
      System.out.println(resBuf.toString());
    }
    finally
    {
      if (testNgExecutor.istestSuccess == null)
      {
        StringBuilder resBuf = new StringBuilder();
        resBuf.append("Result:").append("TIME OUT");
        System.out.println(resBuf.toString());
      }
      // The exit status is 0 in every case, so the outcome is carried only by the printed Result
      // line; exiting also ends a worker still running after the wait.
      System.exit(0);
    }

  }

  public String run() throws Exception
  {
    long totalExecutionTime = 0;
    StringBuffer resBuf = new StringBuffer();
    StringBuffer errMsg = new StringBuffer();
    String tempErrMsg = null;

    Class<?> testNgClass = Class.forName(testClassName);

    TestListenerAdapter tla = new TestListenerAdapter();
    // Passing false turns off TestNG's default listeners; results are collected through the
    // TestListenerAdapter instead.
    TestNG testng = new TestNG(false);
    testng.setTestClasses(new Class[] {
                                       testNgClass
    });
    testng.addListener(tla);
    testng.run();

    // get details by failed,passes tests so that meaningful log can be shown for approprite failure reason.
    List<ITestResult> failedTestList = tla.getFailedTests();
    List<ITestResult> passedTestList = tla.getPassedTests();
    List<ITestResult> skippedTestList = tla.getSkippedTests();

    // UP only when at least one test passed and none failed or were skipped. For example, two
    // passed tests taking 300 ms and 500 ms give a Total Time of 800. Getting no results at all is
    // DOWN with a message, and any failure or skip is DOWN while still summing every test's time.
    if (passedTestList.size() > 0 && failedTestList.size() == 0 && skippedTestList.size() == 0)
    {
      istestSuccess = true;
      // Total up all passed tests time.
      for (ITestResult passedTest : passedTestList)
      {
        totalExecutionTime += (passedTest.getEndMillis() - passedTest.getStartMillis());
      }
    }
    else if (passedTestList.size() == 0 && failedTestList.size() == 0 && skippedTestList.size() == 0)
    {
      istestSuccess = false;
      errMsg.append("No test execution information  returned by TestNG.");
    }
    else
    {
      istestSuccess = false;

      for (ITestResult failedTest : failedTestList)
      {
        totalExecutionTime += (failedTest.getEndMillis() - failedTest.getStartMillis());
        tempErrMsg = "unknown";
        if (failedTest.getThrowable() != null)
        {
          // tempErrMsg is reset for each test, so a test without a throwable does not repeat
          // the previous message.
          tempErrMsg = failedTest.getThrowable().getLocalizedMessage();
        }
        errMsg.append(failedTest.getName() + "failed due to :" + tempErrMsg + ".");
      }
      for (ITestResult skippedTest : skippedTestList)
      {
        totalExecutionTime += (skippedTest.getEndMillis() - skippedTest.getStartMillis());
        tempErrMsg = "unknown";
        if (skippedTest.getThrowable() != null)
        {
          tempErrMsg = skippedTest.getThrowable().getLocalizedMessage();
        }
        errMsg.append(skippedTest.getName() + "failed due to :" + tempErrMsg + ".");
      }
      for (ITestResult passedTest : passedTestList)
      {
        totalExecutionTime += (passedTest.getEndMillis() - passedTest.getStartMillis());
      }
    }

    // The report is a Total Time line in milliseconds, then the Result line, then a Test Failed.
    // line on DOWN, followed by any hint and the collected error text.
    resBuf.append("Total Time:").append(totalExecutionTime);
    resBuf.append(SeleniumFetchletConstants.LINE_SEP);

    if (istestSuccess)
    {
      resBuf.append("Result:").append("UP");

    }
    else
    {
      resBuf.append("Result:").append("DOWN");
      resBuf.append(SeleniumFetchletConstants.LINE_SEP);
      resBuf.append("Test Failed.");
    }

    if (errMsg.length() > 0)
    {
     // Hints come from substring matches on the joined failure messages. Only the first matching
     // group adds a hint, and the raw messages are appended after it.
     if (errMsg.indexOf("Bad request") >= 0)
        {
         resBuf.append("One of the root causes for this issue is the invalid value of  Alias for localhost for the  selected beacon."
             + "Check the Alias for localhost property settings under Beacon monitoring config page.");
        }
      else if (errMsg.indexOf("org.openqa.selenium.remote.UnreachableBrowserException") >= 0 || errMsg.indexOf("remote server") >= 0 || errMsg.indexOf("start-up") >= 0 || errMsg.indexOf("NetExport") >= 0)
      {
        resBuf.append("Test Failed due to unsupported version of Firefox/Selenium/OS. ");
      }
      resBuf.append(errMsg);
    }

    return resBuf.toString();
  }

}
