/*
 * Event kind codes that XSLTransformer passes to fireXSLTransformerEvent to choose the started,
 * ended or error callback; the interface is package-private and XSLTransformer implements it.
 */
package oracle.xdo.async;

/*===========================================================================+
 |   interface         XSLTransformerConstants 
 +===========================================================================*/
interface XSLTransformerConstants
{
  /*------------------------+
   |  event differentiators |
   +------------------------*/
  public static final int XSL_GEN_STARTED = 0;
  public static final int XSL_GEN_ENDED = 1;
  public static final int XSL_GEN_ERROR = 2;
}
