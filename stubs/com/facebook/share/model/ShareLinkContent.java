// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

/**
 * Unlike the Facebook SDK's class, this one has no getContentUrl; its values live only in a
 * bundle.
 */
public final class ShareLinkContent extends ShareContent {
	private ShareLinkContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final Bundle values = new Bundle();

		public Builder setContentUrl(Uri contentUrl) {
			values.putParcelable("content_url", contentUrl);
			return this;
		}

		public Builder setContentDescription(String contentDescription) {
			values.putString("description", contentDescription);
			return this;
		}

		public Builder setContentTitle(String contentTitle) {
			values.putString("title", contentTitle);
			return this;
		}

		public Builder setRef(String ref) {
			values.putString("ref", ref);
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(values);
		}
	}
}
