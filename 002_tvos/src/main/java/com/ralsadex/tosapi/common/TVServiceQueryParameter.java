/*
 * Holds the criteria for one TV service query as plain public fields that callers fill in
 * directly, and builds a debug string from them. List criteria (keys, numbers, service types,
 * names, IDs, frequencies, delivery types, channel and satellite IDs) each use a used-slot count,
 * a fixed array and a flag. Boolean criteria each use a value and a flag. toString reads the
 * fields in a fixed order and prints only the criteria whose flags are set.
 */
package com.ralsadex.tosapi.common;

public final class TVServiceQueryParameter {
	private static final String TAG = "TVServiceQueryParameter";
	/**
	 * Fixes the capacity of every value array. A count above 50 makes toString throw
	 * ArrayIndexOutOfBoundsException, because its loops index up to the count, so counts must stay
	 * within 0..50.
	 */
	public static final int MAX_VALUES_COUNT = 50;

	/**
	 * Only indices below keyValueCount count as used. toString prints the list only when the count
	 * is above zero and the flag is true, so a set flag with a zero count prints nothing.
	 */
	public int keyValueCount = 0;
	public int[] keyValues = new int[MAX_VALUES_COUNT];
	public boolean keyField = false;

	public int numberValueCount = 0;
	public int[] numberValues = new int[MAX_VALUES_COUNT];
	public boolean numberField = false;

	/**
	 * The *Field flag decides whether the value is shown at all. For example, skipped=false with
	 * skippedField=true still appears as ",skippedField=false".
	 */
	public boolean skipped = false;
	public boolean skippedField = false;

	public boolean deleted = false;
	public boolean deletedField = false;

	public int serviceTypeValueCount = 0;
	public int[] serviceTypeValues = new int[MAX_VALUES_COUNT];
	public boolean serviceTypeField = false;

	public int nameValueCount = 0;
	public String[] nameValues = new String[MAX_VALUES_COUNT];
	public boolean nameField = false;

	public boolean favorite = false;
	public boolean favoriteField = false;

	public boolean locked = false;
	public boolean lockedField = false;

	public boolean scrambled = false;
	public boolean scrambledField = false;

	public int serviceIDValueCount = 0;
	public int[] serviceIDValues = new int[MAX_VALUES_COUNT];
	public boolean serviceIDField = false;

	public int tsIDValueCount = 0;
	public int[] tsIDValues = new int[MAX_VALUES_COUNT];
	public boolean tsIDField = false;

	public int onIDValueCount = 0;
	public int[] onIDValues = new int[MAX_VALUES_COUNT];
	public boolean onIDField = false;

	public int frequencyValueCount = 0;
	public int[] frequencyValues = new int[MAX_VALUES_COUNT];
	public boolean frequencyField = false;
	/**
	 * toString does not print the section count or the two arrays that follow it.
	 */
	public int frequencySectionCount = 0; // 搜索区间数量
	public int[] frequencySections = new int[MAX_VALUES_COUNT]; // 频率具体分区
	public int[] frequencyCompareActions = new int[MAX_VALUES_COUNT];

	// 频率比较符号常量
	public static final int COMPARE_ACTION_BIG = 1; // 大于
	public static final int COMPARE_ACTION_NOT_LITTLE = 2; // 大于等于
	public static final int COMPARE_ACTION_LITTLE = 3; // 小于
	public static final int COMPARE_ACTION_NOTBIG = 4; // 小于等于

	public int deliveryTypeValueCount = 0;
	public int[] deliveryTypeValues = new int[MAX_VALUES_COUNT];
	public boolean deliveryTypeField = false;

	public int channelIdValueCount = 0;
	public int[] channelIdValues = new int[MAX_VALUES_COUNT];
	public boolean channelIdField = false;

	public int satelliteIdValueCount = 0;
	public int[] satelliteIdValues = new int[MAX_VALUES_COUNT];
	public boolean satelliteIdField = false;

	@Override
	public String toString() {
		// The result starts with Object's default class-name@hash text. Each segment after it
		// begins with a comma.
		String str = super.toString();
		if (keyValueCount > 0 && keyField) {
			str += ",keyField=[";
			// Each element gets a leading comma. For example, keyValues {3,7} with keyValueCount 2
			// yields ",keyField=[,3,7]".
			for (int i = 0; i < keyValueCount; i++) {
				str += "," + keyValues[i];
			}
			str += "]";
		}

		if (numberValueCount > 0 && numberField) {
			str += ",numberField=[";
			for (int i = 0; i < numberValueCount; i++) {
				str += "," + numberValues[i];
			}
			str += "]";
		}

		if (skippedField) {
			str += ",skippedField=" + skipped;
		}

		if (deletedField) {
			str += ",deletedField=" + deleted;
		}

		if (serviceTypeValueCount > 0 && serviceTypeField) {
			str += ",serviceTypeField=[";
			for (int i = 0; i < serviceTypeValueCount; i++) {
				str += "," + serviceTypeValues[i];
			}
			str += "]";
		}

		if (nameValueCount > 0 && nameField) {
			str += ",nameField=[";
			// String concatenation turns a null name into the text "null" instead of throwing.
			for (int i = 0; i < nameValueCount; i++) {
				str += "," + nameValues[i];
			}
			str += "]";
		}

		if (favoriteField) {
			str += ",favoriteField=" + favorite;
		}

		if (lockedField) {
			str += ",lockedField=" + locked;
		}

		if (scrambledField) {
			str += ",scrambledField=" + scrambled;
		}

		if (serviceIDValueCount > 0 && serviceIDField) {
			str += ",serviceIDField=[";
			for (int i = 0; i < serviceIDValueCount; i++) {
				str += "," + serviceIDValues[i];
			}
			str += "]";
		}

		if (tsIDValueCount > 0 && tsIDField) {
			str += ",tsIDField=[";
			for (int i = 0; i < tsIDValueCount; i++) {
				str += "," + tsIDValues[i];
			}
			str += "]";
		}

		if (onIDValueCount > 0 && onIDField) {
			str += ",onIDField=[";
			for (int i = 0; i < onIDValueCount; i++) {
				str += "," + onIDValues[i];
			}
			str += "]";
		}

		if (frequencyValueCount > 0 && frequencyField) {
			str += ",frequencyField=[";
			for (int i = 0; i < frequencyValueCount; i++) {
				str += "," + frequencyValues[i];
			}
			str += "]";
		}

		// Delivery type is the last segment printed. channelId and satelliteId criteria never
		// appear in the output.
		if (deliveryTypeValueCount > 0 && deliveryTypeField) {
			str += ",deliveryTypeField=[";
			for (int i = 0; i < deliveryTypeValueCount; i++) {
				str += "," + deliveryTypeValues[i];
			}
			str += "]";
		}
		return str;
	}
}
