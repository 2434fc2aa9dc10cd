// Stand-in for Mojang's DataFixerUpper DynamicOps: only what the stand-in codecs need.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createInt(int value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> elements);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The value of field {@code key} of a map; an error when input is not a map or lacks the key. */
    DataResult<T> get(T input, String key);
}
