// Stand-in for fastjson2's JSONWriter: only the feature the example host asks for.
package com.alibaba.fastjson2;

public class JSONWriter {
    public enum Feature {
        PrettyFormat
    }
}
