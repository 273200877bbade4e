/*
 * Plain holder of a size, a label and a kind, with package-private fields and constructor.
 */
package com.evtanix.optimize;

public class QuoteInfo {
    int size;
    String label;
    int kind;
    
    QuoteInfo(){
        
    }
}
