package oracle.dss.graph.pfj.math;

/**
 * Least-squares fit of a curve to data points through the singular value
 * decomposition of the design matrix (one-sided Jacobi rotations). All
 * arrays are 1-based, as the chart's curve-fit code fills them.
 */
public final class SVD
{
    private static final double TOL = 1e-12;

    private SVD()
    {
    }

    /**
     * Fits the curve's coefficients to the points x[1..n], y[1..n].
     *
     * @param curve  the curve; its basis functions are found by computing it
     *               with unit coefficients
     * @param sig    standard deviations of the points, or null for all 1
     * @param coeffs receives the coefficients in [1..numCoeffs]
     * @param chisq  receives in [0] the weighted sum of squared residuals
     */
    public static void fit(CurveFitIF curve, double[] x, double[] y, double[] sig, int n,
                           double[] coeffs, double[] chisq)
    {
        int m = curve.numCoeffs();
        if (n < m || m < 1)
            throw new IllegalArgumentException("not enough points: " + n + " for " + m + " coefficients");
        double[][] a = new double[n][m];
        double[] b = new double[n];
        double[] unit = new double[m + 1];
        for (int i = 0; i < n; i++)
        {
            double w = (sig == null) ? 1.0 : 1.0 / sig[i + 1];
            for (int j = 0; j < m; j++)
            {
                unit[j + 1] = 1.0;
                a[i][j] = curve.compute(x[i + 1], unit) * w;
                unit[j + 1] = 0.0;
            }
            b[i] = y[i + 1] * w;
        }
        double[][] v = new double[m][m];
        for (int j = 0; j < m; j++)
            v[j][j] = 1.0;
        for (int sweep = 0; sweep < 60; sweep++)
        {
            boolean rotated = false;
            for (int p = 0; p < m - 1; p++)
                for (int q = p + 1; q < m; q++)
                {
                    double alpha = 0, beta = 0, gamma = 0;
                    for (int i = 0; i < n; i++)
                    {
                        alpha += a[i][p] * a[i][p];
                        beta += a[i][q] * a[i][q];
                        gamma += a[i][p] * a[i][q];
                    }
                    if (Math.abs(gamma) <= TOL * Math.sqrt(alpha * beta))
                        continue;
                    rotated = true;
                    double zeta = (beta - alpha) / (2 * gamma);
                    double t = Math.signum(zeta) / (Math.abs(zeta) + Math.sqrt(1 + zeta * zeta));
                    if (zeta == 0)
                        t = 1;
                    double c = 1 / Math.sqrt(1 + t * t), s = c * t;
                    for (int i = 0; i < n; i++)
                    {
                        double ap = a[i][p], aq = a[i][q];
                        a[i][p] = c * ap - s * aq;
                        a[i][q] = s * ap + c * aq;
                    }
                    for (int i = 0; i < m; i++)
                    {
                        double vp = v[i][p], vq = v[i][q];
                        v[i][p] = c * vp - s * vq;
                        v[i][q] = s * vp + c * vq;
                    }
                }
            if (!rotated)
                break;
        }
        // columns of a are now u_j * w_j; drop singular values that are too small
        double[] w2 = new double[m];
        double wmax = 0;
        for (int j = 0; j < m; j++)
        {
            for (int i = 0; i < n; i++)
                w2[j] += a[i][j] * a[i][j];
            wmax = Math.max(wmax, w2[j]);
        }
        for (int k = 1; k <= m; k++)
            coeffs[k] = 0.0;
        for (int j = 0; j < m; j++)
        {
            if (w2[j] <= wmax * 1e-20)
                continue;
            double ub = 0;
            for (int i = 0; i < n; i++)
                ub += a[i][j] * b[i];
            for (int k = 0; k < m; k++)
                coeffs[k + 1] += v[k][j] * ub / w2[j];
        }
        double sum = 0;
        for (int i = 0; i < n; i++)
        {
            double w = (sig == null) ? 1.0 : 1.0 / sig[i + 1];
            double r = (y[i + 1] - curve.compute(x[i + 1], coeffs)) * w;
            sum += r * r;
        }
        if (chisq != null && chisq.length > 0)
            chisq[0] = sum;
    }
}
