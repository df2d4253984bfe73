/*
 * Single-method contract that receives one message string through play.
 */
package com.ralritor.dd.ralritor.custom.message;

public interface MessageStrategy {

    void play(String msg);
}
