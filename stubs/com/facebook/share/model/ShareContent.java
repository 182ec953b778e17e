// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
// A content is the extras that its dialog's intent carries.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {
	private final Bundle values;

	ShareContent(Bundle values) {
		this.values = values;
	}

	public Bundle getValues() {
		return new Bundle(values);
	}
}
