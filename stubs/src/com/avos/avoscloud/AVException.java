/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message) {
        super(message);
    }
}
