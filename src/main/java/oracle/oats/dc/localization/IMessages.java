package oracle.oats.dc.localization;

/**
 * A message bundle of the data collector: the text of a numeric message id.
 */
public interface IMessages {

	String getString(int messageID);
}
