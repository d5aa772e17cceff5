/*
 * CheckNumber accepts exactly eleven digits, a 1 followed by 3 to 9 and nine more digits, so a
 * number beginning 12 fails. callPhone only fills in the dialer and places no call.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/** Mobile numbers: checking one, and dialling one. */
public class PhoneNum extends HPBaseUtils {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean CheckNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /** Opens the dialer with the number. */
    public static void callPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
