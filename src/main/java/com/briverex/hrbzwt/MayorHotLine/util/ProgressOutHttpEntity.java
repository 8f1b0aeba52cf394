/*
 * Wraps an upload entity so that, while the wrapped entity writes itself, every chunk passes
 * through a counting stream that reports the running byte total to the listener.
 */
package com.briverex.hrbzwt.MayorHotLine.util;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 包装上传的 HttpEntity，写出时把已发送的字节数报给 ProgressListener
 */
public class ProgressOutHttpEntity extends HttpEntityWrapper {
	private final ProgressListener listener;

	public ProgressOutHttpEntity(HttpEntity entity, ProgressListener listener) {
		super(entity);
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		wrappedEntity.writeTo(new FilterOutputStream(outstream) {
			// Starts at zero on each writeTo call, so a repeated write reports from zero again.
			private long transferred = 0;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				// Writing the array straight to out replaces FilterOutputStream's byte-by-byte
				// default, so a chunk costs one write and one progress report.
				out.write(b, off, len);
				transferred += len;
				listener.transferred(transferred);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				transferred++;
				listener.transferred(transferred);
			}
		});
	}
}
