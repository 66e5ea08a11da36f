package oracle.dss.dataView;

/**
 * Marks an object that a worksheet printer holds to supply custom page headers and footers.
 */
public interface CustomHeaderAndFooterCallback
{
}
