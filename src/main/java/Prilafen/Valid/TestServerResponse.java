/*
 * Runs named stopwatch-style timer actions from a script and judges elapsed time against limits.
 * Process dispatches on the timer's mode to start, stop, restart or test. It returns the timer's
 * result code and reports elapsed seconds through the ClrDouble out argument. The m_timers table,
 * keyed by timer name, is the state shared across calls: start and restart store a timer object,
 * and stop and test look it up by name, so stopping or testing a name that was never started
 * yields 0 seconds. The nested Attrib class describes the members for the clr.compiler type-info
 * runtime.
 */
package Prilafen.Valid;

import Prilafen.DataObjects.Scripts.Action;
import Prilafen.DataObjects.Scripts.TimerAction;
import Prilafen.DataObjects.Tester;
import Prilafen.Exceptions.Licensing.InvalidLicenseException;
import Prilafen.Services.IOptions;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.ClrDouble;
import system.Collections.Hashtable;
import system.Convert;
import system.DateTime;
import system.IClrDouble;
import system.Reflection.ParameterInfo;
import system.TimeSpan;
import system.Type;

public class TestServerResponse extends TestBase
  implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1592598101L;

  /**
   * Maps a timer name to the TimerAction last stored by StartTimer or RestartTimer; a later store
   * under the same name replaces the entry, so at most one timer per name is tracked.
   */
  private Hashtable m_timers;

  public TestServerResponse(IOptions options) {
    super(options);
    m_timers = createHashtable();
  }
  /**
   * Mode 1 starts, 2 stops, 3 restarts and 4 tests, and the switch on mode - 1 maps these to cases
   * 0 to 3. A disabled timer gets result 0 and 0 seconds, and m_timers is left alone. Any other
   * mode reports 0 seconds and leaves the timer's result as it was. The return value is read back
   * from the timer after the step, so it carries whatever result that step set.
   */
  public int Process(TimerAction timer, 
    // out parameter: receives the elapsed seconds
    ClrDouble elapsedTime) {
    double elapsed = 0. ;
    int result = 0;
    int mode = 0;
    if (!((Action)timer).get_Enabled()) {
      timer.set_Result(0);
      ((IClrDouble)elapsedTime).setValue(0.);
      result = 0;
    }
    else {
      mode = timer.get_Mode();
      switch (mode - 1) {
        case 0:
          elapsed = StartTimer(timer);
          break;
        case 1:
          elapsed = StopTimer(timer);
          break;
        case 2:
          elapsed = RestartTimer(timer);
          break;
        case 3:
          elapsed = TestTimer(timer);
          break;
        default:
          elapsed = 0.;
      }
      ((IClrDouble)elapsedTime).setValue(elapsed);
      result = timer.get_Result();
    }
    return result;
  }
  /**
   * Claims a license first and throws InvalidLicenseException when the claim fails, before any
   * timer state changes. It then resets the timer to running, with zero elapsed time and a start
   * time of now, so it always returns 0.
   */
  private double StartTimer(TimerAction timer) {
    double result = 0. ;
    if (!Tester.get_Service().get_Licensing().ClaimLicense(20)) {
      throw createInvalidLicenseException(0);
    }
    timer.set_StartTime(DateTime.get_Now());
    timer.set_On(true);
    timer.set_ElapsedTime(0.);
    timer.set_Result(0);
    // Hashtable.Add throws on a duplicate key, so any earlier entry for the name is removed first
    // and the fresh object replaces it.
    if (m_timers.ContainsKey(timer.get_Name())) {
      m_timers.Remove(timer.get_Name());
    }
    m_timers.Add(timer.get_Name(), timer);
    result = timer.get_ElapsedTime();
    return result;
  }
  /**
   * Continues a timer from the elapsed time it already holds. It works on the stored timer for the
   * name when there is one, otherwise on the passed timer, and returns the elapsed seconds held
   * before the restart.
   */
  private double RestartTimer(TimerAction timer) {
    TimerAction startTimer = null;
    double elapsed = 0. ;
    double result = 0. ;
    DateTime now = new DateTime();
    if (!Tester.get_Service().get_Licensing().ClaimLicense(20)) {
      throw createInvalidLicenseException(0);
    }
    if (m_timers.ContainsKey(timer.get_Name())) {
      startTimer = (TimerAction)m_timers.get_Item(timer.get_Name());
    }
    else {
      startTimer = timer;
    }
    now = DateTime.get_Now();
    // move the start back by the time already elapsed so the timer continues
    startTimer.set_StartTime(now.Subtract(
      createTimeSpan(0, 0, 0, Convert.ToInt32(startTimer.get_ElapsedTime()), 0)));
    // ElapsedTime is cleared because the backdated start already carries it, and StopTimer adds
    // the span since StartTime onto ElapsedTime, so keeping both would count the earlier time
    // twice. Example: 12.4 s stored becomes a start 12 s before now (Convert.ToInt32 gives whole
    // seconds) and ElapsedTime 0, and 12.4 is returned.
    elapsed = startTimer.get_ElapsedTime();
    startTimer.set_ElapsedTime(0.);
    startTimer.set_On(true);
    // The result is reset on the passed timer, which Process reads back, even when the state
    // change happened on the stored one.
    timer.set_Result(0);
    if (m_timers.ContainsKey(startTimer.get_Name())) {
      m_timers.Remove(startTimer.get_Name());
    }
    m_timers.Add(startTimer.get_Name(), startTimer);
    result = elapsed;
    return result;
  }
  /**
   * Returns 0 for a name not in m_timers, and returns the stored elapsed time unchanged for a
   * timer already stopped, so repeated stops add no time. For a running timer it adds the span
   * since StartTime to the stored ElapsedTime, copies the total onto the passed timer and marks
   * the stored one off.
   */
  private double StopTimer(TimerAction timer) {
    TimerAction startTimer = null;
    DateTime stopTime = new DateTime();
    TimeSpan delta = new TimeSpan();
    double result = 0. ;
    stopTime = DateTime.get_Now();
    if (!m_timers.ContainsKey(timer.get_Name())) {
      result = 0.;
    }
    else {
      startTimer = (TimerAction)m_timers.get_Item(timer.get_Name());
      if (!startTimer.get_On()) {
        result = startTimer.get_ElapsedTime();
      }
      else {
        delta = stopTime.Subtract(startTimer.get_StartTime());
        // Adds the days, hours, minutes, seconds and milliseconds parts of the interval.
        // For example, 1 h 2 min 3.5 s counts as 3723.5 seconds.
        startTimer.set_ElapsedTime(
          startTimer.get_ElapsedTime() + (((double)delta.get_Days() * 86400. + 
            (double)delta.get_Hours() * 3600. + (double)delta.get_Minutes() * 60. + 
            delta.get_Seconds()) + ((double)delta.get_Milliseconds() / 1000.)));
        // The passed timer may be a different object from the stored one with the same name;
        // copying keeps its ElapsedTime in step.
        timer.set_ElapsedTime(startTimer.get_ElapsedTime());
        startTimer.set_On(false);
        timer.set_Result(0);
        result = startTimer.get_ElapsedTime();
      }
    }
    return result;
  }
  /**
   * Measures the stored timer for the name. The passed timer's result becomes 1 when the span lies
   * within MinLimit and MaxLimit seconds, and otherwise the code from OptionToTestResultEnum. For
   * an unknown name it returns 0 and sets no result, so Process returns whatever result the timer
   * already had.
   */
  private double TestTimer(TimerAction timer) {
    TimerAction startTimer = null;
    DateTime testTime = new DateTime();
    int reg = 0;
    double frac = 0. ;
    TimeSpan delta = new TimeSpan();
    TimeSpan minLimit = new TimeSpan();
    TimeSpan maxLimit = new TimeSpan();
    double result = 0.;
    DateTime startTime = new DateTime();
    testTime = DateTime.get_Now();
    if (!m_timers.ContainsKey(timer.get_Name())) {
      result = 0.;
    }
    else {
      startTimer = (TimerAction)m_timers.get_Item(timer.get_Name());
      if (!startTimer.get_On()) {
        // a stopped timer is measured up to the point where it was stopped
        startTime = startTimer.get_StartTime();
        // StopTimer leaves ElapsedTime equal to stop time minus StartTime, so start plus elapsed
        // lands on the stop moment, rounded to whole seconds; for example, 7.6 s stored gives a
        // span of 8 s.
        testTime = startTime.Add(
          createTimeSpan(0, 0, 0, Convert.ToInt32(startTimer.get_ElapsedTime()), 0));
      }
      delta = testTime.Subtract(startTimer.get_StartTime());
      // The measured seconds go on the passed timer only, and a test never changes the stored
      // timer.
      timer.set_ElapsedTime(
        ((double)delta.get_Days() * 86400. + (double)delta.get_Hours() * 3600. + 
          (double)delta.get_Minutes() * 60. + delta.get_Seconds()) + 
          ((double)delta.get_Milliseconds() / 1000.));
      // Each limit is split into seconds and milliseconds, and the fraction times 1000 gives the
      // milliseconds. A limit of 2.25 therefore contributes 250 ms on top of the seconds that
      // UnsignedConvert.toInt derives from it.
      frac = timer.get_MinLimit() % 1.;
      reg = UnsignedConvert.toInt(timer.get_MinLimit());
      minLimit.__Ctor__(0, 0, 0, reg, UnsignedConvert.toInt((frac * 1000.)));
      frac = timer.get_MaxLimit() % 1.;
      reg = UnsignedConvert.toInt(timer.get_MaxLimit());
      maxLimit.__Ctor__(0, 0, 0, reg, UnsignedConvert.toInt((frac * 1000.)));
      // Both bounds are inclusive. Example: a running timer at 3.2 s with limits 2 and 5 gets
      // result 1, while at 5.5 s it gets the OptionToTestResultEnum code.
      if (delta.CompareTo((TimeSpan)minLimit.__Clone__()) >= 0 && 
        delta.CompareTo((TimeSpan)maxLimit.__Clone__()) <= 0) {
        timer.set_Result(1);
      }
      else {
        timer.set_Result(OptionToTestResultEnum(0x011E));
      }
      result = timer.get_ElapsedTime();
    }
    return result;
  }

  /**
   * Describes the outer class's members by name and type string for the TypeInfo base, with each
   * create*Data method registering one kind of member. In every method entry, slot 0 of the
   * parameter array describes the return value and the later slots describe the named parameters
   * in order.
   */
  public static class TestServerResponseAttrib extends TypeInfo
    implements Cloneable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    public void createMethodData() {
      ParameterInfo[] paramAtrib = null;
      paramAtrib = new ParameterInfo[3];
      paramAtrib[0] = createParameterInfo(null, "Prilafen.DataObjects.TestResultEnum", 0, 0);
      paramAtrib[1] = createParameterInfo("timer", "Prilafen.DataObjects.Scripts.TimerAction", 1, 0);
      paramAtrib[2] = createParameterInfo("elapsedTime", "System.Double", 2, 32770);
      addMethodData("Process", null, 0x0086, 0, null, null, paramAtrib);
      paramAtrib = new ParameterInfo[2];
      paramAtrib[0] = createParameterInfo(null, "System.Double", 0, 0);
      paramAtrib[1] = createParameterInfo("timer", "Prilafen.DataObjects.Scripts.TimerAction", 1, 0);
      addMethodData("StartTimer", null, 0x0081, 0, null, null, paramAtrib);
      paramAtrib = new ParameterInfo[2];
      paramAtrib[0] = createParameterInfo(null, "System.Double", 0, 0);
      paramAtrib[1] = createParameterInfo("timer", "Prilafen.DataObjects.Scripts.TimerAction", 1, 0);
      addMethodData("RestartTimer", null, 0x0081, 0, null, null, paramAtrib);
      paramAtrib = new ParameterInfo[2];
      paramAtrib[0] = createParameterInfo(null, "System.Double", 0, 0);
      paramAtrib[1] = createParameterInfo("timer", "Prilafen.DataObjects.Scripts.TimerAction", 1, 0);
      addMethodData("StopTimer", null, 0x0081, 0, null, null, paramAtrib);
      paramAtrib = new ParameterInfo[2];
      paramAtrib[0] = createParameterInfo(null, "System.Double", 0, 0);
      paramAtrib[1] = createParameterInfo("timer", "Prilafen.DataObjects.Scripts.TimerAction", 1, 0);
      addMethodData("TestTimer", null, 0x0081, 0, null, null, paramAtrib);
    }

    public void createConstructorData() {
      ParameterInfo[] paramAtrib = null;
      paramAtrib = new ParameterInfo[2];
      // Slot 0, the return slot in the method entries, is left null for the constructor.
      paramAtrib[1] = createParameterInfo("options", "Prilafen.Services.IOptions", 1, 0);
      addConstructorData(".ctor", 0x1886, 0, null, null, paramAtrib);
    }

    public void createPropertyData() {
    }

    public void createEventData() {
    }

    public void createFieldData() {
      addFieldData("m_timers", "System.Collections.Hashtable", 1, null);
    }

    public void createTypeData() {
      addTypeData("Prilafen.Valid.TestServerResponse", "Framework", 0x100001, null);
    }

    public TestServerResponseAttrib() {
    }

    public static TestServerResponseAttrib createAttrib() {
      return new TestServerResponseAttrib();
    }

    /**
     * Shared descriptor that _GetType hands out, created once when the class loads.
     */
    public static final TestServerResponseAttrib _INSTANCE = createAttrib();

    public TestServerResponseAttrib(ITypeable typeable) {
      super(typeable);
    }
  }
  /**
   * Returns the shared descriptor only when this object's runtime class is exactly
   * TestServerResponse, and null for a subclass instance. The Class object is looked up by name
   * once and cached in thisClass.
   */
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) {
      thisClass = Class.forName("Prilafen.Valid.TestServerResponse");
    }
    return ((thisClass != ((Object)this).getClass()) 
      ? 0 : 1) != 0 ? TestServerResponseAttrib._INSTANCE : null;
  }

  /**
   * Passes the ITypeable straight to the base class, and unlike the options constructor it does
   * not create m_timers.
   */
  public TestServerResponse(ITypeable typeable) {
    super(typeable);
  }

  public static Hashtable createHashtable() {
    return new Hashtable();
  }

  public static InvalidLicenseException createInvalidLicenseException(int arg0) {
    return new InvalidLicenseException(arg0);
  }

  /**
   * Builds a TimeSpan through its five-part initializer (days, hours, minutes, seconds,
   * milliseconds); the timer methods pass only seconds.
   */
  public static TimeSpan createTimeSpan(int arg0, int arg1, int arg2, int arg3, int arg4) {
    TimeSpan tmp = new TimeSpan();
    tmp.__Ctor__(arg0, arg1, arg2, arg3, arg4);
    return tmp;
  }

  private static Class thisClass;
}
