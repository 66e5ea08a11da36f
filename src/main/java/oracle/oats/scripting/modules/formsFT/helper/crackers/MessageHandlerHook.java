/*
 * Decorates a list-of-values dialog handler taken from a TestComponent. Every MessageHandler call
 * goes straight to that handler, except that onUpdate and onDestroy first notify the
 * TestComponent, and onDestroy then marks the hook destroyed. getInstance returns a hook only for
 * a TestComponent whose handler is a ListValuesDialog, and null otherwise.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.awt.Component;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ListValuesDialog;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;

/**
 * 
 * Message Handler Hook
 * 
 *
 */
public class MessageHandlerHook implements MessageHandler {
	private TestComponent test;
	private Component comp;
	private MessageHandler handler;
	private boolean destroyed;

	/**
	 * Handler and component are read once here, so later changes to the TestComponent's handler
	 * are not seen by this hook.
	 */
	private MessageHandlerHook(TestComponent testComponent) {
		test = testComponent;
		comp = test.getRealComponent();
		handler = test.getHandler();
		this.destroyed = false;
	}
	
	
	public static MessageHandlerHook getInstance(Object testComponent) {
		if (testComponent instanceof TestComponent &&
				((TestComponent) testComponent).getHandler() 
				  instanceof ListValuesDialog)
			return new MessageHandlerHook((TestComponent) testComponent);
		else
			return null;
	}
	
	public MessageHandler getRealHandler() {
		return handler;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public Runform getDispatcher() {
		return handler.getDispatcher();
	}

	@Override
	public Message getFinalMessage() {
		return handler.getFinalMessage();
	}

	@Override
	public int getHandlerClassId() {
		return handler.getHandlerClassId();
	}

	@Override
	public int getHandlerId() {
		return handler.getHandlerId();
	}

	@Override
	public void onClientGetReturn(Message message) {
		handler.onClientGetReturn(message);
	}

	@Override
	public void onCreate(Runform runform,	Message message) {
		handler.onCreate(runform, message);
	}

	@Override
	public void onUpdate(Message message) {
		// The test component is told before the handler applies the update, so it still sees the
		// previous state.
		test.onBeforeHandlerUpdate(message);
		handler.onUpdate(message);
	}

	@Override
	public void onDestroy() {
		test.onBeforeHandlerDestory();
		handler.onDestroy();
		// Set only after the real onDestroy returns; if that call throws, isDestroyed stays false.
		this.destroyed = true;
	}

	@Override
	public void onGet(Message message) {
		handler.onGet(message);
	}

	@Override
	public void onRegister(int handlerId) {
		handler.onRegister(handlerId);
	}

}
