/*
 * Creates dynamic proxies around Forms message handlers. newProxy builds the given
 * InvocationHandler class reflectively and wraps it in a proxy implementing MessageHandler, and
 * crack applies it with the base MessageHandelerProxy. Subclasses reuse newProxy with their own
 * proxy and handler classes, and getInstance returns one lazily created shared instance.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.Context;

import org.apache.log4j.Logger;

/**
 * Cracker to instrument the instances of MessageHandler.
 * 
 *
 */
public class MessageHandlerCracker {
    private static final Logger m_logger = Logger
            .getLogger(MessageHandlerCracker.class);

    // singleton instance
    private static MessageHandlerCracker instance = null;

    /**
     * Method to get the singleton instance.
     * 
     * @return
     */
    public static synchronized MessageHandlerCracker getInstance() {
        if (instance == null)
            instance = new MessageHandlerCracker();
        return instance;
    }

    /**
     * create the proxy of MessageHandler
     * @param realHandler
     * @return
     */
    protected static MessageHandler newProxy(Context context,MessageHandler realHandler,Class proxyClass, Class handlerClass) {
    
        MessageHandler handler = null;
        try {
            // The constructor's second parameter must be exactly handlerClass; for example
            // TextComponentItemProxy is found with TextComponentItem.class, and a mismatch throws
            // NoSuchMethodException, which is caught below.
            Constructor  proxyConstructor = proxyClass.getConstructor(new Class[]{Context.class,handlerClass});
            InvocationHandler proxy = (InvocationHandler) proxyConstructor.newInstance(new Object[]{context,realHandler});
            // The proxy implements only MessageHandler, so callers cannot cast it to the concrete
            // handler type.
            handler = (MessageHandler) Proxy.newProxyInstance(realHandler.getClass()
                    .getClassLoader(), new Class[] { MessageHandler.class }, proxy);
        } catch (Exception e1) {
            m_logger.debug("newProxy", e1);
        }
        // Any failure is logged and null is returned, so callers must handle a null proxy.
        if (handler == null) {
            m_logger.error("newProxy (context:"+context+", realHandler:" + realHandler+", proxyClass:"+proxyClass+", handlerClass:"+handlerClass+")");
            m_logger.error("newProxy return null");
        }
        return handler;
    }

    /**
     * method to get the proxy of a real MessageHandler
     * @param realHandler
     * @return
     */
    public MessageHandler crack(Context context, MessageHandler realHandler) {
        
        return newProxy(context,realHandler,MessageHandelerProxy.class,MessageHandler.class);
        
    }
    

}
