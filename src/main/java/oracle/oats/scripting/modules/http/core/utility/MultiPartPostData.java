/*
 * Represents one part of a multipart/form-data body, either a plain named value or a file part,
 * and renders it back as part text. A part counts as a file part only when file location, file
 * name and content type are all non-null, and the renderers, the size estimate and the comparison
 * all branch on that same test. The part text starts at the Content-Disposition header and has no
 * boundary or trailing line break; MultiPartPostDataUtil adds those between parts.
 */
package oracle.oats.scripting.modules.http.core.utility;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.modelElements.step.AbstractNameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.IMultiPartPostNameValueElement;

public class MultiPartPostData extends NameValuePair {

	private Expression m_fileLocation;

	private Expression m_filename;

	private Expression m_contentType;

	/**
	 * Opens a part header but leaves the name's quote open, so the caller closes it after the
	 * name, either with PARAM_FILE_NAME or with a lone quote.
	 */
	public static final String PARAM_NAME_PREFIX = "Content-Disposition: form-data; name=\"";

	private static final String PARAM_FILE_NAME = "\"; filename=\"";

	private static final String PARAM_CONTENT_TYPE = "Content-Type: ";

	/**
	 * Placeholder length that caculateSize counts in place of real file contents; it is never
	 * written out.
	 */
	private static final String FILE_CONTENT = "File Content Ignored";

	public MultiPartPostData() {
		super();
	}

	public MultiPartPostData(Expression name, Expression value) {
		super(name, value);
	}

	public MultiPartPostData(Expression name, Expression fileLocation, Expression filename, Expression contentType, Expression value) {
		super(name, value);
		this.setFileLocation(fileLocation);
		this.setFileName(filename);
		this.setContentType(contentType);
	}

	public Expression getFileName() {
		return this.m_filename;
	}

	public Expression getContentType() {
		return this.m_contentType;
	}

	public void setFileName(Expression filename) {
		this.m_filename = filename;
	}

	public void setContentType(Expression contentType) {
		this.m_contentType = contentType;
	}

	public Expression getFileLocation() {
		return this.m_fileLocation;
	}

	public void setFileLocation(Expression fileLocation) {
		this.m_fileLocation = fileLocation;
	}

	public String toMultipartString() {

		StringBuilder strBld = new StringBuilder(512);

		/* Append parameter name */
		strBld.append(PARAM_NAME_PREFIX).append(getName());

		/* Append file name and type if any */
		if (m_fileLocation != null && m_filename != null && m_contentType != null) {
			strBld.append(PARAM_FILE_NAME).append(m_filename).append('"').append("\r\n").append(PARAM_CONTENT_TYPE).append(m_contentType);

			// main content
			strBld.append("\r\n\r\n");

			// Reference the file by its path through a file() expression.
			String fileLocation = m_fileLocation.toString();

			// An empty location leaves the part body as a single line break rather than an empty
			// file() reference.
			if (fileLocation != null && !fileLocation.isEmpty()) {
				strBld.append(new StringBuilder("{{@file(").append(fileLocation).append(")}}").toString());
			}
			else {
				strBld.append("\r\n");
			}
		}
		else {
			/* Append param value for non-file parameters */
			strBld.append('"').append("\r\n\r\n").append(getValue());
		}

		return strBld.toString();
	}

	/**
	 * Same layout as toMultipartString, except that the file name and location go through
	 * SegmentParser.maskUnsafeChars; the content type and plain values are appended as they are.
	 */
	public String toEscapedMultipartString() {

		StringBuilder strBld = new StringBuilder(512);

		/* Append parameter name */
		strBld.append(PARAM_NAME_PREFIX).append(getName());

		/* Append file name and type if any */
		if (m_fileLocation != null && m_filename != null && m_contentType != null) {
			String filename = SegmentParser.maskUnsafeChars(m_filename.toString());

			strBld.append(PARAM_FILE_NAME).append(filename).append('"').append("\r\n").append(PARAM_CONTENT_TYPE).append(m_contentType);

			// main content
			strBld.append("\r\n\r\n");

			// Reference the file by its path through a file() expression.
			String fileLocation = SegmentParser.maskUnsafeChars(m_fileLocation.toString());

			if (fileLocation != null && !fileLocation.isEmpty()) {
				strBld.append(new StringBuilder("{{@file(").append(fileLocation).append(")}}").toString());
			}
			else {
				strBld.append("\r\n");
			}
		}
		else {
			/* Append param value for non-file parameters */
			strBld.append('"').append("\r\n\r\n").append(getValue());
		}

		return strBld.toString();
	}

	/**
	 * Estimates the part length without reading any file, since file parts count FILE_CONTENT
	 * instead. A plain part named a with value xy gives 38 + 1 + 5 + 2 = 46, the same as the
	 * length of toMultipartString's output.
	 */
	public long caculateSize() {
		long size = 0;
		size = size + PARAM_NAME_PREFIX.length();
		size = size + (getName() != null ? Literal.stringValueOf(getName()).length() : 0);

		/* Append file name and type if any */
		if (m_fileLocation != null && m_filename != null && m_contentType != null) {
			size = size + PARAM_FILE_NAME.length();
			size = size + Literal.stringValueOf(m_fileLocation).length();
			size = size + 3; // "\"\r\n"
			size = size + PARAM_CONTENT_TYPE.length();
			size = size + Literal.stringValueOf(m_contentType).length();
			size = size + 2;
			size = size + FILE_CONTENT.length();
		}
		else {
			/* Append param value for non-file parameters */
			size = size + 5; // "\"\r\n\r\n"
			size = size + (getValue() != null ? Literal.stringValueOf(getValue()).length() : 0);
		}
		return size;
	}

	/**
	 * Only multipart elements can match. File parts compare name, file location, file name and
	 * content type but not the value, so differing file contents still match. Plain parts compare
	 * name and value, and two nulls count as equal.
	 */
	@Override
	public boolean comparedToNameValueElement(AbstractNameValueElement nameValueElement) {
		if (nameValueElement instanceof IMultiPartPostNameValueElement) {
			boolean isMatched = false;
			Expression pairName = this.getName();
			Expression pairValue = this.getValue();
			Expression fileLocation = this.getFileLocation();
			Expression fileName = this.getFileName();
			Expression contentType = this.getContentType();

			Expression comparedToName = nameValueElement.getName();
			Expression comparedToValue = nameValueElement.getValue();
			if (fileLocation != null && fileName != null && contentType != null) {
				/* File parameter contents */
				IMultiPartPostNameValueElement multiPartNameValue = (IMultiPartPostNameValueElement) nameValueElement;
				Expression comparedToFileLocation = multiPartNameValue.getFileLocation();
				Expression comparedToFileName = multiPartNameValue.getFileName();
				Expression comparedToContentType = multiPartNameValue.getContentType();

				isMatched = ((pairName == null && comparedToName == null) || (pairName != null && pairName.equals(comparedToName))) && fileLocation.equals(comparedToFileLocation) && fileName.equals(comparedToFileName) && contentType.equals(comparedToContentType); // NOTE: the file contents are not compared
			}
			else {
				/* Non-file parameters */
				isMatched = ((pairName == null && comparedToName == null) || (pairName != null && pairName.equals(comparedToName))) && ((pairValue == null && comparedToValue == null) || (pairValue != null && pairValue.equals(comparedToValue)));
			}
			return isMatched;
		}
		else {
			return false;
		}

	}

	/**
	 * The file fields are replaced only when the new pair is itself a MultiPartPostData; otherwise
	 * the old ones stay. The name=value flag is not touched.
	 */
	@Override
	public void updateWith(NameValuePair newPair) {
		this.setName(newPair.getName());
		this.setValue(newPair.getValue());
		if (newPair instanceof MultiPartPostData) {
			MultiPartPostData multiPart = (MultiPartPostData) newPair;
			this.setFileLocation(multiPart.getFileLocation());
			this.setFileName(multiPart.getFileName());
			this.setContentType(multiPart.getContentType());
		}

	}
}
