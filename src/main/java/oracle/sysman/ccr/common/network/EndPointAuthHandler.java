package oracle.sysman.ccr.common.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import HTTPClient.AuthSchemeNotImplException;
import HTTPClient.AuthorizationHandler;
import HTTPClient.AuthorizationInfo;
import HTTPClient.Response;
import HTTPClient.RoRequest;
import HTTPClient.RoResponse;

/**
 * Answers the basic-authentication challenges of a proxy or server with the configured user and
 * password (none when the user is null).
 */
public class EndPointAuthHandler implements AuthorizationHandler {

	private final String user;
	private final String password;

	public EndPointAuthHandler(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public AuthorizationInfo getAuthorization(AuthorizationInfo challenge, RoRequest req, RoResponse resp)
			throws AuthSchemeNotImplException, IOException {
		if (user == null)
			return null;
		if (!"Basic".equalsIgnoreCase(challenge.getScheme()))
			throw new AuthSchemeNotImplException(challenge.getScheme());
		String credentials = user + ":" + (password == null ? "" : password);
		return new AuthorizationInfo(challenge.getHost(), challenge.getPort(), challenge.getScheme(), challenge.getRealm(),
				Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
	}

	public AuthorizationInfo fixupAuthInfo(AuthorizationInfo info, RoRequest req, AuthorizationInfo challenge, RoResponse resp) {
		return info;
	}

	public void handleAuthHeaders(Response resp, RoRequest req, AuthorizationInfo prev, AuthorizationInfo prxy) {
	}

	public void handleAuthTrailers(Response resp, RoRequest req, AuthorizationInfo prev, AuthorizationInfo prxy) {
	}
}
