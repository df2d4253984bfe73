/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
