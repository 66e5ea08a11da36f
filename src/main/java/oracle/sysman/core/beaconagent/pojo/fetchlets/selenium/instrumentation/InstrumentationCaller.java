/*
 * A command-line step run in its own JVM, configured only through system properties, that
 * instruments one test class. It deserializes the SeleniumTestParamBean from testParamFilePath and
 * uses its isIDECompliant flag to choose the IDE or non-IDE instrumenter. The instrumented bytes
 * are written as ClassName.class inside a package directory under runDir. Any exception, or a
 * failure to create the directory, prints a message and exits with status 1. Otherwise it exits 0,
 * including when doInstrument returns null and nothing is written.
 */
package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;

import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumTestParamBean;

public class InstrumentationCaller {

    public static void main(String[] args){
        try {
            String testParamFilePath =System.getProperty("testParamFilePath");
            String runDir = System.getProperty("runDir");
            SeleniumTestParamBean seleniumTestParams =  createTestParamBean(testParamFilePath);
            String testClassFilePath = System.getProperty("testClassFilePath");
			// A missing property here or below surfaces as an exception that the outer catch turns
			// into exit status 1.
			File testFile = new File(testClassFilePath);
            String testSubType =System.getProperty("testSubType");
            String testClassName =System.getProperty("testClassName");


            byte[] instrumentedBytes = null;

            AbstractSeleniumJavaInstrumentation selInstrument = null;
            if(seleniumTestParams.isIDECompliant()){
                selInstrument = new SeleniumJavaIDEInstrumentation(testFile,testClassName,testSubType, seleniumTestParams);
            }else {
                selInstrument = new SeleniumJavaNonIDEInstrumentation(testFile,testClassName,testSubType, seleniumTestParams);
            }

            instrumentedBytes = selInstrument.doInstrument();

            if(instrumentedBytes!=null){
				// Element 0 names the directory under runDir and element 1 names the output file.
				String[] classNameDetails  = InstrumentationUtils.getClassNameDetails(testClassName);
				String packageName= classNameDetails[0];
				String className= classNameDetails[1];
				
				File packageDir = new File(runDir+ File.separator + packageName);
				// mkdirs also creates any missing parent directories of the package path.
				if(!packageDir.exists() || !packageDir.isDirectory()){
					if(!packageDir.mkdirs()) {
					    System.err.println("Error placing instrumented file in "+packageDir.getPath());
                        System.exit(1);
                    }
				}
                File runClassfile = new File(packageDir, className+".class");
                // FileOutputStream replaces any class file already at that path.
                try(DataOutputStream dos = new DataOutputStream (new FileOutputStream(runClassfile))) {
                    dos.write(instrumentedBytes);
                }
            }
        }catch(Exception ex){
            System.err.println(ex.getMessage());
            System.exit(1);
        }
        System.exit(0);
    }
    /**
     * The file must hold one serialized SeleniumTestParamBean; another type fails the cast, and
     * the ClassCastException reaches main's catch.
     */
    private static SeleniumTestParamBean createTestParamBean(String testParamFilePath) throws Exception{

        try(FileInputStream fileIn = new FileInputStream(testParamFilePath)){
            try(ObjectInputStream in = new ObjectInputStream(fileIn)){
                SeleniumTestParamBean paramBean =(SeleniumTestParamBean)in.readObject();
                return paramBean;
            }
        }

    }
}
