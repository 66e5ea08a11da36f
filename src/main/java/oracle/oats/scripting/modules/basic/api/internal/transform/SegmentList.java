package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * A sequence of segments whose values are joined in order.
 */
public class SegmentList extends Segment {

	private final List<Segment> m_segments = new ArrayList<Segment>();

	public SegmentList() {
	}

	public List<Segment> getSegments() {
		return m_segments;
	}

	public List<Segment> getSubSegments() {
		return Collections.unmodifiableList(m_segments);
	}

	public int size() {
		return m_segments.size();
	}

	public Segment get(int index) {
		return m_segments.get(index);
	}

	@Override
	public void addSubSegment(Segment subSegment) {
		m_segments.add(subSegment);
	}

	@Override
	public String evaluateString(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		StringBuilder sb = new StringBuilder();
		for (Segment s : m_segments) {
			if (s != null) {
				String v = s.evaluateString(variables, options);
				if (v != null) {
					sb.append(v);
				}
			}
		}
		return sb.toString();
	}

	@Override
	public byte[] evaluateBytes(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Segment s : m_segments) {
			if (s != null) {
				byte[] b = s.evaluateBytes(variables, options);
				if (b != null) {
					out.write(b, 0, b.length);
				}
			}
		}
		return out.toByteArray();
	}

	@Override
	public InputStream evaluateStream(Variables variables, SegmentParserOptions options, String charset) throws AbstractScriptException {
		Vector<InputStream> streams = new Vector<InputStream>();
		for (Segment s : m_segments) {
			if (s != null) {
				streams.add(s.evaluateStream(variables, options, charset));
			}
		}
		return new SequenceInputStream(streams.elements());
	}

	@Override
	public String getRecordedValue() {
		StringBuilder sb = new StringBuilder();
		for (Segment s : m_segments) {
			if (s != null && s.getRecordedValue() != null) {
				sb.append(s.getRecordedValue());
			}
		}
		return sb.toString();
	}

	@Override
	public String getDisplayValue() {
		StringBuilder sb = new StringBuilder();
		for (Segment s : m_segments) {
			if (s != null && s.getDisplayValue() != null) {
				sb.append(s.getDisplayValue());
			}
		}
		return sb.toString();
	}

	@Override
	public String getCurrentValue() {
		StringBuilder sb = new StringBuilder();
		for (Segment s : m_segments) {
			if (s != null && s.getCurrentValue() != null) {
				sb.append(s.getCurrentValue());
			}
		}
		return sb.toString();
	}
}
