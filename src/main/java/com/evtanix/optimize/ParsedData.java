package com.evtanix.optimize;

/**
 * The result of parsing a news, ad or service reply (XML or JSON): a {@link NewsTable}, a
 * {@link NewsTableList} or a {@link DataResult}. Receivers check the concrete type.
 */
public interface ParsedData {
}
