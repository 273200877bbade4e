package com.evtanix.optimize;

import java.util.Vector;

/**
 * A parsed reply made of several rows, each its own {@link NewsTable}.
 */
public class NewsTableList implements ParsedData {

    public Vector<NewsTable> rows;
}
