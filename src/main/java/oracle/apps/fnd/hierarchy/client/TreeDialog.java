package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.multiLineLabel.MultiLineLabel;

/**
Open a dialog box for any informational purpose.
Convenient for debugging and informing the user about modal errors.
*/


public class TreeDialog extends LWWindow  implements ActionListener
{
    public static final String RCS_ID = "$Header: TreeDialog.java 120.0 2005/05/07 09:43:37 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.hierarchy.client");

    // font characteristics
    protected String            fontName = "San Serif";
    protected int               fontStyle = Font.BOLD;
    protected int               fontSize = 10;
  
    LWContainer        c_panel;
    LWContainer        b_panel;
    PushButton         d_okButton;
  
    /**
     * Create a window with just an OK button. Also sets modal to be true.
     * @param title specifies this dialog's title.
     * @param message specifies this dialog's message.
     * @param buttonText specifies the button's label.
     *                                       
    */
    public TreeDialog(String title, String message, String buttonText)
    {
      // Opens as a modal dialog window with no owner.
      super(WindowType.DIALOG, null, true);
      setTitle(title);
  
      c_panel = new LWContainer();
      c_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

      // break long strings into several lines
      String s = breakString(message, desiredWidth(message));

      MultiLineLabel mLabel = new MultiLineLabel(s);
      mLabel.setFont(new Font(fontName, fontStyle, fontSize));

      c_panel.add(mLabel);
      add(c_panel, BorderLayout.CENTER);
      d_okButton = new PushButton(buttonText);
  
      d_okButton.addActionListener(this);
      d_okButton.setLeftmost(true);
      d_okButton.setRightmost(true);
      b_panel = new LWContainer();
      b_panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10,10));

      b_panel.add(d_okButton);
      add(b_panel, BorderLayout.SOUTH);
    }

    public void actionPerformed(ActionEvent ev)
    {  
      Object source = ev.getSource();
      if (source == d_okButton) dispose();
    }  


   
    // Truncate long strings by adding line breaks at specified col number.
    // 
    // Example: if you want to break each line at col 100, then call like so:
    // 
    //       String shortStr = breakString("this is one long string", 100);  
    // 
    // now, shortStr should have line breaks inserted at every 100 characters
    //
    // NOTE: tries to not cut words in half. Only an issue if any words is
    // so long that it extends past the desired 'len' value.

    private String breakString(String s, int len)
    {
        StringBuffer result;  // will hold result as we go
        int last;             // last space before col 'len'
        char arr[];           // string to char array - gives fast access
        int size;             // total size of char array

        if (len < 1)
        {
            throw new IllegalArgumentException("len must be >= 1");
        }

        result = new StringBuffer();
        arr = s.toCharArray();
        size = arr.length;

        last = -1;

        // The loop runs to i == size, so the final partial line is appended on the last pass.
        for (int start=0, i = 0; i<=size; i++)
        {
            // if at end, do last append and exit
            if (i >= size)
            {
                result.append(arr, start, i-start);
                break;
            }
            if (arr[i]=='\n')                   // reset on line break
            {
                // The newline is copied as well, and the line restarts just after it, so the
                // text's own breaks are kept.
                result.append(arr, start, i-start+1);
                start = i+1;
                last = -1;
            }
            else if (Character.isWhitespace(arr[i]))
            {
                last = i;                       // remember the whitespace
            }
            
            // The line has reached len characters since its start, so it has to be broken.
            if (i-start >= len)                 // exceeded the desired length
            {
                // The test is last > 0, so whitespace at position 0 is never used as a break
                // point.
                if (last > 0)                   // if we have a breaking point
                {
                    // The whitespace at the break is dropped and replaced by the newline. Scanning
                    // resumes just after it.
                    result.append(arr, start, last-start);
                    result.append('\n');
                    i     = last;
                    start = last+1;
                    last  = -1;
                }
                else                            // can't find whitespace to break at
                {
                    // With no whitespace, the line is cut hard at exactly len characters. Setting
                    // i to start-1 makes the loop's i++ begin at the new start.
                    result.append(arr, start, len);
                    result.append('\n');
                    start += len;
                    i = start-1;
                    last  = -1;
                }
            }
        }
        return result.toString();
    }

    private int desiredWidth(String msg)
    {
        int msgLen = msg.length();  // total characters
        int desiredWidth;         // desired width desired
        // Longer messages get wider lines. Example: a 300-character message wraps at 55 columns.
        if (msgLen < 100)
        {
            desiredWidth = 35;
        }
        else if (msgLen < 250)
        {
            desiredWidth = 45;
        }
        else if (msgLen < 500)
        {
            desiredWidth = 55;
        }
        else if (msgLen < 1000)
        {
            desiredWidth = 65;
        }
        else
        {
            desiredWidth = 75;
        }
        return desiredWidth;
    }
}
