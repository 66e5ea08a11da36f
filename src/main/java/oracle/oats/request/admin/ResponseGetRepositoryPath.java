/*
 * Reply that holds a repository path for a task. setConfig stores the path that getPath returns,
 * which is null until set, and toString omits it.
 */
package oracle.oats.request.admin;

import oracle.oats.ejb.BaseMessage;

public class ResponseGetRepositoryPath extends BaseMessage {
	static final long serialVersionUID = 1L;

	private String m_repositoryPath;

	public ResponseGetRepositoryPath(String taskID) {
		super(taskID);
	}

	public void setConfig(String path) {
		m_repositoryPath = path;
	}

	public String getPath() {
		return m_repositoryPath;
	}

	public String toString() {
		return "<ResponseGetRepositoryPath taskId=\"" +m_taskID + "\"/>";
	}
}
