/*
 * Wraps a JPEG stream and splices a fixed Exif segment carrying a chosen orientation in after the
 * first two bytes. position counts bytes handed to the caller and decides where each read comes
 * from: below 2 the wrapped stream, from 2 up to the header's end the header array, then the
 * single orientation byte, and after that the wrapped stream again. Because only position marks
 * progress through the splice, mark and reset are refused.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
  // Exif APP1 segment served after the two-byte SOI marker; the orientation value follows it.
  public static final byte[] exifHeader =
          new byte[]{(byte) 0xFF, (byte) 0xE1, 0x00, 0x1C, 'E', 'x', 'i', 'f', 0x00, 0x00, 0x4d, 0x4d,
                  0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x01, 0x01, 0x12, 0x00, 0x02, 0x00, 0x00, 0x00,
                  0x01, 0x00};
  public static final int exifHeaderLength = exifHeader.length;
  /**
   * exifHeader holds 29 bytes, so positions 2 to 30 serve the header and position 31 the
   * orientation byte.
   */
  public static final int orientationOffset = exifHeaderLength + 2;

  public final byte orientation;
  public int position;

  public ExifOrientationStream(InputStream in, int orientation) {
    super(in);
    // The accepted range is -1 to 8 inclusive, which fits in a byte unchanged.
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public void mark(int readAheadLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read() throws IOException {
    final int result;
    if (position >= 2 && position <= orientationOffset) {
      int offset = position - 2;
      if (position == orientationOffset) {
        result = orientation;
      } else {
        result = exifHeader[offset] & 0xFF;
      }
    } else {
      result = super.read();
    }
    if (result != -1) {
      position++;
    }
    return result;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long skipped = super.skip(byteCount);
    // Skipped source bytes also advance position, so a skip moves the stream toward or past the
    // spliced bytes.
    if (skipped > 0) {
      position += skipped;
    }
    return skipped;
  }

  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {

    final int read;
    if (position > orientationOffset) {
      read = super.read(buffer, byteOffset, byteCount);
    } else if (position == orientationOffset) {
      // Served as a one-byte read whatever byteCount asks for.
      buffer[byteOffset] = orientation;
      read = 1;
    } else if (position < 2) {
      // Reads only the 2 - position bytes left before the splice, so the header starts exactly at
      // position 2.
      read = super.read(buffer, byteOffset, 2 - position);
    } else {
      // Copies header bytes up to its end in one go: at position 2 with byteCount 100, 29 bytes
      // are copied and position becomes 31.
      read = Math.min(orientationOffset - position, byteCount);
      System.arraycopy(exifHeader, position - 2, buffer, byteOffset, read);
    }
    if (read > 0) {
      position += read;
    }
    return read;
  }
}
