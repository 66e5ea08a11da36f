package oracle.oats.client.console.counter;

/** A counter value that records an error: its type, number, text, page and databank record. */
public interface IErrorValue extends ICounterValue {
	int getErrorType();

	int getErrorNumber();

	String getErrorDescription();

	String getURL();

	String getHTML();

	int getDBRecord();
}
