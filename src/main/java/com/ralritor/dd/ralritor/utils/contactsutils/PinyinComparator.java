/*
 * Orders Friends by the uppercased first character of the pinyin of their names, putting "@" first
 * and "#" last, with all other characters in plain string order.
 */
package com.ralritor.dd.ralritor.utils.contactsutils;

import com.ralritor.dd.ralritor.entity.Friends;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Friends> {
	@Override
	public int compare(Friends o1, Friends o2) {
		String first = firstLetter(o1);
		String second = firstLetter(o2);
		if (first.equals(second)) {
			return 0;
		} else if (first.equals("@")
				|| second.equals("#")) {
			return -1;
		} else if (first.equals("#")
				|| second.equals("@")) {
			return 1;
		} else {
			return first.compareTo(second);
		}
	}

	/**
	 * substring(0, 1) throws on an empty pinyin string.
	 */
	private String firstLetter(Friends friend) {
		return PinyinUtils.getPingYin(friend.getName())
				.substring(0, 1).toUpperCase();
	}

}
