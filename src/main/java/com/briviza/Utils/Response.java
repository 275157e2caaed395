/*
 * Lets callers read a reply as a string, or as an instance of a given class built from a JSON
 * string.
 */
package com.briviza.Utils;

public interface Response{
    <T> T getObjectWithMockData(Class<T> clazz, String json);
    String getString();
}
