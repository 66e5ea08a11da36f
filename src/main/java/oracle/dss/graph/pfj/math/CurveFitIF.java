package oracle.dss.graph.pfj.math;

/**
 * A curve that is a linear combination of basis functions, fitted to a
 * series by SVD.fit. Coefficient arrays are 1-based (index 0 unused).
 */
public interface CurveFitIF
{
    /** The number of coefficients of the curve. */
    int numCoeffs();

    /** The curve's value at x for the given (1-based) coefficients. */
    double compute(double x, double[] coeffs);

    /**
     * The curve's equation as text from its (1-based) coefficient strings, the highest power first
     * or last.
     */
    String createEquation(String[] coeffs, boolean bHighOrderFirst);
}
