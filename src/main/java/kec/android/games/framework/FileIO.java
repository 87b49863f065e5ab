/*
 * Opens byte streams to read a bundled asset, read a file or write a file; each can throw
 * IOException.
 */
package kec.android.games.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	public InputStream readAsset(String fileName) throws IOException;

	public InputStream readFile(String fileName) throws IOException;

	public OutputStream writeFile(String fileName) throws IOException;
}
