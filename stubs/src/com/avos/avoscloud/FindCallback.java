/* Stand-in for LeanCloud's query callback, called on the main thread. */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T> {
    public abstract void done(List<T> list, AVException e);
}
