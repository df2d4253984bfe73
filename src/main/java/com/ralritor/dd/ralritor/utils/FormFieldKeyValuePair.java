package com.ralritor.dd.ralritor.utils;

/**
 * A plain form field of a multipart request; numbers are sent as their text.
 */
public class FormFieldKeyValuePair {
    private final String key;
    private final String value;

    public FormFieldKeyValuePair(String key, Object value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
