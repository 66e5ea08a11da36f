/*
 * Serves as the base for instrumenters that rewrite a compiled Selenium Java test held as an ASM
 * class tree, where each subclass's doInstrument returns the rewritten class bytes.
 * replaceParamValues is fed one method call instruction at a time. When it finds
 * WebElement.sendKeys whose element came from a By locator string, it swaps the typed text
 * constant for a value from the test parameter bean. Values are looked up under ordinal-prefixed
 * names, and the two counters advance on every lookup, so calls must follow the order in which the
 * parameters appear in the script.
 */
package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.io.File;

import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumFetchletException;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumTestParamBean;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Abstract class for instrumenting Java-based Selenium scripts
 *
 */

public  abstract class AbstractSeleniumJavaInstrumentation {


    /**
     * Ordinals for sensitive and non-sensitive lookups start at 1 and advance independently, once
     * per lookup made by this instance.
     */
    private int sensitiveParamIndex = 1;
    private int nonSensitiveParamIndex =1;

    protected String   className;
    protected File     classFile;
    protected ClassNode classNode;

    protected SeleniumJavaAnnotation selJavaAnnot;
    protected SeleniumTestParamBean selTestParams;
    protected boolean shutdownHookAdded =false;




    public abstract byte[] doInstrument() throws SeleniumFetchletException;


    public void replaceParamValues(MethodInsnNode methodInsNode){
        LdcInsnNode tempLdcInsNode =null;
        AbstractInsnNode tempInstNode =null;
        String strKey=null;


        // Only the interface call sendKeys(CharSequence...) matches; any other call leaves the
        // instruction list untouched.
        if(methodInsNode.owner.equals("org/openqa/selenium/WebElement") && methodInsNode.name.equals("sendKeys") && methodInsNode.desc.equals("([Ljava/lang/CharSequence;)V" )){
            // In the pattern this expects, the instruction just before the call stores into the
            // argument array and the one before that loads the text to type.
            if(methodInsNode.getPrevious()!=null && methodInsNode.getPrevious().getPrevious() instanceof LdcInsnNode){
                tempLdcInsNode =(LdcInsnNode) methodInsNode.getPrevious().getPrevious();
                try{
                    // Nine steps back should be the locator string constant; if the list starts
                    // sooner, a getPrevious returns null, and the NullPointerException ends the
                    // method with nothing changed.
                    tempInstNode = methodInsNode.getPrevious().getPrevious().getPrevious().getPrevious().getPrevious().getPrevious().getPrevious().getPrevious().getPrevious();
                }catch(NullPointerException ex){debug("NullPointerException in replaceParamValues."+ex.getMessage());return;}
                if(tempInstNode instanceof LdcInsnNode){
                    LdcInsnNode tempLDCInsNode =(LdcInsnNode) tempInstNode;
                    Object ldcInst = tempLDCInsNode.cst;
                    if(ldcInst instanceof String){
                        strKey =ldcInst.toString();
                    }
                    // strKey stays null when the constant is not a String, and shouldReplace then
                    // refuses it.
                    if(shouldReplace(strKey)){
                        // The locator constant must feed a String-to-By factory call, and that By
                        // must feed a call returning a WebElement; only then is the text replaced.
                        if(tempInstNode.getNext() instanceof MethodInsnNode && ((MethodInsnNode)tempInstNode.getNext()).desc.equals("(Ljava/lang/String;)Lorg/openqa/selenium/By;")){
                            if(tempInstNode.getNext().getNext() instanceof MethodInsnNode &&  ((MethodInsnNode)tempInstNode.getNext().getNext()).desc.equals("(Lorg/openqa/selenium/By;)Lorg/openqa/selenium/WebElement;")){
                                debug("Found an IDE compliant parameter");
                                // This lookup consumes one ordinal, so a matched key that has no
                                // value in the bean still shifts later names, and the constant
                                // becomes null.
                                String newParamValue = getParamValue(selTestParams,strKey,false);
                                if(tempLdcInsNode !=null){
                                    tempLdcInsNode.cst =newParamValue;
                                }

                            }
                        }

                    }
                }
            }
        }

    }


    /**
     * Returns value by param name, to correctly identify, prefixes an ordinal also.
     * @param isBaseURL when true, the name is looked up without a prefix
     */
    protected String getParamValue(SeleniumTestParamBean testParambean,String strParamName, boolean isBaseURL){

        // Base URL lookups use the bare name and leave both counters unchanged.
        if(isBaseURL){
            return testParambean.getNonSensitiveTestParams().get(strParamName);
        }
        // Password-like names go to the sensitive map and use the sensitive counter; all others
        // use the non-sensitive one.
        boolean isPasswdField = InstrumentationUtils.isPasswdField(strParamName);
        if(isPasswdField){
            return testParambean.getSensitiveTestParams().get(prefixParamName(strParamName, true));
        }else{
            return testParambean.getNonSensitiveTestParams().get(prefixParamName(strParamName,false));
        }
    }
    /**
     * Builds "[n] name" from the current ordinal and then advances it, so the first non-sensitive
     * "email" becomes "[1] email" and the next non-sensitive key gets "[2] ".
     */
    private String prefixParamName(String paramName, boolean isPasswdField){
        StringBuffer sb = new StringBuffer();
        int currIndex;
        if(isPasswdField){
            currIndex =sensitiveParamIndex;
            sensitiveParamIndex++;
        }else{
            currIndex =nonSensitiveParamIndex;
            nonSensitiveParamIndex++;
        }
        sb.append("[").append(currIndex).append("] ").append(paramName);
        return sb.toString();
    }
    /**
     * Rejects null keys and any key containing '=' or ','.
     */
    private boolean shouldReplace(String paramName){
        if(paramName==null){
            return false;
        }
        if(paramName.indexOf('=')!=-1 ||paramName.indexOf(',')!=-1){
            return false;
        }
        return true;
    }


    protected void debug(String msg){
        System.out.println("SeleniumInstrumentation:"+msg);
    }

}
