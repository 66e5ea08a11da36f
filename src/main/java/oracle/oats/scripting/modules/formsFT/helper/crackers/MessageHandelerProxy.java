/*
 * Wraps a real Forms MessageHandler as the invocation handler of a dynamic proxy. invoke forwards
 * every call to the saved handler inside a privileged block, then passes the same method and
 * arguments to afterProcessMessage. That hook reads the Message and updates the shared Context
 * with server focus, hyperlink triggers, the last closed window and popup-menu teardown.
 * Subclasses override afterProcessMessage, call super first, and reuse getMsgFromArgs and the isOn
 * matchers.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.awt.Component;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.test.FormWindow;

/**
 * The proxy of Message Handler
 * 
 *
 */
class MessageHandelerProxy implements InvocationHandler {
    /**
     * Typed Object, but it is only ever set from the MessageHandler constructor argument, which is
     * why getRealHandler can cast it back.
     */
    private Object oats_hooked_handler; // to save the real handler
    private Context context;
    
    public MessageHandelerProxy(Context context,MessageHandler oats_hooked_handler) {
        this.oats_hooked_handler = oats_hooked_handler;
        this.context=context;
    }
    
    public MessageHandler getRealHandler(){
        return (MessageHandler)oats_hooked_handler;
    }

    public Context getContext() {
        return context;
    }

    
    /**
     * Returns the first Message among the arguments, or null when args is null (no-argument calls
     * such as onDestroy) or holds no Message.
     */
    @SuppressWarnings("rawtypes")
    protected Message getMsgFromArgs(Object[] args){
        if(args!=null)
            for(int i =0;i<args.length;i++)
                if(args[i] instanceof Message){
                    return (Message) args[i];
                }
        return null;
    }
    
    /**
     * Matching a substring of Method.toString() works because the proxy implements only
     * MessageHandler, so each Method is the interface's own, whose string contains this declaring
     * type and parameter signature.
     */
    protected boolean isOnUpdate(Method m){
        return m.toString().indexOf("void oracle.forms.engine.MessageHandler.onUpdate(oracle.forms.engine.Message)")>=0;
    }
    
    protected boolean isOnDestroy(Method m){
        return m.toString().indexOf("void oracle.forms.engine.MessageHandler.onDestroy()")>=0;
    }
    
    protected boolean isOnGet(Method m){
        return m.toString().indexOf("void oracle.forms.engine.MessageHandler.onGet(oracle.forms.engine.Message)")>=0;
    }

    protected boolean isOnClientGetReturn(Method m){
        return m.toString().indexOf("void oracle.forms.engine.MessageHandler.onClientGetReturn(oracle.forms.engine.Message)")>=0;
    }
    
    private boolean isProcessMessageMethod(Method m){
        if(m==null || m.toString()==null)
            return false;
        if(isOnUpdate(m)||isOnDestroy(m)||isOnGet(m)){
        }else if(isOnClientGetReturn(m)){
        }
        
        return true;
    }
    
    // the main method for all the methods of the handler
    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args)
            throws Throwable {
        final Object[] innerArgs = args;
        final Method innerMethod = method;
        final Object innerProxy = proxy;
        Object result;
        try {
        // doPrivileged makes permission checks stop at this class's code rather than also checking
        // its callers; checked exceptions thrown by run arrive wrapped in
        // PrivilegedActionException.
        result = AccessController.doPrivileged(
                new PrivilegedExceptionAction<Object>() {
                    public Object run() throws Exception {
                        Object result = innerMethod.invoke(oats_hooked_handler, innerArgs);
                        
                        // The hook runs only after the real handler has returned, so it sees the
                        // state the handler just applied; if the handler throws, no hook runs.
                        if(isProcessMessageMethod(innerMethod))
                            try {
                                afterProcessMessage(innerProxy,innerMethod, innerArgs);
                            } catch (Throwable e) {
                                // run may only throw Exception, so an Error or other Throwable
                                // from the hook is wrapped here and is later rethrown still
                                // wrapped.
                                if(e instanceof Exception)
                                    throw (Exception)e;
                                else throw new Exception(e);
                            }
                        return result;
                    }
                });
        } catch (PrivilegedActionException e) {
            Throwable cause = e.getException();
            // Reflection wraps the handler's own exception in InvocationTargetException;
            // unwrapping it lets the proxy's caller see the exception the real handler threw.
            if (cause instanceof InvocationTargetException && cause.getCause() != null)
                throw cause.getCause();
            throw cause;
        }
        return result;
    }
    

    /**
     * when each message handler processed any message, will call this method
     * @param method
     * @param args
     * @throws Throwable 
     */
    @SuppressWarnings("rawtypes")
    protected void afterProcessMessage(Object proxy, Method method,Object[] args) throws Throwable {
        // onDestroy has no Message argument, so msg is null here for that call.
        Message msg= getMsgFromArgs(args);
        context.collectServerFocusAction(msg);
        if(isOnUpdate(method)){
            int propertyKey = -1;
            if(msg.size()>0)
                propertyKey = msg.getPropertyAt(0);
            int hid = msg.getHandlerId();
            MessageHandler handler =getContext().getHandler(hid);
            Component component = getContext().getComponent(hid);
            if(propertyKey ==  283){

                context.notifyHyperLinkTriggeredAction(msg);
            }
            // Property 173 on a window component with value false or Integer 0 records that
            // window, with its handler, as the Context's last closed window, which
            // TextComponentItemProxy reads later.
            if(propertyKey == 173 && component instanceof LWWindow){
                LWWindow win = (LWWindow) component;
                Object v =msg.getValueAt(0);

                if (v instanceof Boolean) {
                    if (!(Boolean)v){
                        context.setLastClosedWindow(new FormWindow(handler,win));
                    }
                } else if (v instanceof Integer) {
                    
                    if (((Integer) v).intValue() == 0){
                        context.setLastClosedWindow(new FormWindow(handler,win));
                    }
                }
            }
        }
     
        if(isOnDestroy(method)){
                // Destroy carries no message, so the popup menu is looked up by the real handler's
                // own id.
                getContext().destroyPopupMenu(getRealHandler().getHandlerId());
        }
    }
}
