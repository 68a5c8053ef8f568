/*
 * Reads and writes files in the app's internal files directory, named by a bare name plus a .db
 * suffix for text. It also copies files between any two paths, either unchanged or with each byte
 * XORed by a fixed key. The XOR undoes itself, so running xorBytes or copyXored twice restores the
 * original bytes. Most I/O failures are printed and swallowed. The exceptions are read, which
 * rethrows them unchecked, and save, which reports them through its return value.
 */
package app.storage;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class FileOperaUtils {
	public Context context;

	public FileOperaUtils(Context mContext) {
		this.context = mContext;
	}

	// XORs every byte in place with 0x6E
	public final void xorBytes(byte[] data) {
		// Applying the key twice gives back the input: 0x41 becomes 0x2F, then 0x41 again.
		byte xorKey = 110;
		int index = 0;
		for(int length = data.length; index < length; ++index) {
			byte value = data[index];
			data[index] = (byte)(value ^ xorKey);
		}

	}

	// Copies the file byte by byte, XORing each byte with 0x6E
	public final void copyXored(String sourcePath, String destPath) {
		try {
			BufferedInputStream bfi = new BufferedInputStream(new FileInputStream(sourcePath));
			BufferedOutputStream bofi = new BufferedOutputStream(new FileOutputStream(destPath));

			byte xorKey = 110;
			int value;
			while((value = bfi.read()) != -1) {
				// read returns values from 0 to 255, so value ^ 110 stays in that range, and write
				// keeps its low eight bits.
				bofi.write(value ^ xorKey);
			}
			bfi.close();
			bofi.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Copies the file as it is, for pictures that are uploaded from destPath.
	 */
	public final void copy(String sourcePath, String destPath) {
		try {
			BufferedInputStream bfi = new BufferedInputStream(new FileInputStream(sourcePath));
			BufferedOutputStream bofi = new BufferedOutputStream(new FileOutputStream(destPath));
			int value;
			while((value = bfi.read()) != -1) {
				bofi.write(value);
			}
			bfi.close();
			bofi.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Keeps the last downloaded picture in the app's files directory as image.jpg.
	 */
	public final void saveImage(byte[] data) {
		saveFile("image.jpg", data);
	}

	/**
	 * Keeps the last downloaded invoice file (picture or PDF) in the app's files directory as invoice_file.
	 */
	public final void saveBytes(byte[] data) {
		saveFile("invoice_file", data);
	}

	private void saveFile(String name, byte[] data) {
		try {
			FileOutputStream fos = new FileOutputStream(new File(this.context.getFilesDir(), name));
			fos.write(data);
			fos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Returns the whole of name.db decoded as UTF-8, or null when that file does not exist; I/O
	 * errors propagate unchecked.
	 */
	public final String read(String fileName) {
		try {
			File filesDir = this.context.getFilesDir();
			String path = filesDir.getPath();

			path = path + "/";
			File file = new File(path + fileName + ".db");
			if (file.exists()) {
				FileInputStream is = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				// Reads in chunks of 1024 bytes until it gets -1, copying only the count actually
				// read each time.
				int read = bis.read(buffer);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				for(; read != -1; read = bis.read(buffer)) {
					bytes.write(buffer, 0, read);
				}
				Charset charset = Charsets.UTF_8;
				String content = new String(bytes.toByteArray(), charset);
				bis.close();
				return content;
			}
			return null;
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	/**
	 * Overwrites name.db with the UTF-8 bytes of data and returns true only after write, flush and
	 * close have all succeeded.
	 */
	public final boolean save(String data, String fileName) {
		boolean written = false;
		File filesDir = this.context.getFilesDir();
		String path = filesDir.getPath();
		path = path + "/" + fileName + ".db";
		File file = new File(path);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			byte[] bytes = data.getBytes(Charsets.UTF_8);
			fos.write(bytes);
			fos.flush();
			fos.close();
			written = true;
		} catch (Exception e) {
			e.printStackTrace();
			written = false;
		}
		return written;
	}

	/**
	 * Deletes name.db if it is present; the result of delete is ignored, so a failed delete goes
	 * unnoticed.
	 */
	public final void remove(String fileName) {
		File filesDir = this.context.getFilesDir();
		String path = filesDir.getPath();

		File file = new File(path + "/" + fileName + ".db");
		if (file.exists()) {
			file.delete();
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
