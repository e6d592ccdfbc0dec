/*
 * Holds one logical byte string spread over several byte arrays without joining them, and uses
 * directory to map logical offsets to positions inside each array. The text and conversion methods
 * first flatten the segments through C and D, then delegate to a contiguous e_2. Digest, hash,
 * range comparison and writing into a b_2 instead walk the segments in order. From each segment
 * they take the bytes between the previous segment's end offset and its own.
 */
package vj

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import wj.c_2

/** A byte string backed by an array of [segments]. */
class z_2(
  @Transient val segments: Array<ByteArray>,
  /**
   * The first `segments.size` entries hold the end offset of each segment within this byte
   * string; the entries after them hold the position in each segment's byte array where its data
   * starts.
   */
  @Transient val directory: IntArray,
) : e_2(e_2.e.j()) {
  /**
   * Makes a full copy of every byte each time, so each method that delegates through D pays one
   * flattening.
   */
  private fun D(): e_2 = e_2(C())

  fun C(): ByteArray {
    val result = ByteArray(v())

    var i = 0
    var offset = 0
    for (s in segments) {
      // Segment i holds directory[i] minus the previous end offset bytes, starting at its recorded
      // start position. Example: ends [3, 8] and starts [5, 0] copy segment 0 bytes 5..7 to result
      // 0..2, then segment 1 bytes 0..4 to result 3..7.
      val segmentOffset: Int = directory[segments.size + i]
      val segmentEndExclusive = directory[i]

      val byteCount = segmentEndExclusive - offset
      s.copyInto(
        result,
        destinationOffset = offset,
        startIndex = segmentOffset,
        endIndex = segmentOffset + byteCount,
      )
      offset += byteCount
      i++
    }
    return result
  }

  override fun a(): String = D().a()

  @Throws(NoSuchAlgorithmException::class)
  override fun c(algorithm: String): e_2 {
    // Each segment's slice is fed to the digest in order. This gives the same hash as digesting
    // the flattened bytes, without making that copy.
    val digest = MessageDigest.getInstance(algorithm)
    var offset = 0
    for (i in segments.indices) {
      val segment = segments[i]
      val segmentOffset = directory[segments.size + i]
      val segmentEndExclusive = directory[i]
      digest.update(segment, segmentOffset, segmentEndExclusive - offset)
      offset = segmentEndExclusive
    }
    return e_2(digest.digest())
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }

    // Any e_2 can compare equal, not just another z_2. After the v() check, the contents are
    // compared through q across the whole range.
    if (other !is e_2 || other.v() != v()) {
      return false
    }

    return this.q(0, other, 0, v())
  }

  override fun hashCode(): Int {
    // A non-zero k() value is returned straight away. Otherwise the hash is computed and passed to
    // s before it is returned.
    var result = k()
    if (result != 0) return result

    result = 1
    var s = 0
    var i = 0
    val segmentsSize = segments.size
    while (i < segmentsSize) {
      val segment = segments[i]
      val segmentOffset = directory[segmentsSize + i]
      val segmentEnd = directory[i]
      for (j in segmentOffset until segmentOffset + (segmentEnd - s)) {
        // The hash starts at 1 and multiplies by 31 over signed byte values, in logical order. The
        // way the bytes are split across segments therefore does not change the result.
        result = 31 * result + segment[j]
      }
      s = segmentEnd
      i++
    }
    s(result)
    return result
  }

  /**
   * The last end offset in directory is the total length across all segments.
   */
  override fun l(): Int = directory[segments.size - 1]

  override fun n(): String = D().n()

  override fun o(): ByteArray = C()

  override fun p(pos: Int): Byte {
    h0_2.b(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val i = c_2.b(this, pos)
    // pos minus the segment's start offset gives the position within its data, then the data's
    // start in the array is added. Example: ends [3, 8], starts [5, 0], pos 4 in segment 1 reads
    // segments[1][4 - 3 + 0].
    val segmentOffset = if (i == 0) 0 else directory[i - 1]
    val segmentPos = directory[segments.size + i]
    val segment = segments[i]
    return segment[pos - segmentOffset + segmentPos]
  }

  override fun q(offset: Int, other: e_2, otherOffset: Int, byteCount: Int): Boolean {
    var offset = offset
    // An out-of-range request returns false instead of throwing.
    if (offset < 0 || offset > v() - byteCount) {
      return false
    }

    var otherOffset = otherOffset
    val limit = offset + byteCount
    var i = c_2.b(this, offset)
    while (offset < limit) {
      val segmentOffset = if (i == 0) 0 else directory[i - 1]
      val segmentSize = directory[i] - segmentOffset
      val segmentPos = directory[segments.size + i]

      // Each pass stops at the current segment's end or at the limit, whichever comes first. A
      // range that crosses segments is therefore checked piece by piece against other through r.
      val count = minOf(limit, segmentOffset + segmentSize) - offset
      val segmentIndex = segmentPos + (offset - segmentOffset)
      if (!other.r(
          otherOffset,
          segments[i],
          segmentIndex,
          count)
      ) {
        return false
      }

      otherOffset += count
      offset += count
      i++
    }

    return true
  }

  override fun r(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    // Both ranges are bounds-checked first, so the loop below only indexes within v() and other.
    if (offset < 0 ||
      offset > v() - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }

    val limit = offset + byteCount
    var i = c_2.b(this, offset)
    while (offset < limit) {
      val segmentOffset = if (i == 0) 0 else directory[i - 1]
      val segmentSize = directory[i] - segmentOffset
      val segmentPos = directory[segments.size + i]

      val count = minOf(limit, segmentOffset + segmentSize) - offset
      val segmentIndex = segmentPos + (offset - segmentOffset)
      // The first slice for which h0_2.a returns false ends the comparison.
      if (!h0_2.a(segments[i], segmentIndex, other, otherOffset, count)) {
        return false
      }

      otherOffset += count
      offset += count
      i++
    }

    return true
  }

  override fun toString(): String = D().toString()

  override fun x(): e_2 = D().x()

  override fun z(buffer: b_2, offset: Int, byteCount: Int) {
    var offset = offset
    val limit = offset + byteCount
    var i = c_2.b(this, offset)
    while (offset < limit) {
      val segmentOffset = if (i == 0) 0 else directory[i - 1]
      val segmentSize = directory[i] - segmentOffset
      val segmentPos = directory[segments.size + i]

      val count = minOf(limit, segmentOffset + segmentSize) - offset
      val segmentIndex = segmentPos + (offset - segmentOffset)
      // Each slice becomes one x_2, built on the segment array itself with the slice's start and
      // end indices, so no bytes are copied here.
      val segment = x_2(
        segments[i],
        segmentIndex,
        segmentIndex + count,
        true,
        false)

      val tail = buffer.a
      // When buffer.a is null, the first node's g and f point to itself and it becomes buffer.a.
      // Every later node is passed to c on tail.g.
      if (tail == null) {
        segment.g = segment
        segment.f = segment
        buffer.a = segment
      } else {
        tail.g!!.c(segment)
      }

      offset += count
      i++
    }
    // The buffer's count is raised once, by byteCount, after all the nodes are linked.
    buffer.s0(buffer.t0() + byteCount)
  }
}
