/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j, one character at a time, and
 * passes every other character through unchanged.
 */
package com.ralritor.dd.ralritor.utils.contactsutils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Pinyin of Chinese text, for sorting and filtering by sound. */
public class PinyinUtils {

    /** The text with each Chinese character written as its pinyin in lower case, without tones. */
    public static String getPingYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns null for a character that is not Chinese. A character with several
                // readings returns all of them, and only the first is kept.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // These format options are fixed, so the checked exception is rethrown unchecked
                // instead of being declared.
                throw new IllegalStateException(e);
            }
            out.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return out.toString();
    }
}
