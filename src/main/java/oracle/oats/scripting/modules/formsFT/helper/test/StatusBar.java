/*
 * Wraps a Forms status bar handler whose component is an EwtContainer and exposes its message
 * text. getText reads the first item of the first status bar found inside the component. The
 * Replayer overload polls that text until it is non-empty.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.util.ArrayList;

import oracle.ewt.EwtContainer;
import oracle.ewt.statusBar.StatusBarItem;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.FormStatusBar;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class StatusBar extends TestComponent {
	
	static {
		String[]  propertyNames = {
				"text"
		};
		m_propertyNames.put(StatusBar.class, propertyNames);
	}
	
	public StatusBar(MessageHandler handler, Component component){
		super(handler, component);
		testComponentName ="statusBar";
    }
	
	protected void validateHC() {
		if (!(handler instanceof FormStatusBar)
				|| !(component instanceof EwtContainer)) {
			throw new RuntimeException("Invalid handler or component for StatusBar: h--" + handler + ", c--" + component);
		}
	}
	
	/**
	 * Tries up to 10 times and sleeps one second after each empty or null result, so an empty bar
	 * costs about ten seconds. Returns the last value read, which may still be empty.
	 */
	public String getText(Replayer replayer) throws Exception {
		String txt="";
		for (int retry=0;retry<10;retry++){
			txt=getText();
			if (txt==null || txt.equals(""))	Thread.sleep(1000);
			else	break;
		}
		return txt;
	}
	
	public String getText() throws Exception {
		oracle.ewt.statusBar.StatusBar bar = getStatusBar(0);
		StatusBarItem sbi = bar.getItem(0);
		StatusBarTextItem sbti = (StatusBarTextItem)sbi;
		String text = "";
		if (sbi != null) {
			text = sbti.getText();		
		}
		return text;		
	}
	
	/**
	 * Unlike the OracleForms version, this searches only below this component, not the whole
	 * frame. Valid indexes run from 0 up to but not including the number of bars found.
	 */
	private oracle.ewt.statusBar.StatusBar getStatusBar(int index) throws Exception {
		java.util.List bars = new ArrayList();
		ComponentUtility.getAllComponenets(component, oracle.ewt.statusBar.StatusBar.class, true, bars);
		if (index < bars.size() && index >=0) {
			return (oracle.ewt.statusBar.StatusBar)bars.get(index);
		} 
		throw new Exception("Index out of bound: "+ index + ", Valid range:[0,+" + bars.size() +")");
	}	
}
