/*
 * Shared key names and numeric function codes: a module config name, an intent extra key, and
 * codes for account opening, activation and password resets.
 */
package com.jalvirex.android.common;

public class Constant {

	public static String OPEN_MODEL_NAME = "open";	//模块中节点参数配置名称
	
	public static String INTENT_TRANS_PARAMS = "intent_trans_params";	//跳转时传输参数
	
	public static int FUNCTION_60050 = 60050;	//开户
	public static int FUNCTION_60051 = 60051;	//激活
	public static int FUNCTION_60054 = 60054;	//重设登录密码
	public static int FUNCTION_60052 = 60052;	//重设资金密码
	public static int FUNCTION_60053 = 60053;	//重置通讯密码
	 
}
