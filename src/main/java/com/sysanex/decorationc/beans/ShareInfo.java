/*
 * Plain value holder for content to share: a title, text, an image id or image link, and a target
 * link, all held in public mutable fields.
 */
package com.sysanex.decorationc.beans;

import java.io.Serializable;

public class ShareInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
	public int imageId;
	public String imageUrl;
	public String shareUrl;

	@Override
	public String toString() {
		return "ShareInfo [title=" + title + ", content=" + content
				+ ", imageId=" + imageId + ", shareUrl=" + shareUrl + "]";
	}

}
