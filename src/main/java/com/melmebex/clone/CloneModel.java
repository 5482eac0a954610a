package com.melmebex.clone;

/**
 * One clone (custom content) item, read by Gson from the "arg_detail" argument: a page at a URL,
 * or a title with a description or an uploaded file.
 */
public class CloneModel {
	private String title;
	private String description;
	private String url;
	/**
	 * This defaults to empty, not null, when the JSON has no uploadFile key.
	 */
	private String uploadFile = "";

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getUploadFile() {
		return uploadFile;
	}
}
