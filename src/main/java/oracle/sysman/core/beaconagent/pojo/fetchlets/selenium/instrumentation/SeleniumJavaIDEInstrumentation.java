/*
 * Rewrites a compiled Selenium test class with the ASM tree API so that a shared instrumentation
 * helper takes part in the test at run time. doInstrument reads the class file into a ClassNode,
 * adds two private static fields, fills them in the static initializer, then walks every method.
 * Methods with the configured test annotation get helper calls after navigation, clicks and key
 * input. After-annotated methods are wrapped so tearDownFinally runs on each exit. Every method
 * also has its Firefox profile creations, driver constructions, quit calls and base URL literal
 * adjusted. The edited tree is then written with computed frames and verified, and any verifier
 * output counts as failure.
 */
package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumFetchletException;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumTestParamBean;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TryCatchBlockNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.objectweb.asm.util.CheckClassAdapter;

/**
 * The fields className, classFile, selJavaAnnot, selTestParams and classNode are inherited from
 * the superclass. Implementing Opcodes lets the opcode constants below be used unqualified.
 */
public class SeleniumJavaIDEInstrumentation extends AbstractSeleniumJavaInstrumentation implements Opcodes {
    public SeleniumJavaIDEInstrumentation(File classFile, String className, String testType, SeleniumTestParamBean selTestParams) {
        // Converts the dotted name to ASM's internal form, e.g. "com.example.LoginTest" becomes
        // "com/example/LoginTest". That form is the owner string every inserted GETSTATIC,
        // PUTSTATIC and GETFIELD uses for the two added fields.
        this.className = className.replaceAll("\\.", "/");
        this.classFile = classFile;
        // The chosen annotation class supplies the descriptors that instrumentMethods and
        // createAfterMethod compare against and attach.
        this.selJavaAnnot = SeleniumJavaAnnotationFactory.getAnnotationClass(testType);
        this.selTestParams = selTestParams;
    }

    /**
     * This method is used to instrument the test class file.
     * @return byte[] the byte array corresponding to the modified test class
     * @throws SeleniumFetchletException
     */
    @Override
    public byte[] doInstrument() throws SeleniumFetchletException {
        byte[] bytes = null;
        // Collects the verifier's printed report; doInstrument treats non-empty text in it as
        // failure.
        StringWriter sw = new StringWriter();

        try (FileInputStream fis = new FileInputStream(classFile); PrintWriter pw = new PrintWriter(sw);) {
            ClassReader cr = new ClassReader(fis);
            classNode = new ClassNode();
            // With flags 0 the tree keeps the frames and debug information as read; the writer
            // below recomputes frames anyway.
            cr.accept(classNode, 0);

            // Instrumentation work starts here
            debug("Started instrumenting... ");
            debug("Class Name:" + className);

            // All three steps only edit the in-memory tree, and nothing is serialized until they
            // have finished.
            instrumentNewFields();
            instrumentNewStaticBlock();
            instrumentMethods();

            // COMPUTE_MAXS and COMPUTE_FRAMES make the writer recompute stack sizes and stack map
            // frames, so the inserted instructions need no manual frame bookkeeping. The visitMaxs
            // values given elsewhere are also overridden.
            ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
            // With data-flow checking off, the adapter checks the structure of each visit call
            // while the tree is written; a malformed instruction throws and ends up in the catch
            // below.
            ClassVisitor cv = new CheckClassAdapter(cw, false);
            classNode.accept(cv);
            bytes = cw.toByteArray();
            ClassReader verifyBytesCr = new ClassReader(bytes);
            // verify analyses the written bytes and prints any problem to pw instead of throwing,
            // which is why sw is inspected after the try.
            CheckClassAdapter.verify(verifyBytesCr, false, pw);
        } catch (Exception ex) {
            debug("Instrumentation not successful. Below are the class details.");
            debug("Class Name:" + className);
            String msg = "";
            // Verifier text exists here only when verification had already printed before some
            // later exception; otherwise just the exception is reported.
            if ((null != sw) && (sw.toString().trim().length() > 0)) {
                msg = sw.toString().trim();
                debug(msg);
            }
            // The original exception is kept as the cause so the underlying ASM or I/O error is
            // not lost.
            throw new SeleniumFetchletException("Instrumenting the class " + className + ", was not successfull.", ex);
        }

        // By now try-with-resources has closed pw, so everything the verifier printed is in sw.
        // Any text means the rewritten class failed verification, and the bytes are discarded even
        // though nothing threw.
        if (sw.toString().trim().length() > 0) {
            debug("Instrumentation not successful. Below are the class details.");
            debug("Class Name:" + className);
            debug(sw.toString().trim());
            throw new SeleniumFetchletException("Instrumenting the class " + className + ", was not successfull.");
        }

        return bytes;
    }

    /**
     * This method is used to instrument the test methods.
     */
    private void instrumentMethods() {
        boolean beforeClassExists = false;
        // Set when at least one method carries the after annotation; decides whether a generated
        // teardown method is added.
        boolean afterExists = false;
        debug("Started instrumenting the methods.");
        // Loop through all the methods to check if the specified methods are found
        for (Object methodObj : classNode.methods) {
            MethodNode methodNode = (MethodNode) methodObj;
            List annotList = methodNode.visibleAnnotations;
            if (annotList != null) {
                for (Object annotationObj : annotList) {
                    AnnotationNode annotNode = (AnnotationNode) annotationObj;
                    // Every annotation on the method is compared. A method carrying both the test
                    // and the after annotation therefore gets both treatments, and duplicates of
                    // one annotation would apply it twice.
                    if (annotNode.desc.equals(selJavaAnnot.getAnnotation("selAnnotTest"))) {
                        testMethod(methodNode);
                    }

                    if (annotNode.desc.equals(selJavaAnnot.getAnnotation("selAnnotAfter"))) {
                        afterExists = true;
                        // The finally-style wrapping is done before processMethods, so the quit
                        // and driver handling below also see the inserted tearDownFinally calls.
                        addFinallyToAfter(methodNode);
                    }
                }
            }

            // Process the method for firefox profiles, driver initialization, driver shutdown and param substitution.
            processMethods(methodNode);
        }
        // The generated method is appended only after the for-each has finished, so the list being
        // iterated is not changed during the loop.
        if (!afterExists) {
            // No after method exists in the test class. So add it.
            MethodNode newMethod = createAfterMethod();
            (classNode.methods).add(newMethod);
        }
    }

    private void processMethods(MethodNode methodNode) {

        // Runs for every method, including constructors and the static initializer that now begins
        // with the helper set-up. The order fixes which inserted code each later pass sees.
        handleFirefoxProfile(methodNode);
        handleWebDriverInitialization(methodNode);
        handleDriverQuit(methodNode);
        handleParamSubstitution(methodNode);
    }

    /**
     * Method used to perform instrumentation on test methods.
     * @param methodNode
     */
    private void testMethod(MethodNode methodNode) {
        // Each match inserts code directly after the matched call. Each pattern is a void call, so
        // the helper reference pushed by GETSTATIC is consumed by its own call and the operand
        // stack is left as it was.
        Iterator<AbstractInsnNode> methInsns = methodNode.instructions.iterator();
        AbstractInsnNode insn = null;
        while (methInsns.hasNext()) {
            insn = methInsns.next();
            if ((insn instanceof MethodInsnNode)) {
                MethodInsnNode methInsNode = (MethodInsnNode) insn;

                // Inject the afterClick call after navigating to a URL
                if ((methInsNode.owner.equals("org/openqa/selenium/WebDriver") || methInsNode.owner
                        .equals("org/openqa/selenium/firefox/FirefoxDriver")) &&
                        (methInsNode.name.equals("get") && methInsNode.desc.equals("(Ljava/lang/String;)V"))
                        ) {
                    InsnList newInstnList = new InsnList();
                    newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                    newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                            "afterClick", "()V", false));
                    methodNode.instructions.insert(insn, newInstnList);
                }
                if (methInsNode.owner.equals("org/openqa/selenium/WebElement")
                        && (methInsNode.name.equals("click") && methInsNode.desc.equals("()V"))
                        ) {
                    InsnList newInstnList = new InsnList();
                    newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                    newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                            "afterClick", "()V", false));
                    methodNode.instructions.insert(insn, newInstnList);
                }

                // Matched by name alone, so every sendKeys overload on WebElement gets the sleep
                // call after it.
                if (methInsNode.owner.equals("org/openqa/selenium/WebElement") && (methInsNode.name.equals("sendKeys"))) {
                    InsnList newInstnList = new InsnList();
                    newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                    newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                            "injectSleepAfterTextInput", "()V", false));
                    methodNode.instructions.insert(insn, newInstnList);
                }

            }
        }
    }

    /**
     * This method is used to handle the firefox profiles. Each created FirefoxProfile is passed to the helper
     * so that it can build the profile.
     *
     * @param methodNode
     */
    private void handleFirefoxProfile(MethodNode methodNode) {

        Iterator<AbstractInsnNode> methInsns = methodNode.instructions.iterator();
        AbstractInsnNode insn = null;
        while (methInsns.hasNext()) {
            insn = methInsns.next();
            if ((insn instanceof MethodInsnNode)) {
                MethodInsnNode methInsNode = (MethodInsnNode) insn;
                if ((methInsNode.owner.equals("org/openqa/selenium/firefox/FirefoxProfile") &&
                        methInsNode.name.equals("<init>"))) {
                    // Only the instruction immediately after the constructor call is examined.
                    // This catches `field = new FirefoxProfile(...)` (PUTFIELD) and `local = new
                    // FirefoxProfile(...)` (ASTORE); a profile passed straight into another call
                    // gets no helper call.
                    AbstractInsnNode nextInsn = methInsNode.getNext();
                    if ((nextInsn.getOpcode() == PUTFIELD) && (nextInsn instanceof FieldInsnNode)) {
                        FieldInsnNode fieldInsnNode = (FieldInsnNode) nextInsn;
                        if (fieldInsnNode.desc.equals("Lorg/openqa/selenium/firefox/FirefoxProfile;")) {
                            InsnList newInstnList = new InsnList();
                            newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                            // The stored field is read back through local 0, so this pattern
                            // expects an instance method where local 0 holds the object that owns
                            // the field.
                            newInstnList.add(new VarInsnNode(ALOAD, 0));
                            newInstnList.add(new FieldInsnNode(GETFIELD, className, fieldInsnNode.name, "Lorg/openqa/selenium/firefox/FirefoxProfile;"));

                            newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                                    "buildFirefoxProfile", "(Lorg/openqa/selenium/firefox/FirefoxProfile;)V", false));
                            // Inserted after the store, so the helper receives the profile once it
                            // has been assigned.
                            methodNode.instructions.insert(fieldInsnNode, newInstnList);
                        }
                    }

                    if ((nextInsn.getOpcode() == ASTORE) && (nextInsn instanceof VarInsnNode)) {
                        VarInsnNode varInsn = (VarInsnNode) nextInsn;
                        InsnList newInstnList = new InsnList();
                        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                        // Reloads the profile from the same local slot the ASTORE just wrote.
                        newInstnList.add(new VarInsnNode(ALOAD, varInsn.var));

                        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                                "buildFirefoxProfile", "(Lorg/openqa/selenium/firefox/FirefoxProfile;)V", false));
                        methodNode.instructions.insert(varInsn, newInstnList);
                    }
                }
            }
        }
    }

    /**
     * This method is used to handle the FirefoxDriver initialization.
     * 1. The no-arg FirefoxDriver constructor is replaced with one taking _aslmSeleniumJavaCapabilities.
     * 2. The created driver is added to the helper's shutdown list.
     *
     * @param methodNode
     */
    private void handleWebDriverInitialization(MethodNode methodNode) {

        Iterator<AbstractInsnNode> methInsns = methodNode.instructions.iterator();
        AbstractInsnNode insn = null;
        while (methInsns.hasNext()) {
            insn = methInsns.next();
            // Traced for a field: `driver = new FirefoxDriver()` compiles to ALOAD 0, NEW, DUP,
            // INVOKESPECIAL <init>()V, PUTFIELD driver. The no-arg INVOKESPECIAL is swapped for
            // GETSTATIC capabilities plus INVOKESPECIAL <init>(Capabilities)V, which uses the same
            // NEW/DUP reference. After the PUTFIELD, helper.addDriverToShutdownList(this.driver)
            // is added.
            if ((insn instanceof MethodInsnNode) && (insn.getOpcode() == INVOKESPECIAL)) {
                MethodInsnNode methInsNode = (MethodInsnNode) insn;
                if ((methInsNode.owner.equals("org/openqa/selenium/firefox/FirefoxDriver") &&
                        methInsNode.name.equals("<init>"))&&
                        (methInsNode.desc.equals("()V")||methInsNode.desc.equals("(Lorg/openqa/selenium/firefox/FirefoxProfile;)V"))) {

                    // Taken before any replacement, so it still points at the store after insn is
                    // removed from the list.
                    AbstractInsnNode nextInsn = methInsNode.getNext();
                    if ((nextInsn instanceof  FieldInsnNode) && (nextInsn.getOpcode() == PUTFIELD)) {

                        FieldInsnNode fieldInsn = (FieldInsnNode) nextInsn;
                        InsnList newInstnList = new InsnList();
                        if(methInsNode.desc.equals("()V")){

                            newInstnList = createFirefoxDriverWithCapabilities();
                            // Inserting the replacement after insn and then removing insn leaves
                            // the new constructor call exactly where the old one stood.
                            methodNode.instructions.insert(insn, newInstnList);
                            //Remove the FirefoxDriver Constructor instruction, as it is replaced with another instruction.
                            methodNode.instructions.remove(insn);
                        }
                        newInstnList = new InsnList();
                        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                        newInstnList.add(new VarInsnNode(ALOAD, 0));
                        // Uses the field's declared descriptor so the GETFIELD matches the field
                        // being read; the helper method accepts it as a WebDriver.
                        newInstnList.add(new FieldInsnNode(GETFIELD, className, fieldInsn.name, fieldInsn.desc));
                        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                                "addDriverToShutdownList", "(Lorg/openqa/selenium/WebDriver;)V", false));

                        methodNode.instructions.insert(fieldInsn, newInstnList);
                    }

                    if ((nextInsn instanceof VarInsnNode) && (nextInsn.getOpcode() == ASTORE)) {
                        VarInsnNode varInsn = (VarInsnNode) nextInsn;
                        InsnList newInstnList = new InsnList();
                        if(methInsNode.desc.equals("()V")){
                            newInstnList = createFirefoxDriverWithCapabilities();
                            methodNode.instructions.insert(insn, newInstnList);
                            //Remove the FirefoxDriver Constructor instruction, as it is replaced with another instruction.
                            methodNode.instructions.remove(insn);
                        }
                        newInstnList = new InsnList();
                        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                        // Reloads the driver from the local slot just written and registers it
                        // with the helper.
                        newInstnList.add(new VarInsnNode(ALOAD, varInsn.var));
                        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                                "addDriverToShutdownList", "(Lorg/openqa/selenium/WebDriver;)V", false));
                        methodNode.instructions.insert(varInsn, newInstnList);
                    }

                }
            }
        }
    }

    /**
     * Helper method that builds the instructions calling the FirefoxDriver constructor with _aslmSeleniumJavaCapabilities.
     * @return the instruction list
     */
    private InsnList createFirefoxDriverWithCapabilities() {

        InsnList newInstnList = new InsnList();
        // Expects the uninitialized FirefoxDriver reference left by NEW/DUP on the stack. It
        // pushes the static capabilities, which getCapabilities filled in the static initializer,
        // as the single Capabilities argument.
        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaCapabilities", "Lorg/openqa/selenium/remote/DesiredCapabilities;"));
        newInstnList.add(new MethodInsnNode(INVOKESPECIAL, "org/openqa/selenium/firefox/FirefoxDriver", "<init>", "(Lorg/openqa/selenium/Capabilities;)V", false));
        return newInstnList;

    }

    /**
     * This method is used to handle the driver quit method. It calls the helper before the driver quits.
     *
     * @param methodNode
     */
    private void handleDriverQuit(MethodNode methodNode) {

        // The helper call is placed before the instruction that loads the quit receiver, where the
        // stack holds no part of the quit call. That keeps GETSTATIC plus the void
        // beforeDriverQuit call balanced.
        Iterator<AbstractInsnNode> methInsns = methodNode.instructions.iterator();
        AbstractInsnNode insn = null;

        while (methInsns.hasNext()) {
            insn = methInsns.next();
            if ((insn instanceof MethodInsnNode)) {
                MethodInsnNode methInsNode = (MethodInsnNode) insn;
                if ((methInsNode.owner.equals("org/openqa/selenium/WebDriver") || methInsNode.owner.equals("org/openqa/selenium/firefox/FirefoxDriver")) &&
                        (methInsNode.name.equals("quit") && methInsNode.desc.equals("()V"))
                        ) {

                    // Pattern `this.driver.quit()`: ALOAD 0, GETFIELD driver, quit. Stepping two
                    // instructions back reaches the ALOAD 0 that starts the receiver load.
                    if (methInsNode.getPrevious() instanceof FieldInsnNode) {
                        AbstractInsnNode varInsnNode = methInsNode.getPrevious().getPrevious();
                        InsnList newInstnList = new InsnList();
                        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                                "beforeDriverQuit", "()V", false));
                        methodNode.instructions.insertBefore(varInsnNode, newInstnList);
                    }

                    // Pattern `driver.quit()` with a local: the receiver load is the single ALOAD
                    // right before the call.
                    if (methInsNode.getPrevious() instanceof VarInsnNode) {
                        AbstractInsnNode varInsnNode = methInsNode.getPrevious();
                        InsnList newInstnList = new InsnList();
                        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                                "beforeDriverQuit", "()V", false));
                        methodNode.instructions.insertBefore(varInsnNode, newInstnList);
                    }
                }
            }
        }
    }

    /**
     * This method is used to add the static block to the specific class. It adds the helper class initialization code to
     * the static block.
     */
    private void instrumentNewStaticBlock() {

        // A fresh <clinit> is added only when the test class has no static initializer;
        // otherwise the helper initialization is placed at the start of the existing one.
        MethodNode methodNode = new MethodNode(ACC_STATIC, "<clinit>", "()V", null, null);
        methodNode.visitCode();

        InsnList instnList = new InsnList();
        // Builds the helper, stores it in its static field, then reads it back to call
        // getCapabilities and stores that result. The helper is therefore assigned before the
        // capabilities are computed.
        instnList.add(new TypeInsnNode(NEW, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper"));
        instnList.add(new InsnNode(DUP));
        instnList.add(new MethodInsnNode(INVOKESPECIAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                "<init>", "()V", false));
        instnList.add(new FieldInsnNode(PUTSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
                "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
        instnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper",
                "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
        instnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                "getCapabilities", "()Lorg/openqa/selenium/remote/DesiredCapabilities;", false));
        instnList.add(new FieldInsnNode(PUTSTATIC, className, "_aslmSeleniumJavaCapabilities", "Lorg/openqa/selenium/remote/DesiredCapabilities;"));
        for (Object methodObj : classNode.methods) {
            MethodNode existingMethod = (MethodNode) methodObj;
            // Placed at the very start of an existing static initializer, so both fields are set
            // before any original static code runs. The method built above is then discarded.
            if ("<clinit>".equals(existingMethod.name)) {
                existingMethod.instructions.insert(instnList);
                return;
            }
        }
        // The RETURN is added only for a fresh initializer; in the insert case above it would end
        // the original static code early.
        instnList.add(new InsnNode(RETURN));

        methodNode.instructions = instnList;
        // Two stack slots cover NEW plus DUP, and no locals are used; COMPUTE_MAXS recomputes both
        // values on write anyway.
        methodNode.visitMaxs(2, 0);
        (classNode.methods).add(methodNode);
    }

    /**
     * This method is used to add the new static fields for the helper and the capabilities to the class.
     */
    private void instrumentNewFields() {
        List instanceFields = classNode.fields;

        // The names and descriptors must match exactly those used by every inserted GETSTATIC and
        // PUTSTATIC, or verification fails.
        FieldNode helperField = new FieldNode(ACC_PRIVATE + ACC_STATIC, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;", null, null);
        instanceFields.add(helperField);


        FieldNode capabilitiesField = new FieldNode(ACC_PRIVATE + ACC_STATIC, "_aslmSeleniumJavaCapabilities", "Lorg/openqa/selenium/remote/DesiredCapabilities;", null, null);
        instanceFields.add(capabilitiesField);
    }

    /**
     * Method that is used to create the _aslmSeleniumJavaTearDown method, annotated as an after method,
     * which calls the helper's tearDownFinally.
     *
     * @return the created method node
     */
    private MethodNode createAfterMethod() {
        // A public no-argument void instance method; visitMaxs(1, 1) covers the helper reference
        // on the stack and the `this` slot.
        MethodNode methodNode = new MethodNode(ACC_PUBLIC, "_aslmSeleniumJavaTearDown", "()V", null, null);
        methodNode.visitCode();

        // Put the respective annotation on this method.
        List<AnnotationNode> annotList = new ArrayList<AnnotationNode>();
        // Carries the same descriptor instrumentMethods matches as the after annotation.
        annotList.add(new AnnotationNode(selJavaAnnot.getAnnotation("selAnnotAfter")));
        methodNode.visibleAnnotations = annotList;

        InsnList newInstnList = new InsnList();

        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                "tearDownFinally", "()V", false));

        newInstnList.add(new InsnNode(RETURN));
        methodNode.instructions = newInstnList;
        methodNode.visitMaxs(1, 1);
        return methodNode;
    }

    /**
     * Scans every instruction and keeps the last one whose opcode is ARETURN, RETURN, IRETURN,
     * DRETURN or LRETURN. With returns at the 5th and 12th instruction it yields the 12th; with
     * none it yields the final instruction, and null for an empty list.
     */
    private AbstractInsnNode getReturnInstructionForMethod(MethodNode methodNode) {
        Iterator<AbstractInsnNode> insnNodes = methodNode.instructions.iterator();
        AbstractInsnNode insn = null;
        AbstractInsnNode returnInsn = null;

        while (insnNodes.hasNext()) {
            insn = insnNodes.next();
            if ((insn.getOpcode() == ARETURN) || (insn.getOpcode() == RETURN) || (insn.getOpcode() == IRETURN) ||
                    (insn.getOpcode() == DRETURN) || (insn.getOpcode() == LRETURN)) {
                returnInsn = insn;
            }
        }

        return (returnInsn != null) ? returnInsn : insn;
    }

    /**
     * Wraps the body in a catch-all handler, giving a finally-style effect. Result: start label,
     * original body with a tearDownFinally before each earlier return, then GOTO jump; at the
     * handler, ASTORE 1, tearDownFinally, ALOAD 1, ATHROW; at jump, tearDownFinally before the
     * last return. Normal completion skips the handler, while an exception is stored, followed by
     * the call, and rethrown.
     */
    private void addFinallyToAfter(MethodNode methodNode) {

        LabelNode lTryBlockStart = new LabelNode();
        LabelNode lTryBlockEnd = new LabelNode();

        List tryCatchList = methodNode.tryCatchBlocks;
        if (tryCatchList == null) {
            tryCatchList = new ArrayList();
        }

        // A null type makes the handler catch any Throwable. The handler label is also the end of
        // the protected range, so the handler code is not covered by itself.
        TryCatchBlockNode tryCatchBlockNode = new TryCatchBlockNode(lTryBlockStart, lTryBlockEnd, lTryBlockEnd, null);
        tryCatchList.add(tryCatchBlockNode);

        AbstractInsnNode first = methodNode.instructions.getFirst();
        // Starting the range before the first instruction puts the whole original body under the
        // handler.
        methodNode.instructions.insertBefore(first, lTryBlockStart);

        // The last return found is wrapped, and every earlier return gets its own
        // tearDownFinally call; if no return exists the last instruction is used.
        AbstractInsnNode lastInsn = getReturnInstructionForMethod(methodNode);

        // toArray takes a snapshot, so the insertions made inside the loop do not disturb the
        // traversal. IRETURN through RETURN spans all six return opcodes.
        for (AbstractInsnNode exitInsn : methodNode.instructions.toArray()) {
            if ((exitInsn != lastInsn) && (exitInsn.getOpcode() >= IRETURN) && (exitInsn.getOpcode() <= RETURN)) {
                InsnList exitInstnList = new InsnList();
                exitInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
                exitInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                        "tearDownFinally", "()V", false));
                methodNode.instructions.insertBefore(exitInsn, exitInstnList);
            }
        }

        InsnList newInstnList = new InsnList();

        LabelNode jumpLabel = new LabelNode();
        // Normal flow jumps over the handler straight to the final tearDownFinally call.
        newInstnList.add(new JumpInsnNode(GOTO, jumpLabel));
        newInstnList.add(lTryBlockEnd);
        // Describes the handler entry state: same locals, with one Throwable on the stack. The
        // writer recomputes frames, but the node keeps the tree consistent for the checking
        // adapter.
        newInstnList.add(new FrameNode(Opcodes.F_SAME1, 0, null, 1, new Object[]{"java/lang/Throwable"}));
        // The caught Throwable is held in local slot 1 while tearDownFinally runs, then rethrown
        // unchanged.
        newInstnList.add(new VarInsnNode(ASTORE, 1));

        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                "tearDownFinally", "()V", false));

        newInstnList.add(new VarInsnNode(ALOAD, 1));
        newInstnList.add(new InsnNode(ATHROW));
        newInstnList.add(jumpLabel);
        newInstnList.add(new FrameNode(Opcodes.F_SAME, 0, null, 0, null));

        newInstnList.add(new FieldInsnNode(GETSTATIC, className, "_aslmSeleniumJavaInstrumentHelper", "Loracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper;"));
        newInstnList.add(new MethodInsnNode(INVOKEVIRTUAL, "oracle/sysman/core/beaconagent/pojo/fetchlets/selenium/instrumentation/SeleniumJavaInstrumentHelper",
                "tearDownFinally", "()V", false));

        // Inserted before the last return, so the normal path's tearDownFinally runs right before
        // it; without a return, the code goes before the final instruction.
        methodNode.instructions.insertBefore(lastInsn, newInstnList);
    }

    /**
     * This method is used to facilitate the change of param values at runtime.
     * @param methodNode
     */
    private void handleParamSubstitution(MethodNode methodNode) {
        // Substitution happens only when the parameter usage option equals "userDefined", ignoring
        // case; otherwise the method is left unchanged.
        if ("userDefined".equalsIgnoreCase(selTestParams.getParamUsageOption())) {
            Iterator<AbstractInsnNode> insnNodes = methodNode.instructions.iterator();
            while (insnNodes.hasNext()) {
                AbstractInsnNode insNode = insnNodes.next();
                if (insNode instanceof MethodInsnNode) {
                        MethodInsnNode methodInsNode = (MethodInsnNode) insNode;
                    // Every method call is handed to the inherited replaceParamValues, which
                    // decides on its own whether to rewrite it.
                    replaceParamValues(methodInsNode);
                } else if (insNode instanceof FieldInsnNode) {
                    FieldInsnNode fieldInsNode = (FieldInsnNode) insNode;
                    if (selTestParams.getBaseURLFieldName().equals(fieldInsNode.name)) {
                        // Only writes to this class's own base URL field are touched. For `baseUrl
                        // = "..."` compiled as ALOAD 0, LDC, PUTFIELD baseUrl, the LDC right
                        // before the store is the literal to replace.
                        if (Opcodes.PUTFIELD == fieldInsNode.getOpcode() &&
                                className.equals(fieldInsNode.owner)) {
                            if (fieldInsNode.getPrevious() instanceof LdcInsnNode) {
                                LdcInsnNode ldcInsNode = (LdcInsnNode) fieldInsNode.getPrevious();
                                // Changes the constant inside the existing LDC instead of adding
                                // instructions, so the stack shape and the field's type stay the
                                // same.
                                ldcInsNode.cst = getParamValue(selTestParams, selTestParams.getBaseURLFieldName(), true);
                            }
                        }
                    }
                }
            }
        }
    }
}
