/*
 * Modal-capable AWT dialog that edits a repeating block's lines-per-repeat value. init lays out a
 * label, a numeric field prefilled from the block and OK, Cancel and Help buttons at fixed
 * coordinates. OK accepts only a positive number and shows an alert otherwise, while Cancel or
 * closing the window leaves m_action false. doModal shows the dialog and, once it closes after an
 * accepted value, writes the value to the block and marks the block changed.
 */
package oracle.pharm.oc.jle;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwText.NumberTextField;

public class OcjleLinesPerRepeatDialog extends Dialog implements ActionListener
{
     protected final int BUTTON_HEIGHT = 26;
     protected final int BUTTON_WIDTH = 90;
     protected final int BUTTOM_SPACE = 15;
     protected final int DISTANCE_RIGHTMOST = 20;
     protected final int DISTANCE_BETWEEN_BUTTON = 1;
     
     /**
      * Set true only by an accepted OK; doModal reads it to decide whether to apply the value.
      */
     protected boolean m_action = false;
     protected int m_distance;
     protected OcjleBlock m_repeatingBlock;
     
     protected LWButton pbCancel;
     protected LWButton pbHelp;
     protected LWButton pbOk;
     protected NumberTextField m_txtDistance;
     
     protected Ocjle m_ocjle;
          
     
     public OcjleLinesPerRepeatDialog(Frame p_parent, String p_title, boolean p_modal, OcjleBlock p_block, Ocjle p_ocjle)
     {
     	super(p_parent, p_title, p_modal);
     	m_ocjle = p_ocjle;
     	m_repeatingBlock = p_block;
     	init();
     }

     public void actionPerformed(ActionEvent p_ae) 
     {
      	if (p_ae.getSource() == pbOk) 
      	{
      		// An empty field yields a null number, which gets its own alert instead of the
      		// out-of-range one.
      		if (m_txtDistance.getNumber() != null)
      		{
      			m_distance = m_txtDistance.getNumber().intValue();
	      		// Zero is the only non-positive value the unsigned two-character field can hold,
	      		// and it is rejected with alert 460500.
	      		if (m_distance > 0)
	      		{
	      			m_action = true;
	      			dispose();
	      		}
	      		else
	      		{
	      			// value of lines per repeat is out of range
	   				OcjleMessage.doAlert(460500, m_distance+"");
	      		}
      		}
      		else
      		{
      			// no value entered for lines per repeat
   				OcjleMessage.doAlert(460600);
      		}
 	  	}
 	  	else if (p_ae.getSource() == pbHelp) 
 	  	{
      		m_ocjle.showHelpFile("df/repeat.htm");
      	}
      	else if (p_ae.getSource() == pbCancel)
      	{
      		m_action = false;
      		dispose();
      	}
      }
      public boolean doModal()
      {
     	// For a modal dialog setVisible blocks until dispose, so m_action and m_distance are final
     	// here.
     	this.setVisible(true);
     	if (m_action == false)
     		return m_action;
     	
     	// Apply lines per repeat to the block
     	if (m_repeatingBlock != null)
     	{
     		m_repeatingBlock.setLinesPerRepeat(m_distance);
     		m_repeatingBlock.setChanged();
     	}
     	return m_action;
     }
     public int getDistance()
     {
     	return m_distance;
     }
     public void init()
     {
     	addWindowListener( new WindowAdapter()
                 {
                    public void windowClosing (WindowEvent se)
                    {
                       dispose();  
                    }
                 });
        setLayout(null);
        
 		setSize(310, 150);
 		setResizable(false);
 		
 		// Reads the block directly, so the constructor must assign m_repeatingBlock before calling
 		// init and the block must not be null.
 		m_distance = m_repeatingBlock.getLinesPerRepeat();
 		Label lLinesPerRepeat = new Label(OcjleMessage.getBoilerplateText("LinesPerRepeat"));
 		lLinesPerRepeat.setBounds(20, 35, 100, 23);
 		add(lLinesPerRepeat);
 		
 		m_txtDistance = new NumberTextField(m_distance);
 		m_txtDistance.setSigned(false);
 		m_txtDistance.setBounds(40, 60, 200, 23);
 		// Unsigned and limited to two characters, so entries range from 0 to 99.
 		m_txtDistance.setMaximumChars(2);
 		m_txtDistance.setText(m_distance+"");
 		add(m_txtDistance);
 		
		int x = DISTANCE_RIGHTMOST;
		// Buttons sit 15 pixels below the field, at y = 60 + 23 + 15 = 98.
		int y = m_txtDistance.getLocation().y + m_txtDistance.getSize().height + BUTTOM_SPACE;
		
        pbOk = new LWButton(OcjleMessage.getButtonText("OK"));
		pbOk.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
		pbOk.addActionListener(this);
		pbOk.setLeftmost(true);
		add(pbOk);
        
        // Each button is 91 pixels right of the previous one: OK at x 20, Cancel at 111, Help at
        // 202.
        x += BUTTON_WIDTH + DISTANCE_BETWEEN_BUTTON;
		pbCancel = new LWButton(OcjleMessage.getButtonText("Cancel"));
		pbCancel.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
	        pbCancel.addActionListener(this);
	        pbCancel.setDefault(true);
	        add(pbCancel);
	        
	     x += BUTTON_WIDTH + DISTANCE_BETWEEN_BUTTON;
		pbHelp = new LWButton(OcjleMessage.getButtonText("Help"));
		pbHelp.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
	        pbHelp.addActionListener(this);
	        pbHelp.setRightmost(true);
	        add(pbHelp);
    }
    
    public void setDistance(int p_distance)
    {
    	m_distance = p_distance;
    }
}
