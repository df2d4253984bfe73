package com.ralritor.dd.ralritor.utils;

/**
 * A file part of a multipart request: the form field name and the path of the file to send.
 */
public class UploadFileItem {
    private final String formFieldName;
    private final String fileName;

    public UploadFileItem(String formFieldName, String fileName) {
        this.formFieldName = formFieldName;
        this.fileName = fileName;
    }

    public String getFormFieldName() {
        return formFieldName;
    }

    public String getFileName() {
        return fileName;
    }
}
