package com.torlaren.GDACFiles.parsers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A factory object that creates ByteBuffers as needed using
 * <code>ByteBuffer.wrap(...)</code> and <code>ByteBuffer.slice(...)</code>.
 * The advantage to using this level of indirection is that the order of the
 * returned <code>ByteBuffer</code>s can be configurable from one location.
 */
public class ByteBufferFactory
{
  /**
   * Default constructor.
   */
  private ByteBufferFactory() {}

  /**
   * Fixes-up a <code>ByteBuffer</code> using the
   * <code>ByteBuffer.order(...)</code> accessor.
   * @param buff the <code>ByteBuffer</code> to fix-up.
   */
  protected static void fixUp(ByteBuffer buff)
  {
    // All buffers created here are little endian, matching the byte order of the binary files
    // read.
    buff.order(ByteOrder.LITTLE_ENDIAN);
  }

  /**
   * Creates a <code>ByteBuffer</code> using
   * <code>ByteBuffer.wrap(byte[] array)</code>, and fixes the buffer up using
   * {@link #fixUp}.
   * @param buf the byte array to wrap in the buffer.
   * @return the <code>ByteBuffer</code> wrapping the given array.
   * @see ByteBuffer#wrap(byte[])
   */
  public static ByteBuffer createByteBuffer(byte[] buf)
  {
    ByteBuffer buff = ByteBuffer.wrap(buf);
    fixUp(buff);
    return buff;
  }

  /**
   * Creates a <code>ByteBuffer</code> using
   * <code>ByteBuffer.wrap(byte[] array, int offset, int len)</code>, and fixes
   * the buffer up using {@link #fixUp}.
   * @param buf the byte array to wrap in the buffer.
   * @param offset the offset at which to start the <code>ByteBuffer</code>.
   * @param len the length of the new <code>ByteBuffer</code> in bytes.
   * @return the <code>ByteBuffer</code> wrapping the given array.
   * @see ByteBuffer#wrap(byte[], int, int)
   */
  public static ByteBuffer createByteBuffer(byte[] buf, int offset, int len)
  {
    // The new buffer's position is offset and its limit is offset + len, but index 0 is still the
    // start of the array.
    ByteBuffer buff = ByteBuffer.wrap(buf, offset, len);
    fixUp(buff);
    return buff;
  }

  /**
   * Sets the position of the given <code>ByteBuffer</code>, slices it
   * using <code>ByteBuffer.slice()</code>, and fixes the buffer up using
   * {@link #fixUp}.
   * @param buff the <code>ByteBuffer</code> to slice.
   * @param pos the position to start the slice.
   * @return the sliced <code>ByteBuffer</code>.
   * @see ByteBuffer#slice
   */
  public static ByteBuffer slice(ByteBuffer buff, int pos)
  {
    // This moves the position of the caller's buffer as a side effect.
    buff.position(pos);
    return slice(buff);
  }

  /**
   * Creates a <code>ByteBuffer</code> using <code>ByteBuffer.slice</code>, and
   * fixes the buffer up using {@link #fixUp}.
   * @param buff the <code>ByteBuffer</code> to slice.
   * @return the sliced <code>ByteBuffer</code>.
   * @see ByteBuffer#slice
   */
  public static ByteBuffer slice(ByteBuffer buff)
  {
    // slice() does not carry the byte order over, so it has to be set again.
    buff = buff.slice();
    fixUp(buff);
    return buff;
  }
}
