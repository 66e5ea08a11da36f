// Stand-in for the JDK's Windows look-and-feel combo box UI, which the JDK ships only on Windows;
// on other systems no combo box ever has this UI, so the subclass that extends it is never used.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI
{
}
