/*
 * Sends SOAP and REST web-service requests through the current virtual user's HTTP service and
 * records each call's outcome as that user's last result. setCurrentVUser must run before any
 * request method, because it supplies both the HTTP service and the user. addSecurityAttachments
 * collects security and attachment settings per transformed URL. post consumes those settings, has
 * soapWrapper build the body, sends it, and then discards them. The shared field m_result carries
 * a result from soapWrapper or a REST call into the result reporting of later calls. The nested
 * Attachment, Property, WSAttachments, WSSAML and WSSecurity types only hold values and copy them
 * into the per-URL Properties.
 */
package oracle.oats.scripting.modules.webService.api;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.http.api.HTTPMethod;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.webService.api.exceptions.XMLParserException;
import oracle.oats.scripting.modules.webService.api.internal.utilities.AttachmentUtilities;
import oracle.oats.scripting.modules.webService.api.internal.utilities.SecurityUtil;
import oracle.oats.scripting.modules.webService.api.internal.utilities.dime.DIMEBuilder;
import oracle.oats.scripting.modules.webService.api.internal.utilities.mtom.MTOMBuilder;
import oracle.oats.scripting.modules.webService.api.internal.utilities.swa.SWABuilder;

/**
 * Implements the listener interface so the virtual user can call onEvent, which forwards lifecycle
 * events to the empty protected hooks below that subclasses may override.
 */
public class WSService implements IScriptService, IIteratingVUserListener
{
	/**
	 * Assigned only on the first setCurrentVUser call; every request method dereferences it and
	 * m_vu, so setCurrentVUser must come first.
	 */
	private HTTPService m_http;
	/**
	 * Set by the last addSecurityAttachments call given non-null attachments, whatever its URL. A
	 * value other than DEFAULT overrides header-based detection in soapWrapper and
	 * isAttachmentWrap. post resets it to null.
	 */
	private AttachmentMechanism m_am;
	private Result m_result;
	/**
	 * Keyed by the transformed URL, so post, which also transforms its URL, finds the same entry.
	 * Hashtable rejects null keys, so a null URL makes get throw NullPointerException.
	 */
	private Hashtable<String, Properties> m_securityInfo = new Hashtable<String, Properties>();
	private IteratingVUser m_vu = null;

	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}

	/**
	 * Only the first call reads HTTPService from the user's services. Later calls switch the user
	 * but keep that first HTTP service, and each call registers this object as a listener again.
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		if (this.m_vu == null)
		{
			this.m_http = ((HTTPService)vu.scriptServices.get(HTTPService.class));
		}
		this.m_vu = vu;
		this.m_vu.addListener(this);
	}

	/**
	 * A null argument returns null. Any other input must hold a single JSON object, or readObject
	 * throws an exception from the JSON library.
	 */
	public JsonObject parseStringToJSON(String jsonString)
	{
		if (jsonString != null)
		{
			JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
			JsonObject object = jsonReader.readObject();
			jsonReader.close();
			return object;
		}
		return null;
	}

	/**
	 * Forwards to the HTTP service with null as the third argument and no encoding of the
	 * extracted value.
	 */
	public void solveXpath(String varName, String pattern, Integer type)
			throws AbstractScriptException
	{
		this.m_http.solveXPath(varName, pattern, null, type, HTTPService.EncodeOptions.None);
	}

	/**
	 * Unlike the REST methods, this method catches every Exception and records it as a FAIL result
	 * instead of rethrowing it, so the script continues after a failed post.
	 */
	public void post(Integer recid, String url, String postData, Header[] headers, Boolean bEncode, String reqCharset, String respCharset)
			throws Exception
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			url = transform(url);
			postData = transform(postData);

			// A security entry here means the body has to be wrapped, so the request goes out as
			// raw bytes through navigate rather than through xmlPost.
			Properties pro = m_securityInfo.get(url);
			if (pro != null)
			{
				byte[] postdata = soapWrapper(url, headers, postData, pro);
				byte[] encodedPostdata = null;
				if ((postdata != null) && (reqCharset != null) && !isAttachmentWrap(new Headers(headers)))
				{
					// The wrapped body is decoded with the platform default charset and re-encoded
					// with reqCharset. When reqCharset is null or the body carries attachments the
					// bytes go out exactly as the wrapper produced them.
					encodedPostdata = new String(postdata).getBytes(reqCharset);
				}
				// reqCharset is not passed to navigate, because the bytes are already encoded;
				// respCharset still governs how the response is read.
				this.m_http.navigate(recid, url, encodedPostdata == null ? postdata : encodedPostdata, new Headers(headers), true, respCharset, HTTPMethod.POST);
			}
			else
			{
				// With no entry for this URL, the plain XML post applies bEncode and both charsets
				// itself.
				this.m_http.xmlPost(recid, url, null, postData, headers, bEncode, reqCharset, respCharset);
			}
			// Removing the entry and the mechanism limits them to a single post, so the next post
			// to this URL goes out unwrapped unless they are added again.
			this.m_securityInfo.remove(url);
			this.m_am = null;
			// m_result is set by soapWrapper, or by an earlier REST call, and is cleared once
			// post has reported it. When it carries an error, that error is reported instead of
			// this call's own outcome.
			if ((this.m_result != null) && (this.m_result.getError() != null))
			{
				this.m_vu.setLastResult(ResultCodeUtil.buildBasicResult(this.m_result.getResultCode(), System.currentTimeMillis() - startTime, this.m_result.getError(), this.m_result.getAttachedData(), this.m_result.getSummary()));
			}
			else
			{
				// Otherwise the call is reported as PASS even when the HTTP layer recorded an
				// error; only that error's message is kept. For example, an error whose message is
				// "timeout" yields a PASS result summarised "timeout". A null last result throws
				// here and ends in the FAIL branch below.
				AbstractScriptException error = this.m_vu.getLastResult().getError();
				String summary = "ws.post";
				if (error != null)
				{
					summary = error.getLocalizedMessage();
				}
				this.m_vu.setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, summary));
			}
			this.m_result = null;
		}
		catch (Exception e)
		{
			// Clearing m_result keeps a wrapper result from this failed call from being reported
			// by a later call.
			this.m_result = null;
			this.m_vu.setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					new ScriptException(e), data, e.getLocalizedMessage()));
		}
	}

	/**
	 * Uses the same precedence as soapWrapper: an explicit mechanism other than DEFAULT wins, and
	 * otherwise each builder checks the headers for its own format.
	 */
	private boolean isAttachmentWrap(Headers headers) throws AbstractScriptException
	{
		if ((this.m_am != null) && (this.m_am != WSService.AttachmentMechanism.DEFAULT))
		{
			return true;
		}
		return DIMEBuilder.isNeedDIMEWrap(headers) || MTOMBuilder.isNeedMTOMWrap(headers) || SWABuilder.isNeedSWAWrap(headers);
	}

	/**
	 * The result is picked from three cases: an error already held in m_result, no last result
	 * from the HTTP layer, or an existing last result. Exceptions are recorded as FAIL and then
	 * rethrown.
	 */
	public void restPost(Integer recid, String url, String postData, Header[] headers, Boolean urlencoded, String requestCharset, String responseCharset) throws Exception
	{

		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			m_http.post(recid, url, null, urlencoded, headers, postData, requestCharset, responseCharset);
			// REST methods assign m_result only in the next branch, and only with a null error. An
			// error stored by soapWrapper is therefore reported by every later REST call until
			// post clears it.
			if (m_result != null && m_result.getError() != null)
			{
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						m_result.getResultCode(),
						System.currentTimeMillis() - startTime,
						m_result.getError(),
						m_result.getAttachedData(),
						m_result.getSummary()));

			}
			else if (m_vu.getLastResult() == null)
			{
				Result result;
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						"ws.restPost");
				m_result = result;
				m_vu.setLastResult(result);
			}
			else
			{
				// The HTTP layer's error is reduced to the summary text, while the result code
				// stays PASS.
				AbstractScriptException error = m_vu.getLastResult().getError();
				String summary = "ws.restPost";
				if (error != null)
				{
					summary = error.getLocalizedMessage();
				}
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						summary));
			}


		}
		catch (Exception e)
		{
			// Recording FAIL before rethrowing makes both the result log and the calling script
			// see the failure.
			m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime,
					new ScriptException(e),
					data,
					e.getLocalizedMessage()));
			throw e;
		}
	}
	public void restGet(Integer recid, String url, Header[] headers, Boolean encoding, String requestCharset, String responseCharset) throws Exception
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// This request runs before the try block, so an exception it throws propagates without the
		// FAIL result being recorded here.
		m_http.get(recid, url, null, headers, encoding, requestCharset, responseCharset);
		try
		{
		if (m_result != null && m_result.getError() != null)
			{
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						m_result.getResultCode(),
						System.currentTimeMillis() - startTime,
						m_result.getError(),
						m_result.getAttachedData(),
						m_result.getSummary()));

			}
			else if (m_vu.getLastResult() == null)
			{
				Result result;
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						"ws.restGet");
				m_result = result;
				m_vu.setLastResult(result);
			}
			else
			{
				AbstractScriptException error = m_vu.getLastResult().getError();
				String summary = "ws.restGet";
				if (error != null)
				{
					summary = error.getLocalizedMessage();
				}
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						summary));
			}
		}
		catch (Exception e)
		{
			m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime,
					new ScriptException(e),
					data,
					e.getLocalizedMessage()));
			throw e;
		}
	}

	/**
	 * Uses the same result selection as restPost; HTTPService.put takes postData before headers
	 * and the urlencoded flag.
	 */
	public void restPut(Integer recid, String url, String postData, Header[] headers, Boolean urlencoded, String requestCharset, String responseCharset) throws Exception
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			m_http.put(recid, url, null, postData, headers, urlencoded, requestCharset, responseCharset);
			if (m_result != null && m_result.getError() != null)
			{
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						m_result.getResultCode(),
						System.currentTimeMillis() - startTime,
						m_result.getError(),
						m_result.getAttachedData(),
						m_result.getSummary()));

			}
			else if (m_vu.getLastResult() == null)
			{
				Result result;
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						"ws.restPut");
				m_result = result;
				m_vu.setLastResult(result);
			}
			else
			{
				AbstractScriptException error = m_vu.getLastResult().getError();
				String summary = "ws.restPut";
				if (error != null)
				{
					summary = error.getLocalizedMessage();
				}
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						summary));
			}
		}
		catch (Exception e)
		{
			m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime,
					new ScriptException(e),
					data,
					e.getLocalizedMessage()));
			throw e;
		}
	}

	/**
	 * Uses the same result selection as restPost, sending a body with the DELETE request in the
	 * same argument order as put.
	 */
	public void restDelete(Integer recid, String url, String postData, Header[] headers, Boolean urlencoded, String requestCharset, String responseCharset) throws Exception
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			m_http.delete(recid, url, null, postData, headers, urlencoded, requestCharset, responseCharset);
			if (m_result != null && m_result.getError() != null)
			{
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						m_result.getResultCode(),
						System.currentTimeMillis() - startTime,
						m_result.getError(),
						m_result.getAttachedData(),
						m_result.getSummary()));

			}
			else if (m_vu.getLastResult() == null)
			{
				Result result;
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						"ws.restDelete");
				m_result = result;
				m_vu.setLastResult(result);
			}
			else
			{
				AbstractScriptException error = m_vu.getLastResult().getError();
				String summary = "ws.restDelete";
				if (error != null)
				{
					summary = error.getLocalizedMessage();
				}
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						summary));
			}
		}
		catch (Exception e)
		{
			m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime,
					new ScriptException(e),
					data,
					e.getLocalizedMessage()));
			throw e;
		}
	}

	/**
	 * Uses the same result selection as restPost; HTTPService.patch takes the urlencoded flag
	 * before postData and headers, unlike put and delete.
	 */
	public void restPatch(Integer recid, String url, String postData, Header[] headers, Boolean urlencoded, String requestCharset, String responseCharset) throws Exception
	{

		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{

			m_http.patch(recid, url, null, urlencoded, postData, headers, requestCharset, responseCharset);
			if (m_result != null && m_result.getError() != null)
			{
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						m_result.getResultCode(),
						System.currentTimeMillis() - startTime,
						m_result.getError(),
						m_result.getAttachedData(),
						m_result.getSummary()));

			}
			else if (m_vu.getLastResult() == null)
			{
				Result result;
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						"ws.restPatch");
				m_result = result;
				m_vu.setLastResult(result);

			}
			else
			{
				AbstractScriptException error = m_vu.getLastResult().getError();
				String summary = "ws.restPatch";
				if (error != null)
				{
					summary = error.getLocalizedMessage();
				}
				m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null,
						data,
						summary));
			}
		}
		catch (Exception e)
		{
			m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime,
					new ScriptException(e),
					data,
					e.getLocalizedMessage()));
			throw e;
		}
	}

	/**
	 * Builds the request bytes, preferring an explicit mechanism, then detecting from headers in
	 * the order DIME, MTOM, SWA. Without attachments it builds a secured SOAP request using the
	 * SOAPAction taken from the headers and encodes it with the platform default charset.
	 * XMLParserException becomes a WARN result with null bytes, and other script exceptions
	 * propagate to post's catch.
	 */
	private byte[] soapWrapper(String url, Header[] headers, String postData, Properties pro)
			throws AbstractScriptException
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = null;
		Headers m_headers = new Headers(headers);
		byte[] postdata = null;
		try
		{
			// The enum has only the values DEFAULT, SWA, MTOM and DIME, so every mechanism
			// reaching this block matches one of the three branches.
			if ((this.m_am != null) && (this.m_am != WSService.AttachmentMechanism.DEFAULT))
			{
				if (this.m_am == WSService.AttachmentMechanism.DIME)
				{
					postdata = DIMEBuilder.WrapPostdataWithDIME(m_headers, postData, pro);
				}
				else if (this.m_am == WSService.AttachmentMechanism.MTOM)
				{
					postdata = MTOMBuilder.WrapPostdataWithMTOM(m_headers, postData, pro);
				}
				else if (this.m_am == WSService.AttachmentMechanism.SWA)
				{
					postdata = SWABuilder.WrapPostdataWithSWA(m_headers, postData, pro);
				}
			}
			else if (DIMEBuilder.isNeedDIMEWrap(m_headers))
			{
				postdata = DIMEBuilder.WrapPostdataWithDIME(m_headers, postData, pro);
			}
			else if (MTOMBuilder.isNeedMTOMWrap(m_headers))
			{
				postdata = MTOMBuilder.WrapPostdataWithMTOM(m_headers, postData, pro);
			}
			else if (SWABuilder.isNeedSWAWrap(m_headers))
			{
				postdata = SWABuilder.WrapPostdataWithSWA(m_headers, postData, pro);
			}
			else
			{
				SecurityUtil securityUtil = new SecurityUtil();
				postData = securityUtil.ConstructRequest(postData, AttachmentUtilities.getSoapAction(m_headers), pro);
				postdata = postData.getBytes();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime,
					null,
					data,
					"ws.soapWrapper");
		}
		catch (XMLParserException e)
		{
			try
			{
				// Adds a new step named by the URL as a child of the current step and makes it
				// current, so the handled exception is attached to it. The step is not ended here.
				StepResult singleStepResult = new StepResult(url);
				singleStepResult.setStartTime(System.currentTimeMillis());
				this.m_vu.stepResult.addStep(singleStepResult);
				this.m_vu.stepResult = singleStepResult;
				// If handleException throws, the catch below rethrows that exception unchanged,
				// and post records it as FAIL.
				this.m_vu.handleException(e);
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.WARN,
						System.currentTimeMillis() - startTime,
						e,
						data,
						e.getLocalizedMessage());
			}
			catch (AbstractScriptException ex)
			{
				throw ex;
			}
		}
		headers = m_headers.toArray();
		// Storing the result in m_result is what makes a WARN from the parser replace the
		// navigation's own outcome in post.
		this.m_vu.setLastResult(result);
		this.m_result = result;
		return postdata;
	}

	/**
	 * Opens a step named methodName, which endMethod closes; calls are expected to come in pairs.
	 */
	public void method(String methodName) throws AbstractScriptException
	{
		this.m_vu.beginStep(methodName);
	}

	/**
	 * The WSSAML parameter is reachable only through the private overload, and this public entry
	 * always passes null.
	 */
	public void addSecurityAttachments(String URL, WSSecurity sec, WSAttachments attachments)
			throws AbstractScriptException
	{
		addSecurityAttachments(URL, sec, null, attachments);
	}

	/**
	 * Merges into any existing entry for the URL, so repeated calls before a post accumulate keys,
	 * with later values overwriting earlier ones. useSecurity is rewritten on every call.
	 */
	private void addSecurityAttachments(String URL, WSSecurity sec, WSSAML saml, WSAttachments attachments)
			throws AbstractScriptException
	{
		URL = transform(URL);
		Properties props = this.m_securityInfo.get(URL);
		if (props == null)
		{
			props = new Properties();
			this.m_securityInfo.put(URL, props);
		}
		props.setProperty("useSecurity", Boolean.toString(sec != null));
		if (sec != null)
		{
			sec.addProperties(props);
		}
		if (saml != null)
		{
			saml.addProperties(props);
		}
		if (attachments != null)
		{
			this.m_am = attachments.getMechanism();
			attachments.addProperties(props);
		}
	}

	/**
	 * Passes -1 as timeToLive, which WSSecurity stores as the text "-1".
	 */
	public WSSecurity security(String username, String securcode, boolean plaintextSecurCode, boolean addCreatedHeader, boolean addNonce)
	{
		return security(username, securcode, plaintextSecurCode, addCreatedHeader, addNonce, -1);
	}

	public WSSecurity security(String username, String securcode, boolean plaintextSecurCode, boolean addCreatedHeader, boolean addNonce, int timeToLive)
	{
		// The constructor takes addCreatedHeader before the plaintext flag, so the arguments are
		// reordered here for each flag to reach its own field.
		return new WSSecurity(username, securcode, addCreatedHeader, plaintextSecurCode, addNonce, timeToLive);
	}

	public WSSecurity securityProperties(Property... properties)
	{
		return new WSSecurity(properties);
	}

	public WSAttachments attachments(WSService.AttachmentMechanism am, Attachment... attachments)
	{
		return new WSAttachments(am, attachments);
	}

	public Attachment attachment(String filename, String attachmentPart)
	{
		return new Attachment(filename, attachmentPart);
	}

	public Property property(String name, String value)
	{
		return new Property(name, value);
	}

	/**
	 * Stores the boolean as the text "true" or "false".
	 */
	public Property property(String name, boolean value)
	{
		return new Property(name, Boolean.toString(value));
	}

	/**
	 * For both step events, the first event argument is cast to StepResult. Event types without a
	 * case are ignored.
	 */
	public void onEvent(IteratingVUserEvent event)
	{
		switch (event.getType())
		{
			case afterScriptInitialize:
				afterScriptInitialize();
				break;
			case beforeScriptRun:
				beforeScriptRun();
				break;
			case afterScriptRun:
				afterScriptRun();
				break;
			case beforeEndStep:
				beforeEndStep((StepResult)event.getArguments()[0]);
				break;
			case afterEndStep:
				afterEndStep((StepResult)event.getArguments()[0]);
		}
	}

	protected void afterScriptInitialize() {}

	protected void beforeScriptRun() {}

	protected void afterScriptRun() {}

	protected void beforeEndStep(StepResult finishedStepResult) {}

	protected void afterEndStep(StepResult finishedStepResult) {}

	/**
	 * Substitutes script variables using the user's recorded-value and databank settings. If
	 * substitution fails and handleException returns normally, the input comes back unchanged; if
	 * handleException throws, the exception propagates.
	 */
	protected String transform(String input)
			throws AbstractScriptException
	{
		if (input == null)
		{
			return null;
		}
		try
		{
			return Transforms.transform(input, this.m_vu.variables, this.m_vu.settings.getUseRecordedValue(), this.m_vu.settings.getIsUsingDatabank());
		}
		catch (AbstractScriptException e)
		{
			this.m_vu.handleException(e);
		}
		return input;
	}

	public void endMethod()
			throws AbstractScriptException
	{
		this.m_vu.endStep();
	}

	/**
	 * Pairs a file name with an attachment part label. WSAttachments turns each pair into a
	 * property keyed by "Attachment:" plus the file name.
	 */
	public class Attachment
	{
		private String m_fileName;
		private String m_attachmentPart;

		public Attachment(String fileName, String attachmentPart)
		{
			this.m_fileName = fileName;
			this.m_attachmentPart = attachmentPart;
		}

		public String getFileName()
		{
			return this.m_fileName;
		}

		public void setFileName(String fileName)
		{
			this.m_fileName = fileName;
		}

		public String getAttachmentPart()
		{
			return this.m_attachmentPart;
		}

		public void setAttachmentPart(String attachmentPart)
		{
			this.m_attachmentPart = attachmentPart;
		}
	}

	/**
	 * With DEFAULT, the wrapping is chosen from the request headers instead of being forced.
	 */
	public static enum AttachmentMechanism
	{
		DEFAULT,  SWA,  MTOM,  DIME;
	}

	public class Property
	{
		private String m_name;
		private String m_value;

		public Property(String name, String value)
		{
			this.m_name = name;
			this.m_value = value;
		}

		public String getName()
		{
			return this.m_name;
		}

		public void setName(String name)
		{
			this.m_name = name;
		}

		public String getValue()
		{
			return this.m_value;
		}

		public void setValue(String value)
		{
			this.m_value = value;
		}
	}

	/**
	 * Supplies the mechanism that addSecurityAttachments copies into m_am and adds one property
	 * for each attachment.
	 */
	public class WSAttachments
	{
		private WSService.AttachmentMechanism m_mechanism;
		private WSService.Attachment[] m_attachments;

		public WSAttachments(WSService.AttachmentMechanism mechanism, WSService.Attachment[] attachments)
		{
			this.m_mechanism = mechanism;
			this.m_attachments = attachments;
		}

		public WSService.AttachmentMechanism getMechanism()
		{
			return this.m_mechanism;
		}

		public void addProperties(Properties props)
		{
			// For example, file "a.png" with part "p1" adds Attachment:a.png=p1. A second
			// attachment with the same file name overwrites the first, and a null part makes
			// setProperty throw NullPointerException.
			for (WSService.Attachment attachment : this.m_attachments) {
				props.setProperty("Attachment:" + attachment.getFileName(), attachment.getAttachmentPart());
			}
		}
	}

	/**
	 * Works in one of two modes: a property list copied as given, or a single assertion text. The
	 * list takes precedence when present.
	 */
	private class WSSAML
	{
		private String m_assertionText;
		private WSService.Property[] m_properties;

		public WSSAML(String assertion)
		{
			this.m_assertionText = assertion;
		}

		public WSSAML(Property[] properties)
		{
			this.m_properties = properties;
		}

		public void addProperties(Properties props)
		{
			if (this.m_properties != null)
			{
				for (WSService.Property header : this.m_properties) {
					props.setProperty(header.getName(), header.getValue());
				}
				return;
			}
			// A null assertion text makes setProperty throw NullPointerException, because
			// Properties rejects null values.
			props.setProperty("assertion", this.m_assertionText);
		}
	}

	/**
	 * When built from a property list, those properties replace the fixed username and flag keys
	 * entirely.
	 */
	public class WSSecurity
	{
		private String m_username;
		private String m_usercode;
		private boolean m_addCreatedHeader;
		private boolean m_plaintextSecurCode;
		private boolean m_addNonce;
		private int m_timeToLive;
		private WSService.Property[] m_properties;

		public WSSecurity(String username, String usercode, boolean addCreatedHeader, boolean plainTextSecurCode, boolean addNonce, int timeToLive)
		{
			this.m_username = username;
			this.m_usercode = usercode;
			this.m_addCreatedHeader = addCreatedHeader;
			this.m_plaintextSecurCode = plainTextSecurCode;
			this.m_addNonce = addNonce;
			this.m_timeToLive = timeToLive;
		}

		public WSSecurity(Property[] properties)
		{
			this.m_properties = properties;
		}

		public void addProperties(Properties props)
		{
			if (this.m_properties != null)
			{
				for (WSService.Property header : this.m_properties) {
					props.setProperty(header.getName(), header.getValue());
				}
				return;
			}
			// For example, security("u", "c", false, true, true) yields username=u, password=c,
			// addCreatedHeader=true, plaintextPassword=false, addNonce=true and timeToLive=-1. A
			// null username or code throws NullPointerException.
			props.setProperty("username", this.m_username);
			props.setProperty("password", this.m_usercode);
			props.setProperty("addCreatedHeader", Boolean.toString(this.m_addCreatedHeader));
			props.setProperty("plaintextPassword", Boolean.toString(this.m_plaintextSecurCode));
			props.setProperty("addNonce", Boolean.toString(this.m_addNonce));
			props.setProperty("timeToLive", String.valueOf(this.m_timeToLive));
		}
	}
}
