/*
 * Singleton component listener that AwtObserver feeds with shown and hidden events from any AWT
 * component. Only ExtendedFrame components are handled. For a hidden frame, its handler's
 * dispatcher is logged at debug level and the engine's client list is printed. For a shown frame,
 * its handler's dispatcher is looked up. The move and resize callbacks do nothing.
 */
package oracle.oats.scripting.modules.formsFT.helper.observer;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.forms.engine.Runform;
import oracle.forms.handler.FormWindow;
import oracle.forms.ui.ExtendedFrame;
import oracle.oats.scripting.modules.formsFT.helper.Engine;

import org.apache.log4j.Logger;

public class FormWindowObserver implements ComponentListener {
	
	private static final Logger m_logger = Logger.getLogger(FormWindowObserver.class);
	
	private static FormWindowObserver m_instance = null;

	private FormWindowObserver() {
	}
	
	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls cannot create
	 * two.
	 */
	public static synchronized FormWindowObserver getInstance() {
		if(m_instance == null){
			m_instance = new FormWindowObserver();
		}
		return m_instance;
	}

	public void componentHidden(ComponentEvent event) {
		Component comp = event.getComponent();
		if (comp instanceof ExtendedFrame) {
			ExtendedFrame ef = (ExtendedFrame) comp;
			FormWindow formWindow = ef.getHandler();
			Runform runform = formWindow.getDispatcher();
			m_logger.debug("componentHidden runform:" + runform);
			Engine.printClientList();
		}
	}

	public void componentMoved(ComponentEvent event) {

	}

	public void componentResized(ComponentEvent event) {

	}

	public void componentShown(ComponentEvent event) {
		Component comp = event.getComponent();
		if (comp instanceof ExtendedFrame) {
			ExtendedFrame ef = (ExtendedFrame) comp;
			FormWindow formWindow = ef.getHandler();
			formWindow.getDispatcher();
		}
	}
}
