/*
 * Records the messages a Forms client exchanges with its server into a file. getAttached registers
 * a collector as a global AWT event listener. When a component whose class matches
 * oracle.forms.engine.Main is added, eventDispatched keeps it and its class loader and calls
 * initialize, which starts a polling thread. That thread reads the Runform objects from Main's
 * client list and puts a dynamic proxy, built by getFormsMessageListener with this object as
 * handler, into a dispatcher's message listener field. From then on, invoke writes each to-server
 * or from-server message as XML to the stream opened by the constructor, and the instance,
 * registered as a shutdown hook, flushes and closes that stream at JVM exit.
 */
package oracle.oats.scripting.modules.formsApplet.helper.observer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ContainerEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.oats.scripting.modules.formsApplet.helper.formsHook.FormsFTReflectionUtility;

/**
 * Helper class to collect and log all Messages of Forms framework.
 * @scope testscript internal
 */
public class MessageCollector extends Thread implements AWTEventListener, InvocationHandler {

	/**
	 * ClassLoader of aut process.
	 */
	private ClassLoader formsClassLoader = null;
	/**
	 * Instance of Main of aut process.
	 */
	private Component main = null;
	/**
	 * FormsMessageListener interface of Forms framework.
	 */
	private Class classFormsMessageListener = null;
	/**
	 * Output File of listener.
	 */
	private File outputFile = null;
	/**
	 * Outputwriter for out File.
	 */
	private DataOutputStream outputStream = null;
	
	/**
	 * The constructor.
	 */
	public MessageCollector(String path) {
		super();
		// With a null path no stream is opened and no hook is registered, so invoke later logs
		// nothing.
		if (path != null) {
			this.outputFile = new File(path);
			try {
				// FileOutputStream creates or truncates the file; if it cannot be opened, the
				// exception is printed and outputStream stays null.
				this.outputStream = new DataOutputStream(new FileOutputStream(this.outputFile));
				// The collector is itself a Thread, so registering it as a shutdown hook makes run
				// execute at JVM exit; it is registered only after the stream has opened.
				Runtime.getRuntime().addShutdownHook(this);
			} catch (FileNotFoundException noFileE) {
				noFileE.printStackTrace();
			}
			
		}
	}
	
	/**
	 * For the shutdown hook.
	 */
	@Override
	public void run() {
		// Flushes and closes the log at shutdown; does nothing when the constructor could not open
		// a file.
		if (this.outputStream != null) {
			try {
				this.outputStream.flush();
				this.outputStream.close();
			} catch (IOException ioE) {
				ioE.printStackTrace();
			}
		}
	}

	/**
	 * Start the method. This is the main entry point.
	 * @param path
	 */
	public static void getAttached(String path) {
		// Creates this fixed directory tree on every call, whatever path is passed in.
		new File("C:/temp/msgcoll").mkdirs();

		//add AWTEvent listener
		long mask = 102L;
		
		// Each call builds and registers a new collector, each with its own output stream and
		// shutdown hook, using the event mask above.
		Toolkit.getDefaultToolkit().addAWTEventListener(new MessageCollector(path), mask);
	}


	/**
	 * Receive AWTEvents. Nothing phantastic will happen here.
	 */
	public void eventDispatched(AWTEvent event) {
		// Only the first matching Main is taken: once main is set, later events are ignored, so
		// initialize runs at most once per collector.
		if (this.main == null) {
			int id = event.getID();
			if (id == ContainerEvent.COMPONENT_ADDED) {
				Component c = ((ContainerEvent) event).getChild();
				// The class is matched by name rather than by a compiled type, and its class
				// loader is kept for loading the listener interface later.
				if (c != null && FormsFTReflectionUtility.isInstanceOfClassName(c, "oracle.forms.engine.Main")) {
					this.main = c;
					this.formsClassLoader = c.getClass().getClassLoader();
					initialize();
				}
			}
		}
	}

	/**
	 * Initialize the Message Collector.
	 */
	private void initialize() {
		// Polling runs on its own thread, so eventDispatched returns at once instead of blocking
		// the event thread while forms are not yet open.
		new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						ArrayList runForms = getRunForms();
						// A null list means the client list could not be read by reflection, and
						// the thread then stops for good.
						if (runForms == null) {
							return;
						}
						if (runForms.size() > 0) {
							// The first Runform with a non-null dispatcher that receives a
							// listener ends the thread, so only one listener is installed; forms
							// without a dispatcher are skipped.
							for (int runFormIndex = 0; runFormIndex < runForms.size(); runFormIndex++) {
								Object runForm = runForms.get(runFormIndex);
								Object mDispatcher = FormsFTReflectionUtility.getFieldValue(runForm, "mDispatcher");
								if (mDispatcher != null) {
									// A new proxy is built for each attempt; a null result
									// (interface not loadable) moves on to the next form.
									Object listener = getFormsMessageListener();
									if (listener != null) {
										FormsFTReflectionUtility.setFieldValue(mDispatcher, "mMessageListener", listener);
										return;
									}
								}
							}
						} else {
							// Waits one second between checks while no Runform exists yet.
							Thread.sleep(1000);
						}
					}
				} catch (Exception e) {
					// Any exception, including an interrupted sleep, ends the polling.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Get a listener of type "oracle.forms.engine.FormsMessageListener" for aut process.
	 * @return listener of type "oracle.forms.engine.FormsMessageListener"
	 */
	private Object getFormsMessageListener() {
		
		Object ret = null;
		try {
			// The interface is loaded once through the Forms class loader and cached; a class
			// loaded through this class's own loader could be a different type that the Forms code
			// would not accept.
			if (this.classFormsMessageListener == null) {
				this.classFormsMessageListener = this.formsClassLoader.loadClass("oracle.forms.engine.FormsMessageListener");
			}
			if (this.classFormsMessageListener != null) {
				// The proxy implements only that interface and routes every call on it to invoke
				// on this collector.
				ret = Proxy.newProxyInstance(this.formsClassLoader, new Class[] {
					this.classFormsMessageListener
				}, this);
			}
			
		} catch (Exception e) {
			// Load or proxy failures are printed and give a null result.
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Get dialogs (Runforms) of aut process.
	 * @return dialogs of aut process
	 */
	private ArrayList getRunForms() {
		try {
			ArrayList arraylist = new ArrayList();
			// Reads Main's declared field mClientList; setAccessible lifts Java access checks so a
			// non-public field can be read.
			Field clientList = this.main.getClass().getDeclaredField("mClientList");
			clientList.setAccessible(true);
			List list = (List) clientList.get(this.main);
			Object runform = null;
			for (int i = 0; i < list.size(); i++) {
				runform = list.get(i);
				// Keeps only entries whose canonical class name is Runform; an empty result means
				// none are open yet, which the polling thread treats as a reason to wait.
				if (runform != null && FormsFTReflectionUtility.isCanonicalName(runform, "oracle.forms.engine.Runform")) {
					arraylist.add(runform);
				}
			}
			return arraylist;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
		// Null is returned only for the four caught reflection exceptions; other runtime errors
		// propagate to the polling thread's catch.
		return null;
	}

	/**
	 * This method will receive and log the data given to the listener by the Forms framework.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		// toString is answered directly, so printing the proxy gives a readable description and
		// nothing is logged.
		if (method.getName().equals("toString")) {
			return "oracle.oats.scripting.modules.formsApplet.helper.observer.MessageCollector dynamic generated instance of Class oracle.forms.engine.FormsMessageListener, hash code of InvokeHandler = " + this.hashCode();
		} else {
			// Only calls with exactly one argument that is a FormsMessage are logged, and only
			// when a stream was opened; every other call returns null.
			if (this.outputStream != null && args != null && args.length == 1 && FormsFTReflectionUtility.isInstanceOfClassName(args[0], "oracle.forms.engine.FormsMessage")) {
				try {
					// The direction comes from a substring of the method name: a name containing
					// toServer gets a TO_SERVER header, one containing fromServer a FROM_SERVER
					// header, and any other name writes nothing.
					if (method.getName().indexOf("toServer") >= 0) {
						this.outputStream.writeBytes("TO_SERVER[" + new Date().toLocaleString() + "]================\n");
						// The message writes itself as XML straight into the shared stream,
						// between the timestamped header and the dashed separator.
						FormsFTReflectionUtility.executeMethod(args[0], "writeAsXml", new Class[] {
							DataOutputStream.class
						}, new Object[] {
							this.outputStream
						});
						this.outputStream.writeBytes("--------------------------------------------\n\n\n");
					} else if (method.getName().indexOf("fromServer") >= 0) {
						this.outputStream.writeBytes("FROM_SERVER[" + new Date().toLocaleString() + "]==============\n");
						FormsFTReflectionUtility.executeMethod(args[0], "writeAsXml", new Class[] {
							DataOutputStream.class
						}, new Object[] {
							this.outputStream
						});
						this.outputStream.writeBytes("--------------------------------------------\n\n\n");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Flushing after each message pushes the bytes to the file at once, even if
					// writing the message failed.
					this.outputStream.flush();
				}
			} else {
				return null;
			}
		}
		return null;
	}
}
