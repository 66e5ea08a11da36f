package oracle.oats.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One stream made of several streams read one after another, e.g. the parts of a multi-part post.
 * The parts stay reachable through {@link #getStreamList()}.
 */
public class OpenScriptInputStream extends InputStream {

	private final List<InputStream> streams;
	private int current = 0;

	public OpenScriptInputStream(InputStream in) {
		this(Collections.singletonList(in));
	}

	public OpenScriptInputStream(List<InputStream> streams) {
		this.streams = new ArrayList<InputStream>(streams);
	}

	public List<InputStream> getStreamList() {
		return streams;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		int n = read(b, 0, 1);
		return n == -1 ? -1 : b[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		while (current < streams.size()) {
			int n = streams.get(current).read(b, off, len);
			if (n != -1)
				return n;
			current++;
		}
		return -1;
	}

	@Override
	public void close() throws IOException {
		for (InputStream in : streams)
			in.close();
	}
}
