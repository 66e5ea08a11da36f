/*
 * Holds the parts of a databank location and joins them into one path string; the values are set
 * once in the constructor and only read afterwards.
 */
package oracle.oats.scripting.modules.basic.api.internal.databanks;

import java.io.File;

public class DatabankRepositoryPath {

	private String repository;

	private String folderPath;

	private String databankName;

	/**
	 * Only stored and returned; toString does not use it.
	 */
	private int pathLength;

	public DatabankRepositoryPath(String repository, String folderPath, String databankName, int pathLength){
		this.repository = repository;
		this.folderPath = folderPath;
		this.databankName = databankName;
		this.pathLength = pathLength;
	}

	public String getRepository(){
		return this.repository;
	}

	public String getFolderPath(){
		return this.folderPath;
	}

	public String getDatabankName(){
		return this.databankName;
	}


	public int getPathLength(){
		return this.pathLength;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		// The parts are joined with no separator between them, so folderPath must carry its own
		// separators; for example "R", "/f/" and "db" give "/R/f/db" on Unix.
		sb.append(File.separator);
		sb.append(this.repository);
		sb.append(this.folderPath);
		sb.append(this.databankName);
		return sb.toString();

	}
}
