package no.dravanor.loyaltyapp.components.networking2.model;

import android.graphics.Rect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image's URL and pixel size, read from {"url", "width", "height"}.
 */
public class ImageAttr {
	@SerializedName("url")
	@Expose
	private final String url;

	@SerializedName("width")
	@Expose
	private final int width;

	@SerializedName("height")
	@Expose
	private final int height;

	public ImageAttr(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Rect anchored at the origin, e.g. width 490 and height 320 give Rect(0, 0, 490, 320).
	 */
	public Rect getSize() {
		return new Rect(0, 0, width, height);
	}
}
