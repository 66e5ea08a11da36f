/*
 * Declares a service that adds, removes, looks up and lists Test objects, and reads or writes a
 * library by file specification, together with its runtime metadata. Read and Changed are exposed
 * through get_ and set_ accessor methods. ITestLibraryAttrib registers each method with .NET-style
 * parameter type names. It then links those accessor names to properties in createPropertyData, so
 * the names must agree in both places.
 */
package Prilafen.Services;

import Prilafen.DataObjects.Scripts.Test;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Extends IService, so every test library can also be used wherever an IService is expected.
 */
public interface ITestLibrary extends IService, ITypeable
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    boolean LibraryWrite(String fileSpec, ObjectRefWrapper exRet);

    void LibraryRead(String fileSpec);

    /**
     * Read has only a getter, while Changed has both get_Changed and set_Changed.
     * createPropertyData links these methods to the Read and Changed properties.
     */
    boolean get_Read();

    boolean get_Changed();

    void set_Changed(boolean value);

    boolean TestAdd(Test test);

    boolean TestRemove(Test test);

    boolean TestExists(Test test);

    /**
     * Identifies a test by a Type and a name instead of by a Test instance. GetTestList also takes
     * a Type.
     */
    boolean TestExists(Type testType, String testName);

    ArrayList GetTestList(Type testType);
    
    class ITestLibraryAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Created once, when the class is initialised, through the static factory.
         */
        public static final ITestLibraryAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ITestLibraryAttrib()
        {
        }
        
        // Registers method metadata; slot 0 of each parameter array describes the return type (left empty for void).
        @Override
        public void createMethodData()
        {
            //LibraryWrite
            ParameterInfo[] libraryWritePars = new ParameterInfo[3];
            libraryWritePars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            libraryWritePars[1] = TypeInfo.createParameterInfo("fileSpec", "System.String", 1, 0);
            // The Java parameter is an ObjectRefWrapper, but the metadata describes it as
            // System.Exception. It is the only parameter here registered with a flag value other
            // than 0.
            libraryWritePars[2] = TypeInfo.createParameterInfo("exRet", "System.Exception", 2, 32770);
            addMethodData("LibraryWrite", null, 1478, 0, null, null, libraryWritePars);
            //LibraryRead
            ParameterInfo[] libraryReadPars = new ParameterInfo[2];
            libraryReadPars[1] = TypeInfo.createParameterInfo("fileSpec", "System.String", 1, 0);
            addMethodData("LibraryRead", null, 1478, 0, null, null, libraryReadPars);
            //Read
            ParameterInfo[] getReadPars = new ParameterInfo[1];
            getReadPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            // Accessor methods register with 3526 in the third argument, where ordinary methods
            // use 1478.
            addMethodData("get_Read", null, 3526, 0, null, null, getReadPars);
            //Changed
            ParameterInfo[] getChangedPars = new ParameterInfo[1];
            getChangedPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_Changed", null, 3526, 0, null, null, getChangedPars);
            // Two slots even though set_Changed takes one argument, because slot 0 is reserved for
            // the return value and stays null here.
            ParameterInfo[] setChangedPars = new ParameterInfo[2];
            setChangedPars[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_Changed", null, 3526, 0, null, null, setChangedPars);
            //TestAdd
            ParameterInfo[] testAddPars = new ParameterInfo[2];
            testAddPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            testAddPars[1] = TypeInfo.createParameterInfo("test", "Prilafen.DataObjects.Scripts.Test", 1, 0);
            addMethodData("TestAdd", null, 1478, 0, null, null, testAddPars);
            //TestRemove
            ParameterInfo[] testRemovePars = new ParameterInfo[2];
            testRemovePars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            testRemovePars[1] = TypeInfo.createParameterInfo("test", "Prilafen.DataObjects.Scripts.Test", 1, 0);
            addMethodData("TestRemove", null, 1478, 0, null, null, testRemovePars);
            //TestExists
            ParameterInfo[] testExistsPars = new ParameterInfo[2];
            testExistsPars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            testExistsPars[1] = TypeInfo.createParameterInfo("test", "Prilafen.DataObjects.Scripts.Test", 1, 0);
            addMethodData("TestExists", null, 1478, 0, null, null, testExistsPars);
            //TestExists
            ParameterInfo[] testExistsByNamePars = new ParameterInfo[3];
            testExistsByNamePars[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            testExistsByNamePars[1] = TypeInfo.createParameterInfo("testType", "System.Type", 1, 0);
            testExistsByNamePars[2] = TypeInfo.createParameterInfo("testName", "System.String", 2, 0);
            // The second TestExists registration differs from the first only in its three-slot
            // array of Type and name.
            addMethodData("TestExists", null, 1478, 0, null, null, testExistsByNamePars);
            //GetTestList
            ParameterInfo[] getTestListPars = new ParameterInfo[2];
            getTestListPars[0] = TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
            getTestListPars[1] = TypeInfo.createParameterInfo("testType", "System.Type", 1, 0);
            addMethodData("GetTestList", null, 1478, 0, null, null, getTestListPars);
        }

        @Override
        public void createConstructorData()
        {
        
        }

        @Override
        public void createPropertyData()
        {
            // Read names only a getter, so its setter argument is null. Changed names both
            // accessors, and both strings must equal the names given to addMethodData above.
            addPropertyData("Read", "System.Boolean", 0, "get_Read", null, null, null);
            addPropertyData("Changed", "System.Boolean", 0, "get_Changed", "set_Changed", null, null);
        
        }

        @Override
        public void createEventData()
        {
        
        }

        @Override
        public void createFieldData()
        {
        
        }

        @Override
        public void createTypeData()
        {
            // Registers the type name with the same label and arguments that ISearcher and
            // IService use.
            addTypeData("Prilafen.Services.ITestLibrary", "Framework", 161, null);
        
        }
        public ITestLibraryAttrib(ITypeable onInstance)
        {
            super(onInstance);
        }

        /**
         * Static factory used by the _INSTANCE initializer. It returns a new descriptor on each
         * call.
         */
        public static ITestLibraryAttrib __CreateClass__0x00000000()
        {
            return new ITestLibraryAttrib();
        }
    }
}
