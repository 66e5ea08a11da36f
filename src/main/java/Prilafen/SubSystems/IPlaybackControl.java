/*
 * Declares the playback control contract as a Java interface and pairs it with a nested TypeInfo
 * subclass that describes the same contract again as name-based metadata. The interface fixes the
 * Java signatures: two events exposed as add_/remove_ accessor pairs, boolean commands that take a
 * vuId, and void callbacks that report completion of events, requests, tests, timers, pages and
 * iterations. IPlaybackControlAttrib rebuilds that surface as strings through createMethodData,
 * createEventData and createTypeData, so every name, type string and parameter position there must
 * be kept in step with the declarations above. One shared descriptor instance is built when the
 * nested class is initialised.
 */
package Prilafen.SubSystems;

import Prilafen.DataObjects.Control.ControlJob;
import Prilafen.DataObjects.Scripts.Request;
import Prilafen.DataObjects.Scripts.Response;
import Prilafen.DataObjects.StreamMessageEventHandler;
import Prilafen.DataObjects.ThinRequestResult;
import Prilafen.DataObjects.UIMessageEventHandler;
import Prilafen.Valid.TestData;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Guid;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;

/**
 * Because the interface extends ITypeable, any implementation can be handed to the
 * IPlaybackControlAttrib(ITypeable) constructor.
 */
public interface IPlaybackControl extends ISubSystem, ITypeable {
    /**
     * Interface fields are implicitly public static final. Both values are repeated with identical
     * numbers in IPlaybackControlAttrib, so change the two pairs together to keep them equal.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    // Methods
    public abstract void add_UIMessage(UIMessageEventHandler value);
    public abstract void remove_UIMessage(UIMessageEventHandler value);
    public abstract void add_StreamMessage(StreamMessageEventHandler value);
    public abstract void remove_StreamMessage(StreamMessageEventHandler value);
    /**
     * Start, Stop, SetOptions, SetData, ManipulateEvent and GotoScript are the only methods
     * returning boolean. They are also the only ones whose metadata fills slot 0 with a
     * System.Boolean entry.
     */
    public abstract boolean Start(ControlJob job, int vuId);
    public abstract boolean Stop(int vuId, boolean hardStop);
    public abstract boolean SetOptions(int vuId, String optionName, String optionValue);
    public abstract boolean SetData(int vuId, int dataId, Object data);
    /**
     * howToInvoke is a plain int here but is recorded in the metadata as EventManipulationEnum.
     * resultString is an ObjectRefWrapper here but is recorded as System.String with flag 0x8002.
     */
    public abstract boolean ManipulateEvent(int vuId, int howToInvoke, Object userEvent, ObjectRefWrapper resultString);
    /**
     * statusCode is an int in Java and EventStatusEnum in the metadata. The int result of
     * TimerDone and WriteToLog is likewise recorded as TestResultEnum.
     */
    public abstract void EventDone(int vuId, Guid actionId, int statusCode);
    public abstract void RequestDone(int vuId, Guid actionId, ThinRequestResult requestResult);
    public abstract void TestDone(int vuId, Guid actionId, Response playbackResponse, TestData testData);
    public abstract void TimerDone(int vuId, Guid actionId, int result, double elapsedTime);
    /**
     * results is an ObjectRefWrapper here and a System.Object with flag 0x8002 in the metadata,
     * the same treatment IterationDone gives vsaScriptResults.
     */
    public abstract void PageBegin(int vuId, int pageIndex, ObjectRefWrapper results);
    public abstract void PageDone(int vuId, int pageIndex, double pageTime);
    public abstract void IterationDone(int vuId, int statusCode, ObjectRefWrapper vsaScriptResults);
    public abstract void UnexpectedRequest(int vuId, Request playbackRequest);
    /**
     * debugCode is declared as int but described as DebugCodeEnum.
     */
    public abstract void DebugData(int vuId, int pageIndex, int debugCode, Object data);
    public abstract void WriteToLog(int vuId, int result, String action, String summary);
    public abstract void ErrorRecoveryUpdate(TestData testData);
    public abstract void StopJob(int vuId);
    public abstract void StopScript(int vuId);
    public abstract boolean GotoScript(int vuId, String workspace, String script);
    /**
     * The three VsaException overloads share one name. Their metadata entries differ only in array
     * length: 6, 8 and 4 slots for 5, 7 and 3 parameters. place is recorded as VsaEvents in all
     * three.
     */
    public abstract void VsaException(int vuId, int place, String message, String scriptName, String workspace);
    public abstract void VsaException(int vuId, int place, String message, String scriptName, String workspace, int pageIndex, String actionName);
    public abstract void VsaException(int vuId, int place, String message);

  /**
   * Supplies the runtime description of IPlaybackControl by overriding the TypeInfo hooks that
   * register methods, constructors, properties, events, fields and the type itself.
   */
  public static class IPlaybackControlAttrib extends TypeInfo implements Cloneable {
      public static final long versionSignature = 1592598101L;
      public static final long serialVersionUID = 13303790L;

    // Class
    public static final IPlaybackControlAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Used by __CreateClass__0x00000000 to build the shared _INSTANCE.
     */
    public IPlaybackControlAttrib() {}
    /**
     * Passes the wrapped ITypeable straight to the TypeInfo base constructor and adds no state of
     * its own.
     */
    public IPlaybackControlAttrib(ITypeable it) {
     super(it);
    }

    // Class Abstraction
    public void createMethodData() {
        // The same variable is reassigned a fresh array in every block, so entries from one method
        // can never carry over into the next method's record.
        ParameterInfo[] prms = null;

        // add_UIMessage
        ParameterInfo prm1 = null;
        // Each array has one slot per parameter plus slot 0 for the return value. Slot 0 stays
        // null for void methods, and the third argument of createParameterInfo always equals the
        // slot index.
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
        // The four event accessors are registered with 0xDC6 and 0x20, while every other method
        // uses 0x5C6 and 0x0. Keep that split if an accessor is added.
        addMethodData("add_UIMessage", prm1, 0xDC6, 0x20, null, null, prms);
        // remove_UIMessage
        ParameterInfo prm2 = null;
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
        addMethodData("remove_UIMessage", prm2, 0xDC6, 0x20, null, null, prms);
        // add_StreamMessage
        ParameterInfo prm3 = null;
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("value", "Prilafen.DataObjects.StreamMessageEventHandler", 1, 0);
        addMethodData("add_StreamMessage", prm3, 0xDC6, 0x20, null, null, prms);
        // remove_StreamMessage
        ParameterInfo prm4 = null;
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("value", "Prilafen.DataObjects.StreamMessageEventHandler", 1, 0);
        addMethodData("remove_StreamMessage", prm4, 0xDC6, 0x20, null, null, prms);
        // Start
        ParameterInfo prm5 = null;
        // Worked case for Start(job, vuId): two parameters give an array of 3. Slot 0 holds
        // System.Boolean at position 0, slot 1 holds job at position 1 and slot 2 holds vuId at
        // position 2.
        prms = new ParameterInfo[3];
        prms[ 0] = createParameterInfo(null, "System.Boolean", 0, 0);
        prms[ 1] = createParameterInfo("job", "Prilafen.DataObjects.Control.ControlJob", 1, 0);
        prms[ 2] = createParameterInfo("vuId", "System.Int32", 2, 0);
        addMethodData("Start", prm5, 0x5C6, 0x0, null, null, prms);
        // Stop
        ParameterInfo prm6 = null;
        prms = new ParameterInfo[3];
        prms[ 0] = createParameterInfo(null, "System.Boolean", 0, 0);
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("hardStop", "System.Boolean", 2, 0);
        addMethodData("Stop", prm6, 0x5C6, 0x0, null, null, prms);
        // SetOptions
        ParameterInfo prm7 = null;
        prms = new ParameterInfo[4];
        prms[ 0] = createParameterInfo(null, "System.Boolean", 0, 0);
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("optionName", "System.String", 2, 0);
        prms[ 3] = createParameterInfo("optionValue", "System.String", 3, 0);
        addMethodData("SetOptions", prm7, 0x5C6, 0x0, null, null, prms);
        // SetData
        ParameterInfo prm8 = null;
        prms = new ParameterInfo[4];
        prms[ 0] = createParameterInfo(null, "System.Boolean", 0, 0);
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("dataId", "System.Int32", 2, 0);
        prms[ 3] = createParameterInfo("data", "System.Object", 3, 0);
        addMethodData("SetData", prm8, 0x5C6, 0x0, null, null, prms);
        // ManipulateEvent
        ParameterInfo prm9 = null;
        prms = new ParameterInfo[5];
        prms[ 0] = createParameterInfo(null, "System.Boolean", 0, 0);
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        // The metadata type name is the enum, even though the Java signature passes an int.
        prms[ 2] = createParameterInfo("howToInvoke", "Prilafen.DataObjects.EventManipulationEnum", 2, 0);
        prms[ 3] = createParameterInfo("userEvent", "System.Object", 3, 0);
        // Flag 0x8002 appears only here and on results and vsaScriptResults, which are exactly the
        // three ObjectRefWrapper parameters of the interface.
        prms[ 4] = createParameterInfo("resultString", "System.String", 4, 0x8002);
        addMethodData("ManipulateEvent", prm9, 0x5C6, 0x0, null, null, prms);
        // EventDone
        ParameterInfo prm10 = null;
        // EventDone returns void, so three parameters give an array of 4 with slot 0 left null.
        prms = new ParameterInfo[4];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("actionId", "System.Guid", 2, 0);
        prms[ 3] = createParameterInfo("statusCode", "Prilafen.DataObjects.EventStatusEnum", 3, 0);
        addMethodData("EventDone", prm10, 0x5C6, 0x0, null, null, prms);
        // RequestDone
        ParameterInfo prm11 = null;
        prms = new ParameterInfo[4];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("actionId", "System.Guid", 2, 0);
        prms[ 3] = createParameterInfo("requestResult", "Prilafen.DataObjects.ThinRequestResult", 3, 0);
        addMethodData("RequestDone", prm11, 0x5C6, 0x0, null, null, prms);
        // TestDone
        ParameterInfo prm12 = null;
        prms = new ParameterInfo[5];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("actionId", "System.Guid", 2, 0);
        prms[ 3] = createParameterInfo("playbackResponse", "Prilafen.DataObjects.Scripts.Response", 3, 0);
        prms[ 4] = createParameterInfo("testData", "Prilafen.Valid.TestData", 4, 0);
        addMethodData("TestDone", prm12, 0x5C6, 0x0, null, null, prms);
        // TimerDone
        ParameterInfo prm13 = null;
        prms = new ParameterInfo[5];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("actionId", "System.Guid", 2, 0);
        prms[ 3] = createParameterInfo("result", "Prilafen.DataObjects.TestResultEnum", 3, 0);
        prms[ 4] = createParameterInfo("elapsedTime", "System.Double", 4, 0);
        addMethodData("TimerDone", prm13, 0x5C6, 0x0, null, null, prms);
        // PageBegin
        ParameterInfo prm14 = null;
        prms = new ParameterInfo[4];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("pageIndex", "System.Int32", 2, 0);
        // Recorded as System.Object, matching the ObjectRefWrapper passed to PageBegin.
        prms[ 3] = createParameterInfo("results", "System.Object", 3, 0x8002);
        addMethodData("PageBegin", prm14, 0x5C6, 0x0, null, null, prms);
        // PageDone
        ParameterInfo prm15 = null;
        prms = new ParameterInfo[4];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("pageIndex", "System.Int32", 2, 0);
        prms[ 3] = createParameterInfo("pageTime", "System.Double", 3, 0);
        addMethodData("PageDone", prm15, 0x5C6, 0x0, null, null, prms);
        // IterationDone
        ParameterInfo prm16 = null;
        prms = new ParameterInfo[4];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("statusCode", "Prilafen.DataObjects.IterationStatusEnum", 2, 0);
        // Same 0x8002 flag as results in PageBegin, matching the ObjectRefWrapper parameter of
        // IterationDone.
        prms[ 3] = createParameterInfo("vsaScriptResults", "System.Object", 3, 0x8002);
        addMethodData("IterationDone", prm16, 0x5C6, 0x0, null, null, prms);
        // UnexpectedRequest
        ParameterInfo prm17 = null;
        prms = new ParameterInfo[3];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("playbackRequest", "Prilafen.DataObjects.Scripts.Request", 2, 0);
        addMethodData("UnexpectedRequest", prm17, 0x5C6, 0x0, null, null, prms);
        // DebugData
        ParameterInfo prm18 = null;
        prms = new ParameterInfo[5];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("pageIndex", "System.Int32", 2, 0);
        prms[ 3] = createParameterInfo("debugCode", "Prilafen.DataObjects.DebugCodeEnum", 3, 0);
        prms[ 4] = createParameterInfo("data", "System.Object", 4, 0);
        addMethodData("DebugData", prm18, 0x5C6, 0x0, null, null, prms);
        // WriteToLog
        ParameterInfo prm19 = null;
        prms = new ParameterInfo[5];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("result", "Prilafen.DataObjects.TestResultEnum", 2, 0);
        prms[ 3] = createParameterInfo("action", "System.String", 3, 0);
        prms[ 4] = createParameterInfo("summary", "System.String", 4, 0);
        addMethodData("WriteToLog", prm19, 0x5C6, 0x0, null, null, prms);
        // ErrorRecoveryUpdate
        ParameterInfo prm20 = null;
        // Only slot 1 is filled because ErrorRecoveryUpdate takes no vuId, unlike every other
        // method registered with 0x5C6.
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("testData", "Prilafen.Valid.TestData", 1, 0);
        addMethodData("ErrorRecoveryUpdate", prm20, 0x5C6, 0x0, null, null, prms);
        // StopJob
        ParameterInfo prm21 = null;
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        addMethodData("StopJob", prm21, 0x5C6, 0x0, null, null, prms);
        // StopScript
        ParameterInfo prm22 = null;
        prms = new ParameterInfo[2];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        addMethodData("StopScript", prm22, 0x5C6, 0x0, null, null, prms);
        // GotoScript
        ParameterInfo prm23 = null;
        prms = new ParameterInfo[4];
        prms[ 0] = createParameterInfo(null, "System.Boolean", 0, 0);
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("workspace", "System.String", 2, 0);
        prms[ 3] = createParameterInfo("script", "System.String", 3, 0);
        addMethodData("GotoScript", prm23, 0x5C6, 0x0, null, null, prms);
        // VsaException
        ParameterInfo prm24 = null;
        // First VsaException overload, with the five parameters ending at workspace.
        prms = new ParameterInfo[6];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("place", "Prilafen.DataObjects.VsaEvents", 2, 0);
        prms[ 3] = createParameterInfo("message", "System.String", 3, 0);
        prms[ 4] = createParameterInfo("scriptName", "System.String", 4, 0);
        prms[ 5] = createParameterInfo("workspace", "System.String", 5, 0);
        addMethodData("VsaException", prm24, 0x5C6, 0x0, null, null, prms);
        // VsaException
        ParameterInfo prm25 = null;
        // Seven-parameter overload: the first five slots repeat the previous entry, then pageIndex
        // and actionName follow at positions 6 and 7.
        prms = new ParameterInfo[8];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("place", "Prilafen.DataObjects.VsaEvents", 2, 0);
        prms[ 3] = createParameterInfo("message", "System.String", 3, 0);
        prms[ 4] = createParameterInfo("scriptName", "System.String", 4, 0);
        prms[ 5] = createParameterInfo("workspace", "System.String", 5, 0);
        prms[ 6] = createParameterInfo("pageIndex", "System.Int32", 6, 0);
        prms[ 7] = createParameterInfo("actionName", "System.String", 7, 0);
        addMethodData("VsaException", prm25, 0x5C6, 0x0, null, null, prms);
        // VsaException
        ParameterInfo prm26 = null;
        // Three-parameter overload, which stops after message.
        prms = new ParameterInfo[4];
        prms[ 1] = createParameterInfo("vuId", "System.Int32", 1, 0);
        prms[ 2] = createParameterInfo("place", "Prilafen.DataObjects.VsaEvents", 2, 0);
        prms[ 3] = createParameterInfo("message", "System.String", 3, 0);
        addMethodData("VsaException", prm26, 0x5C6, 0x0, null, null, prms);
    }

    /**
     * Registers nothing, since an interface declares no constructors.
     */
    public void createConstructorData() {
    }

    /**
     * Registers nothing; the interface declares no property accessors.
     */
    public void createPropertyData() {
    }

    public void createEventData() {
        // The accessor names given here must match the add_/remove_ method names registered in
        // createMethodData, or the event would point at methods that are not described.
        addEventData("UIMessage", "Prilafen.DataObjects.UIMessageEventHandler", 0, "add_UIMessage", "remove_UIMessage", null, null);
        addEventData("StreamMessage", "Prilafen.DataObjects.StreamMessageEventHandler", 0, "add_StreamMessage", "remove_StreamMessage", null, null);
    }

    /**
     * The serialVersionUID and versionSignature constants are not registered as field data.
     */
    public void createFieldData() {}

    public void createTypeData() {
        // The full name must match the package and interface declaration at the top of this file.
        addTypeData("Prilafen.SubSystems.IPlaybackControl", "Framework", 161, null);
    }

    /**
     * Called from the _INSTANCE initialiser during static initialisation of the nested class, so
     * the shared descriptor exists before any other code can read it.
     */
    public static IPlaybackControlAttrib __CreateClass__0x00000000() {
        return new IPlaybackControlAttrib();
    }

  } // class IPlaybackControlAttrib
}
