/*
 * Provides random integers from one shared Random, and stores single values in record stores, one
 * store per name, with the value kept as its first record. Failures are swallowed, so loads fall
 * back to null, an empty string or 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class RandomUtil {
	private static Random rnd = new Random();

	public static int between(int lo, int hi) {
		if (hi <= lo) {
			return lo;
		}
		// The result lies in lo to hi-1, so between(3, 6) gives 3, 4 or 5; an empty range returns
		// lo.
		return lo + rnd.nextInt(hi - lo);
	}

	public static int random(int n) {
		return between(0, n);
	}

	public static void releaseList(Vector v) {
		if (v != null) {
			v.removeAllElements();
		}
	}

	public static byte[] loadRecord(String name) {
		RecordStore rs = null;
		try {
			// Opening without create throws when the store does not exist, and the catch turns
			// that into a null result.
			rs = RecordStore.openRecordStore(name, false);
			if (rs.getNumRecords() > 0) {
				return rs.getRecord(1);
			}
		} catch (Exception e) {
		} finally {
			close(rs);
		}
		return null;
	}

	public static void saveRecord(String name, byte[] data) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(name, true);
			// Record 1 is overwritten when it exists; otherwise addRecord creates it as the first
			// record of a fresh store.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
		} catch (Exception e) {
		} finally {
			close(rs);
		}
	}

	public static void deleteRecord(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
		}
	}

	private static void close(RecordStore rs) {
		if (rs != null) {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	public static String loadString(String name) {
		byte[] data = loadRecord(name);
		if (data != null) {
			try {
				return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
			} catch (Exception e) {
			}
		}
		return "";
	}

	public static void saveString(String name, String value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(value);
			saveRecord(name, bytes.toByteArray());
		} catch (Exception e) {
		}
	}

	public static int loadInt(String name) {
		byte[] data = loadRecord(name);
		if (data != null) {
			try {
				return new DataInputStream(new ByteArrayInputStream(data)).readInt();
			} catch (Exception e) {
			}
		}
		// A missing or unreadable record reads as 0, the same as a stored 0.
		return 0;
	}

	public static void saveInt(String name, int value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(value);
			saveRecord(name, bytes.toByteArray());
		} catch (Exception e) {
		}
	}
}
