package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumFetchletException;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumTestParamBean;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.objectweb.asm.util.CheckClassAdapter;

/**
 * Contains code to intercept the creation of WebDriver instances.
 *
 */
public class SeleniumJavaNonIDEInstrumentation extends AbstractSeleniumJavaInstrumentation implements Opcodes {

	/**
	 * Constructor for Non IDE Class instrumentation.
	 *
	 * @param classFile - Class to be instrumented.
	 * @param className - Class Name.
	 * @param testType - Test type used to pick the annotation class.
	 * @param selTestParams - Test parameters.
	 */
	public SeleniumJavaNonIDEInstrumentation(File classFile, String className, String testType, SeleniumTestParamBean selTestParams) {
		// ASM expects internal names with slashes, so a name like a.b.C becomes a/b/C to match the
		// owner used in the generated field instructions.
		this.className = className.replaceAll("\\.", "/");
		this.classFile = classFile;
		this.selJavaAnnot = SeleniumJavaAnnotationFactory.getAnnotationClass(testType);
		this.selTestParams = selTestParams;
	}

	@Override
	public byte[] doInstrument() throws SeleniumFetchletException {
		byte insInstrumentedCode[] = null;
		StringWriter sw = new StringWriter();

		try (FileInputStream fis = new FileInputStream(classFile)) {
			debug("Started instrumenting... ");
			debug("Class Name:" + className);
			// The conversion already happened in the constructor, so this call has no effect on a
			// name that already uses slashes.
			className = className.replaceAll("\\.", "/");
			ClassReader classReader = new ClassReader(fis);
			// COMPUTE_FRAMES is needed because the inserted instructions change the operand stack,
			// so stack map frames must be rebuilt rather than copied from the input class.
			ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
			classNode = new ClassNode();
			classReader.accept(classNode, 0);
			instrumentNonIDETest();
			classNode.accept(cw);
			insInstrumentedCode = cw.toByteArray();
			PrintWriter pw = new PrintWriter(sw);
			debug("Instrumentation done. verifying the instrumented class now.");
			// The verifier reports problems as text to pw instead of throwing, so any output
			// collected in sw counts as a failure in the check after the try block.
			CheckClassAdapter.verify(new ClassReader(insInstrumentedCode), false, pw);
			debug("Verification of instrumented class successful.");
		}
		catch (Exception ex) {
			debug("Instrumentation not successful. Below are the class details.");
			debug("Class Name:" + className);

			String msg = "";
			if ((null != sw) && (sw.toString().trim().length() > 0)) {
				msg = sw.toString().trim();
				debug(msg);
			}
			throw new SeleniumFetchletException("Instrumenting the class " + className + ", was not successfull.", ex);
		}

		// The class was written and read without an exception, but the verifier printed something,
		// so the bytes are rejected rather than returned.
		if (sw.toString().trim().length() > 0) {
			debug("Instrumentation not successful. Below are the class details.");
			debug("Class Name:" + className);
			debug(sw.toString().trim());
			throw new SeleniumFetchletException("Instrumenting the class " + className + ", was not successfull.");
		}

		return insInstrumentedCode;
	}

	/**
	 * Instruments non IDE test classes.
	 *
	 * @throws Exception
	 */
	private void instrumentNonIDETest() throws Exception {
		List methodList = classNode.methods;

		/**
		 * Add field name "_aslmSeleniumJavaInstrumentHelper" to the class, this is used as helper object
		 * to register the WebDriver instances created in this class for shutdown.
		 */
		FieldNode fieldNode = new FieldNode(Opcodes.ACC_PRIVATE | Opcodes.ACC_STATIC, "_aslmSeleniumJavaInstrumentHelper",
				"Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;", null, null);
		// The field is private static, so one helper instance is shared by every object of the
		// instrumented class.
		classNode.fields.add(fieldNode);

		// The loop bound is taken before initializeHelperObject runs, which may add a static
		// initializer at index 0 and shift the list by one.
		int methodListSize = methodList.size();
	    
	    //Initialize the helper field in the static initializer.
	    initializeHelperObject();

	    // Inserted lists go after the current node, so the iterator may also walk the injected
	    // helper calls. They are not matched as driver-yielding calls, because their descriptor
	    // returns void.
	    for (int i = 0; i < methodListSize; i++) {
	      MethodNode methodNode = (MethodNode)methodList.get(i + methodList.size() - methodListSize);
	      Iterator<AbstractInsnNode> insnNodes = methodNode.instructions.iterator();
	      while (insnNodes.hasNext()) {
	        AbstractInsnNode insNode = insnNodes.next();
	        int opCode = insNode.getOpcode();
	        /**
	         * check if this is method invocation node
	         */
	        if (insNode instanceof MethodInsnNode) {
	          MethodInsnNode methodInsNode = (MethodInsnNode)insNode;
	          
	          if(isWebDriverInstanceFound(methodInsNode)) {
	        	  AbstractInsnNode nextInsn = insNode.getNext();
		          /**
		           * check if next instruction is store
		           */
		          if ((nextInsn instanceof VarInsnNode)) {
		            /**
		             * type of the storage is as local varriable
		             */
		            VarInsnNode varInsn = (VarInsnNode) nextInsn;
		            int code = varInsn.getOpcode();
		  		    if (code == AASTORE || code == ASTORE) {
		    			debug("Found a WebDriver reference as a local method varriable.Add it in the shutdown list");
		    			InsnList insListTemp = insForAddingLocalDriverToShutdownList(varInsn);
		    			// The insertion point is after the store, so the local slot already holds
		    			// the new driver when it is loaded and registered.
		    			methodNode.instructions.insert(nextInsn, insListTemp);
		    		}
		          }
		          
		          if((nextInsn instanceof FieldInsnNode)){
		    		  /**
		    		   * WebDriver reference should be assigned to the member field.
		    		   */
		    		  FieldInsnNode fieldIns = (FieldInsnNode) nextInsn;
		    		  String fieldDesc = fieldIns.desc;
		    		    		
		      		  if( "Lorg/openqa/selenium/WebDriver;".equals(fieldDesc) || "Lorg/openqa/selenium/firefox/FirefoxDriver;".equals(fieldDesc) ) {
		      		    debug("Found an WebDriver reference as instance member attribute.Add  it in the shutdown list");
		      		    if(fieldIns.getOpcode() == PUTSTATIC) {
		      		    	InsnList insListTemp = insForAddingStaticMemberDriverToShutdownList(fieldIns);
		      		    	// For a static field the registration list is placed right after the
		      		    	// call, ahead of the PUTSTATIC, and it reads the field with GETSTATIC.
		      		    	methodNode.instructions.insert(methodInsNode.getNext(), insListTemp);
		      		    }
		      		    else {
		      		    	InsnList insListTemp = insForAddingMemberDriverToShutdownList();
		      		    	// The registration list goes before the field instruction. It
		      		    	// duplicates the driver on the stack, so the field store still
		      		    	// receives it.
		      		    	methodNode.instructions.insert(methodInsNode, insListTemp);
		      		    }
		      		  }
		      	  }//fieldInsn instanceof
	          }
	          
	    	  // Parameter replacement runs for every method call in every method, whether or not
	    	  // it yields a driver.
	    	  if("userDefined".equalsIgnoreCase(selTestParams.getParamUsageOption())) {
	    		  //Replace Parameters
	    		  replaceParamValues(methodInsNode);
	    	  }
	        }//methodInsnNode
	      }//while
	    }//methods iterator
	}
	
	/**
	 * Method to intercept the WebDriver when created in a local method variable. 
	 */
	private InsnList insForAddingLocalDriverToShutdownList(VarInsnNode varInsn) {
		InsnList insList = new InsnList();
		
		insList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
	              "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
		// Loads the same local slot that the matched store wrote, so the registered object is the
		// one just created.
		insList.add(new VarInsnNode(Opcodes.ALOAD, varInsn.var));
		insList.add(new MethodInsnNode(INVOKEVIRTUAL,
	              "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
	              "addDriverToShutdownList", "(Lorg/openqa/selenium/WebDriver;)V", false));
		// The shutdown hook call is appended only to the first registration that this instrumenter
		// builds. Later registrations in the class only add the driver to the list.
		if(!shutdownHookAdded) {
			insList.add(insForAttachingShutdownHook());
			shutdownHookAdded = true;
		}
		return insList;
		
	}
	
	/**
	 * Method to intercept the WebDriver when created in a INSTANCE member field. 
	 */
	private InsnList insForAddingMemberDriverToShutdownList() {
		InsnList insList = new InsnList();
		
		insList.add(new InsnNode(DUP));
		insList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
	              "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
		insList.add(new InsnNode(SWAP));
		insList.add(new MethodInsnNode(INVOKEVIRTUAL,
	              "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
	              "addDriverToShutdownList", "(Lorg/openqa/selenium/WebDriver;)V", false));
		if(!shutdownHookAdded) {
			insList.add(insForAttachingShutdownHook());
			shutdownHookAdded = true;
		}
		return insList;
		
	}
	
	private InsnList insForAttachingShutdownHook() {
		InsnList insList = new InsnList();
		insList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
	              "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
	    
	    insList.add(new MethodInsnNode(INVOKEVIRTUAL,
	            "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
	            "attachShutDownHook", "()V", false));
		
		return insList;
	}

	/**
	 * This method checks if given method node returns a WebDriver or FirefoxDriver,
	 * or is a FirefoxDriver constructor call.
	 * @param methodInsNode  -The method instruction node to check for.
	 * @return true if the instruction yields a WebDriver instance.
	 */
	private boolean isWebDriverInstanceFound(MethodInsnNode methodInsNode) {
		String desc = methodInsNode.desc;
		String owner = methodInsNode.owner;
		String name = methodInsNode.name;
		// Matching on the descriptor's return part accepts any call, static or virtual, whose
		// declared return type is WebDriver or FirefoxDriver.
		if(desc != null && (desc.contains(")Lorg/openqa/selenium/WebDriver;") || desc.contains(")Lorg/openqa/selenium/firefox/FirefoxDriver;") )) {
			return true;
		}
		else if ("org/openqa/selenium/firefox/FirefoxDriver".equals(owner) && "<init>".equals(name)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	
	/**
	 * Initializes the helper field in the static initializer, adding one if the class has none.
	 */
	private void initializeHelperObject() {
		List methodList = classNode.methods;
	    int methodListSize = methodList.size();
	    boolean staticInitializeFound = false;

	    for(int i=0; i<methodListSize; i++) {
	    	MethodNode methodNode = (MethodNode) methodList.get(i);
	    	// The access flags must be exactly ACC_STATIC. A static initializer that carries any
	    	// other flag is not treated as found, and a second one is added.
	    	if("<clinit>".equals(methodNode.name) && (Opcodes.ACC_STATIC == methodNode.access)) {
	    		// The helper setup is inserted at the head of the existing static initializer.
	    		// This sets the field before any existing static code runs, and therefore before
	    		// that code can create a driver.
	    		methodNode.instructions.insert(insForHelperClassInit());
	    		staticInitializeFound = true;
	    		break;
	    	}
	    }
	    
	    if(!staticInitializeFound) {
	    	//Add a static initializer to the class
	    	MethodNode methodNode =  new MethodNode(Opcodes.ACC_STATIC , "<clinit>", "()V", null, null);
	    	methodNode.visitCode();
	    	InsnList insnList = new InsnList();
	    	insnList.add(insForHelperClassInit());
	    	insnList.add(new InsnNode(RETURN));
	    	methodNode.instructions = insnList;
	    	// Max stack is 2, for the NEW and DUP references. No locals are used. COMPUTE_MAXS
	    	// recomputes both values when the class is written.
	    	methodNode.visitMaxs(2,0);
	    	// The new initializer is placed first in the method list. The index used in the scan
	    	// above therefore refers to the list after this shift.
	    	classNode.methods.add(0, methodNode);
	    }
	}
	
	private InsnList insForHelperClassInit() {
		InsnList insList = new InsnList();
		/**
		 * construct SeleniumJavaInstrumentHelper and assign it to the 
		 * _aslmSeleniumJavaInstrumentHelper field
		 */
		insList.add(new TypeInsnNode(Opcodes.NEW, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper"));
		// DUP keeps one reference for INVOKESPECIAL to consume and leaves the other for PUTSTATIC.
		insList.add(new InsnNode(DUP));
		insList.add(new MethodInsnNode(INVOKESPECIAL,
	              "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
	              "<init>", "()V", false));
		insList.add(new FieldInsnNode(PUTSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
	              "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
		return insList;
	}
	
	/**
	 * Method to intercept the WebDriver when created in a STATIC member field. 
	 */
	private InsnList insForAddingStaticMemberDriverToShutdownList(FieldInsnNode fieldIns) {
		InsnList insList = new InsnList();
		
		insList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
	              "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
		// The static field is read by its original owner and descriptor. The value is then passed
		// as a WebDriver to addDriverToShutdownList.
		insList.add(new FieldInsnNode(GETSTATIC, fieldIns.owner, fieldIns.name, fieldIns.desc));
		insList.add(new MethodInsnNode(INVOKEVIRTUAL,
	              "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
	              "addDriverToShutdownList", "(Lorg/openqa/selenium/WebDriver;)V", false));
		if(!shutdownHookAdded) {
			insList.add(insForAttachingShutdownHook());
			shutdownHookAdded = true;
		}
		return insList;
		
	}
}
