package com.LanmeZo.utils.language;

/**
 * The app's languages and the codes saved for them.
 */
public enum LanguageType {
    /**
     * Saved codes must match these strings exactly, because LanguageUtil compares them with
     * equals.
     */
    CHINESE("zh"),
    CHINESE_TW("zh_TW"),
    ENGLISH("en");

    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
