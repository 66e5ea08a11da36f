package oracle.oats.lbrowser.ssl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads decrypted bytes from a native SSL connection (descriptor, context and SSL handles of
 * an {@link SSLSocket}). The native code returns the number of bytes read, 0 or less at the end.
 */
public class SSLSocketInputStream extends InputStream {

	private final int sfd;
	private final int ctx;
	private final int ssl;

	SSLSocketInputStream(int sfd, int ctx, int ssl) {
		this.sfd = sfd;
		this.ctx = ctx;
		this.ssl = ssl;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		return read(b, 0, 1) <= 0 ? -1 : b[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		int n = nativeRead(sfd, ctx, ssl, b, off, len);
		return n <= 0 ? -1 : n;
	}

	protected native int nativeRead(int sfd, int ctx, int ssl, byte[] b, int off, int len) throws IOException;
}
