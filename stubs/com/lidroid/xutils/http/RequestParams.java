// Stand-in for xUtils 2 (com.lidroid.xutils) RequestParams: the form fields and file parts of one
// request; HttpUtils sends them as multipart/form-data.
package com.lidroid.xutils.http;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestParams {

    /** One form field: a text value, or a file (stream != null). */
    public static final class Part {
        public final String name;
        public final String value;
        public final InputStream stream;
        public final long length;
        public final String fileName;

        Part(String name, String value, InputStream stream, long length, String fileName) {
            this.name = name;
            this.value = value;
            this.stream = stream;
            this.length = length;
            this.fileName = fileName;
        }
    }

    private final List<Part> parts = new ArrayList<Part>();

    public void addBodyParameter(String name, String value) {
        parts.add(new Part(name, value, null, 0, null));
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName) {
        parts.add(new Part(name, null, stream, length, fileName));
    }

    /** The fields in the order they were added. */
    public List<Part> getParts() {
        return Collections.unmodifiableList(parts);
    }
}
