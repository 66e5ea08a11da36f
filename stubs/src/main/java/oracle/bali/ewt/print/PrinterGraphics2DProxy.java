// Stand-in for the outside UI toolkit's oracle.bali.ewt.print.PrinterGraphics2DProxy: the graphics the toolkit's print
// code hands out in place of a printer's. The project only tests for it; this stand-in is never created.
package oracle.bali.ewt.print;

public abstract class PrinterGraphics2DProxy extends java.awt.Graphics2D
{
}
