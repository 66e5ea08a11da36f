package oracle.oats.lbrowser.ssl;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bytes, encrypted by native code, to a native SSL connection (descriptor, context and
 * SSL handles of an {@link SSLSocket}).
 */
public class SSLSocketOutputStream extends OutputStream {

	private final int sfd;
	private final int ctx;
	private final int ssl;

	SSLSocketOutputStream(int sfd, int ctx, int ssl) {
		this.sfd = sfd;
		this.ctx = ctx;
		this.ssl = ssl;
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		while (len > 0) {
			int n = nativeWrite(sfd, ctx, ssl, b, off, len);
			if (n <= 0)
				throw new IOException("SSL write failed");
			off += n;
			len -= n;
		}
	}

	protected native int nativeWrite(int sfd, int ctx, int ssl, byte[] b, int off, int len) throws IOException;
}
