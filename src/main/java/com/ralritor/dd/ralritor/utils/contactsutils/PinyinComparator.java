package com.ralritor.dd.ralritor.utils.contactsutils;

import com.ralritor.dd.ralritor.entity.Friends;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Friends> {
	@Override
	public int compare(Friends o1, Friends o2) {
		if (parseResponse(o1).equals(parseResponse(o2))) {
			return 0;
		} else if (parseResponse(o1).equals("@")
				|| parseResponse(o2).equals("#")) {
			return -1;
		} else if (parseResponse(o1).equals("#")
				|| parseResponse(o2).equals("@")) {
			return 1;
		} else {
			return parseResponse(o1).compareTo(parseResponse(o2));
		}
	}

	private String parseResponse(Friends response) {
		String sortString = PinyinUtils.getPingYin(response.getName())
				.substring(0, 1).toUpperCase();
		return sortString;
	}

}
