package com.telravan.bad.cop.good.cop.jt.util;

import java.io.Closeable;
import java.io.IOException;

public class Close {
	
	/**
	 * Close a stream that may be null, ignoring errors.
	 */
	public static void safeClose(Closeable closeable) {
		if (closeable != null) try {
			closeable.close();
		} catch (IOException e) {
		}
	}
}
