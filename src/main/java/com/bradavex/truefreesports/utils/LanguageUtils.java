/*
 * Reports whether the default locale's language code is "zh", ignoring case, which holds for every
 * Chinese region and script.
 */
package com.bradavex.truefreesports.utils;

import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtils {
    public static boolean isChinese(){
        String language = Locale.getDefault().getLanguage();
        if(!TextUtils.isEmpty(language) && language.equalsIgnoreCase("zh")){
            return true;
        }
        return false;
    }
}
