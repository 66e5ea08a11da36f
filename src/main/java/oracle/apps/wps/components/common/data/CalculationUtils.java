package oracle.apps.wps.components.common.data;

import java.math.BigDecimal;

public class CalculationUtils
{
  public static final String RCS_ID = "$Header: CalculationUtils.java 120.0 2005/05/24 17:35:40 builder noship $";

  public CalculationUtils() {}

  /**
   * Returns (compQty + scrap) / qty, for example (6 + 2) / 10 = 0.8; zero when
   * qty is zero.
   */
  public static float getOperationProgress( double qty, double compQty, double scrap )
  {
    // Returns zero whenever qty is zero, since dividing by it would yield Infinity or
    // NaN.
    if ( qty == 0.0 )
    {
      return 0;
    }
    return (float)( ( compQty + scrap ) / qty );
  }

  /**
   * The fraction as a percentage, with the decimal point moved two places rather than multiplied,
   * so 0.57 gives 57.0 and not 56.99999999999999.
   */
  public static double getPercentage( double fraction )
  {
    return new BigDecimal(Double.toString(fraction)).movePointRight(2).doubleValue();
  }

  /**
   * Quantity-weighted average of operation progress, for example progress 0.5 and 1.0 with
   * quantities 2 and 6 gives (1 + 6) / 8 = 0.875.
   */
  public static float getJobProgress( float opProgress[], long opQty[] )
  {

    long total_qty = 0;
    double accum = 0;

    // Assumes opQty is at least as long as opProgress; empty arrays give 0 / 0 = NaN.
    for ( int i = 0; i < opProgress.length; ++i )
    {
      accum += ( opProgress[i] * opQty[i] );
      total_qty += opQty[i];
    }

    float progress = (float)( accum / (double)total_qty );
    return progress;
  }
}
