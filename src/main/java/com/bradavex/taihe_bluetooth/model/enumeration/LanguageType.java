/*
 * Sixteen languages as plain constants with no number stored with them; english comes first, at
 * ordinal 0.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Display language of the watch.
 */
public enum LanguageType {
    english, chinese_simplifid, japanese, korean, deutsch, spanish, francais, italiano, portuguese, arabic, polski, russian, osmanli, indonesia, czech, melayu
}
