package oracle.oats.scripting.modules.browser.api;

/**
 * Marker type with no methods. Callers must cast to the concrete utility.
 */
public interface IBrowserUtilService {
  // IBrowserUtilService acts as a base interface,
  // Chrome, Firefox utilities implement this interface
}
