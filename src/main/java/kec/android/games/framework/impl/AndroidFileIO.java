/*
 * Maps file calls onto the Android context: read-only streams come from the package's assets, and
 * read and write streams go to files private to the app. Callers close each stream they get.
 */
package kec.android.games.framework.impl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kec.android.games.framework.FileIO;

/**
 * Assets come from the package; files live in the app's own files directory.
 */
public class AndroidFileIO implements FileIO {
	Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readAsset(String fileName) throws IOException {
		return context.getAssets().open(fileName);
	}

	@Override
	public InputStream readFile(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	@Override
	public OutputStream writeFile(String fileName) throws IOException {
		// MODE_PRIVATE replaces an existing file of that name instead of appending to it.
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
