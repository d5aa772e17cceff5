package com.ralritor.dd.ralritor.utils.contactsutils;

import com.ralritor.dd.ralritor.entity.Friends;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Friends> {
	@Override
	public int compare(Friends o1, Friends o2) {
		if (firstLetter(o1).equals(firstLetter(o2))) {
			return 0;
		} else if (firstLetter(o1).equals("@")
				|| firstLetter(o2).equals("#")) {
			return -1;
		} else if (firstLetter(o1).equals("#")
				|| firstLetter(o2).equals("@")) {
			return 1;
		} else {
			return firstLetter(o1).compareTo(firstLetter(o2));
		}
	}

	private String firstLetter(Friends friend) {
		return PinyinUtils.getPingYin(friend.getName())
				.substring(0, 1).toUpperCase();
	}

}
