/*
 * Buffers bytes in an array borrowed from a Glide ArrayPool and passes them to the wrapped stream
 * in blocks the size of that array. Each write fills the buffer and empties it into the wrapped
 * stream as soon as it is full. close flushes, closes the wrapped stream and then returns the
 * array to the pool, so the stream can't be written to after close.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedPoolOutputStream extends OutputStream {
    @NonNull
    public final OutputStream out;
    public ArrayPool byteArrayPool;
    public byte[] buffer;
    public int bufferCount;

    public BufferedPoolOutputStream(
            @NonNull OutputStream out, @NonNull ArrayPool byteArrayPool) {
        this(out, byteArrayPool, 64 * 1024);
    }

    @VisibleForTesting
    public BufferedPoolOutputStream(
            @NonNull OutputStream out, ArrayPool byteArrayPool,
            int bufferSize) {
        this.out = out;
        this.byteArrayPool = byteArrayPool;
        buffer = byteArrayPool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(@NonNull byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(@NonNull byte[] b, int off, int len) throws IOException {
        // Example with a 10-byte buffer already holding 4 bytes and a 15-byte write: 6 bytes are
        // copied and the full buffer is flushed. Then 9 bytes remain and the buffer is empty, but
        // 9 is less than 10, so they are copied and left buffered.
        int bytesWritten = 0;
        do {
            int remainingToWrite = len - bytesWritten;
            int currentOffset = off + bytesWritten;
            // Potentially avoid a double copy if there's nothing currently in the buffer.
            if (bufferCount == 0 && remainingToWrite >= buffer.length) {
                out.write(b, currentOffset, remainingToWrite);
                return;
            }
            int bytesToCopy = Math.min(remainingToWrite, buffer.length - bufferCount);

            System.arraycopy(b, currentOffset, buffer, bufferCount, bytesToCopy);
            bufferCount += bytesToCopy;
            bytesWritten += bytesToCopy;

            flushIfFull();
        } while (bytesWritten < len);
    }

    @Override
    public void write(int b) throws IOException {
        // A single byte always goes into the buffer. Flushing as soon as the buffer fills keeps
        // bufferCount below buffer.length before the next write.
        buffer[bufferCount++] = (byte) b;

        flushIfFull();
    }

    public final void flushIfFull() throws IOException {
        if (bufferCount == buffer.length) {
            flushBuffer();
        }
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the wrapped stream even if the flush throws; release is reached
        // only when both calls succeed.
        try {
            flush();
        } finally {
            out.close();
        }

        release();
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    public final void flushBuffer() throws IOException {
        if (bufferCount > 0) {
            out.write(buffer, 0, bufferCount);
            bufferCount = 0;
        }
    }

    /**
     * Setting buffer to null makes any later release do nothing, so the array goes back to the
     * pool only once.
     */
    public final void release() {
        if (buffer != null) {
            byteArrayPool.put(buffer);
            buffer = null;
        }
    }
}
