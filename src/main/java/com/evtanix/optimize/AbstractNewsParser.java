/*
 * Abstract NewsParser base that adds only a private label field.
 */
package com.evtanix.optimize;

/**
 * 抽象新闻解析类
 * 
 */
abstract public class AbstractNewsParser implements NewsParser {
	private String label = "";
}
