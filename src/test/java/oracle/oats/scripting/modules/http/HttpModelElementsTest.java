package oracle.oats.scripting.modules.http;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.Modules;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedWebHTTPElement;
import oracle.oats.scripting.modules.http.modelElements.step.HttpFormMultiSubmitElement;
import oracle.oats.scripting.modules.http.modelElements.step.MultiPartPostNameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.MultiPartPostNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavElement;
import oracle.oats.scripting.modules.http.modelElements.step.PostDataElement;

/** HTTP steps of a script tree: their recorded forms and their revert to the recording. */
class HttpModelElementsTest {

	static StepModel steps() throws Exception {
		return new StepModel(new FolderStore(Files.createTempDirectory("steps").toFile()), new Modules());
	}

	/** A recorded POST with the given body, linked to the step by its id. */
	static RecordedWebHTTPElement recorded(RecordedModel model, ModelElement step, String body) {
		RecordedWebHTTPElement rec = (RecordedWebHTTPElement) ModelElement.create(RecordedWebHTTPElement.ELEMENT_TYPE, model);
		model.getRootModelElement().add(rec);
		rec.setMethod("POST");
		rec.setURLCharset("UTF-8");
		rec.setHttpdata(body);
		step.setAttribute("recid", new LiteralInt(rec.getId()));
		return rec;
	}

	@Test
	void recordedUrlKeepsTheQueryStringSeparators() throws Exception {
		StepModel model = steps();
		NavElement nav = (NavElement) ModelElement.create(NavElement.ELEMENT_TYPE, model);
		model.getRootModelElement().add(nav);
		nav.setFullUrl(SegmentParser.createSegmentList("http://localhost/shop?item=7&qty=2"), "UTF-8");
		assertEquals("http://localhost/shop?item=7&qty=2", nav.createRecordedUrlRepresentation());
	}

	@Test
	void revertingAPartKeepsItWhenTheRecordingHasNoParts() throws Exception {
		StepModel model = steps();
		RecordedModel recModel = new RecordedModel(new FolderStore(Files.createTempDirectory("rec").toFile()));
		MultiPartPostNavElement multi = (MultiPartPostNavElement) ModelElement.create(MultiPartPostNavElement.ELEMENT_TYPE, model);
		model.getRootModelElement().add(multi);
		multi.setPostData(SegmentParser.createSegmentList("--b\r\nContent-Disposition: form-data; name=\"user\"\r\n\r\nann\r\n--b--\r\n"), "UTF-8");
		recorded(recModel, multi, null);
		PostDataElement data = multi.getPostDataElement();
		NameValueElement part = (NameValueElement) data.getChildElementsList().get(0);
		data.revertSpecialNameValue(part, recModel);
		assertEquals("ann\r\n", Literal.stringValueOf(part.getValue()));
	}

	@Test
	void revertingAMultipartFormSubmitWithoutItsFieldListKeepsTheBody() throws Exception {
		StepModel model = steps();
		RecordedModel recModel = new RecordedModel(new FolderStore(Files.createTempDirectory("rec").toFile()));
		HttpFormMultiSubmitElement submit = (HttpFormMultiSubmitElement) ModelElement.create(HttpFormMultiSubmitElement.ELEMENT_TYPE, model);
		model.getRootModelElement().add(submit);
		submit.setPostData(SegmentParser.createSegmentList("--b\r\nContent-Disposition: form-data; name=\"user\"\r\n\r\nann\r\n--b--\r\n"), "UTF-8");
		RecordedWebHTTPElement rec = recorded(recModel, submit, "--b\r\nContent-Disposition: form-data; name=\"user\"\r\n\r\nbob\r\n--b--\r\n");
		submit.revertPostData(rec);
		assertEquals("ann\r\n", Literal.stringValueOf(submit.getPostDataElement().getPairs()[0].getValue()));
	}

	@Test
	void recordedMultipartFilePartWithoutContentTypeHasAClosedHeader() throws Exception {
		StepModel model = steps();
		MultiPartPostNavElement multi = (MultiPartPostNavElement) ModelElement.create(MultiPartPostNavElement.ELEMENT_TYPE, model);
		model.getRootModelElement().add(multi);
		multi.setBoundary(new Literal("--b"));
		PostDataElement data = multi.createPostDataElement();
		MultiPartPostNameValueElement part = (MultiPartPostNameValueElement) ModelElement.create(MultiPartPostNameValueElement.ELEMENT_TYPE, model);
		data.add(part);
		part.setName(new Literal("upload"));
		part.setFileLocation("a.txt");
		part.setFileName("a.txt");
		part.setValue(new Literal(""));
		assertEquals("--b\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"a.txt\"\r\n\r\n\r\n--b--\r\n",
				data.createRecordedRepresentation(false, null));
	}
}
