/*
 * Turns step results from web DOM playback into result model elements, picking the element class
 * from the result type and from a name-value attachment whose type is "WebdomAttachedData".
 * createResults switches on the result type. For page captures, XML tests, sub-tests, frames and
 * HTML tests it copies content bytes, screenshots and recorded ids out of that attachment, and
 * falls back to verify, action or test elements when no such attachment is present. Frame results
 * find their recorded id by walking a dotted index key down the recorded model's child lists. An
 * exception thrown while building an element is logged, and createResults then returns null.
 */
package oracle.oats.scripting.modules.webdom.api.internal.result;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultTestElement;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultActionElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifyElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifySubTestElement;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.ElementConstants;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.ElementConstants.ActionType;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCapturePageElement;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedFrameElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultCapturePageElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultFrameElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultHTMLTestFrameElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultHTMLTestPageElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultPageCompleteElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultXMLTestElement;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class WebDomResultsCreator extends AbstractResultsCreator {
	public static final String PROPERTIES_EXTENSION = "properties";
	public static final String DIFFERENT_HTML = WebDomMessages.WebDomResultsCreator_DifferentHTML;


	private final static Logger m_logger = Logger.getLogger(WebDomResultsCreator.class.getName());

	/**
	 * Constructor
	 *
	 * @param bundleID
	 */
	public WebDomResultsCreator(String bundleID) {
		super(bundleID);
	}

	/**
	 * Builds one result element for a finished step. The return value is null for result types not
	 * handled below, for branches whose conditions are not met, and whenever an exception is
	 * caught.
	 */
	@Override
	public ResultModelElement createResults(ScriptRunContext context,
			StepResult result) {
		ModelElement element = null;
		ResultModel resultModel = context.getResultModel();
		try {
			// Non-null only for web DOM attachments. That split decides between the page, frame
			// and XML branches and the generic functional-test fallbacks.
			INameValueData attData = getFunctionalTestAttachedData(result);
			switch (result.getResultType()) {
			case StepResult:
				if (attData != null) {
					// The action type name is stored under the key "ActionType", the enum's simple
					// name. If the key is missing, String.valueOf yields "null" and valueOf
					// throws, so the step ends in the catch block and no element is returned.
					String typeStr = String.valueOf(attData.get(ElementConstants.ActionType.class
							.getSimpleName()));
					ActionType type = ActionType.valueOf(typeStr);
					// A capture page element is the default. A WaitForPage action replaces it with
					// a page-complete element, which the assignment shows is a subtype, so the
					// code below fills either one.
					ResultCapturePageElement pageElement = new ResultCapturePageElement(resultModel);
					if (type == ActionType.WaitForPage) {
						pageElement = new ResultPageCompleteElement(
								resultModel);
					}
					BasicResultsCreator.setBasicResultAttributes(
							pageElement, result, context);
					pageElement.setRecordedId(result.getRecId());

					// XML content takes precedence over HTML content. A missing or unparsable flag
					// reads as false, because parseBoolean("null") is false.
					if (attData.containsKey("IsXmlDocument")
							&& (Boolean.parseBoolean(String
									.valueOf(attData
											.get("IsXmlDocument"))))) {
						byte[] htmlContent = (byte[]) attData
								.get("XML_CONTENT_FILE");
						pageElement.setContents(htmlContent);
						pageElement.setIsXMLDocument(true);
					}
					else if (attData.containsKey("HTML_C0NTENT_FILE")) {
						byte[] htmlContent = (byte[]) attData
								.get("HTML_C0NTENT_FILE");
						pageElement.setContents(htmlContent);
					}
					if (attData.containsKey("ScreenShotImg")) {
						byte[] imgBuf = (byte[]) attData
								.get("ScreenShotImg");
						if (imgBuf != null) {
							pageElement.setScreenShot(imgBuf);
							// When the attachment carries the virtual user, its settings record
							// the screenshot file name. That name is the element id plus an
							// extension chosen from the image bytes themselves.
							if (attData.containsKey("VUserForScreen")) {
								IteratingVUser vuser = (IteratingVUser) attData.get("VUserForScreen");
								((VUserSettings) vuser.getSettings()).set("OATS_LAST_SCREENSHOT",
								pageElement.getId() + ScreenShotUtil.getFileExtByContents(imgBuf));
							}
						}
					}
					element = pageElement;
				} else {
					// Without a web DOM attachment, only functional test results get an element.
					// Any other StepResult leaves element null.
					if (result instanceof FunctionalTestResult) {
						ResultActionElement resultAction = new ResultActionElement(
								resultModel);
						IAttachedData data = result.getAttachedData();
						if ((data != null) && (data instanceof INameValueData)) {
							INameValueData ndata = (INameValueData) data;
							byte[] imgBuf = (byte[]) ndata
									.get("ScreenShotImg");
							if (imgBuf != null) {
								resultAction.setScreenShot(imgBuf);
							}
						}
						BasicResultsCreator.setBasicResultAttributes(
								resultAction, result, context);
						element = resultAction;
					}
				}
				break;
			case TestResult:
				if (attData != null) {
					String typeStr = String.valueOf(attData.get(ActionType.class
							.getSimpleName()));
					ActionType type = ActionType.valueOf(typeStr);
					// For XML tests a missing RawXML value becomes the text "null" before it is
					// encoded. The checked encoding exception from getBytes falls into the catch
					// block like any other failure.
					if (type == ActionType.XMLTest) {
						String content = String
								.valueOf(attData.get("RawXML"));
						ResultXMLTestElement xmlTestElement = new ResultXMLTestElement(
								resultModel);
						xmlTestElement.setContents(content.getBytes("UTF8"));
						BasicResultsCreator.setBasicResultAttributes(
								xmlTestElement, result, context);
						element = xmlTestElement;
					} else {
						ResultVerifyElement testElement = new ResultVerifyElement(
								resultModel);
						testElement.setRecordedId(result.getRecId());
						BasicResultsCreator.setBasicResultAttributes(
								testElement, result, context);
						element = testElement;
					}
				} else {
					// The type comparison throws if the attachment reports a null type. That
					// failure is caught below, so no element is returned.
					if ((result != null) && (result.getAttachedData() != null)
							&& result.getAttachedData().getType().equals("FTAttachedData")) {
						ResultTestElement resultStepElement = new ResultTestElement(
								resultModel);
						IAttachedData data = result.getAttachedData();
						if ((data != null) && (data instanceof INameValueData)) {
							INameValueData ndata = (INameValueData) data;
							byte[] imgBuf = (byte[]) ndata
									.get("ScreenShotImg");
							if (imgBuf != null) {
								resultStepElement.setScreenShot(imgBuf);
							}
						}
						BasicResultsCreator.setBasicResultAttributes(
								resultStepElement, result, context);
						element = resultStepElement;
					}
				}
				break;
			case SubTestResult:
				// A sub-test element is always built, whether or not an attachment exists. If
				// SubTestIndex is missing or not numeric, parseInt throws and the finished element
				// is discarded in favour of null.
				ResultVerifySubTestElement subTestElement = new ResultVerifySubTestElement(
						resultModel);
				BasicResultsCreator.setBasicResultAttributes(subTestElement,
						result, context);
				if (attData != null) {
					subTestElement.setActualValue(String.valueOf(attData
							.get("ActualValue")));
					subTestElement.setTestIndex(Integer.parseInt(String
							.valueOf(attData.get("SubTestIndex"))));
				}

				element = subTestElement;
				break;
			case ResourceResult:
				if (attData != null) {
					ResultFrameElement resultFrame = new ResultFrameElement(
							resultModel);
					BasicResultsCreator
							.setBasicResultAttributes(resultFrame, result,
									context);
					resultFrame.setRecordedId(result.getRecId());
					// A frame result without FRAME_KEY leaves element null even though the frame
					// element was created.
					if (attData.containsKey("FRAME_KEY")) {
						String key = attData.get(
								"FRAME_KEY").toString();

						// The lookup uses the recorded id set just above on resultFrame, so that
						// call must come first. The id is then overwritten with the matching
						// frame's id, or 0 when the key resolves to nothing.
						RecordedElement parent = getRecordedElement((ResultModelElement) resultFrame,
								context);
						int recid = getRecordedIDByKey(key, parent);

						// The frame key and contents are stored only when HTML content came with
						// the result.
						if (attData.containsKey("HTML_C0NTENT_FILE")) {
							resultFrame.setFrameKey(key);
							byte[] htmlContent = (byte[]) attData
									.get("HTML_C0NTENT_FILE");
							resultFrame.setContents(htmlContent);
						}
						resultFrame.setRecordedId(recid);
						element = resultFrame;
					}
				}
				break;
			case ActionResult:
				ResultActionElement actionElement = new ResultActionElement(
						resultModel);
				BasicResultsCreator.setBasicResultAttributes(actionElement,
						result, context);
				element = actionElement;
				break;
			case HTMLTestResult:
				if (attData != null) {
					// The recorded element's class decides between a page test, a frame test and a
					// plain verify element. A null recorded element, such as when there is no
					// recorded model, takes the verify branch.
					RecordedElement recordedElement = getRecordedElement(
							result.getRecId(), context);

					ResultModelElement resultNav = null;
					if (recordedElement instanceof RecordedCapturePageElement) {
						resultNav = createResultHTMLTestPageElement(context,
								result);
					} else if (recordedElement instanceof RecordedFrameElement) {
						resultNav = createResultHTMLTestFrameElement(context,
								result);
					} else {
						resultNav = new ResultVerifyElement(resultModel);
						BasicResultsCreator.setBasicResultAttributes(
								resultNav, result, context);
					}

					element = resultNav;
				} else {
					ResultVerifyElement resultVerifyElement = new ResultVerifyElement(
							resultModel);
					BasicResultsCreator.setBasicResultAttributes(
							resultVerifyElement, result, context);
					element = resultVerifyElement;
				}
				break;
			}
		} catch (Exception e) {
			m_logger.error("Create WEBDom playback result failed.", e);
		}

		return (ResultModelElement) element;
	}

	/**
	 * Both this helper and the frame helper below are reached only after createResults has checked
	 * that the attachment is non-null, so attData can be dereferenced without a check.
	 */
	private ResultHTMLTestPageElement createResultHTMLTestPageElement(
			ScriptRunContext context, StepResult result) {
		INameValueData attData = getFunctionalTestAttachedData(result);
		ResultModel resultModel = context.getResultModel();
		ResultHTMLTestPageElement resultNav = new ResultHTMLTestPageElement(
				resultModel);
		BasicResultsCreator.setBasicResultAttributes(resultNav, result, context);
		resultNav.setRecordedId(result.getRecId());

		if (attData.containsKey("HTML_C0NTENT_FILE")) {
			byte[] htmlContent = (byte[]) attData
					.get("HTML_C0NTENT_FILE");
			resultNav.setContents(htmlContent);
		}
		if (attData.containsKey("ScreenShotImg")) {
			byte[] imgBuf = (byte[]) attData.get("ScreenShotImg");
			if (imgBuf != null) {
				resultNav.setScreenShot(imgBuf);
			}
		}

		return resultNav;
	}

	private ResultHTMLTestFrameElement createResultHTMLTestFrameElement(
			ScriptRunContext context, StepResult result) {
		INameValueData attData = getFunctionalTestAttachedData(result);
		ResultModel resultModel = context.getResultModel();
		ResultHTMLTestFrameElement resultNav = new ResultHTMLTestFrameElement(
				resultModel);
		BasicResultsCreator.setBasicResultAttributes(resultNav, result, context);
		resultNav.setRecordedId(result.getRecId());

		if (attData.containsKey("HTML_C0NTENT_FILE")) {
			byte[] htmlContent = (byte[]) attData
					.get("HTML_C0NTENT_FILE");
			resultNav.setContents(htmlContent);
		}
		return resultNav;
	}

	/**
	 * Looks up a recorded element by id. It returns null when no recorded model exists or when the
	 * id is 0, which stands for no recorded counterpart.
	 */
	private RecordedElement getRecordedElement(Integer recid,
			ScriptRunContext context) {
		if (context.getRecordedModel() == null) {
			return null;
		}
		if (recid == 0) {
			return null;
		}

		return (RecordedElement) context.getRecordedModel().find(recid);
	}

	/**
	 * Same lookup as above, keyed on the recorded id already stored on a result element.
	 */
	private RecordedElement getRecordedElement(ResultModelElement resultElement,
			ScriptRunContext context) {
		if (context.getRecordedModel() == null) {
			return null;
		}
		int recid = resultElement.getRecordedId();
		if (recid == 0) {
			return null;
		}
		return (RecordedElement) context.getRecordedModel().find(recid);
	}

	/**
	 * Returns 0 when no frame matches. A leading segment before the first dot is dropped, provided
	 * the dot is not the first character, and the rest indexes below parent. For example, "0.2.1"
	 * becomes "2.1", which selects child 2 of parent and then that child's child 1. A key with no
	 * dot, such as "3", is used unchanged.
	 */
	private int getRecordedIDByKey(String key, RecordedElement parent) {
		int recID = 0;
		if (key.indexOf(".") > 0) {
			key = key.substring(key.indexOf(".") + 1);
		}
		RecordedFrameElement element = findRecordedFrameElementByKey(key,
				parent);
		if (element != null) {
			recID = element.getId();
		}
		return recID;
	}

	/**
	 * Descends recursively one dotted index at a time. An index past the end of a child list, a
	 * non-recorded intermediate child or a null parent yields null. A segment that is not a number
	 * throws NumberFormatException, which createResults catches.
	 */
	private RecordedFrameElement findRecordedFrameElementByKey(String key,
			RecordedElement parent) {
		if (parent == null) {
			return null;
		}
		String current = key;
		RecordedFrameElement frameElement = null;
		if (key.indexOf(".") > 0) {
			current = key.substring(0, key.indexOf("."));
			key = key.substring(key.indexOf(".") + 1);
			int currentIndex = Integer.parseInt(current);
			if (currentIndex < parent.getChildElementsList().size()) {
				ModelElement currentElement = parent.getChildElementsList()
						.get(currentIndex);
				if (currentElement instanceof RecordedElement) {
					frameElement = findRecordedFrameElementByKey(key,
							(RecordedElement) currentElement);
				}
			}
		} else {
			// The last segment is taken directly as the frame element at that position in parent's
			// child list.
			int currentIndex = Integer.parseInt(current);
			if (currentIndex < parent.getChildElementsList().size()) {
				frameElement = (RecordedFrameElement) parent
						.getChildElementsList().get(currentIndex);
			}
		}
		return frameElement;
	}

	/**
	 * Returns the attachment only when its type string is exactly "WebdomAttachedData". The cast
	 * assumes that such attachments implement INameValueData.
	 */
	private static INameValueData getFunctionalTestAttachedData(
			StepResult stepResult) {
		if (stepResult == null) {
			return null;
		}

		IAttachedData data = stepResult.getAttachedData();
		if (data == null) {
			return null;
		}
		if ("WebdomAttachedData".equals(data.getType())) {
			return (INameValueData) data;
		}
		return null;
	}

	/**
	 * Never modifies an existing result element and always reports false.
	 */
	@Override
	public boolean updateResults(ScriptRunContext context, Integer modelElementId,
			StepResult stepResult) {
		return false;
	}
}
