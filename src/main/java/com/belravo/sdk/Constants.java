/*
 * Integer result codes; RESULT_OK and RESULT_CANCELED match Android's Activity values, -1 and 0.
 */
package com.belravo.sdk;

/*
	定义一些结果码
*/
public class Constants {

    //RESULT_OK == -1
    public static final int RESULT_OK = -1;

    public static final int RESULT_CANCELED = 0;
    
    public static final int RESULT_EXIT = 1;
    
    public static final int RESULT_SUCESS = 2;
    
    public static final int RESULT_FAILED = 3;
}
