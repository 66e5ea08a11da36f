package oracle.oats.sharedData;

/** The outcome of a request that could not simply return data. */
public class BasicRespAddData {

	public enum Result {
		/** Done. */
		OK,
		/** The data was not there before the request's timeout. */
		TIMEOUT
	}
}
