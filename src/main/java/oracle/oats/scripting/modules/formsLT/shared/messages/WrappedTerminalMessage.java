/*
 * Wraps a Forms TerminalMessage with its direction flag, the script context, and values that
 * callers fill in later: a screenshot rectangle and start and end timestamps. The response code is
 * read once at construction and served from that copy. toXML hands the whole wrapper to
 * MessageUtil.getXML, and getFormsVersion asks the stored context.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import java.awt.Rectangle;

import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.utils.MessageUtil;

/**
 * Encapsulates Terminal message data and serializes it to XML
 */
public class WrappedTerminalMessage implements ITerminalMessageHandler {
	public  static final byte 					FORMS_MSG_TYPE_TERMINAL 	= 7;
	private int 								m_responseCode;
	private boolean 							m_isClientMessage;

	private Rectangle 							m_screenShotRec;
	private Context 							m_context;
	private TerminalMessage						m_terminalMessage;
	private long								m_msgStartTS;
	private long								m_msgEndTS;
	/**
	 * A null message throws RuntimeException before any field is set; ctx is stored unchecked, so
	 * getFormsVersion needs it to be non-null.
	 */
	public WrappedTerminalMessage(TerminalMessage terminalMessage, boolean isClientMessage, Context ctx) {
		if(terminalMessage != null){
			m_terminalMessage = terminalMessage;
			m_isClientMessage = isClientMessage; 
			m_responseCode = terminalMessage.getResponseCode();
			m_context		=ctx;
		}else
			throw new RuntimeException("NULL terminal message!");
	}
	public TerminalMessage getRawMessage(){
		return m_terminalMessage;
	}
	public int getResponseCode() {
		return m_responseCode;
	}
	public boolean isClientMessage() {
		return m_isClientMessage;
	}
	public String toXML(){
		return MessageUtil.getXML(this);
	}
	@Override 
	public String toString(){
		StringBuilder sb = new StringBuilder(64);
		sb.append("TerminalMessage Type=").append(this.getClass().getName());
		sb.append(" Response Code=").append(getResponseCode());
		sb.append(", IsClientMessage=").append(isClientMessage());
		return sb.toString();         
	}
	public void setScreenShotRec(Rectangle rec){
		m_screenShotRec = rec;
	}
	public Rectangle getScreenShotRec(){
		return m_screenShotRec;
	}
	public void setStartTS(long msgStartTS) {
		m_msgStartTS = msgStartTS;
	}
	public long getStartTS() {
		return m_msgStartTS;
	}
	public void setEndTS(long msgEndTS) {
		m_msgEndTS = msgEndTS;
	}
	public long getEndTS() {
		return m_msgEndTS;
	}
	/**
	 * The three handler callbacks have empty bodies, so calling them has no effect for terminal
	 * messages.
	 */
	public void onGet() {
	}
	public void onSet() {
	}
	public void OnSetRepeat() { 
	}
	public FormsVersion getFormsVersion() {
		return m_context.getFormsVersion();
	}
}
