/*
 * Serializable description of a method call on a component: a method name plus an ordered list of
 * arguments. It can also carry the test object and the component-tree node it came from, and a
 * flag recording whether the applet helper pre-filter accepted it. The static IGNORE, TRACE,
 * SUBSTITUTE and VERIFY instances serve as flags telling what to do with an action.
 */
package oracle.oats.scripting.modules.applet2.common.api.types;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a component action to be invoked.
 * 
 *
 */
public class Action implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String m_methodName = "";
    /**
     * The insertion order of the arguments is the order of the target method's parameters, and
     * getArguments returns them in that same order.
     */
    private LinkedList<Argument> m_arguments = new LinkedList<Argument>();
    
    /**
     * The source test object and the source tree are set independently, and each stays null until
     * its setter is called.
     */
    private JavaTestObject m_srcTestObj = null;
    private JavaCompInfoNode m_srcTree = null;
    
    /**
     * Whether this action has been successfully pre-filtered by the applet helper
     */
    private boolean m_preFilterAccepted = false;
    
    //flags that indicate what must be done with this action
    public static final Action IGNORE = new Action("ignore");      //ignore completely
    /**
     * These flag instances are shared statics, so calling addArgument or a setter on one of them
     * changes it for every user.
     */
    public static final Action TRACE = new Action("trace");        //trace only
    public static final Action SUBSTITUTE = new Action("substitute"); //substitute
    public static final Action VERIFY = new Action("verify");       //verify only
    
    /**
     * Instantiate this class with the method name of the action.
     * @param methodName the method name of the action
     */
    public Action(String methodName) {
        m_methodName = methodName;
    }
    
    public void setPreFilterAccepted (boolean preFilterAccepted) {
        m_preFilterAccepted = preFilterAccepted;
    }
    
    public boolean getPreFilterAccepted () {
        return m_preFilterAccepted;
    }
    
    public void setSourceTestObject (JavaTestObject testObj) {
        m_srcTestObj = testObj;
    }
    
    public JavaCompInfoNode getSourceTree () {
        return m_srcTree;
    }

    public void setSourceTree(JavaCompInfoNode srcTree) {
        this.m_srcTree = srcTree;
    }
    
    public JavaTestObject getSourceTestObject () {
        return m_srcTestObj;
    }
    
    /**
     * Adds an argument associated with the action. 
     * The order in which the arguments are added must correspond to their order in the 
     * method's argument list.
     * @param arg the argument to add.
     */
    public void addArgument(Argument arg) {
        m_arguments.add(arg);
    }
    
    /**
     * Adds a list of arguments associated with the action. 
     * The order in which the arguments are added must correspond to their order in the 
     * method's argument list.
     * @param args the arguments to add.
     */
    public void addArguments(List<Argument> args) {
        // A null list is ignored instead of throwing, and an empty list leaves the arguments
        // unchanged.
        if (args == null) return;
        m_arguments.addAll(args);
    }
    
    /**
     * Gets the method name.
     * @return the method name.
     */
    public String getMethodName() {
        // Returns a new String equal to the name; a null name passed to the constructor makes this
        // throw NullPointerException.
        return new String(m_methodName);
    }
    
    /**
     * Gets an array of action arguments. 
     * The order in the array must correspond to the their order in the method's argument list.
     * @return the array of arguments.
     */
    public Argument[] getArguments() {
        // Builds a new array on each call, so changing the returned array does not change the
        // action's argument list.
        Argument[] ret = new Argument[m_arguments.size()];
        ret = m_arguments.toArray(ret);
        return ret;
    }
    
}
