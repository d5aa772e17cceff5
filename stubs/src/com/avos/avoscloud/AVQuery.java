/* Stand-in for LeanCloud's query: it filters the objects kept in this process. */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AVQuery<T extends AVObject> {

    public enum CachePolicy { NETWORK_ELSE_CACHE }

    private final String className;
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<String> exists = new ArrayList<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> and(List<AVQuery<T>> queries) {
        AVQuery<T> all = new AVQuery<>(queries.get(0).className);
        for (AVQuery<T> query : queries) {
            all.keys.addAll(query.keys);
            all.values.addAll(query.values);
            all.exists.addAll(query.exists);
        }
        return all;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        keys.add(key);
        values.add(value);
        return this;
    }

    public AVQuery<T> whereExists(String key) {
        exists.add(key);
        return this;
    }

    /**
     * Ignored; finds always read the in-process store.
     */
    public void setCachePolicy(CachePolicy policy) {
    }

    public void setMaxCacheAge(long maxAge) {
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        AVObject.MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<T> found = new ArrayList<>();
                {
                    for (AVObject row : AVObject.rows(className)) {
                        if (matches(row)) {
                            found.add((T) row);
                        }
                    }
                }
                callback.done(found, null);
            }
        });
    }

    private boolean matches(AVObject row) {
        for (String key : exists) {
            if (row.get(key) == null) {
                return false;
            }
        }
        for (int i = 0; i < keys.size(); i++) {
            if (!Objects.equals(row.get(keys.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
