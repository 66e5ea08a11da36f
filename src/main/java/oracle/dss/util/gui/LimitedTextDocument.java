package oracle.dss.util.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain text document that has a set size limit.  When a string longer 
 * than the limit is inserted into an empty document, it is cut at the last 
 * space or the last of the tokens specified in the constructor that fits; 
 * other inserts that would exceed the limit are refused.  A beep signals 
 * every insert that exceeds the limit.
 */

public class LimitedTextDocument extends PlainDocument 
{
    public LimitedTextDocument()
    {
        // Sizes of 0 or less keep the default limit of 1024.
        this(0, null);
    }

    
    public LimitedTextDocument(int nSize)
    {
        this(nSize, null);
    }

    
    public void setSize(int nSize)
    {
        // Unlike the constructor, this takes any value, including 0 or negatives, which then
        // refuse every insert.
        maxCharLimit = nSize;
    }

    
    public int getSize()
    {
        return maxCharLimit;
    }

    
    public LimitedTextDocument(int nSize, String[] tokenList)
    {
        if (nSize > 0)
        {
            maxCharLimit = nSize;
        }
        this.tokenList = tokenList;
    }


    public void insertString(int offs, String value, AttributeSet a)
        throws BadLocationException
    {
        if (value == null || value.equals(""))
        {
            return;
        }
        
        // Calculate the size that the incoming string would make the Document,
        // And if it's under the size limit insert it - no big deal.

        int nLength = getLength() + value.length();
        // The limit is on the whole document length, not on this one insert.
        if (nLength <= maxCharLimit)
        {
            super.insertString(offs, value, a);
        }
        else
        {
            int index = 0;
            
            // Only an insert into an empty document is cut down. An insert that overflows a
            // non-empty document is dropped entirely, apart from the beep.
            if (getLength() == 0 && maxCharLimit > 0)
            {
                // value is longer than maxCharLimit here, so charAt(maxCharLimit) below is in
                // range.
                String maxStr = value.substring(0, maxCharLimit);

                if (tokenList != null)
                {
                    int lastTokenIndex = -1;
                    int tokenLength = 0;
                    
                    for (int i = 0; i < tokenList.length; i++)
                    {
                        String tokenStr = tokenList[i];
                        index = maxStr.lastIndexOf(tokenStr);
                        // The match that starts furthest right wins. A later token with a longer
                        // match does not replace an earlier one at the same index.
                        if (index > lastTokenIndex)
                        {
                            lastTokenIndex = index;
                            tokenLength = tokenStr.length();
                        }
                    }
                    
                    if (lastTokenIndex == -1)
                    {
                        // If the character just past the cut is a space, the cut already ends a
                        // word and maxStr is kept whole.
                        if (value.charAt(maxCharLimit) != ' ')
                        {
                            index = maxStr.lastIndexOf(' ');
                            if (index != -1)
                            {
                                maxStr = maxStr.substring(0, index);
                            }
                        }
                    }
                    else
                    {
                        if (value.charAt(maxCharLimit) != ' ')
                        {
                            index = maxStr.lastIndexOf(' ');
                            if (index != -1)
                            {
                                // The text is cut at the later of the last space and the end of
                                // the last token. For example, with limit 10, "ab,cd efgh,ijk" and
                                // token ",", the space at 5 beats the comma at 2, leaving "ab,cd".
                                if (index > lastTokenIndex)
                                {
                                    maxStr = maxStr.substring(0, index);
                                }
                                else
                                {
                                    maxStr = maxStr.substring(0, 
                                                              lastTokenIndex + 
                                                              tokenLength);
                                }
                            }
                            else
                            {
                                maxStr = maxStr.substring(0, 
                                                          lastTokenIndex + 
                                                          tokenLength);
                            }
                        }
                    }        
                }
                else if (value.charAt(maxCharLimit) != ' ')
                {
                    // No tokens are defined and the cut would split a word, 
                    // so cut at the last space instead.
                    index = maxStr.lastIndexOf(' ');

                    if (index != -1)
                    {
                        maxStr = maxStr.substring(0, index);
                    }
                }

                super.insertString(offs, maxStr, a);
            }

            // Notify the user that something just happened
            Toolkit.getDefaultToolkit().beep();
        }
    }

    
    private int maxCharLimit = 1024;
    
    private String[] tokenList;
}
