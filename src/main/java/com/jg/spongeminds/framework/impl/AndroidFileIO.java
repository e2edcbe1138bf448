/*
 * Gives callers such as Texture a stream over a named asset file, opened through the Context's
 * AssetManager.
 */
package com.jg.spongeminds.framework.impl;

import android.content.Context;
import android.content.res.AssetManager;

import com.jg.spongeminds.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's assets through its AssetManager.
 */
public class AndroidFileIO implements FileIO {

	final AssetManager assets;

	public AndroidFileIO(Context context) {
		this.assets = context.getAssets();
	}

	@Override
	public InputStream readAsset(String fileName) throws IOException {
		// A missing asset throws IOException, and the caller closes the stream.
		return assets.open(fileName);
	}
}
