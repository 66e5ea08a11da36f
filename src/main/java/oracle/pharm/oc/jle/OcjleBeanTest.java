/*
 * A Forms bean that shows one red push button in a null layout. Pressing the mouse on the button
 * sends the last string set through the STRINGS property back to the handler, then dispatches a
 * MOUSE_PRESSED custom event. init must run before any press, because mousePressed uses the
 * handler stored there.
 */
package oracle.pharm.oc.jle;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

public class OcjleBeanTest extends VBean implements ActionListener,MouseListener
{
	private static final ID STRINGS       = ID.registerProperty("STRINGS");
	private static final ID MOUSEPRESSED  = ID.registerProperty("MOUSE_PRESSED");
        private static BufferedFrame _demoFrame;

	private String vlongstring;

	/**
	 * Stays null until init runs.
	 */
	private IHandler mIHandler = null;

	public OcjleBeanTest()
	{
                PushButton b = new PushButton("Button3 udrive");
		setLayout(null);
		b.setSize(100,100);
		b.setBackground(Color.red);
		b.setForeground(Color.green);
		b.setLocation(50,50);
		b.addActionListener(this);
		b.addMouseListener(this);
		add(b);
	}

        public void init(IHandler handler)
        {
               mIHandler = handler;
               super.init(handler);
        }


	public boolean setProperty(ID id, Object value)
	{
		if (id == STRINGS)
		{
		   // A value that is not a String throws ClassCastException here.
		   vlongstring = (String) value;
		}
		// Every property, STRINGS included, is still passed to the superclass.
		return super.setProperty(id,value);
	}

	public void actionPerformed(ActionEvent e)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		Integer i = new Integer(e.getX());
		Integer j = new Integer(e.getY());
		try
		{
		   // If the handler call fails, the trace is printed and the custom event below is still
		   // dispatched.
		   mIHandler.setProperty(STRINGS,vlongstring);
		}
		catch (Exception e2)
		{
		   e2.printStackTrace();
		}
		dispatchCustomEvent(new CustomEvent(mIHandler,MOUSEPRESSED));
	}

	public void mouseReleased(MouseEvent e)
	{
	}

}
