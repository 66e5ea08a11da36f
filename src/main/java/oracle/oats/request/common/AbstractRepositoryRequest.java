package oracle.oats.request.common;

import oracle.oats.ejb.BaseMessage;

/** A request about the content of a repository, named by the repository it is for (null for any). */
public abstract class AbstractRepositoryRequest extends BaseMessage {
	private static final long serialVersionUID = 1L;
	private final String m_repository;

	protected AbstractRepositoryRequest(String taskID, String repository) {
		super(taskID);
		m_repository = repository;
	}

	public String getRepository() {
		return m_repository;
	}
}
